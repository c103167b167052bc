/*
 * Declares the views of the daily exercise list layout and one bindable Boolean, editMode. It also
 * gives static factories that inflate that layout or bind it to an existing view. The subclass
 * implements setEditMode, storing the value in mEditMode and scheduling a rebind that changes the
 * edit label's text. Overloads without a component pass DataBindingUtil's default one.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the day's exercise list on the activity screen, with its Edit/Done switch.
 */
public abstract class IncludeDailyExerciseListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerDailyExercise;

  @NonNull
  public final RecyclerView rvSelfmonitorActivities;

  @NonNull
  public final TextView tvEditDailyActivities;

  /**
   * Boxed so it can be null; the subclass reads a null value as false.
   */
  @Bindable
  protected Boolean mEditMode;

  /**
   * Each view is assigned once here; the subclass passes slots 2, 3 and 1, in that order.
   */
  protected IncludeDailyExerciseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerDailyExercise,
      RecyclerView rvSelfmonitorActivities, TextView tvEditDailyActivities) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDailyExercise = containerDailyExercise;
    this.rvSelfmonitorActivities = rvSelfmonitorActivities;
    this.tvEditDailyActivities = tvEditDailyActivities;
  }

  /**
   * The implementation notifies observers of editMode and requests a rebind, so the label changes
   * on the next pass rather than at once.
   */
  public abstract void setEditMode(@Nullable Boolean editMode);

  @Nullable
  public Boolean getEditMode() {
    // Returns the stored value even before the rebind has applied it.
    return mEditMode;
  }

  @NonNull
  public static IncludeDailyExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives the component registered with setDefaultComponent, or null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static IncludeDailyExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets DataBindingUtil pick the concrete binding class
    // by layout id.
    return ViewDataBinding.<IncludeDailyExerciseListBinding>inflateInternal(inflater, R.layout.include_daily_exercise_list, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDailyExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static IncludeDailyExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeDailyExerciseListBinding>inflateInternal(inflater, R.layout.include_daily_exercise_list, null, false, component);
  }

  public static IncludeDailyExerciseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from include_daily_exercise_list.
   */
  @Deprecated
  public static IncludeDailyExerciseListBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeDailyExerciseListBinding)bind(component, view, R.layout.include_daily_exercise_list);
  }
}
