/*
 * Lets Dagger fill ProgressFragment's factory and menuServiceImpl fields. One provider is kept per
 * field, and injectMembers takes a value from each and writes it into the fragment through a
 * static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProgressFragment_MembersInjector implements MembersInjector<ProgressFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  public ProgressFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    this.factoryProvider = factoryProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
  }

  public static MembersInjector<ProgressFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    return new ProgressFragment_MembersInjector(factoryProvider, menuServiceImplProvider);
  }

  @Override
  public void injectMembers(ProgressFragment instance) {
    // Fields are filled in a fixed order, factory first. If a provider throws, fields set before
    // it keep their new values and later ones are left as they were.
    injectFactory(instance, factoryProvider.get());
    injectMenuServiceImpl(instance, menuServiceImplProvider.get());
  }

  /**
   * Public and static, so a caller can set this one field without any provider, as injectMembers
   * does for each field in turn.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment.factory")
  public static void injectFactory(ProgressFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment.menuServiceImpl")
  public static void injectMenuServiceImpl(ProgressFragment instance, MenuServiceImpl menuServiceImpl) {
    instance.menuServiceImpl = menuServiceImpl;
  }
}
