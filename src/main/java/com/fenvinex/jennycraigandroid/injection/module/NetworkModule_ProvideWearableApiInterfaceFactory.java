/*
 * Supplies the WearableApi from the fitbit package. get() resolves a TokenAuthenticator and four
 * network pieces, then passes them to NetworkModule.INSTANCE.provideWearableApiInterface and
 * returns its non-null result. The health-data factory in this package takes the same five inputs
 * but yields a different type, WearableApiInterface, so the two bindings stay separate. No result
 * is retained between calls, and each request resolves the authenticator and the other
 * dependencies again.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.jennycraigandroid.utils.TokenAuthenticator;
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideWearableApiInterfaceFactory implements Factory<WearableApi> {
  /**
   * Read on every get() call, so this factory holds no authenticator of its own between calls.
   */
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideWearableApiInterfaceFactory(Provider<TokenAuthenticator> tokenAuthenticatorProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Resolves the authenticator first and the logging interceptor last. A failure in any lookup
   * prevents the module call.
   */
  @Override
  public WearableApi get() {
    return provideWearableApiInterface(tokenAuthenticatorProvider.get(), rxJava2CallAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), chuckInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideWearableApiInterfaceFactory create(Provider<TokenAuthenticator> tokenAuthenticatorProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    // Like the constructor, it performs no validation of the providers.
    return new NetworkModule_ProvideWearableApiInterfaceFactory(tokenAuthenticatorProvider, rxJava2CallAdapterFactoryProvider, gsonConverterFactoryProvider, chuckInterceptorProvider, loggingInterceptorProvider);
  }

  public static WearableApi provideWearableApiInterface(TokenAuthenticator tokenAuthenticator, RxJava2CallAdapterFactory rxJava2CallAdapterFactory, GsonConverterFactory gsonConverterFactory, ChuckInterceptor chuckInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    // A null module result throws a NullPointerException, so a returned WearableApi is never null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWearableApiInterface(tokenAuthenticator, rxJava2CallAdapterFactory, gsonConverterFactory, chuckInterceptor, loggingInterceptor));
  }
}
