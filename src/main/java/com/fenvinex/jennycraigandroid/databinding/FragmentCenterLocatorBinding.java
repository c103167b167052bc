/*
 * Holds typed references to the fragment_center_locator layout's views: a text field, a
 * FrameLayout, the included header, two linear layouts, a RecyclerView and four text views. There
 * is no bindable variable. FragmentCenterLocatorBindingImpl supplies the views through the
 * protected constructor and sets the header title itself. Every factory funnels into
 * inflateInternal or bind with R.layout.fragment_center_locator. The overloads without a component
 * first use DataBindingUtil's default one.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the centre locator: the postcode search, location button and result list.
 */
public abstract class FragmentCenterLocatorBinding extends ViewDataBinding {
  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final FrameLayout flLocationIcon;

  @NonNull
  public final IncludeJcHeaderBinding header;

  /**
   * FragmentCenterLocatorBindingImpl maps this from slot 0, the layout root.
   */
  @NonNull
  public final LinearLayout llParentview;

  @NonNull
  public final LinearLayout llTextCallParent;

  @NonNull
  public final RecyclerView rvCenterLocations;

  @NonNull
  public final TextView tvCallforAppointment;

  @NonNull
  public final TextView tvInfoNodataText;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvTextforAppointment;

  /**
   * A subclass passes the views in this parameter order, which differs from the slot order used to
   * find them.
   */
  protected FragmentCenterLocatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etZipCode, FrameLayout flLocationIcon, IncludeJcHeaderBinding header,
      LinearLayout llParentview, LinearLayout llTextCallParent, RecyclerView rvCenterLocations,
      TextView tvCallforAppointment, TextView tvInfoNodataText, TextView tvInfoText,
      TextView tvTextforAppointment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etZipCode = etZipCode;
    this.flLocationIcon = flLocationIcon;
    this.header = header;
    this.llParentview = llParentview;
    this.llTextCallParent = llTextCallParent;
    this.rvCenterLocations = rvCenterLocations;
    this.tvCallforAppointment = tvCallforAppointment;
    this.tvInfoNodataText = tvInfoNodataText;
    this.tvInfoText = tvInfoText;
    this.tvTextforAppointment = tvTextforAppointment;
  }

  @NonNull
  public static FragmentCenterLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false, the parent only supplies layout
    // params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentCenterLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCenterLocatorBinding>inflateInternal(inflater, R.layout.fragment_center_locator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCenterLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentCenterLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until the caller
    // attaches it.
    return ViewDataBinding.<FragmentCenterLocatorBinding>inflateInternal(inflater, R.layout.fragment_center_locator, null, false, component);
  }

  public static FragmentCenterLocatorBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_center_locator.
   */
  @Deprecated
  public static FragmentCenterLocatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCenterLocatorBinding)bind(component, view, R.layout.fragment_center_locator);
  }
}
