/*
 * Fills the two injected fields of a WearableOptionsFragment from Dagger providers. The
 * constructor, or the static create method, stores one Provider per field. injectMembers then
 * takes a value from each provider and passes it to the matching static inject method, which
 * assigns the field directly. Those static methods can also be called alone to set a single field.
 * The storage field carries the "legacy" qualifier, so the KeyValueStorageApi binding that
 * supplies it must be named that way.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit;

import com.fenvinex.android.logic.analytics.ScaleAnalytics;
import com.fenvinex.android.logic.api.KeyValueStorageApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class WearableOptionsFragment_MembersInjector implements MembersInjector<WearableOptionsFragment> {
  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  private final Provider<ScaleAnalytics> scaleAnalyticsProvider;

  public WearableOptionsFragment_MembersInjector(Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<ScaleAnalytics> scaleAnalyticsProvider) {
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.scaleAnalyticsProvider = scaleAnalyticsProvider;
  }

  public static MembersInjector<WearableOptionsFragment> create(Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<ScaleAnalytics> scaleAnalyticsProvider) {
    return new WearableOptionsFragment_MembersInjector(keyValueStorageApiProvider, scaleAnalyticsProvider);
  }

  @Override
  public void injectMembers(WearableOptionsFragment instance) {
    // Each get() is called on every injection. Whether it returns a new object or a shared one
    // depends on how the binding is scoped.
    injectKeyValueStorageApi(instance, keyValueStorageApiProvider.get());
    injectScaleAnalytics(instance, scaleAnalyticsProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableOptionsFragment.keyValueStorageApi")
  @Named("legacy")
  public static void injectKeyValueStorageApi(WearableOptionsFragment instance, KeyValueStorageApi keyValueStorageApi) {
    // The assignment reaches the field from another class, so the field must not be private.
    instance.keyValueStorageApi = keyValueStorageApi;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableOptionsFragment.scaleAnalytics")
  public static void injectScaleAnalytics(WearableOptionsFragment instance, ScaleAnalytics scaleAnalytics) {
    instance.scaleAnalytics = scaleAnalytics;
  }
}
