/*
 * Declares the typed view fields for the add-water fragment layout and the static factories that
 * inflate or bind it. A generated subclass passes every view through the protected constructor,
 * which stores them in the order received. It declares no bindable variable, so callers read and
 * write the views directly, and the only nested binding is the included header. Overloads without
 * a component use DataBindingUtil's default component, and every factory goes through
 * R.layout.fragment_add_water.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.R;

public abstract class FragmentAddWaterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etWaterQty;

  /**
   * Nested binding for the included header layout, not a plain view.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickAdded;

  @NonNull
  public final LinearLayout llAddedIcon;

  @NonNull
  public final LinearLayout llQuickAddParent;

  @NonNull
  public final RelativeLayout llWaterParentView;

  @NonNull
  public final View progressbarAddwater;

  @NonNull
  public final RadioButton rbMl;

  @NonNull
  public final RadioButton rbOz;

  @NonNull
  public final RadioGroup toggle;

  @NonNull
  public final TextView tvLogWaterTxt;

  @NonNull
  public final TextView tvQuickAddTxt;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWaterUnitExtraLarge;

  @NonNull
  public final TextView tvWaterUnitLarge;

  @NonNull
  public final TextView tvWaterUnitMedium;

  @NonNull
  public final TextView tvWaterUnitSmall;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks; arguments
   * must follow this parameter order since each is stored as given.
   */
  protected FragmentAddWaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWaterQty, IncludeJcHeaderBinding header, LottieAnimationView ivTickAdded,
      LinearLayout llAddedIcon, LinearLayout llQuickAddParent, RelativeLayout llWaterParentView,
      View progressbarAddwater, RadioButton rbMl, RadioButton rbOz, RadioGroup toggle,
      TextView tvLogWaterTxt, TextView tvQuickAddTxt, TextView tvSave,
      TextView tvWaterUnitExtraLarge, TextView tvWaterUnitLarge, TextView tvWaterUnitMedium,
      TextView tvWaterUnitSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWaterQty = etWaterQty;
    this.header = header;
    this.ivTickAdded = ivTickAdded;
    this.llAddedIcon = llAddedIcon;
    this.llQuickAddParent = llQuickAddParent;
    this.llWaterParentView = llWaterParentView;
    this.progressbarAddwater = progressbarAddwater;
    this.rbMl = rbMl;
    this.rbOz = rbOz;
    this.toggle = toggle;
    this.tvLogWaterTxt = tvLogWaterTxt;
    this.tvQuickAddTxt = tvQuickAddTxt;
    this.tvSave = tvSave;
    this.tvWaterUnitExtraLarge = tvWaterUnitExtraLarge;
    this.tvWaterUnitLarge = tvWaterUnitLarge;
    this.tvWaterUnitMedium = tvWaterUnitMedium;
    this.tvWaterUnitSmall = tvWaterUnitSmall;
  }

  @NonNull
  public static FragmentAddWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddWaterBinding>inflateInternal(inflater, R.layout.fragment_add_water, null, false, component);
  }

  @NonNull
  public static FragmentAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, layout params come from it even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddWaterBinding>inflateInternal(inflater, R.layout.fragment_add_water, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddWaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddWaterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library creates, and the result is cast to this type.
    return (FragmentAddWaterBinding)bind(component, view, R.layout.fragment_add_water);
  }
}
