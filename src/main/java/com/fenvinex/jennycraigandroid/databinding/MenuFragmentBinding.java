/*
 * Gives typed access to the views of the menu_fragment layout and carries a bindable
 * SelfMonitorViewModel. The views include four btnChoose text views, message containers, an expand
 * section and the food menu RecyclerView. The static inflate and bind methods create or attach the
 * binding for that layout. Subclasses implement setViewModel to store the model and refresh the
 * views that depend on it. Callers read the public view fields to attach listeners and adapters,
 * and they supply the view model before the layout's expressions can show anything from it.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel;

public abstract class MenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChooseCallorie;

  @NonNull
  public final TextView btnChooseDay;

  @NonNull
  public final TextView btnChooseMenu;

  @NonNull
  public final TextView btnChooseWeek;

  @NonNull
  public final LinearLayout contTxtMenuCalorieMessage;

  @NonNull
  public final ImageView ivExpandCollapseIcon;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llExpandAll;

  @NonNull
  public final LinearLayout llInfoMessage;

  @NonNull
  public final LinearLayout llSpinnerMenu;

  @NonNull
  public final RecyclerView rvFoodmenu;

  @NonNull
  public final NestedScrollView scrollMessageMenuSelection;

  @NonNull
  public final HorizontalScrollView svSpinnerMenu;

  @NonNull
  public final TextView txtChooseMenuMessage;

  @NonNull
  public final TextView txtExpandAll;

  @NonNull
  public final TextView txtMenuCalorieMessage;

  @Bindable
  protected SelfMonitorViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable fields the subclass tracks.
   * MenuFragmentBindingImpl passes 2 for its two LiveData visibility values.
   */
  protected MenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChooseCallorie, TextView btnChooseDay, TextView btnChooseMenu,
      TextView btnChooseWeek, LinearLayout contTxtMenuCalorieMessage, ImageView ivExpandCollapseIcon,
      ImageView ivInfo, LinearLayout llExpandAll, LinearLayout llInfoMessage,
      LinearLayout llSpinnerMenu, RecyclerView rvFoodmenu, NestedScrollView scrollMessageMenuSelection,
      HorizontalScrollView svSpinnerMenu, TextView txtChooseMenuMessage, TextView txtExpandAll,
      TextView txtMenuCalorieMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseCallorie = btnChooseCallorie;
    this.btnChooseDay = btnChooseDay;
    this.btnChooseMenu = btnChooseMenu;
    this.btnChooseWeek = btnChooseWeek;
    this.contTxtMenuCalorieMessage = contTxtMenuCalorieMessage;
    this.ivExpandCollapseIcon = ivExpandCollapseIcon;
    this.ivInfo = ivInfo;
    this.llExpandAll = llExpandAll;
    this.llInfoMessage = llInfoMessage;
    this.llSpinnerMenu = llSpinnerMenu;
    this.rvFoodmenu = rvFoodmenu;
    this.scrollMessageMenuSelection = scrollMessageMenuSelection;
    this.svSpinnerMenu = svSpinnerMenu;
    this.txtChooseMenuMessage = txtChooseMenuMessage;
    this.txtExpandAll = txtExpandAll;
    this.txtMenuCalorieMessage = txtMenuCalorieMessage;
  }

  /**
   * The implementation stores the model in mViewModel, marks it dirty and requests a rebind, so
   * the bound views pick up its LiveData.
   */
  public abstract void setViewModel(@Nullable SelfMonitorViewModel viewModel);

  @Nullable
  public SelfMonitorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false and a non-null root, root still supplies
    // the layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, R.layout.menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container, and the caller
    // must attach it.
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, R.layout.menu_fragment, null, false, component);
  }

  public static MenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated menu_fragment view; the cast narrows
    // the base result.
    return (MenuFragmentBinding)bind(component, view, R.layout.menu_fragment);
  }
}
