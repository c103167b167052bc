/*
 * Dagger factory that wraps the RequestInterface from its provider in an ApiDataSource via
 * NetworkModule.provideApiDataSource. No module instance is held, because NetworkModule is a
 * Kotlin object reached through INSTANCE.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.jennycraigandroid.network.ApiDataSource;
import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiDataSourceFactory implements Factory<ApiDataSource> {
  private final Provider<RequestInterface> requestInterfaceProvider;

  public NetworkModule_ProvideApiDataSourceFactory(Provider<RequestInterface> requestInterfaceProvider) {
    this.requestInterfaceProvider = requestInterfaceProvider;
  }

  @Override
  public ApiDataSource get() {
    // Each get() fetches a RequestInterface first, and the ApiDataSource is built only once that
    // fetch returns.
    return provideApiDataSource(requestInterfaceProvider.get());
  }

  public static NetworkModule_ProvideApiDataSourceFactory create(Provider<RequestInterface> requestInterfaceProvider) {
    return new NetworkModule_ProvideApiDataSourceFactory(requestInterfaceProvider);
  }

  public static ApiDataSource provideApiDataSource(RequestInterface requestInterface) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiDataSource(requestInterface));
  }
}
