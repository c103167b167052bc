/*
 * Sets the notificationsHandler and fastingService fields of a JCApplication. injectMembers reads
 * the notifications provider first and the fasting provider second, then passes each value to its
 * static setter, which assigns the field directly.
 */
package com.fenvinex.jennycraigandroid.utils;

import com.fenvinex.android.bridge.FastingService;
import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JCApplication_MembersInjector implements MembersInjector<JCApplication> {
  private final Provider<NotificationsHandler> notificationsHandlerProvider;

  private final Provider<FastingService> fastingServiceProvider;

  public JCApplication_MembersInjector(
      Provider<NotificationsHandler> notificationsHandlerProvider,
      Provider<FastingService> fastingServiceProvider) {
    this.notificationsHandlerProvider = notificationsHandlerProvider;
    this.fastingServiceProvider = fastingServiceProvider;
  }

  public static MembersInjector<JCApplication> create(
      Provider<NotificationsHandler> notificationsHandlerProvider,
      Provider<FastingService> fastingServiceProvider) {
    return new JCApplication_MembersInjector(notificationsHandlerProvider, fastingServiceProvider);
  }

  @Override
  public void injectMembers(JCApplication instance) {
    injectNotificationsHandler(instance, notificationsHandlerProvider.get());
    // If the first get throws, fastingService is never set, because the two fields are not
    // assigned as one step.
    injectFastingService(instance, fastingServiceProvider.get());
  }

  public static void injectNotificationsHandler(JCApplication instance,
      NotificationsHandler notificationsHandler) {
    instance.notificationsHandler = notificationsHandler;
  }

  /**
   * Like the other setter it only assigns, so it can also replace the service on an application
   * that has already been injected.
   */
  public static void injectFastingService(JCApplication instance,
      FastingService fastingService) {
    instance.fastingService = fastingService;
  }
}
