/*
 * Dagger factory for the ChuckInterceptor: get() fetches a Context from its provider, and the
 * static method passes it to NetworkModule.INSTANCE.provideChuckInterceptor, rejecting null with a
 * NullPointerException. NetworkModule places this interceptor in the list of each client it
 * builds.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideChuckInterceptorFactory implements Factory<ChuckInterceptor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideChuckInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckInterceptor get() {
    return provideChuckInterceptor(contextProvider.get());
  }

  public static NetworkModule_ProvideChuckInterceptorFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideChuckInterceptorFactory(contextProvider);
  }

  public static ChuckInterceptor provideChuckInterceptor(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChuckInterceptor(context));
  }
}
