/*
 * Holds typed references to the views of the activity_web_view layout (the included header
 * binding, a progress bar and a WebView) plus a bindable header string. Each static factory ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.activity_web_view. The overloads
 * without a component first fetch DataBindingUtil's default one. ActivityWebViewBindingImpl passes
 * the found views in through the protected constructor and implements setHeaderText.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the web page screen (guides and the privacy policy) under the shared header.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final ProgressBar pd;

  @NonNull
  public final WebView webviewHtml;

  /**
   * Only setHeaderText writes this, so getHeaderText returns null until the first call.
   */
  @Bindable
  protected String mHeaderText;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeJcHeaderBinding header, ProgressBar pd, WebView webviewHtml) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor only stores the views it is given and does no lookup or inflation itself.
    this.header = header;
    this.pd = pd;
    this.webviewHtml = webviewHtml;
  }

  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes get no LayoutParams, so the hierarchy it
    // is later added to decides its size.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from activity_web_view.
   */
  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
