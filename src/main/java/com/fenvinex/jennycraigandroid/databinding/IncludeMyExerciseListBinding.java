/*
 * Exposes the three views of the include_my_exercise_list layout as final fields and offers static
 * ways to get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent(). Both bind overloads end in the base class's bind and cast
 * its result. A subclass supplies the views through the protected constructor.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the recently logged exercises on the activity screen. It declares no variables.
 */
public abstract class IncludeMyExerciseListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExercisenames;

  @NonNull
  public final TextView tvTextAddExerciseAbove;

  @NonNull
  public final TextView txtAddExercise;

  /**
   * Both TextViews share a type, so a subclass that swaps tvTextAddExerciseAbove and
   * txtAddExercise in this call still compiles but binds the wrong views.
   */
  protected IncludeMyExerciseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvExercisenames, TextView tvTextAddExerciseAbove, TextView txtAddExercise) {
    // The base constructor runs first; _localFieldCount sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExercisenames = rvExercisenames;
    this.tvTextAddExerciseAbove = tvTextAddExerciseAbove;
    this.txtAddExercise = txtAddExercise;
  }

  @NonNull
  public static IncludeMyExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the layout still gets root's layout params, but it is left for the
    // caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static IncludeMyExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMyExerciseListBinding>inflateInternal(inflater, R.layout.include_my_exercise_list, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMyExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static IncludeMyExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMyExerciseListBinding>inflateInternal(inflater, R.layout.include_my_exercise_list, null, false, component);
  }

  public static IncludeMyExerciseListBinding bind(@NonNull View view) {
    // Same lookup as the two-argument bind, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from include_my_exercise_list.
   */
  @Deprecated
  public static IncludeMyExerciseListBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeMyExerciseListBinding)bind(component, view, R.layout.include_my_exercise_list);
  }
}
