/*
 * Declares the binding for the item_fasting row: a SwipeRevealLayout holding date, edit and delete
 * text views, plus two nullable strings for the date and duration. The abstract setters are
 * implemented by ItemFastingBindingImpl, and the getters return the last stored value. inflate and
 * bind create an instance for R.layout.item_fasting.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenvinex.jennycraigandroid.R;

public abstract class ItemFastingBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @Bindable
  protected String mDuration;

  @Bindable
  protected String mDate;

  /**
   * Stores the views the subclass located; in the Impl, the swipe layout comes from slot 0 and the
   * two action views from slots with ids only.
   */
  protected ItemFastingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTextView, TextView deleteTextView, TextView editTextView,
      SwipeRevealLayout swipeRevealLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
    this.deleteTextView = deleteTextView;
    this.editTextView = editTextView;
    this.swipeRevealLayout = swipeRevealLayout;
  }

  /**
   * Nothing in this class shows the value; the Impl writes it to its view on the next binding
   * pass.
   */
  public abstract void setDuration(@Nullable String Duration);

  public String getDuration() {
    return mDuration;
  }

  public abstract void setDate(@Nullable String Date);

  public String getDate() {
    return mDate;
  }

  /**
   * Inflates the row with the default component; root and attachToRoot follow LayoutInflater
   * rules.
   */
  @NonNull
  public static ItemFastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFastingBinding>inflateInternal(inflater, R.layout.item_fasting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFastingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFastingBinding>inflateInternal(inflater, R.layout.item_fasting, null, false, component);
  }

  /**
   * Binds to a row view inflated elsewhere instead of inflating a new one.
   */
  public static ItemFastingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFastingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFastingBinding)bind(component, view, R.layout.item_fasting);
  }
}
