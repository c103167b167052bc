/*
 * Declares the views of activity_scale, eight bindable values and the static factories for the
 * binding. The values are four strings (ctaText, weight, header, instructions) and four booleans
 * (ctaEnabled, isErrorState, isConfirmed, isLoading). Each value has an abstract setter for the
 * concrete subclass to implement and a getter that returns the protected field that setter writes.
 * Strings read null and booleans read false until set. Every inflate and bind overload ends in the
 * library call for R.layout.activity_scale, with DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.R;

public abstract class ActivityScaleBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  /**
   * LottieAnimationView from the Lottie library rather than an ImageView, so callers drive it
   * through that library's API.
   */
  @NonNull
  public final LottieAnimationView confirmedImageView;

  @NonNull
  public final TextView confirmedText;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final TextView displayTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView instructionsBodyTextView;

  @NonNull
  public final TextView instructionsHeaderTextView;

  /**
   * A ConstraintLayout Guideline: an invisible positioning helper, not visible content.
   */
  @NonNull
  public final Guideline midscreenGuideline;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final View scaleView;

  @NonNull
  public final View scrimViewm;

  /**
   * Each bindable field holds the last value passed to its setter; the getters read it directly,
   * with no copy or check.
   */
  @Bindable
  protected String mCtaText;

  /**
   * Primitive boolean, so it can never be null and reads false until setCtaEnabled runs.
   */
  @Bindable
  protected boolean mCtaEnabled;

  @Bindable
  protected String mWeight;

  @Bindable
  protected boolean mIsErrorState;

  @Bindable
  protected String mHeader;

  @Bindable
  protected String mInstructions;

  @Bindable
  protected boolean mIsConfirmed;

  @Bindable
  protected boolean mIsLoading;

  /**
   * Stores the twelve resolved views; the eight bindable fields keep their Java defaults.
   */
  protected ActivityScaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, LottieAnimationView confirmedImageView, TextView confirmedText,
      Button ctaButton, TextView displayTextView, TextView headerTextView,
      TextView instructionsBodyTextView, TextView instructionsHeaderTextView,
      Guideline midscreenGuideline, View progressBar, View scaleView, View scrimViewm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmedImageView = confirmedImageView;
    this.confirmedText = confirmedText;
    this.ctaButton = ctaButton;
    this.displayTextView = displayTextView;
    this.headerTextView = headerTextView;
    this.instructionsBodyTextView = instructionsBodyTextView;
    this.instructionsHeaderTextView = instructionsHeaderTextView;
    this.midscreenGuideline = midscreenGuideline;
    this.progressBar = progressBar;
    this.scaleView = scaleView;
    this.scrimViewm = scrimViewm;
  }

  /**
   * Implemented by the concrete subclass, which alone decides whether the change schedules a
   * rebind; getCtaText below only reads the field.
   */
  public abstract void setCtaText(@Nullable String ctaText);

  @Nullable
  public String getCtaText() {
    return mCtaText;
  }

  public abstract void setCtaEnabled(boolean ctaEnabled);

  public boolean getCtaEnabled() {
    return mCtaEnabled;
  }

  public abstract void setWeight(@Nullable String weight);

  @Nullable
  public String getWeight() {
    return mWeight;
  }

  /**
   * Only the abstract setter is declared here; the error-state value shows up in views only as far
   * as the subclass uses it.
   */
  public abstract void setIsErrorState(boolean isErrorState);

  public boolean getIsErrorState() {
    return mIsErrorState;
  }

  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  public abstract void setInstructions(@Nullable String instructions);

  @Nullable
  public String getInstructions() {
    return mInstructions;
  }

  /**
   * The setters are independent: nothing here stops isConfirmed, isLoading and isErrorState from
   * all being true at once.
   */
  public abstract void setIsConfirmed(boolean isConfirmed);

  public boolean getIsConfirmed() {
    return mIsConfirmed;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityScaleBinding>inflateInternal(inflater, R.layout.activity_scale, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no container layout parameters are
    // applied.
    return ViewDataBinding.<ActivityScaleBinding>inflateInternal(inflater, R.layout.activity_scale, null, false, component);
  }

  @NonNull
  public static ActivityScaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already hold the activity_scale hierarchy for the cast to this binding type to
    // succeed.
    return (ActivityScaleBinding)bind(component, view, R.layout.activity_scale);
  }
}
