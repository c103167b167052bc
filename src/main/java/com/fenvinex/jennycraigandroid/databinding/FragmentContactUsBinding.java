/*
 * Declares the typed view handles for the fragment_contact_us layout and static entry points to
 * inflate or bind it. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and each bind overload ends in ViewDataBinding.bind. FragmentContactUsBindingImpl
 * extends this class and fills the final fields. There are no bindable variables, so callers only
 * read the views.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the contact page: text, call, app feedback and find a centre.
 */
public abstract class FragmentContactUsBinding extends ViewDataBinding {
  /**
   * Binding of the included header; the subclass sets its title from a string resource.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final TextView tvAppFeedback;

  @NonNull
  public final TextView tvCallUs;

  @NonNull
  public final TextView tvOpenCenterLocator;

  @NonNull
  public final TextView tvSendSms;

  /**
   * _localFieldCount counts observed sub-objects; the subclass passes 1, for the header.
   */
  protected FragmentContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeJcHeaderBinding header, TextView tvAppFeedback, TextView tvCallUs,
      TextView tvOpenCenterLocator, TextView tvSendSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.tvAppFeedback = tvAppFeedback;
    this.tvCallUs = tvCallUs;
    this.tvOpenCenterLocator = tvOpenCenterLocator;
    this.tvSendSms = tvSendSms;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static FragmentContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_contact_us.
   */
  @Deprecated
  public static FragmentContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactUsBinding)bind(component, view, R.layout.fragment_contact_us);
  }
}
