/*
 * Gives typed access to the views of the activity_dna_results layout: a header sub-binding, a
 * scroll container, a results list and a no-results text. The inflate methods create the layout
 * and its binding together, while bind wraps a view tree that already exists. Each shorter
 * overload fills in the default binding component and delegates to a longer one. The concrete
 * subclass supplies the view references to the constructor and does the actual binding work.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;

public abstract class ActivityDnaResultsBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included header layout rather than a View, so header text is pushed
   * in through that binding's own setters.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final NestedScrollView rlDnaResults;

  @NonNull
  public final RecyclerView rvDnaResultsDetails;

  @NonNull
  public final TextView txtNoDnaFound;

  protected ActivityDnaResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeJcHeaderBinding header, NestedScrollView rlDnaResults,
      RecyclerView rvDnaResultsDetails, TextView txtNoDnaFound) {
    // The local field count sizes the slots the base class uses to observe changing values; the
    // subclass passes 1, one slot for the header.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rlDnaResults = rlDnaResults;
    this.rvDnaResultsDetails = rvDnaResultsDetails;
    this.txtNoDnaFound = txtNoDnaFound;
  }

  @NonNull
  public static ActivityDnaResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDnaResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_dna_results under root, attaching only when attachToRoot is true, and
    // returns the binding built for it.
    return ViewDataBinding.<ActivityDnaResultsBinding>inflateInternal(inflater, R.layout.activity_dna_results, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDnaResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDnaResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the inflated root comes back unattached and the caller must add it to
    // a window or container itself.
    return ViewDataBinding.<ActivityDnaResultsBinding>inflateInternal(inflater, R.layout.activity_dna_results, null, false, component);
  }

  public static ActivityDnaResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDnaResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_dna_results; the binding found or created for it is
    // cast to this type.
    return (ActivityDnaResultsBinding)bind(component, view, R.layout.activity_dna_results);
  }
}
