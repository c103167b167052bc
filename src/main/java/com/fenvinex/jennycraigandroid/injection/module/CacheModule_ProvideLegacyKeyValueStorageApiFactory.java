/*
 * Dagger factory for the KeyValueStorageApi made by CacheModule.provideLegacyKeyValueStorageApi
 * from the SharedPreferences its provider yields. get() fetches the preferences, then the static
 * method calls the module and rejects null with a NullPointerException.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.SharedPreferences;

import com.fenvinex.android.logic.api.KeyValueStorageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideLegacyKeyValueStorageApiFactory implements Factory<KeyValueStorageApi> {
  private final CacheModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CacheModule_ProvideLegacyKeyValueStorageApiFactory(CacheModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public KeyValueStorageApi get() {
    return provideLegacyKeyValueStorageApi(module, sharedPreferencesProvider.get());
  }

  public static CacheModule_ProvideLegacyKeyValueStorageApiFactory create(CacheModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CacheModule_ProvideLegacyKeyValueStorageApiFactory(module, sharedPreferencesProvider);
  }

  public static KeyValueStorageApi provideLegacyKeyValueStorageApi(CacheModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyKeyValueStorageApi(sharedPreferences));
  }
}
