/*
 * Supplies a ViewModelProvider.Factory built by ViewModelFactoryModule from a map of ViewModel
 * classes to providers for them. get() fetches the current map and goes through the static
 * provideViewModelFactory, which forwards to the module method.
 */
package com.fenvinex.jennycraigandroid.injection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ViewModelFactoryModule module;

  /**
   * Values are Providers, so the map holds ways to build each view model rather than built
   * instances.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactoryModule_ProvideViewModelFactoryFactory(ViewModelFactoryModule module, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.module = module;
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, creatorsProvider.get());
  }

  public static ViewModelFactoryModule_ProvideViewModelFactoryFactory create(ViewModelFactoryModule module, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryModule_ProvideViewModelFactoryFactory(module, creatorsProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(ViewModelFactoryModule instance, Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(creators));
  }
}
