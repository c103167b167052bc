/*
 * Dagger factory for MenuServiceImpl, the service that the weight, exercise and fasting factories
 * here take as a dependency. create() keeps six providers (context, time API, request interface,
 * wearable API, shared preferences and the wearable post interface), and each get() resolves all
 * six and passes them through newInstance to the constructor in that order.
 */
package com.fenvinex.jennycraigandroid.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.healthapi.WearableApiInterface;
import com.fenvinex.jennycraigandroid.network.RequestInterface;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuServiceImpl_Factory implements Factory<MenuServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeApi> timeApiProvider;

  private final Provider<RequestInterface> requestInterfaceProvider;

  private final Provider<WearableApi> wearableApiProvider;

  /**
   * Supplies the SharedPreferences object the service receives as legacySharedPref; which
   * preferences file that is depends on the binding that supplies this provider.
   */
  private final Provider<SharedPreferences> legacySharedPrefProvider;

  private final Provider<WearableApiInterface> mWearablePostApiProvider;

  public MenuServiceImpl_Factory(Provider<Context> contextProvider, Provider<TimeApi> timeApiProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<WearableApi> wearableApiProvider, Provider<SharedPreferences> legacySharedPrefProvider, Provider<WearableApiInterface> mWearablePostApiProvider) {
    this.contextProvider = contextProvider;
    this.timeApiProvider = timeApiProvider;
    this.requestInterfaceProvider = requestInterfaceProvider;
    this.wearableApiProvider = wearableApiProvider;
    this.legacySharedPrefProvider = legacySharedPrefProvider;
    this.mWearablePostApiProvider = mWearablePostApiProvider;
  }

  @Override
  public MenuServiceImpl get() {
    // All six providers are resolved on each call, in constructor order, before the service is
    // built; if one of them throws, no MenuServiceImpl is created.
    return newInstance(contextProvider.get(), timeApiProvider.get(), requestInterfaceProvider.get(), wearableApiProvider.get(), legacySharedPrefProvider.get(), mWearablePostApiProvider.get());
  }

  public static MenuServiceImpl_Factory create(Provider<Context> contextProvider, Provider<TimeApi> timeApiProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<WearableApi> wearableApiProvider, Provider<SharedPreferences> legacySharedPrefProvider, Provider<WearableApiInterface> mWearablePostApiProvider) {
    return new MenuServiceImpl_Factory(contextProvider, timeApiProvider, requestInterfaceProvider, wearableApiProvider, legacySharedPrefProvider, mWearablePostApiProvider);
  }

  /**
   * Lets a caller that already holds the six objects build the service without going through
   * providers.
   */
  public static MenuServiceImpl newInstance(Context context, TimeApi timeApi, RequestInterface requestInterface, WearableApi wearableApi, SharedPreferences legacySharedPref, WearableApiInterface mWearablePostApi) {
    return new MenuServiceImpl(context, timeApi, requestInterface, wearableApi, legacySharedPref, mWearablePostApi);
  }
}
