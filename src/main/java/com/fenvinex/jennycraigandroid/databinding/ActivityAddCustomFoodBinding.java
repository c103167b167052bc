/*
 * Declares typed handles to every view of the add-custom-food layout and the static entry points
 * that inflate that layout or attach to it, while a concrete subclass does the view-model wiring.
 * Callers either inflate R.layout.activity_add_custom_food through one of the inflate overloads or
 * wrap an already inflated view tree with bind. Both paths end in the data binding library, which
 * builds the concrete binding and fills every final field through the protected constructor. The
 * header field is itself a nested binding for an included header layout. mViewModel holds the one
 * bindable variable, an OtherFoodViewModel.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel;

public abstract class ActivityAddCustomFoodBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddCustomFood;

  @NonNull
  public final EditText etAddCustomServingSize;

  /**
   * Binding of the included header layout rather than a plain view, so header values such as its
   * title are set through this object.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickCustomAdded;

  @NonNull
  public final View lineGrey;

  @NonNull
  public final View lineGrey1;

  @NonNull
  public final View lineGrey3;

  @NonNull
  public final LinearLayout llCustomAddedIcon;

  @NonNull
  public final LinearLayout llFoodName;

  @NonNull
  public final RelativeLayout llParentViewAddnewExercise;

  @NonNull
  public final LinearLayout llServingCont;

  /**
   * Typed only as View, so any widget under the progressBar id fits here; the concrete binding
   * drives its visibility from the view model's loading state.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView tvAddCustomFood;

  @NonNull
  public final TextView tvLabelCustomFoodName;

  @NonNull
  public final TextView tvRequiredTxt;

  /**
   * Last model passed to setViewModel; it is null until one is set, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected OtherFoodViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable slots it must track.
   */
  protected ActivityAddCustomFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAddCustomFood, EditText etAddCustomServingSize, IncludeJcHeaderBinding header,
      LottieAnimationView ivTickCustomAdded, View lineGrey, View lineGrey1, View lineGrey3,
      LinearLayout llCustomAddedIcon, LinearLayout llFoodName,
      RelativeLayout llParentViewAddnewExercise, LinearLayout llServingCont, View progressBar,
      TextView tvAddCustomFood, TextView tvLabelCustomFoodName, TextView tvRequiredTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddCustomFood = etAddCustomFood;
    this.etAddCustomServingSize = etAddCustomServingSize;
    this.header = header;
    this.ivTickCustomAdded = ivTickCustomAdded;
    this.lineGrey = lineGrey;
    this.lineGrey1 = lineGrey1;
    this.lineGrey3 = lineGrey3;
    this.llCustomAddedIcon = llCustomAddedIcon;
    this.llFoodName = llFoodName;
    this.llParentViewAddnewExercise = llParentViewAddnewExercise;
    this.llServingCont = llServingCont;
    this.progressBar = progressBar;
    this.tvAddCustomFood = tvAddCustomFood;
    this.tvLabelCustomFoodName = tvLabelCustomFoodName;
    this.tvRequiredTxt = tvRequiredTxt;
  }

  /**
   * The concrete binding implements this, and it also schedules a rebind so the progress bar
   * follows the new model.
   */
  public abstract void setViewModel(@Nullable OtherFoodViewModel viewModel);

  @Nullable
  public OtherFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddCustomFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component; the inflated root is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCustomFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned root view stands alone
    // until the caller adds it somewhere.
    return ViewDataBinding.<ActivityAddCustomFoodBinding>inflateInternal(inflater, R.layout.activity_add_custom_food, null, false, component);
  }

  @NonNull
  public static ActivityAddCustomFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCustomFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCustomFoodBinding>inflateInternal(inflater, R.layout.activity_add_custom_food, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCustomFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCustomFoodBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_add_custom_food; the cast
    // relies on the view really coming from that layout.
    return (ActivityAddCustomFoodBinding)bind(component, view, R.layout.activity_add_custom_food);
  }
}
