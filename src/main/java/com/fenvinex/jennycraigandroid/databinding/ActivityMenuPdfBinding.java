/*
 * Exposes the views of the activity_menu_pdf layout as final fields and supplies the static
 * factories that create the binding. Every inflate and bind overload ends in a library call with
 * R.layout.activity_menu_pdf, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is a
 * concrete subclass for that layout. The constructor only stores the views that the subclass has
 * already resolved.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

public abstract class ActivityMenuPdfBinding extends ViewDataBinding {
  /**
   * Child binding for the included header layout, not a View; the concrete subclass keeps it in
   * step with this binding.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LinearLayout llEmailWeekSelection;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFirstDayWeek;

  @NonNull
  public final TextView tvLastDayWeek;

  @NonNull
  public final WebView webviewPdf;

  /**
   * Only stores the views. _localFieldCount is the number of observed fields the subclass tracks,
   * and it is passed straight to ViewDataBinding.
   */
  protected ActivityMenuPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeJcHeaderBinding header, LinearLayout llEmailWeekSelection, TextView tvApply,
      TextView tvCancel, TextView tvFirstDayWeek, TextView tvLastDayWeek, WebView webviewPdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.llEmailWeekSelection = llEmailWeekSelection;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvFirstDayWeek = tvFirstDayWeek;
    this.tvLastDayWeek = tvLastDayWeek;
    this.webviewPdf = webviewPdf;
  }

  @NonNull
  public static ActivityMenuPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityMenuPdfBinding>inflateInternal(inflater, R.layout.activity_menu_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMenuPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // attached.
    return ViewDataBinding.<ActivityMenuPdfBinding>inflateInternal(inflater, R.layout.activity_menu_pdf, null, false, component);
  }

  @NonNull
  public static ActivityMenuPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already hold the activity_menu_pdf hierarchy for the cast to this type to
    // succeed.
    return (ActivityMenuPdfBinding)bind(component, view, R.layout.activity_menu_pdf);
  }
}
