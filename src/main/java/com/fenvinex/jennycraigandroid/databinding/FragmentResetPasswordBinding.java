/*
 * Typed access to the views of fragment_reset_password, with static factories that inflate that
 * layout or bind an existing view. Ten final fields are set once by the protected constructor.
 * They hold the root ConstraintLayout, four edit fields, two visibility icons, two text views and
 * the nested binding of an included header layout. The overloads that take no component forward to
 * those that do, using DataBindingUtil's default component.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the reset-password page: the code and the new password typed twice.
 */
public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootParentPasswordReset;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  /**
   * An email field sits beside the code and password fields; what is read from it lies outside
   * this binding.
   */
  @NonNull
  public final AppCompatEditText etEmailPassReset;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatEditText etResetCode;

  /**
   * A nested binding for an included layout rather than a View; its views are reached through it.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  /**
   * One visibility icon each for the confirm field and the new-password field; this binding
   * attaches no behaviour to either.
   */
  @NonNull
  public final AppCompatImageView ivIcCnfPasswordVisibility;

  @NonNull
  public final AppCompatImageView ivIcNewPasswordVisibility;

  @NonNull
  public final TextView tvSendNewResetCode;

  @NonNull
  public final TextView tvUpdatePassword;

  /**
   * _localFieldCount sizes the observer slots a subclass needs; all views arrive already cast.
   */
  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootParentPasswordReset, AppCompatEditText etConfirmPassword,
      AppCompatEditText etEmailPassReset, AppCompatEditText etNewPassword,
      AppCompatEditText etResetCode, IncludeJcHeaderBinding header,
      AppCompatImageView ivIcCnfPasswordVisibility, AppCompatImageView ivIcNewPasswordVisibility,
      TextView tvSendNewResetCode, TextView tvUpdatePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootParentPasswordReset = clRootParentPasswordReset;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmailPassReset = etEmailPassReset;
    this.etNewPassword = etNewPassword;
    this.etResetCode = etResetCode;
    this.header = header;
    this.ivIcCnfPasswordVisibility = ivIcCnfPasswordVisibility;
    this.ivIcNewPasswordVisibility = ivIcNewPasswordVisibility;
    this.tvSendNewResetCode = tvSendNewResetCode;
    this.tvUpdatePassword = tvUpdatePassword;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component forwarding, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root has no parent or layout parameters yet.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    // The view passed must be the root of fragment_reset_password.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_reset_password.
   */
  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's static bind with this layout's id and casts the result.
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
