/*
 * Declares the typed view fields for the add-new-exercise fragment layout and the static factories
 * that inflate or bind that layout into a binding instance. A generated subclass fills every field
 * through the protected constructor from its resolved bindings array. That subclass also
 * implements setViewModel, which stores the ActivityModuleViewModel that getViewModel returns. The
 * overloads without a component argument use DataBindingUtil's default component, and every
 * factory goes through R.layout.fragment_add_new_exercise.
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
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel;

public abstract class FragmentAddNewExerciseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCardioActivityName;

  @NonNull
  public final EditText etDistance;

  @NonNull
  public final EditText etExerciseDuration;

  @NonNull
  public final EditText etRepititionsCount;

  @NonNull
  public final EditText etSetsCount;

  @NonNull
  public final EditText etStrengthActivityName;

  /**
   * Binding of the included header layout rather than a plain view; the subclass sets its header
   * text and runs its bindings.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickAdded;

  @NonNull
  public final View lineGrey;

  @NonNull
  public final View lineGreyThree;

  @NonNull
  public final View lineGreyTwo;

  @NonNull
  public final LinearLayout llActivityTypeFieldParent;

  @NonNull
  public final LinearLayout llActivityTypeStrength;

  @NonNull
  public final LinearLayout llActivtyTypeSelection;

  @NonNull
  public final LinearLayout llAddedIcon;

  @NonNull
  public final LinearLayout llDurationCont;

  @NonNull
  public final LinearLayout llFoodName;

  @NonNull
  public final RelativeLayout llParentViewAddnewExercise;

  /**
   * Typed as a plain View; the subclass drives its visibility from the view model's loading
   * LiveData.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final RelativeLayout rlActivityTypeCardio;

  @NonNull
  public final TextView tvActivityTypeCardio;

  @NonNull
  public final TextView tvActivityTypeStrenth;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected ActivityModuleViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; each view argument is
   * stored as given, so the subclass must pass them in this exact parameter order.
   */
  protected FragmentAddNewExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCardioActivityName, EditText etDistance, EditText etExerciseDuration,
      EditText etRepititionsCount, EditText etSetsCount, EditText etStrengthActivityName,
      IncludeJcHeaderBinding header, LottieAnimationView ivTickAdded, View lineGrey,
      View lineGreyThree, View lineGreyTwo, LinearLayout llActivityTypeFieldParent,
      LinearLayout llActivityTypeStrength, LinearLayout llActivtyTypeSelection,
      LinearLayout llAddedIcon, LinearLayout llDurationCont, LinearLayout llFoodName,
      RelativeLayout llParentViewAddnewExercise, View progressBar,
      RelativeLayout rlActivityTypeCardio, TextView tvActivityTypeCardio,
      TextView tvActivityTypeStrenth, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCardioActivityName = etCardioActivityName;
    this.etDistance = etDistance;
    this.etExerciseDuration = etExerciseDuration;
    this.etRepititionsCount = etRepititionsCount;
    this.etSetsCount = etSetsCount;
    this.etStrengthActivityName = etStrengthActivityName;
    this.header = header;
    this.ivTickAdded = ivTickAdded;
    this.lineGrey = lineGrey;
    this.lineGreyThree = lineGreyThree;
    this.lineGreyTwo = lineGreyTwo;
    this.llActivityTypeFieldParent = llActivityTypeFieldParent;
    this.llActivityTypeStrength = llActivityTypeStrength;
    this.llActivtyTypeSelection = llActivtyTypeSelection;
    this.llAddedIcon = llAddedIcon;
    this.llDurationCont = llDurationCont;
    this.llFoodName = llFoodName;
    this.llParentViewAddnewExercise = llParentViewAddnewExercise;
    this.progressBar = progressBar;
    this.rlActivityTypeCardio = rlActivityTypeCardio;
    this.tvActivityTypeCardio = tvActivityTypeCardio;
    this.tvActivityTypeStrenth = tvActivityTypeStrenth;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Implementations store the model and request a rebind so view-model-driven views refresh.
   */
  public abstract void setViewModel(@Nullable ActivityModuleViewModel viewModel);

  @Nullable
  public ActivityModuleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddNewExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Routes through the library with a null parent and attachToRoot false, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<FragmentAddNewExerciseBinding>inflateInternal(inflater, R.layout.fragment_add_new_exercise, null, false, component);
  }

  @NonNull
  public static FragmentAddNewExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater build layout params for it even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddNewExerciseBinding>inflateInternal(inflater, R.layout.fragment_add_new_exercise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddNewExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the result is cast to
    // this type.
    return (FragmentAddNewExerciseBinding)bind(component, view, R.layout.fragment_add_new_exercise);
  }
}
