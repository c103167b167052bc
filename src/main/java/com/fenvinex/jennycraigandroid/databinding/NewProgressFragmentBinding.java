/*
 * Gives typed access to the new_progress_fragment layout's header background view, progress bar
 * view, TabLayout and CustomViewPager, and carries a bindable ProgressViewModel. Static inflate
 * and bind methods create the binding for that layout, and the shorter overloads fill in the
 * default DataBindingComponent. A concrete subclass must implement setViewModel; getViewModel only
 * reads back the stored field.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.utils.CustomViewPager;
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressViewModel;

public abstract class NewProgressFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final TabLayout progressTabs;

  @NonNull
  public final CustomViewPager progressViewPager;

  @NonNull
  public final View viewHeaderBackground;

  /**
   * Null until a subclass's setViewModel stores a model here.
   */
  @Bindable
  protected ProgressViewModel mViewModel;

  /**
   * Subclasses pass the views found in the inflated tree in this parameter order, and the final
   * fields keep them for the binding's lifetime.
   */
  protected NewProgressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View progressBar, TabLayout progressTabs, CustomViewPager progressViewPager,
      View viewHeaderBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressTabs = progressTabs;
    this.progressViewPager = progressViewPager;
    this.viewHeaderBackground = viewHeaderBackground;
  }

  /**
   * getViewModel returns mViewModel, so an implementation that does not store the model there
   * leaves the getter returning null.
   */
  public abstract void setViewModel(@Nullable ProgressViewModel viewModel);

  @Nullable
  public ProgressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static NewProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<NewProgressFragmentBinding>inflateInternal(inflater, R.layout.new_progress_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewProgressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static NewProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must place the returned root view.
    return ViewDataBinding.<NewProgressFragmentBinding>inflateInternal(inflater, R.layout.new_progress_fragment, null, false, component);
  }

  public static NewProgressFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NewProgressFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result for a view inflated from new_progress_fragment.
    return (NewProgressFragmentBinding)bind(component, view, R.layout.new_progress_fragment);
  }
}
