/*
 * Gives the graph a VTDeviceManager by passing a resolved Android Context to the
 * provideVTDeviceManager method of the ScaleModule instance held here. A null result raises a
 * NullPointerException.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.Context;

import com.vtrump.vtble.VTDeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScaleModule_ProvideVTDeviceManagerFactory implements Factory<VTDeviceManager> {
  private final ScaleModule module;

  private final Provider<Context> contextProvider;

  public ScaleModule_ProvideVTDeviceManagerFactory(ScaleModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VTDeviceManager get() {
    // The context is looked up on each call, so the module receives it only when a device manager
    // is actually requested.
    return provideVTDeviceManager(module, contextProvider.get());
  }

  public static ScaleModule_ProvideVTDeviceManagerFactory create(ScaleModule module, Provider<Context> contextProvider) {
    return new ScaleModule_ProvideVTDeviceManagerFactory(module, contextProvider);
  }

  public static VTDeviceManager provideVTDeviceManager(ScaleModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideVTDeviceManager(context));
  }
}
