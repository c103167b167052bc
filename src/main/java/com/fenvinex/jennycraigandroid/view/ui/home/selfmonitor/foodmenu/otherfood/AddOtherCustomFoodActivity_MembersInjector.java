/*
 * Fills two fields of an AddOtherCustomFoodActivity: fastingService with a FastingServiceImpl and
 * viewModelFactory with a ViewModelProvider.Factory. The two Providers are stored in the order the
 * constructor receives them. injectMembers reads them in that same order, once per activity, and
 * passes each value to its own static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AddOtherCustomFoodActivity_MembersInjector implements MembersInjector<AddOtherCustomFoodActivity> {
  /**
   * The constructor and create take this Provider first. Swapping the two arguments would not
   * compile, because their type parameters differ.
   */
  private final Provider<FastingServiceImpl> fastingServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddOtherCustomFoodActivity_MembersInjector(Provider<FastingServiceImpl> fastingServiceProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fastingServiceProvider = fastingServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddOtherCustomFoodActivity> create(Provider<FastingServiceImpl> fastingServiceProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddOtherCustomFoodActivity_MembersInjector(fastingServiceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddOtherCustomFoodActivity instance) {
    // The fasting service is assigned before the view-model factory. An exception from the first
    // get() leaves viewModelFactory unset.
    injectFastingService(instance, fastingServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddOtherCustomFoodActivity.fastingService")
  public static void injectFastingService(AddOtherCustomFoodActivity instance, FastingServiceImpl fastingService) {
    instance.fastingService = fastingService;
  }

  /**
   * This setter can also be called on its own, for example to give the activity a different
   * factory without going through the Providers.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddOtherCustomFoodActivity.viewModelFactory")
  public static void injectViewModelFactory(AddOtherCustomFoodActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
