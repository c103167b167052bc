/*
 * Lets Dagger fill SelfMonitorFragment's factory and keyValueStorageApi fields. The constructor
 * keeps a provider for each, and injectMembers takes one value per provider and assigns it with a
 * static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.logic.api.KeyValueStorageApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class SelfMonitorFragment_MembersInjector implements MembersInjector<SelfMonitorFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  public SelfMonitorFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.factoryProvider = factoryProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  public static MembersInjector<SelfMonitorFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new SelfMonitorFragment_MembersInjector(factoryProvider, keyValueStorageApiProvider);
  }

  @Override
  public void injectMembers(SelfMonitorFragment instance) {
    // factory is assigned before keyValueStorageApi, so a failure in the second provider leaves
    // factory already replaced.
    injectFactory(instance, factoryProvider.get());
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorFragment.factory")
  public static void injectFactory(SelfMonitorFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Carries the "legacy" qualifier, so the KeyValueStorageApi provider must supply the binding of
   * that name, the same name MainActivity's injector is tagged with.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorFragment.keyValueStorageApi")
  @Named("legacy")
  public static void injectKeyValueStorageApi(SelfMonitorFragment instance, KeyValueStorageApi keyValueStorageApi) {
    // Plain field write, so the field must be visible from this package.
    instance.keyValueStorageApi = keyValueStorageApi;
  }
}
