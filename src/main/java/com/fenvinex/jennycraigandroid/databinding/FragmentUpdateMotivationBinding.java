/*
 * Declares the view fields and the single bindable value, headerText, for the motivation editing
 * layout. It also gives static factories that inflate or wrap that layout. The fields are set once
 * in the constructor from views the subclass maps. setHeaderText is left to the subclass, which
 * stores the value in mHeaderText and schedules a rebind. Each overload without a component
 * forwards to a component overload with DataBindingUtil's default component.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for editing the motivation or the day's notes; headerText is the title.
 */
public abstract class FragmentUpdateMotivationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMotivationEntryTxt;

  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LottieAnimationView ivTickAdded;

  @NonNull
  public final LinearLayout llAddedIcon;

  @NonNull
  public final ProgressBar progressbarMotivationr;

  @NonNull
  public final TextView tvClearText;

  @NonNull
  public final TextView tvEditMotiText;

  @NonNull
  public final TextView tvSave;

  /**
   * Written only through setHeaderText; getHeaderText returns null until a value is set.
   */
  @Bindable
  protected String mHeaderText;

  /**
   * The local field count tells the base class how many observed fields to track; each view
   * argument comes from the subclass's mapped view array.
   */
  protected FragmentUpdateMotivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etMotivationEntryTxt, IncludeJcHeaderBinding header,
      LottieAnimationView ivTickAdded, LinearLayout llAddedIcon, ProgressBar progressbarMotivationr,
      TextView tvClearText, TextView tvEditMotiText, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMotivationEntryTxt = etMotivationEntryTxt;
    this.header = header;
    this.ivTickAdded = ivTickAdded;
    this.llAddedIcon = llAddedIcon;
    this.progressbarMotivationr = progressbarMotivationr;
    this.tvClearText = tvClearText;
    this.tvEditMotiText = tvEditMotiText;
    this.tvSave = tvSave;
  }

  /**
   * The implementation also notifies observers of headerText and requests a rebind, so the header
   * shows the new value on the next pass.
   */
  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    // Returns the field directly, so it reflects the last setter call even before the rebind has
    // run.
    return mHeaderText;
  }

  @NonNull
  public static FragmentUpdateMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component the app registered with setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentUpdateMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding through DataBindingUtil, which
    // selects the concrete class by layout id.
    return ViewDataBinding.<FragmentUpdateMotivationBinding>inflateInternal(inflater, R.layout.fragment_update_motivation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateMotivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentUpdateMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateMotivationBinding>inflateInternal(inflater, R.layout.fragment_update_motivation, null, false, component);
  }

  public static FragmentUpdateMotivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_update_motivation.
   */
  @Deprecated
  public static FragmentUpdateMotivationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpdateMotivationBinding)bind(component, view, R.layout.fragment_update_motivation);
  }
}
