/*
 * Declares the view handles of the fragment_edit_fasting_dialog layout, the hours, minutes and
 * isLoading variables, and static inflate and bind entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. FragmentEditFastingDialogBindingImpl extends this class, fills the fields
 * and implements the three setters. Its text watchers call setHours and setMinutes, so the getters
 * follow the fields.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the edit-fasting sheet. hours and minutes are two-way: what is typed into the
 * fields is written back to them, so the sheet reads the values from the binding.
 */
public abstract class FragmentEditFastingDialogBinding extends ViewDataBinding {
  /**
   * Has an id but no expression, so the subclass never writes to it.
   */
  @NonNull
  public final Button ctaButton;

  @NonNull
  public final EditText hoursEditText;

  @NonNull
  public final EditText minutesEditText;

  /**
   * Shown or hidden from isLoading by the subclass.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Null until the first set, or until the first edit of the hours field.
   */
  @Bindable
  protected String mHours;

  @Bindable
  protected String mMinutes;

  /**
   * false until set.
   */
  @Bindable
  protected boolean mIsLoading;

  /**
   * _localFieldCount is 0 from the subclass, as no sub-object is observed.
   */
  protected FragmentEditFastingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button ctaButton, EditText hoursEditText, EditText minutesEditText,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.hoursEditText = hoursEditText;
    this.minutesEditText = minutesEditText;
    this.progressBar = progressBar;
  }

  /**
   * The subclass stores the value and schedules a rebind, so the field shows it on a later pass.
   */
  public abstract void setHours(@Nullable String hours);

  @Nullable
  public String getHours() {
    return mHours;
  }

  public abstract void setMinutes(@Nullable String minutes);

  @Nullable
  public String getMinutes() {
    return mMinutes;
  }

  /**
   * The subclass stores the flag and schedules a rebind that updates the progress bar's
   * visibility.
   */
  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentEditFastingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentEditFastingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditFastingDialogBinding>inflateInternal(inflater, R.layout.fragment_edit_fasting_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditFastingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentEditFastingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditFastingDialogBinding>inflateInternal(inflater, R.layout.fragment_edit_fasting_dialog, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static FragmentEditFastingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_edit_fasting_dialog.
   */
  @Deprecated
  public static FragmentEditFastingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditFastingDialogBinding)bind(component, view, R.layout.fragment_edit_fasting_dialog);
  }
}
