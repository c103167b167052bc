/*
 * Dagger factory whose only input is the module: each get() calls
 * AnalyticsModule.provideFlurryTracker through the static helper, and create() wraps a given
 * module in a new factory.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.jennycraigandroid.analytics.FlurryTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideFlurryTrackerFactory implements Factory<FlurryTracker> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideFlurryTrackerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public FlurryTracker get() {
    return provideFlurryTracker(module);
  }

  public static AnalyticsModule_ProvideFlurryTrackerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideFlurryTrackerFactory(module);
  }

  public static FlurryTracker provideFlurryTracker(AnalyticsModule instance) {
    // A null return from the module becomes a NullPointerException at this point instead of
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideFlurryTracker());
  }
}
