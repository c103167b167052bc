/*
 * Sets the viewModelFactory field of a SelectOtherFoodOptionsActivity from a
 * Provider<ViewModelProvider.Factory>. Building the injector through create or the constructor
 * only keeps the Provider. Each injectMembers call fetches one Factory and passes it to the static
 * setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SelectOtherFoodOptionsActivity_MembersInjector implements MembersInjector<SelectOtherFoodOptionsActivity> {
  /**
   * Keeping only a Provider here means nothing is resolved until an activity is actually injected.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectOtherFoodOptionsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectOtherFoodOptionsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectOtherFoodOptionsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectOtherFoodOptionsActivity instance) {
    // Calling this again on the same activity replaces any factory that was assigned earlier.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.SelectOtherFoodOptionsActivity.viewModelFactory")
  public static void injectViewModelFactory(SelectOtherFoodOptionsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
