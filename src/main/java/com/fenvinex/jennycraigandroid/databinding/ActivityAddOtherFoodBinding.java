/*
 * Holds typed handles to the views of the add-other-food layout, along with the static ways to
 * inflate that layout or bind to it. Its one bindable variable, an OtherFoodViewModel, is set
 * through a subclass. The inflate overloads create R.layout.activity_add_other_food, while bind
 * wraps a view tree already inflated from it. Either way the data binding library builds the
 * concrete binding, which hands each located view to the protected constructor. The header field
 * is a nested binding for the included header layout.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel;

public abstract class ActivityAddOtherFoodBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final FrameLayout containerAplha;

  @NonNull
  public final AppCompatEditText etFoodQuantity;

  @NonNull
  public final AppCompatEditText etFoodSliceSize;

  /**
   * Nested binding of the included header, whose title the concrete binding sets on a full
   * refresh.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickAddedLogFood;

  @NonNull
  public final LinearLayout llAddedIconLogFood;

  /**
   * Kept as a plain View; the concrete binding shows or hides it from the view model's loading
   * LiveData.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodServingSize;

  /**
   * The model most recently given to setViewModel, or null before any call; getViewModel reads it
   * back.
   */
  @Bindable
  protected OtherFoodViewModel mViewModel;

  /**
   * The subclass locates every view first and passes it in here, along with how many observable
   * slots the base class must track.
   */
  protected ActivityAddOtherFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, FrameLayout containerAplha, AppCompatEditText etFoodQuantity,
      AppCompatEditText etFoodSliceSize, IncludeJcHeaderBinding header,
      LottieAnimationView ivTickAddedLogFood, LinearLayout llAddedIconLogFood, View progressBar,
      TextView tvFoodName, TextView tvFoodServingSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.containerAplha = containerAplha;
    this.etFoodQuantity = etFoodQuantity;
    this.etFoodSliceSize = etFoodSliceSize;
    this.header = header;
    this.ivTickAddedLogFood = ivTickAddedLogFood;
    this.llAddedIconLogFood = llAddedIconLogFood;
    this.progressBar = progressBar;
    this.tvFoodName = tvFoodName;
    this.tvFoodServingSize = tvFoodServingSize;
  }

  /**
   * The concrete binding stores the model, marks it changed and requests a rebind.
   */
  public abstract void setViewModel(@Nullable OtherFoodViewModel viewModel);

  @Nullable
  public OtherFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddOtherFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddOtherFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned root detached for the caller to
    // place.
    return ViewDataBinding.<ActivityAddOtherFoodBinding>inflateInternal(inflater, R.layout.activity_add_other_food, null, false, component);
  }

  @NonNull
  public static ActivityAddOtherFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddOtherFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddOtherFoodBinding>inflateInternal(inflater, R.layout.activity_add_other_food, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddOtherFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddOtherFoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from activity_add_other_food.
    return (ActivityAddOtherFoodBinding)bind(component, view, R.layout.activity_add_other_food);
  }
}
