/*
 * Typed binding for activity_wearable_option: the subclass constructor hands in the two views once
 * and they stay final, while the view model is kept in mViewModel and written only through the
 * abstract setViewModel. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil, which look up the concrete binding for the layout id in the app's mapper, so
 * callers get this type without naming the implementation.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.ConnectWearableDeviceViewModel;

/**
 * Binding for the wearable screens' host: the fragment container and the progress bar
 * driven by the connect view model.
 */
public abstract class ActivityWearableOptionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSelectWearableOptionsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected ConnectWearableDeviceViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the implementation
   * passes 1.
   */
  protected ActivityWearableOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSelectWearableOptionsContainer, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSelectWearableOptionsContainer = flSelectWearableOptionsContainer;
    this.progressBar = progressBar;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ConnectWearableDeviceViewModel viewModel);

  @Nullable
  public ConnectWearableDeviceViewModel getViewModel() {
    // Null until setViewModel is called.
    return mViewModel;
  }

  @NonNull
  public static ActivityWearableOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as the default on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static ActivityWearableOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityWearableOptionBinding>inflateInternal(inflater, R.layout.activity_wearable_option, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWearableOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static ActivityWearableOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWearableOptionBinding>inflateInternal(inflater, R.layout.activity_wearable_option, null, false, component);
  }

  /**
   * For a view that is already inflated from this layout.
   */
  public static ActivityWearableOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from activity_wearable_option.
   */
  @Deprecated
  public static ActivityWearableOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks the layout id up in the mapper to build the implementation.
    return (ActivityWearableOptionBinding)bind(component, view, R.layout.activity_wearable_option);
  }
}
