/*
 * Dagger factory for a FirebaseTracker: get() pulls a Context from its provider and passes it,
 * with the held AnalyticsModule, to the static provideFirebaseTracker, which calls the module and
 * turns a null result into a NullPointerException.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.Context;

import com.fenvinex.jennycraigandroid.analytics.FirebaseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFirebaseTrackerFactory implements Factory<FirebaseTracker> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideFirebaseTrackerFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTracker get() {
    // Nothing is cached here, so whether callers share one tracker depends on how the component
    // scopes this binding.
    return provideFirebaseTracker(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideFirebaseTrackerFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideFirebaseTrackerFactory(module, contextProvider);
  }

  public static FirebaseTracker provideFirebaseTracker(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseTracker(context));
  }
}
