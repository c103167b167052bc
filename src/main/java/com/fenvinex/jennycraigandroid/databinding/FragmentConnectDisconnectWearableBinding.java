/*
 * Declares the typed view handles and the headerText variable for the
 * fragment_connect_disconnect_wearable layout, along with static entry points to inflate or bind
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload ends in ViewDataBinding.bind. FragmentConnectDisconnectWearableBindingImpl
 * extends this class, fills the final fields through the constructor and implements setHeaderText.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for connecting or disconnecting one wearable. The screen sets headerText to the
 * device's name.
 */
public abstract class FragmentConnectDisconnectWearableBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConnectWearableDevice;

  @NonNull
  public final ConstraintLayout clParentConnectDisconnect;

  /**
   * Binding of the included header layout. The subclass forwards headerText, the lifecycle owner,
   * invalidation and pending-binding checks to it.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final ImageView ivWearDeviceIcon;

  @NonNull
  public final LinearLayout llConnectionDots;

  @NonNull
  public final TextView txtDefaultMessage;

  @NonNull
  public final TextView txtDone;

  /**
   * Backing value for headerText. In the shown code only setHeaderText writes it, so it stays null
   * until that is called.
   */
  @Bindable
  protected String mHeaderText;

  /**
   * _localFieldCount is the number of observed sub-objects the base class tracks. The subclass
   * passes 1, for the header.
   */
  protected FragmentConnectDisconnectWearableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConnectWearableDevice,
      ConstraintLayout clParentConnectDisconnect, IncludeJcHeaderBinding header,
      ImageView ivWearDeviceIcon, LinearLayout llConnectionDots, TextView txtDefaultMessage,
      TextView txtDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnectWearableDevice = btnConnectWearableDevice;
    this.clParentConnectDisconnect = clParentConnectDisconnect;
    this.header = header;
    this.ivWearDeviceIcon = ivWearDeviceIcon;
    this.llConnectionDots = llConnectionDots;
    this.txtDefaultMessage = txtDefaultMessage;
    this.txtDone = txtDone;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so the header shows the
   * new text on a later pass, not during this call.
   */
  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is true, the inflated view
   * is added to root, following LayoutInflater rules.
   */
  @NonNull
  public static FragmentConnectDisconnectWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentConnectDisconnectWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectDisconnectWearableBinding>inflateInternal(inflater, R.layout.fragment_connect_disconnect_wearable, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectDisconnectWearableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentConnectDisconnectWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectDisconnectWearableBinding>inflateInternal(inflater, R.layout.fragment_connect_disconnect_wearable, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static FragmentConnectDisconnectWearableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_connect_disconnect_wearable.
   */
  @Deprecated
  public static FragmentConnectDisconnectWearableBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConnectDisconnectWearableBinding)bind(component, view, R.layout.fragment_connect_disconnect_wearable);
  }
}
