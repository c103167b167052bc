/*
 * Holds typed references to the id'd views of the activity_menu_checklist layout, plus a bindable
 * SelfMonitorViewModel. A subclass supplies the views through the constructor and implements
 * setViewModel, which drives the visibility of the progress bar, the info icon and the two menu
 * messages from that view model. Instances come from the static inflate overloads, which inflate
 * the layout, or from bind, which wraps a root already inflated from it. Overloads without a
 * component argument fall back to DataBindingUtil's default component.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityMenuChecklistBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChooseCallorie;

  @NonNull
  public final TextView btnChooseDay;

  @NonNull
  public final TextView btnChooseMenu;

  @NonNull
  public final TextView btnChooseWeek;

  @NonNull
  public final ImageView checkboxFoodItemSelection;

  @NonNull
  public final RelativeLayout contHaeder;

  @NonNull
  public final FrameLayout flMenuActivity;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references rather
   * than to a view of its own.
   */
  @NonNull
  public final Group groupExpandAll;

  @NonNull
  public final ImageView imageViewMenuBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExpandCollapseIcon;

  @NonNull
  public final ImageView ivHeaderArrow;

  /**
   * Its visibility is bound to the same view-model value as txtMenuCalorieMessage, so the two show
   * and hide together.
   */
  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivNextDate;

  @NonNull
  public final ImageView ivPreviousDate;

  @NonNull
  public final LinearLayout llSpinnerMenu;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are reachable without a
   * cast; the binding drives it from the view model's loading visibility.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlTutorial;

  @NonNull
  public final RecyclerView rvFoodmenu;

  @NonNull
  public final NestedScrollView scrollMessageMenuSelection;

  @NonNull
  public final HorizontalScrollView svSpinnerMenu;

  @NonNull
  public final TextView tvEmailPdf;

  @NonNull
  public final TextView tvGotIt;

  /**
   * Its visibility is driven by passing the view model's choose-menu LiveData itself to a binding
   * adapter, not an unboxed int.
   */
  @NonNull
  public final TextView txtChooseMenuMessage;

  @NonNull
  public final TextView txtExpandAll;

  @NonNull
  public final TextView txtMenuCalorieMessage;

  @NonNull
  public final TextView txtSelectedDate;

  @NonNull
  public final TextView txtSelectedDateDay;

  @NonNull
  public final TextView txtTutorialName;

  @NonNull
  public final View viewHeaderBackground;

  /**
   * Null until setViewModel is called; while it is null, no LiveData is read and the two int
   * visibilities unbox to 0.
   */
  @Bindable
  protected SelfMonitorViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes; every view reference
   * is stored once and never reassigned.
   */
  protected ActivityMenuChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChooseCallorie, TextView btnChooseDay, TextView btnChooseMenu,
      TextView btnChooseWeek, ImageView checkboxFoodItemSelection, RelativeLayout contHaeder,
      FrameLayout flMenuActivity, Group groupExpandAll, ImageView imageViewMenuBack,
      ImageView ivEdit, ImageView ivExpandCollapseIcon, ImageView ivHeaderArrow, ImageView ivInfo,
      ImageView ivNextDate, ImageView ivPreviousDate, LinearLayout llSpinnerMenu, View progressBar,
      RelativeLayout rlInfo, RelativeLayout rlTutorial, RecyclerView rvFoodmenu,
      NestedScrollView scrollMessageMenuSelection, HorizontalScrollView svSpinnerMenu,
      TextView tvEmailPdf, TextView tvGotIt, TextView txtChooseMenuMessage, TextView txtExpandAll,
      TextView txtMenuCalorieMessage, TextView txtSelectedDate, TextView txtSelectedDateDay,
      TextView txtTutorialName, View viewHeaderBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseCallorie = btnChooseCallorie;
    this.btnChooseDay = btnChooseDay;
    this.btnChooseMenu = btnChooseMenu;
    this.btnChooseWeek = btnChooseWeek;
    this.checkboxFoodItemSelection = checkboxFoodItemSelection;
    this.contHaeder = contHaeder;
    this.flMenuActivity = flMenuActivity;
    this.groupExpandAll = groupExpandAll;
    this.imageViewMenuBack = imageViewMenuBack;
    this.ivEdit = ivEdit;
    this.ivExpandCollapseIcon = ivExpandCollapseIcon;
    this.ivHeaderArrow = ivHeaderArrow;
    this.ivInfo = ivInfo;
    this.ivNextDate = ivNextDate;
    this.ivPreviousDate = ivPreviousDate;
    this.llSpinnerMenu = llSpinnerMenu;
    this.progressBar = progressBar;
    this.rlInfo = rlInfo;
    this.rlTutorial = rlTutorial;
    this.rvFoodmenu = rvFoodmenu;
    this.scrollMessageMenuSelection = scrollMessageMenuSelection;
    this.svSpinnerMenu = svSpinnerMenu;
    this.tvEmailPdf = tvEmailPdf;
    this.tvGotIt = tvGotIt;
    this.txtChooseMenuMessage = txtChooseMenuMessage;
    this.txtExpandAll = txtExpandAll;
    this.txtMenuCalorieMessage = txtMenuCalorieMessage;
    this.txtSelectedDate = txtSelectedDate;
    this.txtSelectedDateDay = txtSelectedDateDay;
    this.txtTutorialName = txtTutorialName;
    this.viewHeaderBackground = viewHeaderBackground;
  }

  /**
   * Abstract so the subclass can set the view-model dirty bit and schedule a rebind; a null
   * argument is accepted and clears every observed LiveData.
   */
  public abstract void setViewModel(
      @Nullable SelfMonitorViewModel viewModel);

  @Nullable
  public SelfMonitorViewModel getViewModel() {
    // Returns the last model given to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static ActivityMenuChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot true adds the inflated
    // layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_menu_checklist and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.<ActivityMenuChecklistBinding>inflateInternal(inflater, R.layout.activity_menu_checklist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMenuChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() where it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root is detached.
    return ViewDataBinding.<ActivityMenuChecklistBinding>inflateInternal(inflater, R.layout.activity_menu_checklist, null, false, component);
  }

  @NonNull
  public static ActivityMenuChecklistBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_menu_checklist, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuChecklistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_menu_checklist, since the base bind
    // resolves the binding by that layout id.
    return (ActivityMenuChecklistBinding)bind(component, view, R.layout.activity_menu_checklist);
  }
}
