/*
 * Turns an AppTrackers into a DashboardAnalytics through AnalyticsModule. get() asks
 * appTrackersProvider for the trackers on each call and passes them to the static
 * provideDashboardAnalytics, which calls the module method.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.analytics.DashboardAnalytics;
import com.fenvinex.jennycraigandroid.analytics.AppTrackers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideDashboardAnalyticsFactory implements Factory<DashboardAnalytics> {
  private final AnalyticsModule module;

  private final Provider<AppTrackers> appTrackersProvider;

  public AnalyticsModule_ProvideDashboardAnalyticsFactory(AnalyticsModule module, Provider<AppTrackers> appTrackersProvider) {
    this.module = module;
    this.appTrackersProvider = appTrackersProvider;
  }

  @Override
  public DashboardAnalytics get() {
    // Each call may build a new DashboardAnalytics; any sharing depends on how this factory is
    // scoped.
    return provideDashboardAnalytics(module, appTrackersProvider.get());
  }

  public static AnalyticsModule_ProvideDashboardAnalyticsFactory create(AnalyticsModule module, Provider<AppTrackers> appTrackersProvider) {
    return new AnalyticsModule_ProvideDashboardAnalyticsFactory(module, appTrackersProvider);
  }

  public static DashboardAnalytics provideDashboardAnalytics(AnalyticsModule instance, AppTrackers appTrackers) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardAnalytics(appTrackers));
  }
}
