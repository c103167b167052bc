/*
 * Fills the notificationsHandler field of a BootCompleteReceiver after the receiver has been
 * created. injectMembers takes one NotificationsHandler from the provider and passes it to the
 * static setter, which writes the field directly.
 */
package com.fenvinex.jennycraigandroid.receivers;

import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootCompleteReceiver_MembersInjector implements MembersInjector<BootCompleteReceiver> {
  private final Provider<NotificationsHandler> notificationsHandlerProvider;

  public BootCompleteReceiver_MembersInjector(
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    this.notificationsHandlerProvider = notificationsHandlerProvider;
  }

  public static MembersInjector<BootCompleteReceiver> create(
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    return new BootCompleteReceiver_MembersInjector(notificationsHandlerProvider);
  }

  @Override
  public void injectMembers(BootCompleteReceiver instance) {
    // get is called again on every injection, so whether receivers share one handler depends on
    // how the provider is bound.
    injectNotificationsHandler(instance, notificationsHandlerProvider.get());
  }

  /**
   * Static, so a caller that already holds a handler can set the field without any provider.
   */
  public static void injectNotificationsHandler(BootCompleteReceiver instance,
      NotificationsHandler notificationsHandler) {
    instance.notificationsHandler = notificationsHandler;
  }
}
