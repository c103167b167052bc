/*
 * Gives typed access to the single SurfaceView in the bar code scan layout, along with the usual
 * static ways to inflate that layout or bind an existing view tree to it. No bindable variable is
 * declared, so this binding only locates the view. Every inflate overload ends in inflateInternal
 * with R.layout.activity_bar_code_scan, and bind returns the binding for a view already inflated
 * from that layout.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

public abstract class ActivityBarCodeScanBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceView svBarcode;

  /**
   * The subclass supplies the located SurfaceView and the count of observable slots.
   */
  protected ActivityBarCodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SurfaceView svBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svBarcode = svBarcode;
  }

  @NonNull
  public static ActivityBarCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBarCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root stays detached until the caller
    // adds it.
    return ViewDataBinding.<ActivityBarCodeScanBinding>inflateInternal(inflater, R.layout.activity_bar_code_scan, null, false, component);
  }

  @NonNull
  public static ActivityBarCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBarCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBarCodeScanBinding>inflateInternal(inflater, R.layout.activity_bar_code_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBarCodeScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBarCodeScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_bar_code_scan.
    return (ActivityBarCodeScanBinding)bind(component, view, R.layout.activity_bar_code_scan);
  }
}
