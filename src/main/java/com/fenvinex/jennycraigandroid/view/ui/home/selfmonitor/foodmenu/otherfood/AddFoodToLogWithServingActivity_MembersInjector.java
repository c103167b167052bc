/*
 * Fills two fields of an AddFoodToLogWithServingActivity: factory gets a ViewModelProvider.Factory
 * and fastingService gets a FastingServiceImpl. Both Providers are fixed at construction.
 * injectMembers resolves each one once per activity and hands the result to the matching static
 * setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AddFoodToLogWithServingActivity_MembersInjector implements MembersInjector<AddFoodToLogWithServingActivity> {
  /**
   * The field holds a Provider rather than a Factory, so the factory is looked up each time an
   * activity is injected rather than when this injector is created.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FastingServiceImpl> fastingServiceProvider;

  public AddFoodToLogWithServingActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<FastingServiceImpl> fastingServiceProvider) {
    this.factoryProvider = factoryProvider;
    this.fastingServiceProvider = fastingServiceProvider;
  }

  public static MembersInjector<AddFoodToLogWithServingActivity> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<FastingServiceImpl> fastingServiceProvider) {
    return new AddFoodToLogWithServingActivity_MembersInjector(factoryProvider, fastingServiceProvider);
  }

  @Override
  public void injectMembers(AddFoodToLogWithServingActivity instance) {
    // factory is set before fastingService. If factoryProvider.get() throws, the second line never
    // runs and fastingService keeps its earlier value.
    injectFactory(instance, factoryProvider.get());
    injectFastingService(instance, fastingServiceProvider.get());
  }

  /**
   * The annotation string names the exact field this setter writes; the setter itself is only a
   * plain assignment.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddFoodToLogWithServingActivity.factory")
  public static void injectFactory(AddFoodToLogWithServingActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddFoodToLogWithServingActivity.fastingService")
  public static void injectFastingService(AddFoodToLogWithServingActivity instance, FastingServiceImpl fastingService) {
    instance.fastingService = fastingService;
  }
}
