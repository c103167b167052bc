/*
 * Declares the typed binding for the item_large_card layout: three view references, plus bindable
 * header and subheader strings whose setters a subclass implements. Every inflate and bind factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.item_large_card. Overloads without
 * a component use DataBindingUtil's default one.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.annotation.SuppressLint;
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

@SuppressWarnings("unchecked")
@SuppressLint("all")
public abstract class ItemLargeCardBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the views the subclass maps, so they stay fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView textView;

  /**
   * Holds the last value passed to setHeader, null included. getHeader returns this field and
   * never reads the view.
   */
  @Bindable
  protected String mHeader;

  @Bindable
  protected String mSubheader;

  protected ItemLargeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, ImageView iconImageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.iconImageView = iconImageView;
    this.textView = textView;
  }

  /**
   * Abstract so the subclass can mark a dirty bit and request a rebind as well as storing the
   * value.
   */
  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  public abstract void setSubheader(@Nullable String subheader);

  @Nullable
  public String getSubheader() {
    return mSubheader;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static ItemLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLargeCardBinding>inflateInternal(inflater, R.layout.item_large_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * view.
   */
  @NonNull
  public static ItemLargeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLargeCardBinding>inflateInternal(inflater, R.layout.item_large_card, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from item_large_card, cast to this type.
   */
  @NonNull
  public static ItemLargeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLargeCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLargeCardBinding)bind(component, view, R.layout.item_large_card);
  }
}
