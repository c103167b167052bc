/*
 * Exposes the views of activity_other_food, two bindable variables (a header text string and an
 * OtherFoodViewModel) and the static factories that create the binding. Values are set only
 * through the abstract setters, which a concrete subclass implements. The getters just return the
 * protected fields those setters write, so they give null until a setter has run. Every inflate
 * and bind overload ends in a library call with R.layout.activity_other_food, and those without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.utils.CustomViewPager;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel;

public abstract class ActivityOtherFoodBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * Child binding for the included header, not a View.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final ImageView icClearSearchText;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final LinearLayout llSearchCont;

  @NonNull
  public final LinearLayout llTabs;

  /**
   * Plain EditText; nothing in this class binds to its text.
   */
  @NonNull
  public final EditText otherFoodSearchView;

  @NonNull
  public final TabLayout tabs;

  /**
   * Project CustomViewPager type; the concrete subclass casts its view slot to this type.
   */
  @NonNull
  public final CustomViewPager viewpager;

  /**
   * Written by the subclass's setHeaderText and read back unchanged by getHeaderText.
   */
  @Bindable
  protected String mHeaderText;

  /**
   * Written by setViewModel; whether assigning it schedules a rebind depends on that setter's
   * implementation.
   */
  @Bindable
  protected OtherFoodViewModel mViewModel;

  /**
   * Stores the resolved views only; both bindable fields start as null.
   */
  protected ActivityOtherFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragmentContainer, IncludeJcHeaderBinding header, ImageView icClearSearchText,
      ImageView icSearch, LinearLayout llSearchCont, LinearLayout llTabs,
      EditText otherFoodSearchView, TabLayout tabs, CustomViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragmentContainer = flFragmentContainer;
    this.header = header;
    this.icClearSearchText = icClearSearchText;
    this.icSearch = icSearch;
    this.llSearchCont = llSearchCont;
    this.llTabs = llTabs;
    this.otherFoodSearchView = otherFoodSearchView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting the value schedules a
   * rebind.
   */
  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  public abstract void setViewModel(@Nullable OtherFoodViewModel viewModel);

  @Nullable
  public OtherFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOtherFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityOtherFoodBinding>inflateInternal(inflater, R.layout.activity_other_food, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view gets no container layout parameters.
    return ViewDataBinding.<ActivityOtherFoodBinding>inflateInternal(inflater, R.layout.activity_other_food, null, false, component);
  }

  @NonNull
  public static ActivityOtherFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherFoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already hold the activity_other_food hierarchy for the cast to succeed.
    return (ActivityOtherFoodBinding)bind(component, view, R.layout.activity_other_food);
  }
}
