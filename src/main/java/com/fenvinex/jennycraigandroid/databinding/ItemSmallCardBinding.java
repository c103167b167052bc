/*
 * Declares the typed binding for item_small_card: background, chevron and icon images, a header
 * text view and a call-to-action view typed as TextView, plus bindable ctaText, header and
 * subheader strings. The setters are abstract, so values are stored only by a subclass, while the
 * getters here return the stored fields. Every inflate and bind factory passes
 * R.layout.item_small_card to ViewDataBinding. Overloads without a component use DataBindingUtil's
 * default component.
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
public abstract class ItemSmallCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ImageView chevronImageView;

  /**
   * Declared as a TextView, so callers get only TextView methods through this field.
   */
  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Each field holds the last value given to its setter, null included. The getters return it
   * without reading any view.
   */
  @Bindable
  protected String mCtaText;

  @Bindable
  protected String mHeader;

  @Bindable
  protected String mSubheader;

  protected ItemSmallCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, ImageView chevronImageView, TextView ctaButton,
      TextView headerTextView, ImageView iconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.chevronImageView = chevronImageView;
    this.ctaButton = ctaButton;
    this.headerTextView = headerTextView;
    this.iconImageView = iconImageView;
  }

  /**
   * This class never assigns mCtaText, so getCtaText reflects only what a subclass's
   * implementation stores.
   */
  public abstract void setCtaText(@Nullable String ctaText);

  @Nullable
  public String getCtaText() {
    return mCtaText;
  }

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
   * attachToRoot true adds the inflated view to root. False uses root only for layout parameters.
   */
  @NonNull
  public static ItemSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmallCardBinding>inflateInternal(inflater, R.layout.item_small_card, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so the caller must place the returned root.
   */
  @NonNull
  public static ItemSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSmallCardBinding>inflateInternal(inflater, R.layout.item_small_card, null, false, component);
  }

  /**
   * Binds a view already inflated from item_small_card and returns its binding as this type.
   */
  @NonNull
  public static ItemSmallCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSmallCardBinding)bind(component, view, R.layout.item_small_card);
  }
}
