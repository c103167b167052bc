/*
 * Holds typed references to six views of the layout_training layout (three image views and three
 * text views) and offers static factories that inflate that layout or bind an already inflated
 * view. It declares no binding variables, so callers only read the view fields. The non-deprecated
 * overloads pass the default DataBindingComponent to the deprecated ones, which do the work
 * through ViewDataBinding.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

public abstract class LayoutTrainingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvAllVideos;

  /**
   * Subclasses supply the views they found in the inflated tree. The fields are final, so these
   * references stay fixed for the binding's lifetime.
   */
  protected LayoutTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageView8, ImageView ivArrow, TextView textView2,
      TextView textView3, TextView tvAllVideos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageView8 = imageView8;
    this.ivArrow = ivArrow;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvAllVideos = tvAllVideos;
  }

  @NonNull
  public static LayoutTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the new tree is added to it.
    return ViewDataBinding.<LayoutTrainingBinding>inflateInternal(inflater, R.layout.layout_training, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view itself.
    return ViewDataBinding.<LayoutTrainingBinding>inflateInternal(inflater, R.layout.layout_training, null, false, component);
  }

  public static LayoutTrainingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutTrainingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for layout_training on this view, and the cast narrows
    // its result to this type.
    return (LayoutTrainingBinding)bind(component, view, R.layout.layout_training);
  }
}
