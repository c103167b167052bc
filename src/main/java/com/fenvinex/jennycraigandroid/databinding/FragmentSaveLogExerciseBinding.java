/*
 * Declares the view handles and the two bindable values for the exercise log screen, and the
 * static entry points that build a binding from a layout inflater or an existing view. Each public
 * final field is set once in the constructor from a view the subclass has looked up. The abstract
 * setters are where the subclass stores a value and schedules a rebind, while the getters here
 * only return the stored field. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel;

/**
 * Binding for logging or editing one exercise. headerText is the title; the progress bar
 * follows the activity view model's loading LiveData.
 */
public abstract class FragmentSaveLogExerciseBinding extends ViewDataBinding {
  /**
   * These are views the subclass has found in fragment_save_log_exercise; each is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final EditText etDistance;

  @NonNull
  public final EditText etExerciseDuration;

  @NonNull
  public final AppCompatEditText etExerciseName;

  @NonNull
  public final EditText etStepCount;

  @NonNull
  public final EditText etStrengthRepititions;

  @NonNull
  public final EditText etStrengthSets;

  /**
   * This is the binding of an included layout rather than a view; its own fields give access to
   * the header's views.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickAdded;

  @NonNull
  public final LinearLayout llActivityTypeCardio;

  @NonNull
  public final LinearLayout llActivityTypeStrength;

  @NonNull
  public final LinearLayout llAddedIcon;

  @NonNull
  public final LinearLayout llDailyStepCount;

  @NonNull
  public final RelativeLayout llScreenView;

  /**
   * The subclass drives this bar's visibility from the view model's loading LiveData; nothing in
   * this class touches it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDeleteExercise;

  @NonNull
  public final TextView tvEditExerciseName;

  @NonNull
  public final AppCompatTextView tvExerciseName;

  @NonNull
  public final TextView tvSavelog;

  @NonNull
  public final TextView tvTickText;

  /**
   * Written by the subclass setter and only read by the getter below; a new value reaches the
   * screen on the next binding pass, not at once.
   */
  @Bindable
  protected String mHeaderText;

  /**
   * Follows the same pattern as mHeaderText. It may be null, in which case the subclass passes a
   * null LiveData to the progress bar adapter.
   */
  @Bindable
  protected ActivityModuleViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks. The view
   * arguments are stored as given, so their order must match the subclass's casts.
   */
  protected FragmentSaveLogExerciseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etDistance, EditText etExerciseDuration,
      AppCompatEditText etExerciseName, EditText etStepCount, EditText etStrengthRepititions,
      EditText etStrengthSets, IncludeJcHeaderBinding header, LottieAnimationView ivTickAdded,
      LinearLayout llActivityTypeCardio, LinearLayout llActivityTypeStrength,
      LinearLayout llAddedIcon, LinearLayout llDailyStepCount, RelativeLayout llScreenView,
      ProgressBar progressBar, TextView tvDeleteExercise, TextView tvEditExerciseName,
      AppCompatTextView tvExerciseName, TextView tvSavelog, TextView tvTickText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDistance = etDistance;
    this.etExerciseDuration = etExerciseDuration;
    this.etExerciseName = etExerciseName;
    this.etStepCount = etStepCount;
    this.etStrengthRepititions = etStrengthRepititions;
    this.etStrengthSets = etStrengthSets;
    this.header = header;
    this.ivTickAdded = ivTickAdded;
    this.llActivityTypeCardio = llActivityTypeCardio;
    this.llActivityTypeStrength = llActivityTypeStrength;
    this.llAddedIcon = llAddedIcon;
    this.llDailyStepCount = llDailyStepCount;
    this.llScreenView = llScreenView;
    this.progressBar = progressBar;
    this.tvDeleteExercise = tvDeleteExercise;
    this.tvEditExerciseName = tvEditExerciseName;
    this.tvExerciseName = tvExerciseName;
    this.tvSavelog = tvSavelog;
    this.tvTickText = tvTickText;
  }

  /**
   * The implementation stores the value, marks it dirty and asks for a rebind rather than writing
   * to the header right away.
   */
  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  /**
   * Replacing the model moves the progress bar's observation to the new model's loading LiveData
   * on the next pass.
   */
  public abstract void setViewModel(@Nullable ActivityModuleViewModel viewModel);

  @Nullable
  public ActivityModuleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When root is given it supplies layout params, and attachToRoot
   * decides whether the new view is added to it.
   */
  @NonNull
  public static FragmentSaveLogExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentSaveLogExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentSaveLogExerciseBinding>inflateInternal(inflater, R.layout.fragment_save_log_exercise, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static FragmentSaveLogExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentSaveLogExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSaveLogExerciseBinding>inflateInternal(inflater, R.layout.fragment_save_log_exercise, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a fragment's root; uses the default
   * component.
   */
  public static FragmentSaveLogExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_save_log_exercise.
   */
  @Deprecated
  public static FragmentSaveLogExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast down to this
    // type.
    return (FragmentSaveLogExerciseBinding)bind(component, view, R.layout.fragment_save_log_exercise);
  }
}
