/*
 * Produces a RefreshTokenInterceptor by fetching an Android Context and a KeyValueStorageApi from
 * their providers and passing both to NetworkModule.INSTANCE.provideRefreshTokenInterceptor,
 * rejecting a null result. No instance is kept, so each get() returns whatever the module produces
 * for that call.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.Context;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.network.RefreshTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRefreshTokenInterceptorFactory implements Factory<RefreshTokenInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  public NetworkModule_ProvideRefreshTokenInterceptorFactory(Provider<Context> contextProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.contextProvider = contextProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    // The context is resolved before the storage API, matching the parameter order of the module
    // method.
    return provideRefreshTokenInterceptor(contextProvider.get(), keyValueStorageApiProvider.get());
  }

  public static NetworkModule_ProvideRefreshTokenInterceptorFactory create(Provider<Context> contextProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new NetworkModule_ProvideRefreshTokenInterceptorFactory(contextProvider, keyValueStorageApiProvider);
  }

  public static RefreshTokenInterceptor provideRefreshTokenInterceptor(Context context, KeyValueStorageApi keyValueStorageApi) {
    // A null from the module raises a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshTokenInterceptor(context, keyValueStorageApi));
  }
}
