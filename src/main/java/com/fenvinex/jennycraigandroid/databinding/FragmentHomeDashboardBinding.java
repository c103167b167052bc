/*
 * Holds typed references to the fragment_home_dashboard views (a progress bar, a RecyclerView and
 * a plain background View) together with a bindable isLoading flag.
 * FragmentHomeDashboardBindingImpl implements setIsLoading and turns the flag into the progress
 * bar's visibility. The static inflate and bind methods all route through ViewDataBinding with
 * this layout id.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the home dashboard: the fasting background, the card list and the progress
 * bar shown while isLoading.
 */
public abstract class FragmentHomeDashboardBinding extends ViewDataBinding {
  /**
   * Its visibility is written by the binding from isLoading, so code that sets it directly is
   * overwritten on the next rebind where isLoading is dirty.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View; the binding never writes to it.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Defaults to false until a setter runs. It is written through setIsLoading, which also marks it
   * dirty.
   */
  @Bindable
  protected boolean mIsLoading;

  protected FragmentHomeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.viewBackground = viewBackground;
  }

  /**
   * The implementation stores the flag, marks it dirty and requests a rebind. The change shows
   * after that rebind, not at once.
   */
  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentHomeDashboardBinding>inflateInternal(inflater, R.layout.fragment_home_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentHomeDashboardBinding>inflateInternal(inflater, R.layout.fragment_home_dashboard, null, false, component);
  }

  public static FragmentHomeDashboardBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_home_dashboard.
   */
  @Deprecated
  public static FragmentHomeDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeDashboardBinding)bind(component, view, R.layout.fragment_home_dashboard);
  }
}
