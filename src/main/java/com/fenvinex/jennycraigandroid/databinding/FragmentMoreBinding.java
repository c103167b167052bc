/*
 * Holds typed references to the many views of the fragment_more layout: the user image and camera
 * icon, first and last name, a details list, a switch, a logout row, a connection row, a version
 * row, and several link texts. It also holds one bindable MorePageViewModel. Every inflate
 * overload passes R.layout.fragment_more to ViewDataBinding.inflateInternal, and every bind
 * overload ends in the base bind with the same id, which keeps the cast to FragmentMoreBinding
 * valid. The view fields are final and set once in the constructor, while the view model can be
 * replaced at any time through setViewModel.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MorePageViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the More page: profile, account details, settings, guides and links, with
 * the progress bar driven by the page's view model.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  /**
   * This icon sits next to ivUserImage. Both are declared alongside flUserImage, which is a
   * FrameLayout.
   */
  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final FrameLayout flUserImage;

  /**
   * A circular ImageView subclass from a third-party library, used here for the user's picture.
   */
  @NonNull
  public final CircleImageView ivUserImage;

  @NonNull
  public final LinearLayout llAccountInfoParent;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llTrackerAppConnect;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A list inside the page, whose adapter is supplied by the code holding this binding.
   */
  @NonNull
  public final RecyclerView rvMoreDetails;

  /**
   * A SwitchCompat whose checked state is read and set by the code holding this binding.
   */
  @NonNull
  public final SwitchCompat sonicSwitchBtn;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView txtActivityVideoLibrary;

  /**
   * Declared next to versionContainer, the LinearLayout that wraps the version row.
   */
  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtClearTrackingHistory;

  @NonNull
  public final TextView txtDnaResults;

  @NonNull
  public final TextView txtFlavorEnhancersFoods;

  @NonNull
  public final TextView txtGroceryGuidePdf;

  @NonNull
  public final TextView txtHealthyHabbitsPdf;

  @NonNull
  public final TextView txtPortionSizeChartPdf;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtQualityOfLifeSurvey;

  @NonNull
  public final TextView txtStartGuidePdf;

  @NonNull
  public final LinearLayout versionContainer;

  /**
   * Backs getViewModel. It is null until setViewModel runs, so readers must handle null.
   */
  @Bindable
  protected MorePageViewModel mViewModel;

  /**
   * Only stores the references that the concrete binding has resolved. _localFieldCount is the
   * number of observable fields the base class tracks.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraIcon, FrameLayout flUserImage, CircleImageView ivUserImage,
      LinearLayout llAccountInfoParent, LinearLayout llLogout, LinearLayout llTrackerAppConnect,
      ProgressBar progressBar, RecyclerView rvMoreDetails, SwitchCompat sonicSwitchBtn,
      TextView tvFirstName, TextView tvLastName, TextView txtActivityVideoLibrary,
      TextView txtAppVersion, TextView txtClearTrackingHistory, TextView txtDnaResults,
      TextView txtFlavorEnhancersFoods, TextView txtGroceryGuidePdf, TextView txtHealthyHabbitsPdf,
      TextView txtPortionSizeChartPdf, TextView txtPrivacyPolicy, TextView txtQualityOfLifeSurvey,
      TextView txtStartGuidePdf, LinearLayout versionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraIcon = cameraIcon;
    this.flUserImage = flUserImage;
    this.ivUserImage = ivUserImage;
    this.llAccountInfoParent = llAccountInfoParent;
    this.llLogout = llLogout;
    this.llTrackerAppConnect = llTrackerAppConnect;
    this.progressBar = progressBar;
    this.rvMoreDetails = rvMoreDetails;
    this.sonicSwitchBtn = sonicSwitchBtn;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.txtActivityVideoLibrary = txtActivityVideoLibrary;
    this.txtAppVersion = txtAppVersion;
    this.txtClearTrackingHistory = txtClearTrackingHistory;
    this.txtDnaResults = txtDnaResults;
    this.txtFlavorEnhancersFoods = txtFlavorEnhancersFoods;
    this.txtGroceryGuidePdf = txtGroceryGuidePdf;
    this.txtHealthyHabbitsPdf = txtHealthyHabbitsPdf;
    this.txtPortionSizeChartPdf = txtPortionSizeChartPdf;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtQualityOfLifeSurvey = txtQualityOfLifeSurvey;
    this.txtStartGuidePdf = txtStartGuidePdf;
    this.versionContainer = versionContainer;
  }

  /**
   * Abstract here, so the concrete binding decides how the model is stored and which views it
   * refreshes. getViewModel reads mViewModel.
   */
  public abstract void setViewModel(@Nullable MorePageViewModel viewModel);

  @Nullable
  public MorePageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds getRoot()
    // itself.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The returned root has no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  public static FragmentMoreBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, for example a fragment's view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_more.
   */
  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
