/*
 * Completes a ReminderNotificationReceiver by writing three fields it exposes:
 * notificationsHandler, fastingService and keyValueStorageApi. The constructor, or create, stores
 * one provider per field. injectMembers then asks each provider for a value in that fixed order
 * and hands the value to the matching static setter. The setters only assign, so they can also be
 * called one at a time with values obtained elsewhere.
 */
package com.fenvinex.jennycraigandroid.receivers;

import com.fenvinex.android.bridge.FastingService;
import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ReminderNotificationReceiver_MembersInjector implements MembersInjector<ReminderNotificationReceiver> {
  private final Provider<NotificationsHandler> notificationsHandlerProvider;

  private final Provider<FastingService> fastingServiceProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  public ReminderNotificationReceiver_MembersInjector(
      Provider<NotificationsHandler> notificationsHandlerProvider,
      Provider<FastingService> fastingServiceProvider,
      Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.notificationsHandlerProvider = notificationsHandlerProvider;
    this.fastingServiceProvider = fastingServiceProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  /**
   * Same as calling the constructor, offered as a static factory.
   */
  public static MembersInjector<ReminderNotificationReceiver> create(
      Provider<NotificationsHandler> notificationsHandlerProvider,
      Provider<FastingService> fastingServiceProvider,
      Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new ReminderNotificationReceiver_MembersInjector(notificationsHandlerProvider, fastingServiceProvider, keyValueStorageApiProvider);
  }

  @Override
  public void injectMembers(ReminderNotificationReceiver instance) {
    // If a get throws, the remaining steps never run, so the later fields stay unset.
    injectNotificationsHandler(instance, notificationsHandlerProvider.get());
    injectFastingService(instance, fastingServiceProvider.get());
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
  }

  public static void injectNotificationsHandler(ReminderNotificationReceiver instance,
      NotificationsHandler notificationsHandler) {
    instance.notificationsHandler = notificationsHandler;
  }

  public static void injectFastingService(ReminderNotificationReceiver instance,
      FastingService fastingService) {
    instance.fastingService = fastingService;
  }

  /**
   * The legacy qualifier marks which KeyValueStorageApi binding this field expects; the setter
   * itself assigns whatever instance it is given, without checking it.
   */
  @Named("legacy")
  public static void injectKeyValueStorageApi(ReminderNotificationReceiver instance,
      KeyValueStorageApi keyValueStorageApi) {
    instance.keyValueStorageApi = keyValueStorageApi;
  }
}
