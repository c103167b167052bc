/*
 * Dagger factory for ExerciseServiceImpl, which needs six collaborators: a context, key-value
 * storage, the request interface, the wearable API, the time API and the menu service. create()
 * stores one provider for each, get() resolves all six and hands them to newInstance, and
 * newInstance calls the constructor, so code that already holds the six objects can build an
 * instance without any providers.
 */
package com.fenvinex.jennycraigandroid.bridge;

import android.content.Context;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.network.RequestInterface;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExerciseServiceImpl_Factory implements Factory<ExerciseServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  private final Provider<RequestInterface> requestInterfaceProvider;

  private final Provider<WearableApi> wearableProvider;

  private final Provider<TimeApi> timeApiProvider;

  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  /**
   * Providers are only stored here and nothing is resolved until get(), so a dependency that
   * cannot be built fails on the first get() and not when the factory is created.
   */
  public ExerciseServiceImpl_Factory(Provider<Context> contextProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<WearableApi> wearableProvider, Provider<TimeApi> timeApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    this.contextProvider = contextProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.requestInterfaceProvider = requestInterfaceProvider;
    this.wearableProvider = wearableProvider;
    this.timeApiProvider = timeApiProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
  }

  @Override
  public ExerciseServiceImpl get() {
    // The providers are resolved left to right on every call, so each new ExerciseServiceImpl gets
    // whatever its six providers return at that moment.
    return newInstance(contextProvider.get(), keyValueStorageApiProvider.get(), requestInterfaceProvider.get(), wearableProvider.get(), timeApiProvider.get(), menuServiceImplProvider.get());
  }

  public static ExerciseServiceImpl_Factory create(Provider<Context> contextProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<WearableApi> wearableProvider, Provider<TimeApi> timeApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider) {
    return new ExerciseServiceImpl_Factory(contextProvider, keyValueStorageApiProvider, requestInterfaceProvider, wearableProvider, timeApiProvider, menuServiceImplProvider);
  }

  public static ExerciseServiceImpl newInstance(Context context, KeyValueStorageApi keyValueStorageApi, RequestInterface requestInterface, WearableApi wearable, TimeApi timeApi, MenuServiceImpl menuServiceImpl) {
    return new ExerciseServiceImpl(context, keyValueStorageApi, requestInterface, wearable, timeApi, menuServiceImpl);
  }
}
