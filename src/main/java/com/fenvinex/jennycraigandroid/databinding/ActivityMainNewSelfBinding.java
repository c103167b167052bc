/*
 * Holds typed references to the thirteen id'd views of the activity_main_new_self layout, plus one
 * bindable isLoading flag whose setter a subclass supplies. Callers get an instance from the
 * static inflate overloads, which inflate that layout, or from bind, which wraps a root already
 * inflated from it. Each overload without a component argument delegates to one that passes
 * DataBindingUtil's default component.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

import io.github.jitinsharma.bottomnavbar.BottomNavBar;

@SuppressWarnings("unchecked")
public abstract class ActivityMainNewSelfBinding extends ViewDataBinding {
  /**
   * Last value passed to setIsLoading; getIsLoading reads it back without touching any view.
   */
  @Bindable
  protected boolean mIsLoading;

  public final BottomNavBar bottomBar;

  public final ImageView checkboxFoodItemSelection;

  public final RelativeLayout contHaeder;

  public final FrameLayout container;

  public final FrameLayout flContainer;

  public final FrameLayout flMainActivity;

  public final ImageButton ibCancelPopup;

  public final ImageView ivEdit;

  public final View progressBar;

  public final RelativeLayout rlInfo;

  public final RelativeLayout rlTutorial;

  public final TextView tvGotIt;

  public final TextView txtTutorialName;

  /**
   * Each view reference is stored once here and never reassigned; _localFieldCount tells the base
   * class how many observable fields the subclass will track.
   */
  protected ActivityMainNewSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavBar bottomBar, ImageView checkboxFoodItemSelection, RelativeLayout contHaeder,
      FrameLayout container, FrameLayout flContainer, FrameLayout flMainActivity,
      ImageButton ibCancelPopup, ImageView ivEdit, View progressBar, RelativeLayout rlInfo,
      RelativeLayout rlTutorial, TextView tvGotIt, TextView txtTutorialName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.checkboxFoodItemSelection = checkboxFoodItemSelection;
    this.contHaeder = contHaeder;
    this.container = container;
    this.flContainer = flContainer;
    this.flMainActivity = flMainActivity;
    this.ibCancelPopup = ibCancelPopup;
    this.ivEdit = ivEdit;
    this.progressBar = progressBar;
    this.rlInfo = rlInfo;
    this.rlTutorial = rlTutorial;
    this.tvGotIt = tvGotIt;
    this.txtTutorialName = txtTutorialName;
  }

  /**
   * Abstract so the subclass can record the value, mark it dirty and schedule the rebind that
   * updates progressBar.
   */
  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return this.mIsLoading;
  }

  @NonNull
  public static ActivityMainNewSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; when attachToRoot is true the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main_new_self and returns the binding created for
    // it, typed as this class.
    return ViewDataBinding.<ActivityMainNewSelfBinding>inflateInternal(inflater, R.layout.activity_main_new_self, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainNewSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must place getRoot() into a
    // parent itself.
    return ViewDataBinding.<ActivityMainNewSelfBinding>inflateInternal(inflater, R.layout.activity_main_new_self, null, false, component);
  }

  @NonNull
  public static ActivityMainNewSelfBinding bind(@NonNull View view) {
    // For a view already inflated from activity_main_new_self, delegating with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewSelfBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_main_new_self, because the base bind
    // looks up the binding for that layout id.
    return (ActivityMainNewSelfBinding)bind(component, view, R.layout.activity_main_new_self);
  }
}
