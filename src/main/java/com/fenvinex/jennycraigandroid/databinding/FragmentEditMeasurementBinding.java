/*
 * Holds typed references to the views of the fragment_edit_measurement layout (four measurement
 * inputs with their labels, a date row, a submit label, a confirmation icon row and a nested
 * header binding) plus one bindable date string. Every static inflate and bind method ends in a
 * ViewDataBinding call with this layout id. FragmentEditMeasurementBindingImpl fills these fields
 * and implements setDate. A caller inflates or binds first and sets the date afterwards; the view
 * picks the value up on the next rebind, not at once.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for editing measurements. date is the formatted date shown in the date row.
 */
public abstract class FragmentEditMeasurementBinding extends ViewDataBinding {
  /**
   * Of all these views, only this one has its content written by the binding itself (the date);
   * the rest are left to the code holding the binding.
   */
  @NonNull
  public final TextView editDateTextView;

  @NonNull
  public final EditText etAbdomen;

  @NonNull
  public final EditText etBustChest;

  @NonNull
  public final EditText etHips;

  @NonNull
  public final EditText etWaist;

  /**
   * The included header is exposed as its own binding object rather than a View, so its views and
   * root are reached through it.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickAdded;

  @NonNull
  public final LinearLayout llAddedIcon;

  @NonNull
  public final TextView txtAbdomen;

  @NonNull
  public final TextView txtBustChest;

  @NonNull
  public final TextView txtHips;

  @NonNull
  public final TextView txtSubmitMeasurement;

  @NonNull
  public final TextView txtWaist;

  /**
   * mDate backs getDate. The implementation's setDate writes it and also marks it dirty, so a
   * direct write to the field would not refresh the date row.
   */
  @Bindable
  protected String mDate;

  /**
   * The constructor only stores references that the subclass has already resolved.
   * _localFieldCount is the number of observable fields the base class tracks, which is one (the
   * header) in the implementation.
   */
  protected FragmentEditMeasurementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editDateTextView, EditText etAbdomen, EditText etBustChest,
      EditText etHips, EditText etWaist, IncludeJcHeaderBinding header,
      LottieAnimationView ivTickAdded, LinearLayout llAddedIcon, TextView txtAbdomen,
      TextView txtBustChest, TextView txtHips, TextView txtSubmitMeasurement, TextView txtWaist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editDateTextView = editDateTextView;
    this.etAbdomen = etAbdomen;
    this.etBustChest = etBustChest;
    this.etHips = etHips;
    this.etWaist = etWaist;
    this.header = header;
    this.ivTickAdded = ivTickAdded;
    this.llAddedIcon = llAddedIcon;
    this.txtAbdomen = txtAbdomen;
    this.txtBustChest = txtBustChest;
    this.txtHips = txtHips;
    this.txtSubmitMeasurement = txtSubmitMeasurement;
    this.txtWaist = txtWaist;
  }

  /**
   * The implementation stores the value, flags it dirty and requests a rebind. A null date is
   * passed on to the TextView as is.
   */
  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  @NonNull
  public static FragmentEditMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentEditMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds getRoot()
    // itself.
    return ViewDataBinding.<FragmentEditMeasurementBinding>inflateInternal(inflater, R.layout.fragment_edit_measurement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentEditMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditMeasurementBinding>inflateInternal(inflater, R.layout.fragment_edit_measurement, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, for example a fragment's view. No new
   * inflation happens.
   */
  public static FragmentEditMeasurementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_edit_measurement.
   */
  @Deprecated
  public static FragmentEditMeasurementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditMeasurementBinding)bind(component, view, R.layout.fragment_edit_measurement);
  }
}
