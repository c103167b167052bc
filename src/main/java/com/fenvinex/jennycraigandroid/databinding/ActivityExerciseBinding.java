/*
 * Declares typed handles for every view of the activity_exercise layout, plus four observable
 * inputs the layout reads: a header state, an edit-mode flag, a loading flag and a wearable state.
 * Callers push data in through the abstract setters. The concrete subclass stores each value in
 * the matching protected field, marks it dirty and schedules a rebind, and the getters here return
 * whatever was last stored. Three members are themselves bindings of included layouts, so their
 * views sit one level further down. The inflate and bind methods create or attach the binding, and
 * each shorter overload fills in the default component.
 */
package com.fenvinex.jennycraigandroid.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract;
import com.fenvinex.jennycraigandroid.R;

public abstract class ActivityExerciseBinding extends ViewDataBinding {
  /**
   * This is a child binding of an included layout, not a View; the subclass forwards the edit-mode
   * flag into it whenever that flag changes or a full refresh runs.
   */
  @NonNull
  public final IncludeDailyExerciseListBinding dailyExercise;

  @NonNull
  public final ImageView ivHeaderArrow;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final ImageView ivNextDate;

  @NonNull
  public final ImageView ivPreviousDate;

  /**
   * Typed only as View, so only generic View operations apply; its visibility follows the loading
   * flag.
   */
  @NonNull
  public final View progressBar;

  /**
   * Like dailyExercise and training, this is a child binding whose pending work and lifecycle
   * owner are passed down by the subclass.
   */
  @NonNull
  public final IncludeMyExerciseListBinding recentExercise;

  @NonNull
  public final LayoutTrainingBinding training;

  @NonNull
  public final TextView tvActivityHeaderTxt;

  @NonNull
  public final TextView tvDailyActivityMins;

  @NonNull
  public final TextView tvDailySteps;

  @NonNull
  public final TextView tvDailyStepsHeaderTxt;

  @NonNull
  public final TextView tvLastSyncTime;

  /**
   * A MaterialButton that the subclass enables, fades and shows based on the header's future-date
   * flag and the wearable's connected flag.
   */
  @NonNull
  public final MaterialButton tvSyncHealthApp;

  @NonNull
  public final TextView txtSelectedDate;

  @NonNull
  public final TextView txtSelectedDateDay;

  /**
   * These backing fields stay null until a setter runs. A null header or wearable is bound as
   * empty text and false flags, and a null Boolean is read as false.
   */
  @Bindable
  protected ExerciseContract.HeaderState mHeader;

  @Bindable
  protected Boolean mEditMode;

  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected ExerciseContract.WearableState mWearable;

  protected ActivityExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeDailyExerciseListBinding dailyExercise, ImageView ivHeaderArrow, ImageView ivHeaderIcon,
      ImageView ivMenuBack, ImageView ivNextDate, ImageView ivPreviousDate, View progressBar,
      IncludeMyExerciseListBinding recentExercise, LayoutTrainingBinding training,
      TextView tvActivityHeaderTxt, TextView tvDailyActivityMins, TextView tvDailySteps,
      TextView tvDailyStepsHeaderTxt, TextView tvLastSyncTime, MaterialButton tvSyncHealthApp,
      TextView txtSelectedDate, TextView txtSelectedDateDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyExercise = dailyExercise;
    this.ivHeaderArrow = ivHeaderArrow;
    this.ivHeaderIcon = ivHeaderIcon;
    this.ivMenuBack = ivMenuBack;
    this.ivNextDate = ivNextDate;
    this.ivPreviousDate = ivPreviousDate;
    this.progressBar = progressBar;
    this.recentExercise = recentExercise;
    this.training = training;
    this.tvActivityHeaderTxt = tvActivityHeaderTxt;
    this.tvDailyActivityMins = tvDailyActivityMins;
    this.tvDailySteps = tvDailySteps;
    this.tvDailyStepsHeaderTxt = tvDailyStepsHeaderTxt;
    this.tvLastSyncTime = tvLastSyncTime;
    this.tvSyncHealthApp = tvSyncHealthApp;
    this.txtSelectedDate = txtSelectedDate;
    this.txtSelectedDateDay = txtSelectedDateDay;
  }

  /**
   * Each setter is implemented by the subclass; storing the value alone would not refresh the
   * views, so the setter also marks its dirty bit and requests a rebind.
   */
  public abstract void setHeader(@Nullable ExerciseContract.HeaderState header);

  @Nullable
  public ExerciseContract.HeaderState getHeader() {
    // Returns the last value passed to setHeader, or null if none was set yet.
    return mHeader;
  }

  public abstract void setEditMode(@Nullable Boolean editMode);

  @Nullable
  public Boolean getEditMode() {
    return mEditMode;
  }

  /**
   * A null value is treated as false when the progress view's visibility is computed.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setWearable(@Nullable ExerciseContract.WearableState wearable);

  @Nullable
  public ExerciseContract.WearableState getWearable() {
    // Returns the last wearable state stored by setWearable, null until one is set.
    return mWearable;
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_exercise under root, attaching only when attachToRoot is true, and returns
    // its binding.
    return ViewDataBinding.<ActivityExerciseBinding>inflateInternal(inflater, R.layout.activity_exercise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the inflated root comes back unattached and the caller must add it
    // itself.
    return ViewDataBinding.<ActivityExerciseBinding>inflateInternal(inflater, R.layout.activity_exercise, null, false, component);
  }

  public static ActivityExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_exercise; the binding found or created for it is cast
    // to this type.
    return (ActivityExerciseBinding)bind(component, view, R.layout.activity_exercise);
  }
}
