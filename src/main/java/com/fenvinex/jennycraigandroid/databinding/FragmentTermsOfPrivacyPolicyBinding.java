/*
 * Declares the three view handles of the privacy policy layout and the static factories that
 * create the binding. The inflate overloads inflate fragment_terms_of_privacy_policy, with or
 * without a parent. The bind overloads wrap a view already inflated from it. Calls without a
 * component argument use DataBindingUtil's default component. No bindable values are declared, so
 * callers drive the web view directly through its field.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Binding for the privacy policy page: the web view and its loading overlay.
 */
public abstract class FragmentTermsOfPrivacyPolicyBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found in the layout.
   */
  @NonNull
  public final ConstraintLayout clContPd;

  /**
   * This is the binding of an included layout, not a view; its own fields reach the header's
   * views.
   */
  @NonNull
  public final IncludeJcHeaderBinding header;

  @NonNull
  public final WebView webviewTermsConditions;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks; the three handles are
   * stored as given.
   */
  protected FragmentTermsOfPrivacyPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContPd, IncludeJcHeaderBinding header,
      WebView webviewTermsConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContPd = clContPd;
    this.header = header;
    this.webviewTermsConditions = webviewTermsConditions;
  }

  /**
   * Uses the default component. When root is given it supplies layout params, and attachToRoot
   * decides whether the new view is added to it.
   */
  @NonNull
  public static FragmentTermsOfPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object, as DataBindingUtil passes it on.
   */
  @NonNull
  @Deprecated
  public static FragmentTermsOfPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentTermsOfPrivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_terms_of_privacy_policy, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static FragmentTermsOfPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentTermsOfPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsOfPrivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_terms_of_privacy_policy, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentTermsOfPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_terms_of_privacy_policy.
   */
  @Deprecated
  public static FragmentTermsOfPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast down to this
    // type.
    return (FragmentTermsOfPrivacyPolicyBinding)bind(component, view, R.layout.fragment_terms_of_privacy_policy);
  }
}
