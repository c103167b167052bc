/*
 * Creates a SonicApi from the same five inputs the nutrition and PDF factories use, forwarding
 * them to NetworkModule.INSTANCE.provideSonicApi. The constructor only stores the providers. The
 * work happens in get(), which resolves each provider and then calls the static provideSonicApi,
 * where the non-null rule is enforced. Nothing is cached, so calling get() twice asks the module
 * twice.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.jennycraigandroid.network.RefreshTokenInterceptor;
import com.fenvinex.jennycraigandroid.network.SonicApi;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideSonicApiFactory implements Factory<SonicApi> {
  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * The refresh-token interceptor is requested third in get(), after the call adapter factory and
   * the converter factory.
   */
  private final Provider<RefreshTokenInterceptor> refreshTokenInterceptorProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideSonicApiFactory(Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<RefreshTokenInterceptor> refreshTokenInterceptorProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.refreshTokenInterceptorProvider = refreshTokenInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Provider lookups run left to right in argument order. An exception in any lookup aborts the
   * call before the module is consulted.
   */
  @Override
  public SonicApi get() {
    return provideSonicApi(rxJava2CallAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), refreshTokenInterceptorProvider.get(), chuckInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  /**
   * Equivalent to the public constructor; it only forwards the five providers.
   */
  public static NetworkModule_ProvideSonicApiFactory create(Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<RefreshTokenInterceptor> refreshTokenInterceptorProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideSonicApiFactory(rxJava2CallAdapterFactoryProvider, gsonConverterFactoryProvider, refreshTokenInterceptorProvider, chuckInterceptorProvider, loggingInterceptorProvider);
  }

  public static SonicApi provideSonicApi(RxJava2CallAdapterFactory rxJava2CallAdapterFactory, GsonConverterFactory gsonConverterFactory, RefreshTokenInterceptor refreshTokenInterceptor, ChuckInterceptor chuckInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result, rather than
    // letting null reach SonicApi users.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSonicApi(rxJava2CallAdapterFactory, gsonConverterFactory, refreshTokenInterceptor, chuckInterceptor, loggingInterceptor));
  }
}
