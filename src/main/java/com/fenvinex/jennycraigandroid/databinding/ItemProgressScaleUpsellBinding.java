/*
 * Declares the typed binding for item_progress_scale_upsell: a header text, a tag text, an info
 * button and a call-to-action button, plus one bindable boolean, showScaleUpSell, whose setter a
 * subclass implements. The static inflate and bind factories route through ViewDataBinding with
 * R.layout.item_progress_scale_upsell. Callers get this type back whether the layout is inflated
 * fresh or taken from an existing view.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

@SuppressWarnings("unchecked")
@SuppressLint("all")
public abstract class ItemProgressScaleUpsellBinding extends ViewDataBinding {
  /**
   * Set once by the constructor. The subclass's executeBindings never writes to these four views;
   * the fields only expose them.
   */
  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final Button upsellCtaButton;

  /**
   * False until setShowScaleUpSell is called. getShowScaleUpSell returns this field and never
   * reads the card's visibility.
   */
  @Bindable
  protected boolean mShowScaleUpSell;

  protected ItemProgressScaleUpsellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerTextView, Button infoButton, TextView tagTextView,
      Button upsellCtaButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTextView = headerTextView;
    this.infoButton = infoButton;
    this.tagTextView = tagTextView;
    this.upsellCtaButton = upsellCtaButton;
  }

  public abstract void setShowScaleUpSell(boolean showScaleUpSell);

  public boolean getShowScaleUpSell() {
    return mShowScaleUpSell;
  }

  /**
   * attachToRoot true adds the new view to root. False uses root only for layout parameters.
   */
  @NonNull
  public static ItemProgressScaleUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProgressScaleUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProgressScaleUpsellBinding>inflateInternal(inflater, R.layout.item_progress_scale_upsell, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static ItemProgressScaleUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProgressScaleUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProgressScaleUpsellBinding>inflateInternal(inflater, R.layout.item_progress_scale_upsell, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from item_progress_scale_upsell, cast to this
   * type.
   */
  @NonNull
  public static ItemProgressScaleUpsellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProgressScaleUpsellBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProgressScaleUpsellBinding)bind(component, view, R.layout.item_progress_scale_upsell);
  }
}
