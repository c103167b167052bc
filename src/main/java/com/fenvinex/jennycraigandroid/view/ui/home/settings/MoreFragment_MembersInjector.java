/*
 * Sets two fields on a MoreFragment: factory and keyValueStorageApi. injectMembers pulls one value
 * from each provider, factory first, and writes each through its own static setter. The setters
 * only assign, so either can be called alone.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.logic.api.KeyValueStorageApi;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  // Expected to supply the KeyValueStorageApi bound under the legacy name, as the @Named qualifier
  // on the matching setter shows.
  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  public MoreFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.factoryProvider = factoryProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new MoreFragment_MembersInjector(factoryProvider, keyValueStorageApiProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectFactory(instance, factoryProvider.get());
    // This runs after factory is set, so if this provider throws, the fragment is left with
    // factory set and keyValueStorageApi unchanged.
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
  }

  public static void injectFactory(MoreFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  // The qualifier tells the injector which KeyValueStorageApi binding to use; the method itself
  // only assigns whatever it is given.
  @Named("legacy")
  public static void injectKeyValueStorageApi(MoreFragment instance,
      KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }
}
