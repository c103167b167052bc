package com.fenvinex.jennycraigandroid.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the shared screen header: the back arrow, the title and an optional action
 * button. Screens reach it as the `header` field of their own binding.
 */
public abstract class IncludeJcHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeaderArrow;

  @NonNull
  public final ImageView ivHeaderButton;

  @NonNull
  public final TextView tvHeaderText;

  @Bindable
  protected String mHeaderText;

  @Bindable
  protected Drawable mBtnDrawable;

  protected IncludeJcHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeaderArrow, ImageView ivHeaderButton, TextView tvHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderArrow = ivHeaderArrow;
    this.ivHeaderButton = ivHeaderButton;
    this.tvHeaderText = tvHeaderText;
  }

  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  public abstract void setBtnDrawable(@Nullable Drawable btnDrawable);

  @Nullable
  public Drawable getBtnDrawable() {
    return mBtnDrawable;
  }

  @NonNull
  public static IncludeJcHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static IncludeJcHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeJcHeaderBinding>inflateInternal(inflater, R.layout.include_jc_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeJcHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static IncludeJcHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeJcHeaderBinding>inflateInternal(inflater, R.layout.include_jc_header, null, false, component);
  }

  public static IncludeJcHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from include_jc_header.
   */
  @Deprecated
  public static IncludeJcHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeJcHeaderBinding)bind(component, view, R.layout.include_jc_header);
  }
}
