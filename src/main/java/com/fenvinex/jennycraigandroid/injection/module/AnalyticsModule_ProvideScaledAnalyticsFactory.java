/*
 * Dagger factory for ScaleAnalytics, built from the AppTrackers its provider yields on each get().
 * The static method keeps the module's own method name, provideScaledAnalytics, and both the
 * instance path and the static path end in one module call per request.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.analytics.ScaleAnalytics;
import com.fenvinex.jennycraigandroid.analytics.AppTrackers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideScaledAnalyticsFactory implements Factory<ScaleAnalytics> {
  private final AnalyticsModule module;

  private final Provider<AppTrackers> appTrackersProvider;

  public AnalyticsModule_ProvideScaledAnalyticsFactory(AnalyticsModule module, Provider<AppTrackers> appTrackersProvider) {
    this.module = module;
    this.appTrackersProvider = appTrackersProvider;
  }

  @Override
  public ScaleAnalytics get() {
    return provideScaledAnalytics(module, appTrackersProvider.get());
  }

  public static AnalyticsModule_ProvideScaledAnalyticsFactory create(AnalyticsModule module, Provider<AppTrackers> appTrackersProvider) {
    return new AnalyticsModule_ProvideScaledAnalyticsFactory(module, appTrackersProvider);
  }

  public static ScaleAnalytics provideScaledAnalytics(AnalyticsModule instance, AppTrackers appTrackers) {
    // A null result is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideScaledAnalytics(appTrackers));
  }
}
