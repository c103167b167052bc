/*
 * Dagger factory that yields the DispatcherProvider from AppModule.provideDispatcherProvider; it
 * takes no other inputs and builds nothing itself, so each get() is a single module call.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.viewmodel.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final AppModule module;

  public AppModule_ProvideDispatcherProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider(module);
  }

  public static AppModule_ProvideDispatcherProviderFactory create(AppModule module) {
    return new AppModule_ProvideDispatcherProviderFactory(module);
  }

  public static DispatcherProvider provideDispatcherProvider(AppModule instance) {
    // Null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcherProvider());
  }
}
