/*
 * Builds a TokenAuthenticator from a KeyValueStorageApi plus the RxJava2 call adapter factory, the
 * Gson converter factory, a ChuckInterceptor and an HttpLoggingInterceptor, delegating to
 * NetworkModule.INSTANCE.provideTokenAuthenticator. It takes neither a RefreshTokenInterceptor nor
 * an AuthorizationInterceptor. Its result type is the first input of both wearable API factories
 * in this package. Each get() resolves the providers anew, and the result is checked for null.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.jennycraigandroid.utils.TokenAuthenticator;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  /**
   * Storage access is the first dependency, resolved before any of the network pieces.
   */
  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideTokenAuthenticatorFactory(Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // All five providers are queried on each call, in the order listed here.
    return provideTokenAuthenticator(keyValueStorageApiProvider.get(), rxJava2CallAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), chuckInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideTokenAuthenticatorFactory create(Provider<KeyValueStorageApi> keyValueStorageApiProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideTokenAuthenticatorFactory(keyValueStorageApiProvider, rxJava2CallAdapterFactoryProvider, gsonConverterFactoryProvider, chuckInterceptorProvider, loggingInterceptorProvider);
  }

  public static TokenAuthenticator provideTokenAuthenticator(KeyValueStorageApi keyValueStorageApi, RxJava2CallAdapterFactory rxJava2CallAdapterFactory, GsonConverterFactory gsonConverterFactory, ChuckInterceptor chuckInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    // A null TokenAuthenticator from the module causes a NullPointerException at this point, so
    // the wearable factories that take a TokenAuthenticator never receive null from this path.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenAuthenticator(keyValueStorageApi, rxJava2CallAdapterFactory, gsonConverterFactory, chuckInterceptor, loggingInterceptor));
  }
}
