/*
 * Declares the one view handle of the fragment_default_activity_list layout, a RecyclerView, along
 * with static inflate and bind entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. FragmentDefaultActivityListBindingImpl extends this class and fills the
 * field.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the list of default activities. It declares no variables.
 */
public abstract class FragmentDefaultActivityListBinding extends ViewDataBinding {
  /**
   * The list view; callers give it an adapter themselves, since the binding writes nothing to it.
   */
  @NonNull
  public final RecyclerView rvDefaultActivityList;

  /**
   * _localFieldCount is 0 from the subclass, as no sub-object is observed.
   */
  protected FragmentDefaultActivityListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvDefaultActivityList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDefaultActivityList = rvDefaultActivityList;
  }

  @NonNull
  public static FragmentDefaultActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentDefaultActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDefaultActivityListBinding>inflateInternal(inflater, R.layout.fragment_default_activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDefaultActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentDefaultActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDefaultActivityListBinding>inflateInternal(inflater, R.layout.fragment_default_activity_list, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static FragmentDefaultActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_default_activity_list.
   */
  @Deprecated
  public static FragmentDefaultActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDefaultActivityListBinding)bind(component, view, R.layout.fragment_default_activity_list);
  }
}
