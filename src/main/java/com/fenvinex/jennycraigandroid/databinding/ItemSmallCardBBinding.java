/*
 * Declares the typed binding for item_small_card_b: two image views, three text views, and
 * bindable header, subheader and text strings whose setters a subclass implements. The static
 * inflate and bind overloads pass R.layout.item_small_card_b to ViewDataBinding. The versions
 * without a component use DataBindingUtil's default one.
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
public abstract class ItemSmallCardBBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's mapped views. In the subclass the three text
   * views receive the bound strings, and the image views are only exposed.
   */
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView subheaderTextView;

  @NonNull
  public final TextView textTextView;

  /**
   * Each field holds the last value passed to its setter, null included. The getters return the
   * field as stored, without reading any view.
   */
  @Bindable
  protected String mHeader;

  @Bindable
  protected String mSubheader;

  @Bindable
  protected String mText;

  protected ItemSmallCardBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, TextView headerTextView, ImageView iconImageView,
      TextView subheaderTextView, TextView textTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.headerTextView = headerTextView;
    this.iconImageView = iconImageView;
    this.subheaderTextView = subheaderTextView;
    this.textTextView = textTextView;
  }

  /**
   * Abstract so the subclass can store the value, mark its own dirty bit and request a rebind.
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

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * attachToRoot true adds the inflated card to root. False uses root only for layout parameters.
   */
  @NonNull
  public static ItemSmallCardBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallCardBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmallCardBBinding>inflateInternal(inflater, R.layout.item_small_card_b, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so the caller must place the returned root view.
   */
  @NonNull
  public static ItemSmallCardBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallCardBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSmallCardBBinding>inflateInternal(inflater, R.layout.item_small_card_b, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from item_small_card_b, cast to this type.
   */
  @NonNull
  public static ItemSmallCardBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallCardBBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSmallCardBBinding)bind(component, view, R.layout.item_small_card_b);
  }
}
