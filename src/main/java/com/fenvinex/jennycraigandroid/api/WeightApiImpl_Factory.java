/*
 * Dagger factory for WeightApiImpl: it holds the three providers given to create(), and on each
 * get() asks each one for a value and passes the values to the constructor in the order request
 * interface, menu service, time API.
 */
package com.fenvinex.jennycraigandroid.api;

import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl;
import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeightApiImpl_Factory implements Factory<WeightApiImpl> {
  private final Provider<RequestInterface> requestInterfaceProvider;

  private final Provider<MenuServiceImpl> menuServiceImplProvider;

  private final Provider<TimeApi> timeApiProvider;

  public WeightApiImpl_Factory(Provider<RequestInterface> requestInterfaceProvider, Provider<MenuServiceImpl> menuServiceImplProvider, Provider<TimeApi> timeApiProvider) {
    this.requestInterfaceProvider = requestInterfaceProvider;
    this.menuServiceImplProvider = menuServiceImplProvider;
    this.timeApiProvider = timeApiProvider;
  }

  @Override
  public WeightApiImpl get() {
    // The providers are asked on every call, so whether two WeightApiImpl objects share a client,
    // menu service or time API depends on how those providers are scoped, not on this factory.
    return newInstance(requestInterfaceProvider.get(), menuServiceImplProvider.get(), timeApiProvider.get());
  }

  public static WeightApiImpl_Factory create(Provider<RequestInterface> requestInterfaceProvider, Provider<MenuServiceImpl> menuServiceImplProvider, Provider<TimeApi> timeApiProvider) {
    return new WeightApiImpl_Factory(requestInterfaceProvider, menuServiceImplProvider, timeApiProvider);
  }

  public static WeightApiImpl newInstance(RequestInterface requestInterface, MenuServiceImpl menuServiceImpl, TimeApi timeApi) {
    return new WeightApiImpl(requestInterface, menuServiceImpl, timeApi);
  }
}
