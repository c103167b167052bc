/*
 * Dagger factory for AuthorizationInterceptor: get() fetches a Context, a WearableApi and a
 * KeyValueStorageApi from three providers, in that order, and hands them to
 * NetworkModule.provideAuthorizationInterceptor, whose null result would raise a
 * NullPointerException. The WearableApi binding sits on the Fitbit chain of TokenAuthenticator and
 * its own client, so getting it may build that chain first.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.Context;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.utils.AuthorizationInterceptor;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthorizationInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<WearableApi> wearableApiProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  public NetworkModule_ProvideAuthorizationInterceptorFactory(Provider<Context> contextProvider, Provider<WearableApi> wearableApiProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.contextProvider = contextProvider;
    this.wearableApiProvider = wearableApiProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    return provideAuthorizationInterceptor(contextProvider.get(), wearableApiProvider.get(), keyValueStorageApiProvider.get());
  }

  public static NetworkModule_ProvideAuthorizationInterceptorFactory create(Provider<Context> contextProvider, Provider<WearableApi> wearableApiProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new NetworkModule_ProvideAuthorizationInterceptorFactory(contextProvider, wearableApiProvider, keyValueStorageApiProvider);
  }

  public static AuthorizationInterceptor provideAuthorizationInterceptor(Context context, WearableApi wearableApi, KeyValueStorageApi keyValueStorageApi) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthorizationInterceptor(context, wearableApi, keyValueStorageApi));
  }
}
