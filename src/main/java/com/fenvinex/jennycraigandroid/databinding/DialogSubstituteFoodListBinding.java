/*
 * Holds typed references to the dialog_substitute_food_list layout's views: the included header
 * binding, an animation view, two linear layouts and a RecyclerView. It declares no bindable
 * variables, so callers take the views from it and fill them by hand. Every static factory ends in
 * inflateInternal or bind with that layout id. The overloads without a component use
 * DataBindingUtil's default one.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the substitute food list: the header, the list and the "added" tick overlay.
 */
public abstract class DialogSubstituteFoodListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickAdded;

  @NonNull
  public final LinearLayout llAddedIcon;

  @NonNull
  public final LinearLayout llSubstituions;

  @NonNull
  public final RecyclerView rvSubstiuteList;

  /**
   * Protected, so a subclass must find the views and hand them over in this parameter order; the
   * constructor only stores them.
   */
  protected DialogSubstituteFoodListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeJcHeaderBinding header, LottieAnimationView ivTickAdded,
      LinearLayout llAddedIcon, LinearLayout llSubstituions, RecyclerView rvSubstiuteList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivTickAdded = ivTickAdded;
    this.llAddedIcon = llAddedIcon;
    this.llSubstituions = llSubstituions;
    this.rvSubstiuteList = rvSubstiuteList;
  }

  @NonNull
  public static DialogSubstituteFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static DialogSubstituteFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSubstituteFoodListBinding>inflateInternal(inflater, R.layout.dialog_substitute_food_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSubstituteFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static DialogSubstituteFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes yield no LayoutParams until the caller
    // adds the view to a parent.
    return ViewDataBinding.<DialogSubstituteFoodListBinding>inflateInternal(inflater, R.layout.dialog_substitute_food_list, null, false, component);
  }

  /**
   * Gets the binding for an already inflated view, using the default component.
   */
  public static DialogSubstituteFoodListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from dialog_substitute_food_list.
   */
  @Deprecated
  public static DialogSubstituteFoodListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSubstituteFoodListBinding)bind(component, view, R.layout.dialog_substitute_food_list);
  }
}
