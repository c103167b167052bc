/*
 * Holds one final reference to each of the sixteen views of the new_self_monitor_fragment layout,
 * a @Bindable slot for a SelfMonitorViewModel, and static ways to inflate that layout or wrap an
 * existing view. A subclass finds the views in the inflated layout and passes them to the
 * protected constructor, and it implements setViewModel to store the model and mark its own dirty
 * state. Each inflate and bind overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and ends in the base class's inflateInternal or bind.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.utils.CustomViewPager;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel;
import com.google.android.material.tabs.TabLayout;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

/**
 * Binding for the self-monitoring page: date header, rejuvenation timer, tabs and pager,
 * with the progress bar driven by the view model.
 */
public abstract class NewSelfMonitorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeaderArrow;

  @NonNull
  public final ImageView ivNextDate;

  @NonNull
  public final ImageView ivPreviousDate;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final RelativeLayout llRejuvenationProgress;

  @NonNull
  public final LinearLayout llSelectedDate;

  /**
   * NewSelfMonitorFragmentBindingImpl binds only this view to the view model; the other fields get
   * no bindings from it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ColorfulRingProgressView progressRejuvenation;

  @NonNull
  public final ColorfulRingProgressView progressRejuvenation2;

  @NonNull
  public final ShineButton rejuvenationMoonShineBtn;

  @NonNull
  public final RelativeLayout rlSelfMonitorHeader;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvEmailPdf;

  @NonNull
  public final TextView txtRejuvenationTimer;

  @NonNull
  public final TextView txtSelectedDate;

  @NonNull
  public final CustomViewPager viewpager;

  @Bindable
  protected SelfMonitorViewModel mViewModel;

  /**
   * Several parameters share a type: three ImageViews, three TextViews, and two each of
   * LinearLayout, RelativeLayout and ColorfulRingProgressView. Passing two of them in the wrong
   * order still compiles and binds the wrong views.
   */
  protected NewSelfMonitorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeaderArrow, ImageView ivNextDate, ImageView ivPreviousDate,
      LinearLayout llDots, RelativeLayout llRejuvenationProgress, LinearLayout llSelectedDate,
      ProgressBar progressBar, ColorfulRingProgressView progressRejuvenation,
      ColorfulRingProgressView progressRejuvenation2, ShineButton rejuvenationMoonShineBtn,
      RelativeLayout rlSelfMonitorHeader, TabLayout tabs, TextView tvEmailPdf,
      TextView txtRejuvenationTimer, TextView txtSelectedDate, CustomViewPager viewpager) {
    // The base constructor must run before the fields are assigned, and _localFieldCount sizes its
    // table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderArrow = ivHeaderArrow;
    this.ivNextDate = ivNextDate;
    this.ivPreviousDate = ivPreviousDate;
    this.llDots = llDots;
    this.llRejuvenationProgress = llRejuvenationProgress;
    this.llSelectedDate = llSelectedDate;
    this.progressBar = progressBar;
    this.progressRejuvenation = progressRejuvenation;
    this.progressRejuvenation2 = progressRejuvenation2;
    this.rejuvenationMoonShineBtn = rejuvenationMoonShineBtn;
    this.rlSelfMonitorHeader = rlSelfMonitorHeader;
    this.tabs = tabs;
    this.tvEmailPdf = tvEmailPdf;
    this.txtRejuvenationTimer = txtRejuvenationTimer;
    this.txtSelectedDate = txtSelectedDate;
    this.viewpager = viewpager;
  }

  /**
   * Abstract so the subclass can set its dirty bit and request a rebind alongside storing the
   * model.
   */
  public abstract void setViewModel(@Nullable SelfMonitorViewModel viewModel);

  @Nullable
  public SelfMonitorViewModel getViewModel() {
    // Null before any setViewModel call and after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static NewSelfMonitorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the layout takes root's layout params, but the caller adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static NewSelfMonitorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewSelfMonitorFragmentBinding>inflateInternal(inflater, R.layout.new_self_monitor_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewSelfMonitorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static NewSelfMonitorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewSelfMonitorFragmentBinding>inflateInternal(inflater, R.layout.new_self_monitor_fragment, null, false, component);
  }

  public static NewSelfMonitorFragmentBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from new_self_monitor_fragment.
   */
  @Deprecated
  public static NewSelfMonitorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewSelfMonitorFragmentBinding)bind(component, view, R.layout.new_self_monitor_fragment);
  }
}
