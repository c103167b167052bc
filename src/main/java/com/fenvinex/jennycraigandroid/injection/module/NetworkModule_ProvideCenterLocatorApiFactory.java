/*
 * Dagger factory for CenterLocatorApi: get() collects the call adapter factory, the Gson converter
 * factory, the Chuck interceptor and the logging interceptor from their providers and passes them
 * to NetworkModule.provideCenterLocatorApi. None of the four inputs is a sign-in piece, matching
 * the module method, which builds its client from Chuck and the logger alone. The factory holds no
 * service, so each get() makes a new OkHttp client and Retrofit service unless the component
 * scopes the binding.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.jennycraigandroid.network.CenterLocatorApi;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideCenterLocatorApiFactory implements Factory<CenterLocatorApi> {
  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideCenterLocatorApiFactory(Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public CenterLocatorApi get() {
    // All four providers are read before the module runs, so any failure in building an input
    // surfaces here before a client exists.
    return provideCenterLocatorApi(rxJava2CallAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), chuckInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideCenterLocatorApiFactory create(Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideCenterLocatorApiFactory(rxJava2CallAdapterFactoryProvider, gsonConverterFactoryProvider, chuckInterceptorProvider, loggingInterceptorProvider);
  }

  public static CenterLocatorApi provideCenterLocatorApi(RxJava2CallAdapterFactory rxJava2CallAdapterFactory, GsonConverterFactory gsonConverterFactory, ChuckInterceptor chuckInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCenterLocatorApi(rxJava2CallAdapterFactory, gsonConverterFactory, chuckInterceptor, loggingInterceptor));
  }
}
