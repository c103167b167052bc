/*
 * Builds an AppTrackers from a FlurryTracker and a FirebaseTracker through AnalyticsModule. get()
 * takes one of each from its providers, in that order, and passes them to the static
 * provideAppTrackers, which calls the module method. create and the static method offer the same
 * path to callers that hold no instance.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.jennycraigandroid.analytics.AppTrackers;
import com.fenvinex.jennycraigandroid.analytics.FirebaseTracker;
import com.fenvinex.jennycraigandroid.analytics.FlurryTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAppTrackersFactory implements Factory<AppTrackers> {
  private final AnalyticsModule module;

  private final Provider<FlurryTracker> flurryTrackerProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  public AnalyticsModule_ProvideAppTrackersFactory(AnalyticsModule module, Provider<FlurryTracker> flurryTrackerProvider, Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.module = module;
    this.flurryTrackerProvider = flurryTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public AppTrackers get() {
    // Both providers are queried on every get(); whether that yields new trackers depends on how
    // they are bound.
    return provideAppTrackers(module, flurryTrackerProvider.get(), firebaseTrackerProvider.get());
  }

  public static AnalyticsModule_ProvideAppTrackersFactory create(AnalyticsModule module, Provider<FlurryTracker> flurryTrackerProvider, Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new AnalyticsModule_ProvideAppTrackersFactory(module, flurryTrackerProvider, firebaseTrackerProvider);
  }

  public static AppTrackers provideAppTrackers(AnalyticsModule instance, FlurryTracker flurryTracker, FirebaseTracker firebaseTracker) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppTrackers(flurryTracker, firebaseTracker));
  }
}
