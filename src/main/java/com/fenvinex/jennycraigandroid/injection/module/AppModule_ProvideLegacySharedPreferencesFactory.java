/*
 * Dagger factory for the SharedPreferences that AppModule.provideLegacySharedPreferences opens
 * from a Context. get() fetches the Context from its provider and passes it, with the held module,
 * to the static method, which rejects a null result with a NullPointerException.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLegacySharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLegacySharedPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on every call, so the module receives whatever Context the graph
    // hands out at that moment.
    return provideLegacySharedPreferences(module, contextProvider.get());
  }

  public static AppModule_ProvideLegacySharedPreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideLegacySharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideLegacySharedPreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacySharedPreferences(context));
  }
}
