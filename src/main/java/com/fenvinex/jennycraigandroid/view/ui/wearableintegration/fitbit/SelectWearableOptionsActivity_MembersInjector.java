/*
 * Sets the factory field of a SelectWearableOptionsActivity from a
 * Provider<ViewModelProvider.Factory>. The Provider is kept from construction. Each injectMembers
 * call fetches one Factory for the activity being injected and assigns it through the static
 * setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SelectWearableOptionsActivity_MembersInjector implements MembersInjector<SelectWearableOptionsActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public SelectWearableOptionsActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SelectWearableOptionsActivity> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new SelectWearableOptionsActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SelectWearableOptionsActivity instance) {
    // Injecting an activity again replaces its factory with the Provider's next result.
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.SelectWearableOptionsActivity.factory")
  public static void injectFactory(SelectWearableOptionsActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
