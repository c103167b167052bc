/*
 * Declares the view references and entry points for the update-info layout. The concrete subclass
 * assigns every view field once through the constructor. The view model is held in mViewModel: the
 * subclass's setViewModel writes it and getViewModel returns it. Each inflate and bind overload
 * without a component passes DataBindingUtil's default component to an overload that hands the
 * fixed layout id to ViewDataBinding.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoViewModel;

public abstract class ActivityUpdateInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etChangeEmailCode;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etFieldValue;

  @NonNull
  public final EditText etNewEmail;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  /**
   * This is a nested binding for the included header layout, so its own views are reached through
   * it.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivIcPasswordVisibilityConfirm;

  @NonNull
  public final AppCompatImageView ivIcPasswordVisibilityNew;

  @NonNull
  public final AppCompatImageView ivIcPasswordVisibilityOld;

  @NonNull
  public final LinearLayout llChangeEmailCode;

  @NonNull
  public final LinearLayout llChangePasswordParent;

  @NonNull
  public final LinearLayout llCountryChangeParent;

  @NonNull
  public final LinearLayout llEditEmailParent;

  @NonNull
  public final LinearLayout llNamesChangeParent;

  /**
   * The progress indicator is typed as a plain View, so only View methods such as visibility apply
   * without a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView tvFieldHeader;

  @NonNull
  public final AppCompatTextView tvSelectedCountryName;

  @NonNull
  public final TextView tvUpdateData;

  /**
   * Marked bindable and protected so that the subclass's setViewModel can store it; it stays null
   * until that call.
   */
  @Bindable
  protected UpdateInfoViewModel mViewModel;

  /**
   * The parameter order must match the subclass's super call exactly, since the views are passed
   * positionally. Each view is assigned once into a final field.
   */
  protected ActivityUpdateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChangeEmailCode, EditText etConfirmPassword, EditText etFieldValue,
      EditText etNewEmail, EditText etNewPassword, EditText etOldPassword,
      IncludeJcHeaderBinding header, AppCompatImageView ivIcPasswordVisibilityConfirm,
      AppCompatImageView ivIcPasswordVisibilityNew, AppCompatImageView ivIcPasswordVisibilityOld,
      LinearLayout llChangeEmailCode, LinearLayout llChangePasswordParent,
      LinearLayout llCountryChangeParent, LinearLayout llEditEmailParent,
      LinearLayout llNamesChangeParent, View progressBar, TextView tvFieldHeader,
      AppCompatTextView tvSelectedCountryName, TextView tvUpdateData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChangeEmailCode = etChangeEmailCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etFieldValue = etFieldValue;
    this.etNewEmail = etNewEmail;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.header = header;
    this.ivIcPasswordVisibilityConfirm = ivIcPasswordVisibilityConfirm;
    this.ivIcPasswordVisibilityNew = ivIcPasswordVisibilityNew;
    this.ivIcPasswordVisibilityOld = ivIcPasswordVisibilityOld;
    this.llChangeEmailCode = llChangeEmailCode;
    this.llChangePasswordParent = llChangePasswordParent;
    this.llCountryChangeParent = llCountryChangeParent;
    this.llEditEmailParent = llEditEmailParent;
    this.llNamesChangeParent = llNamesChangeParent;
    this.progressBar = progressBar;
    this.tvFieldHeader = tvFieldHeader;
    this.tvSelectedCountryName = tvSelectedCountryName;
    this.tvUpdateData = tvUpdateData;
  }

  /**
   * Implemented by the concrete subclass, which owns how a new view model is applied to the views.
   */
  public abstract void setViewModel(@Nullable UpdateInfoViewModel viewModel);

  @Nullable
  public UpdateInfoViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that callers do not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<ActivityUpdateInfoBinding>inflateInternal(inflater, R.layout.activity_update_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must place the root
    // view.
    return ViewDataBinding.<ActivityUpdateInfoBinding>inflateInternal(inflater, R.layout.activity_update_info, null, false, component);
  }

  public static ActivityUpdateInfoBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout's hierarchy.
    return (ActivityUpdateInfoBinding)bind(component, view, R.layout.activity_update_info);
  }
}
