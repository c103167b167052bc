/*
 * Dagger factory that turns a SharedPreferences from its provider into a KeyValueStorageApi via
 * CacheModule.provideKeyValueStorageApi. get() fetches the preferences first, then the static
 * method calls the module and throws NullPointerException if it returns null.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.SharedPreferences;

import com.fenvinex.android.logic.api.KeyValueStorageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideKeyValueStorageApiFactory implements Factory<KeyValueStorageApi> {
  private final CacheModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CacheModule_ProvideKeyValueStorageApiFactory(CacheModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public KeyValueStorageApi get() {
    // Which SharedPreferences binding arrives here is decided where the component wires this
    // factory, since two SharedPreferences bindings exist in AppModule.
    return provideKeyValueStorageApi(module, sharedPreferencesProvider.get());
  }

  public static CacheModule_ProvideKeyValueStorageApiFactory create(CacheModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CacheModule_ProvideKeyValueStorageApiFactory(module, sharedPreferencesProvider);
  }

  public static KeyValueStorageApi provideKeyValueStorageApi(CacheModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeyValueStorageApi(sharedPreferences));
  }
}
