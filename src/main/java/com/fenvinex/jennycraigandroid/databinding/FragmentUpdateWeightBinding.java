/*
 * Holds typed references to the views of the fragment_update_weight layout, a bindable header
 * text, and static factories that inflate or bind that layout. Factories without a component use
 * DataBindingUtil's default component and delegate to the component-taking overloads, which pass
 * this layout id to ViewDataBinding. FragmentUpdateWeightBindingImpl implements setHeaderText,
 * stores mHeaderText and later forwards it into the included header binding.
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

public abstract class FragmentUpdateWeightBinding extends ViewDataBinding {
  @NonNull
  public final EditText etWeightValue;

  /**
   * A nested binding for the included header layout rather than a View; it receives mHeaderText
   * when the subclass executes its bindings.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickAdded;

  @NonNull
  public final LinearLayout llAddDateCell;

  @NonNull
  public final LinearLayout llAddWeightCell;

  @NonNull
  public final LinearLayout llAddedIcon;

  @NonNull
  public final RelativeLayout llScreenView;

  @NonNull
  public final TextView tvSavelog;

  /**
   * tvWeightDate and tvWeightdate below are two separate fields that differ only in letter case,
   * so check which one a change needs.
   */
  @NonNull
  public final TextView tvWeightDate;

  @NonNull
  public final TextView tvWeightTxt;

  @NonNull
  public final TextView tvWeightdate;

  @NonNull
  public final TextView txtDateLabelLabel;

  @NonNull
  public final TextView txtWeightLabel;

  @NonNull
  public final View vDivider;

  /**
   * Backing value for getHeaderText; null until setHeaderText runs, and read by the subclass
   * during executeBindings.
   */
  @Bindable
  protected String mHeaderText;

  /**
   * Views are stored in parameter order, so the subclass must pass its slots in exactly this
   * sequence; it passes 1 as _localFieldCount, for the header.
   */
  protected FragmentUpdateWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWeightValue, IncludeJcHeaderBinding header, LottieAnimationView ivTickAdded,
      LinearLayout llAddDateCell, LinearLayout llAddWeightCell, LinearLayout llAddedIcon,
      RelativeLayout llScreenView, TextView tvSavelog, TextView tvWeightDate, TextView tvWeightTxt,
      TextView tvWeightdate, TextView txtDateLabelLabel, TextView txtWeightLabel, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWeightValue = etWeightValue;
    this.header = header;
    this.ivTickAdded = ivTickAdded;
    this.llAddDateCell = llAddDateCell;
    this.llAddWeightCell = llAddWeightCell;
    this.llAddedIcon = llAddedIcon;
    this.llScreenView = llScreenView;
    this.tvSavelog = tvSavelog;
    this.tvWeightDate = tvWeightDate;
    this.tvWeightTxt = tvWeightTxt;
    this.tvWeightdate = tvWeightdate;
    this.txtDateLabelLabel = txtDateLabelLabel;
    this.txtWeightLabel = txtWeightLabel;
    this.vDivider = vDivider;
  }

  /**
   * The subclass implements this, marking the text dirty and scheduling a rebind, so the views
   * change only once that rebind runs.
   */
  public abstract void setHeaderText(@Nullable String HeaderText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  @NonNull
  public static FragmentUpdateWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   **/
  @NonNull
  @Deprecated
  public static FragmentUpdateWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters and the root view is not
    // added to it.
    return ViewDataBinding.<FragmentUpdateWeightBinding>inflateInternal(inflater, R.layout.fragment_update_weight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   **/
  @NonNull
  @Deprecated
  public static FragmentUpdateWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateWeightBinding>inflateInternal(inflater, R.layout.fragment_update_weight, null, false, component);
  }

  public static FragmentUpdateWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   **/
  @Deprecated
  public static FragmentUpdateWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class choose the binding for an already inflated view, which is
    // expected to come from this layout for the cast to succeed.
    return (FragmentUpdateWeightBinding)bind(component, view, R.layout.fragment_update_weight);
  }
}
