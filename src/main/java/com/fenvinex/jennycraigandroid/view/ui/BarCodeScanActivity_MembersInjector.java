/*
 * Sets the viewModelFactory field of a BarCodeScanActivity from a provider. injectMembers gets a
 * ViewModelProvider.Factory, and injectViewModelFactory assigns it with no null check and no
 * caching.
 */
package com.fenvinex.jennycraigandroid.view.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarCodeScanActivity_MembersInjector implements MembersInjector<BarCodeScanActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BarCodeScanActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BarCodeScanActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BarCodeScanActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BarCodeScanActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A caller that already holds a factory can use this static setter directly, without going
   * through the provider.
   */
  public static void injectViewModelFactory(BarCodeScanActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
