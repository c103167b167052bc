/*
 * Dagger factory whose input and output are both SharedPreferences: get() takes one from its
 * provider and passes it to AppModule.provideSharedPreferences, returning that method's result
 * after a null check.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * Must resolve to a differently keyed SharedPreferences binding than the one this factory
   * serves, since Dagger rejects a binding that depends on its own key.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, sharedPreferencesProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(sharedPreferences));
  }
}
