/*
 * Typed access to the views of fragment_progress_nourishment, with static factories that inflate
 * that layout or bind an existing view. The protected constructor receives views already cast by a
 * subclass and stores them in final fields. The inflate and bind overloads that take no component
 * all forward to the overloads that do, using DataBindingUtil's default component. Those in turn
 * call the base class's static helpers with this layout's id.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binding for the nourishment tab of progress: month strip, rejuvenation chart and details.
 */
public abstract class FragmentProgressNourishmentBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is final and set once in the constructor, so it refers to the
   * same view for the binding's whole life.
   */
  @NonNull
  public final LinearLayout llAverageRejuvenation;

  @NonNull
  public final LinearLayout llProgressRejuvenation;

  @NonNull
  public final LinearLayout llRejuvenationBarChart;

  @NonNull
  public final LinearLayout llRejuvenationData;

  /**
   * Chart view of the charting library; nothing in this binding feeds it data, so callers must set
   * its entries themselves.
   */
  @NonNull
  public final BarChart rejuvenationBar;

  /**
   * Two separate lists: this one for the months, rvRejuvenationDetails below for the details.
   */
  @NonNull
  public final RecyclerView rvProgressMonthNourishment;

  @NonNull
  public final RecyclerView rvRejuvenationDetails;

  @NonNull
  public final TextView txtAverageRejuvenation;

  @NonNull
  public final TextView txtNoRejuvenationMessage;

  /**
   * _localFieldCount sizes the observer slots the base class allocates; the subclass passes 0 for
   * this layout.
   */
  protected FragmentProgressNourishmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAverageRejuvenation, LinearLayout llProgressRejuvenation,
      LinearLayout llRejuvenationBarChart, LinearLayout llRejuvenationData,
      BarChart rejuvenationBar, RecyclerView rvProgressMonthNourishment,
      RecyclerView rvRejuvenationDetails, TextView txtAverageRejuvenation,
      TextView txtNoRejuvenationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAverageRejuvenation = llAverageRejuvenation;
    this.llProgressRejuvenation = llProgressRejuvenation;
    this.llRejuvenationBarChart = llRejuvenationBarChart;
    this.llRejuvenationData = llRejuvenationData;
    this.rejuvenationBar = rejuvenationBar;
    this.rvProgressMonthNourishment = rvProgressMonthNourishment;
    this.rvRejuvenationDetails = rvRejuvenationDetails;
    this.txtAverageRejuvenation = txtAverageRejuvenation;
    this.txtNoRejuvenationMessage = txtNoRejuvenationMessage;
  }

  @NonNull
  public static FragmentProgressNourishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentProgressNourishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentProgressNourishmentBinding>inflateInternal(inflater, R.layout.fragment_progress_nourishment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgressNourishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component forwarding as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentProgressNourishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressNourishmentBinding>inflateInternal(inflater, R.layout.fragment_progress_nourishment, null, false, component);
  }

  public static FragmentProgressNourishmentBinding bind(@NonNull View view) {
    // The view passed must be the root of this layout for the cast below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_progress_nourishment.
   */
  @Deprecated
  public static FragmentProgressNourishmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's static bind with this layout's id, which builds or returns the
    // binding for that view.
    return (FragmentProgressNourishmentBinding)bind(component, view, R.layout.fragment_progress_nourishment);
  }
}
