/*
 * Holds typed references to the views of the fragment_forgot_password layout: the root container,
 * the email input, an info text, the send label and a nested header binding. The layout has no
 * bindable variables, so this class only has view fields and entry points. Every inflate and bind
 * overload passes R.layout.fragment_forgot_password on to ViewDataBinding, and
 * FragmentForgotPasswordBindingImpl supplies the resolved views.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the forgot-password page: the email and the send button.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  /**
   * This is resolved from slot 0, the root of the layout, so it is the same view that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRootPasswordResetCont;

  @NonNull
  public final EditText etEmail;

  /**
   * The included header as its own binding. Its title text is set by the implementation, not by
   * callers.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final TextView tvForgotPasswordInfo;

  @NonNull
  public final TextView tvSendResetLink;

  /**
   * Only stores the references. The implementation passes 1 as _localFieldCount, for the header.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRootPasswordResetCont, EditText etEmail,
      IncludeJcHeaderBinding header, TextView tvForgotPasswordInfo, TextView tvSendResetLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootPasswordResetCont = clRootPasswordResetCont;
    this.etEmail = etEmail;
    this.header = header;
    this.tvForgotPasswordInfo = tvForgotPasswordInfo;
    this.tvSendResetLink = tvSendResetLink;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not receive the view.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, and does not inflate it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_forgot_password.
   */
  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
