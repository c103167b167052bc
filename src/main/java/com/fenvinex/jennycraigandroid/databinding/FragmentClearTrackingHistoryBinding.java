/*
 * Holds typed references to the fragment_clear_tracking_history layout's views: two text fields,
 * the included header binding, the RelativeLayout root and two text views. No variables are
 * declared. FragmentClearTrackingHistoryBindingImpl passes the found views in through the
 * protected constructor. Each static factory reaches inflateInternal or bind with this layout's
 * id, and the shorter overloads use DataBindingUtil's default component.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for clearing tracking history: new start date, start weight and goal weight.
 */
public abstract class FragmentClearTrackingHistoryBinding extends ViewDataBinding {
  @NonNull
  public final EditText etGoalWeightValue;

  @NonNull
  public final EditText etStartingWeightValue;

  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final RelativeLayout llParentViewClearHistory;

  @NonNull
  public final TextView tvConfirmClearHistory;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Stores the views as given; the parameter order is not the slot order.
   */
  protected FragmentClearTrackingHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etGoalWeightValue, EditText etStartingWeightValue,
      IncludeJcHeaderBinding header, RelativeLayout llParentViewClearHistory,
      TextView tvConfirmClearHistory, TextView tvStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGoalWeightValue = etGoalWeightValue;
    this.etStartingWeightValue = etStartingWeightValue;
    this.header = header;
    this.llParentViewClearHistory = llParentViewClearHistory;
    this.tvConfirmClearHistory = tvConfirmClearHistory;
    this.tvStartDate = tvStartDate;
  }

  @NonNull
  public static FragmentClearTrackingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentClearTrackingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClearTrackingHistoryBinding>inflateInternal(inflater, R.layout.fragment_clear_tracking_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClearTrackingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentClearTrackingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return ViewDataBinding.<FragmentClearTrackingHistoryBinding>inflateInternal(inflater, R.layout.fragment_clear_tracking_history, null, false, component);
  }

  public static FragmentClearTrackingHistoryBinding bind(@NonNull View view) {
    // The default-component form of bind, for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_clear_tracking_history.
   */
  @Deprecated
  public static FragmentClearTrackingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClearTrackingHistoryBinding)bind(component, view, R.layout.fragment_clear_tracking_history);
  }
}
