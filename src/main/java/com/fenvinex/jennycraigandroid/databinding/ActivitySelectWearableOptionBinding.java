/*
 * Declares the view fields and the inflate and bind entry points for the wearable-option layout.
 * The subclass fills the fields from the views that layout mapping finds. Each overload without a
 * component passes DataBindingUtil's default component to the deprecated overload, which hands the
 * fixed layout id to ViewDataBinding.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;

public abstract class ActivitySelectWearableOptionBinding extends ViewDataBinding {
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LinearLayout llParentView;

  @NonNull
  public final RecyclerView rvWearableOptions;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected ActivitySelectWearableOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeJcHeaderBinding header, LinearLayout llParentView,
      RecyclerView rvWearableOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.llParentView = llParentView;
    this.rvWearableOptions = rvWearableOptions;
  }

  @NonNull
  public static ActivitySelectWearableOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectWearableOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<ActivitySelectWearableOptionBinding>inflateInternal(inflater, R.layout.activity_select_wearable_option, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectWearableOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectWearableOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must add it to a container.
    return ViewDataBinding.<ActivitySelectWearableOptionBinding>inflateInternal(inflater, R.layout.activity_select_wearable_option, null, false, component);
  }

  public static ActivitySelectWearableOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectWearableOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this layout; a view from another layout would not
    // yield this type.
    return (ActivitySelectWearableOptionBinding)bind(component, view, R.layout.activity_select_wearable_option);
  }
}
