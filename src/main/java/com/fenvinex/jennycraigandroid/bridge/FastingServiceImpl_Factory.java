/*
 * Dagger factory for FastingServiceImpl: create() keeps providers for the time API, menu service,
 * request interface and key-value storage. Each get() resolves the four in that order and passes
 * them to newInstance, which calls the constructor with the same order.
 */
package com.fenvinex.jennycraigandroid.bridge;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingServiceImpl_Factory implements Factory<FastingServiceImpl> {
  private final Provider<TimeApi> timeApiProvider;

  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  private final Provider<RequestInterface> requestInterfaceProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  /**
   * Only the providers are kept; no value is taken from them until get().
   */
  public FastingServiceImpl_Factory(Provider<TimeApi> timeApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.timeApiProvider = timeApiProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
    this.requestInterfaceProvider = requestInterfaceProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  @Override
  public FastingServiceImpl get() {
    // Each call builds a new FastingServiceImpl; whether its four collaborators are new too
    // depends on the scope of the providers handed to create().
    return newInstance(timeApiProvider.get(), menuServiceImplProvider.get(), requestInterfaceProvider.get(), keyValueStorageApiProvider.get());
  }

  public static FastingServiceImpl_Factory create(Provider<TimeApi> timeApiProvider, Provider<MenuServiceImpl> menuServiceImplProvider, Provider<RequestInterface> requestInterfaceProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new FastingServiceImpl_Factory(timeApiProvider, menuServiceImplProvider, requestInterfaceProvider, keyValueStorageApiProvider);
  }

  public static FastingServiceImpl newInstance(TimeApi timeApi, MenuServiceImpl menuServiceImpl, RequestInterface requestInterface, KeyValueStorageApi keyValueStorageApi) {
    return new FastingServiceImpl(timeApi, menuServiceImpl, requestInterface, keyValueStorageApi);
  }
}
