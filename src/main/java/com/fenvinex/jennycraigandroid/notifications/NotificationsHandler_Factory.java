/*
 * Creates NotificationsHandler objects for Dagger by calling its constructor with a Context and a
 * FastingService taken from providers. create wraps the providers, and newInstance builds a
 * handler from values already in hand.
 */
package com.fenvinex.jennycraigandroid.notifications;

import android.content.Context;

import com.fenvinex.android.bridge.FastingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsHandler_Factory implements Factory<NotificationsHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<FastingService> fastingServiceProvider;

  public NotificationsHandler_Factory(Provider<Context> contextProvider,
      Provider<FastingService> fastingServiceProvider) {
    this.contextProvider = contextProvider;
    this.fastingServiceProvider = fastingServiceProvider;
  }

  @Override
  public NotificationsHandler get() {
    // Every get resolves both providers and builds a new handler, and this factory keeps no
    // instance of its own.
    return newInstance(contextProvider.get(), fastingServiceProvider.get());
  }

  public static NotificationsHandler_Factory create(Provider<Context> contextProvider,
      Provider<FastingService> fastingServiceProvider) {
    return new NotificationsHandler_Factory(contextProvider, fastingServiceProvider);
  }

  /**
   * Unlike the module-backed factories, this one has no null check, because a constructor call
   * cannot return null.
   */
  public static NotificationsHandler newInstance(Context context, FastingService fastingService) {
    return new NotificationsHandler(context, fastingService);
  }
}
