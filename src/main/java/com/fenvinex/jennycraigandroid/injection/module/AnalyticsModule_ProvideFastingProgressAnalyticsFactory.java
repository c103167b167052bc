/*
 * Dagger factory that yields a FastingProgressAnalytics by handing the AppTrackers from its
 * provider to AnalyticsModule.provideFastingProgressAnalytics. get() fetches AppTrackers anew on
 * every call and goes through the static method, which the component can also call directly with
 * its own arguments. The factory keeps no result, so each get() asks the module again.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.analytics.FastingProgressAnalytics;
import com.fenvinex.jennycraigandroid.analytics.AppTrackers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFastingProgressAnalyticsFactory implements Factory<FastingProgressAnalytics> {
  private final AnalyticsModule module;

  private final Provider<AppTrackers> appTrackersProvider;

  public AnalyticsModule_ProvideFastingProgressAnalyticsFactory(AnalyticsModule module, Provider<AppTrackers> appTrackersProvider) {
    this.module = module;
    this.appTrackersProvider = appTrackersProvider;
  }

  @Override
  public FastingProgressAnalytics get() {
    return provideFastingProgressAnalytics(module, appTrackersProvider.get());
  }

  public static AnalyticsModule_ProvideFastingProgressAnalyticsFactory create(AnalyticsModule module, Provider<AppTrackers> appTrackersProvider) {
    return new AnalyticsModule_ProvideFastingProgressAnalyticsFactory(module, appTrackersProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here, since the binding is not
   * marked nullable.
   */
  public static FastingProgressAnalytics provideFastingProgressAnalytics(AnalyticsModule instance, AppTrackers appTrackers) {
    return Preconditions.checkNotNullFromProvides(instance.provideFastingProgressAnalytics(appTrackers));
  }
}
