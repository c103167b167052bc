/*
 * Typed access to the weight tab of progress: sixteen final fields plus one bindable boolean, with
 * the usual static inflate and bind factories for fragment_progress_weight. Fifteen fields hold
 * views. upsellLayout holds the binding of an included layout, so its views are reached through
 * that nested binding. mShowScaleUpSell is read through getShowScaleUpSell and written only
 * through the abstract setShowScaleUpSell, which a concrete subclass implements. The factories
 * that take no component forward to the ones that do, using DataBindingUtil's default component.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding for the weight tab of progress. showScaleUpSell is passed on to the scale offer
 * card (upsellLayout), which shows only while it is true.
 */
public abstract class FragmentProgressWeightBinding extends ViewDataBinding {
  /**
   * Despite the cl prefix, this field is typed LinearLayout.
   */
  @NonNull
  public final LinearLayout clProgressWeightParent;

  @NonNull
  public final ImageView imageViewAddWeightHistory;

  @NonNull
  public final ImageView ivWeightStatusProgress;

  /**
   * Chart view of the charting library; this binding gives it no data, so callers populate it.
   */
  @NonNull
  public final LineChart progressWeightChart;

  @NonNull
  public final RecyclerView rvProgressMonth;

  @NonNull
  public final RecyclerView rvWeightHistory;

  @NonNull
  public final TextView tvProgressStatus;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView txtLabelWeight;

  @NonNull
  public final TextView txtProgressGoalWeight;

  @NonNull
  public final TextView txtProgressLastWeightIn;

  @NonNull
  public final TextView txtProgressStartingWeight;

  @NonNull
  public final TextView txtProgressWeightLoss;

  /**
   * A nested binding, not a View; its root view is obtained from the nested binding itself.
   */
  @NonNull
  public final ItemProgressScaleUpsellBinding upsellLayout;

  @NonNull
  public final View viewGoalWeight;

  @NonNull
  public final View viewStartWeight;

  @Bindable
  protected boolean mShowScaleUpSell;

  /**
   * _localFieldCount sizes the observer slots; the subclass passes 1, with slot 0 reserved for
   * upsellLayout.
   */
  protected FragmentProgressWeightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clProgressWeightParent,
      ImageView imageViewAddWeightHistory, ImageView ivWeightStatusProgress,
      LineChart progressWeightChart, RecyclerView rvProgressMonth, RecyclerView rvWeightHistory,
      TextView tvProgressStatus, TextView tvWeightUnit, TextView txtLabelWeight,
      TextView txtProgressGoalWeight, TextView txtProgressLastWeightIn,
      TextView txtProgressStartingWeight, TextView txtProgressWeightLoss,
      ItemProgressScaleUpsellBinding upsellLayout, View viewGoalWeight, View viewStartWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProgressWeightParent = clProgressWeightParent;
    this.imageViewAddWeightHistory = imageViewAddWeightHistory;
    this.ivWeightStatusProgress = ivWeightStatusProgress;
    this.progressWeightChart = progressWeightChart;
    this.rvProgressMonth = rvProgressMonth;
    this.rvWeightHistory = rvWeightHistory;
    this.tvProgressStatus = tvProgressStatus;
    this.tvWeightUnit = tvWeightUnit;
    this.txtLabelWeight = txtLabelWeight;
    this.txtProgressGoalWeight = txtProgressGoalWeight;
    this.txtProgressLastWeightIn = txtProgressLastWeightIn;
    this.txtProgressStartingWeight = txtProgressStartingWeight;
    this.txtProgressWeightLoss = txtProgressWeightLoss;
    this.upsellLayout = upsellLayout;
    this.viewGoalWeight = viewGoalWeight;
    this.viewStartWeight = viewStartWeight;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change only
   * when the next pass runs.
   */
  public abstract void setShowScaleUpSell(boolean showScaleUpSell);

  /**
   * Returns the last value set, which can be ahead of what the card shows until the pending pass
   * executes.
   */
  public boolean getShowScaleUpSell() {
    return mShowScaleUpSell;
  }

  @NonNull
  public static FragmentProgressWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentProgressWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentProgressWeightBinding>inflateInternal(inflater, R.layout.fragment_progress_weight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgressWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component forwarding, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentProgressWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressWeightBinding>inflateInternal(inflater, R.layout.fragment_progress_weight, null, false, component);
  }

  public static FragmentProgressWeightBinding bind(@NonNull View view) {
    // The view passed must be the root of fragment_progress_weight.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_progress_weight.
   */
  @Deprecated
  public static FragmentProgressWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's static bind with this layout's id and casts the result.
    return (FragmentProgressWeightBinding)bind(component, view, R.layout.fragment_progress_weight);
  }
}
