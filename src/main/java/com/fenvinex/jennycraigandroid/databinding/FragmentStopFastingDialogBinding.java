/*
 * Declares the view handles and three bindable strings for the stop-fasting sheet, and the static
 * factories that build a binding by inflating fragment_stop_fasting_dialog or binding an existing
 * view. The constructor stores each view once. Values go in through the abstract setters, which
 * the subclass implements by storing and scheduling a rebind, and come back out of the plain
 * getters. The overloads without a component pass DataBindingUtil's default component on.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the stop-fasting sheet: the title, the start and stop rows and the buttons.
 */
public abstract class FragmentStopFastingDialogBinding extends ViewDataBinding {
  /**
   * These are views the subclass has found in fragment_stop_fasting_dialog; each is assigned once
   * in the constructor.
   */
  @NonNull
  public final Button ctaButton;

  @NonNull
  public final TextView dontShowAgainButton;

  @NonNull
  public final LinearLayout editStartDateView;

  @NonNull
  public final LinearLayout editStopDateView;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final TextView stopDateTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The three strings are written by the subclass setters. The getters return the last value set,
   * even before it has reached the screen.
   */
  @Bindable
  protected String mStartDate;

  @Bindable
  protected String mStopDate;

  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is the number of observed objects; the subclass passes zero.
   */
  protected FragmentStopFastingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button ctaButton, TextView dontShowAgainButton,
      LinearLayout editStartDateView, LinearLayout editStopDateView, TextView startDateTextView,
      TextView stopDateTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.dontShowAgainButton = dontShowAgainButton;
    this.editStartDateView = editStartDateView;
    this.editStopDateView = editStopDateView;
    this.startDateTextView = startDateTextView;
    this.stopDateTextView = stopDateTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * The implementation marks the value dirty and requests a rebind, so the text view changes on
   * the next pass.
   */
  public abstract void setStartDate(@Nullable String startDate);

  @Nullable
  public String getStartDate() {
    return mStartDate;
  }

  public abstract void setStopDate(@Nullable String stopDate);

  @Nullable
  public String getStopDate() {
    return mStopDate;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Uses the default component. When root is given it supplies layout params, and attachToRoot
   * decides whether the new view is added to it.
   */
  @NonNull
  public static FragmentStopFastingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentStopFastingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentStopFastingDialogBinding>inflateInternal(inflater, R.layout.fragment_stop_fasting_dialog, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static FragmentStopFastingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentStopFastingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStopFastingDialogBinding>inflateInternal(inflater, R.layout.fragment_stop_fasting_dialog, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentStopFastingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_stop_fasting_dialog.
   */
  @Deprecated
  public static FragmentStopFastingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast down to this
    // type.
    return (FragmentStopFastingDialogBinding)bind(component, view, R.layout.fragment_stop_fasting_dialog);
  }
}
