/*
 * Declares the binding for the item_dial layout. It exposes each bound view as a public final
 * field and holds five Boolean flags and four strings that feed the layout: the meal plan name,
 * fasting state, weight loss and three time texts. Callers get an instance through inflate or bind
 * and then call the setters. The abstract setters are implemented by ItemDialBindingImpl, whose
 * setters store the value, while the getters here return the last stored value. Every factory
 * passes R.layout.item_dial to ViewDataBinding, so this class and that layout resource must stay
 * in step.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.widgets.FastingTrackerDial;

public abstract class ItemDialBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonDashboardFasting;

  @NonNull
  public final Guideline centerHorizontal;

  @NonNull
  public final LinearLayout editStartTimeView;

  @NonNull
  public final LinearLayout editStopTimeView;

  @NonNull
  public final TextView fastingTimeElapsed;

  @NonNull
  public final TextView fastingTimeTextView;

  @NonNull
  public final FastingTrackerDial fastingTrackerDial;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final TextView headerFastingMessageSmall;

  @NonNull
  public final TextView headerMessage;

  @NonNull
  public final TextView headerMessageSmall;

  @NonNull
  public final TextView textViewDashboardMenuPlanType;

  @NonNull
  public final TextView weightLost;

  @NonNull
  public final TextView weightLostLabel;

  /**
   * These backing values stay null until the matching setter runs; the Impl's binding pass unboxes
   * a null Boolean to false, so null reads as not fasting, not enabled, not tracked or no weight
   * lost.
   */
  @Bindable
  protected String mMealPlanName;

  @Bindable
  protected Boolean mIsFasting;

  @Bindable
  protected Boolean mIsFastingEnabled;

  @Bindable
  protected Boolean mIsFastOvertime;

  @Bindable
  protected Boolean mIsMealTracked;

  @Bindable
  protected Boolean mHasLostWeight;

  @Bindable
  protected String mStartTime;

  @Bindable
  protected String mStopTime;

  @Bindable
  protected String mFastingTime;

  /**
   * Receives views the subclass has already located, plus a local field count, which the Impl
   * passes as zero because it watches no observable fields; each view is stored once in a final
   * field.
   */
  protected ItemDialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonDashboardFasting, Guideline centerHorizontal,
      LinearLayout editStartTimeView, LinearLayout editStopTimeView, TextView fastingTimeElapsed,
      TextView fastingTimeTextView, FastingTrackerDial fastingTrackerDial, Barrier headerBarrier,
      TextView headerFastingMessageSmall, TextView headerMessage, TextView headerMessageSmall,
      TextView textViewDashboardMenuPlanType, TextView weightLost, TextView weightLostLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDashboardFasting = buttonDashboardFasting;
    this.centerHorizontal = centerHorizontal;
    this.editStartTimeView = editStartTimeView;
    this.editStopTimeView = editStopTimeView;
    this.fastingTimeElapsed = fastingTimeElapsed;
    this.fastingTimeTextView = fastingTimeTextView;
    this.fastingTrackerDial = fastingTrackerDial;
    this.headerBarrier = headerBarrier;
    this.headerFastingMessageSmall = headerFastingMessageSmall;
    this.headerMessage = headerMessage;
    this.headerMessageSmall = headerMessageSmall;
    this.textViewDashboardMenuPlanType = textViewDashboardMenuPlanType;
    this.weightLost = weightLost;
    this.weightLostLabel = weightLostLabel;
  }

  /**
   * Only declared here, and null is accepted; the Impl's setter stores the value and the text
   * reaches its view on a later binding pass, not during this call.
   */
  public abstract void setMealPlanName(@Nullable String MealPlanName);

  /**
   * Returns the value last passed to the setter, not what the view currently shows, which can lag
   * until the pending pass runs.
   */
  public String getMealPlanName() {
    return mMealPlanName;
  }

  public abstract void setIsFasting(@Nullable Boolean IsFasting);

  public Boolean getIsFasting() {
    return mIsFasting;
  }

  public abstract void setIsFastingEnabled(@Nullable Boolean IsFastingEnabled);

  public Boolean getIsFastingEnabled() {
    return mIsFastingEnabled;
  }

  public abstract void setIsFastOvertime(@Nullable Boolean IsFastOvertime);

  public Boolean getIsFastOvertime() {
    return mIsFastOvertime;
  }

  public abstract void setIsMealTracked(@Nullable Boolean IsMealTracked);

  public Boolean getIsMealTracked() {
    return mIsMealTracked;
  }

  public abstract void setHasLostWeight(@Nullable Boolean HasLostWeight);

  public Boolean getHasLostWeight() {
    return mHasLostWeight;
  }

  public abstract void setStartTime(@Nullable String StartTime);

  public String getStartTime() {
    return mStartTime;
  }

  public abstract void setStopTime(@Nullable String StopTime);

  public String getStopTime() {
    return mStopTime;
  }

  public abstract void setFastingTime(@Nullable String FastingTime);

  public String getFastingTime() {
    return mFastingTime;
  }

  /**
   * Inflates item_dial with the default binding component; root and attachToRoot follow
   * LayoutInflater rules, so root can supply layout params even when the view is not attached.
   */
  @NonNull
  public static ItemDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation through ViewDataBinding.inflateInternal with the given component;
   * the other overloads reach this path with the default component.
   */
  @NonNull
  @Deprecated
  public static ItemDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialBinding>inflateInternal(inflater, R.layout.item_dial, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDialBinding>inflateInternal(inflater, R.layout.item_dial, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_dial instead of inflating a new one, using the default
   * component.
   */
  public static ItemDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDialBinding)bind(component, view, R.layout.item_dial);
  }
}
