/*
 * Dagger factory for the list of DashboardContract.SupportedCarrier values from
 * AppModule.provideSupportedCarriers; each get() calls the module again, so callers may receive
 * distinct list instances unless the binding is scoped.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.viewmodel.home.DashboardContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class AppModule_ProvideSupportedCarriersFactory implements Factory<List<DashboardContract.SupportedCarrier>> {
  private final AppModule module;

  public AppModule_ProvideSupportedCarriersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public List<DashboardContract.SupportedCarrier> get() {
    return provideSupportedCarriers(module);
  }

  public static AppModule_ProvideSupportedCarriersFactory create(AppModule module) {
    return new AppModule_ProvideSupportedCarriersFactory(module);
  }

  public static List<DashboardContract.SupportedCarrier> provideSupportedCarriers(AppModule instance) {
    // An empty list passes through; only null is rejected, with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSupportedCarriers());
  }
}
