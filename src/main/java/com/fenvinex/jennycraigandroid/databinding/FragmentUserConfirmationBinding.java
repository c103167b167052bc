/*
 * Holds typed references to the views of the fragment_user_confirmation layout, among them a
 * verify button, a code input field, user name and email texts, a resend text and an included
 * header, plus static factories that inflate or bind that layout. No bindable variable is
 * declared, so the class only exposes views; callers set their content directly. The overloads
 * without a component fetch DataBindingUtil's default component and delegate to the overloads that
 * pass this layout id to ViewDataBinding.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

public abstract class FragmentUserConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText etVerificationCode;

  /**
   * A nested binding for the included header layout rather than a View; header content is set
   * through it.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final LinearLayout llVerificiatonCode;

  @NonNull
  public final AppCompatTextView tvFirstName;

  @NonNull
  public final AppCompatTextView tvUserEmail;

  @NonNull
  public final TextView txtResendCode;

  /**
   * Typed as LinearLayout, not a text view, so text calls are not available on it.
   */
  @NonNull
  public final LinearLayout txtVerificationCode;

  /**
   * Each view is stored in parameter order, so a caller must pass the mapped views in exactly this
   * sequence.
   */
  protected FragmentUserConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnVerify, EditText etVerificationCode,
      IncludeJcHeaderBinding header, LinearLayout llVerificiatonCode,
      AppCompatTextView tvFirstName, AppCompatTextView tvUserEmail, TextView txtResendCode,
      LinearLayout txtVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.etVerificationCode = etVerificationCode;
    this.header = header;
    this.llVerificiatonCode = llVerificiatonCode;
    this.tvFirstName = tvFirstName;
    this.tvUserEmail = tvUserEmail;
    this.txtResendCode = txtResendCode;
    this.txtVerificationCode = txtVerificationCode;
  }

  @NonNull
  public static FragmentUserConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   **/
  @NonNull
  @Deprecated
  public static FragmentUserConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only provides layout parameters and the root view stays
    // detached.
    return ViewDataBinding.<FragmentUserConfirmationBinding>inflateInternal(inflater, R.layout.fragment_user_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   **/
  @NonNull
  @Deprecated
  public static FragmentUserConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserConfirmationBinding>inflateInternal(inflater, R.layout.fragment_user_confirmation, null, false, component);
  }

  public static FragmentUserConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   **/
  @Deprecated
  public static FragmentUserConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class choose the binding for an already inflated view, which is
    // expected to come from this layout for the cast to hold.
    return (FragmentUserConfirmationBinding)bind(component, view, R.layout.fragment_user_confirmation);
  }
}
