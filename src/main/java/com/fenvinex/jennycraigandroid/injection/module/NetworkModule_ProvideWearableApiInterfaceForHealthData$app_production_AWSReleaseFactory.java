/*
 * Provides the health-data WearableApiInterface by resolving a TokenAuthenticator, an RxJava2 call
 * adapter factory, a Gson converter factory, a ChuckInterceptor and an HttpLoggingInterceptor,
 * then handing them to the matching NetworkModule.INSTANCE method. It mirrors the WearableApi
 * factory step for step, with no caching and the same non-null check, but binds a separate type
 * from the healthapi package. The suffixed class and method names have to match the module
 * method's JVM name exactly, or the call in the static helper no longer resolves.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.jennycraigandroid.healthapi.WearableApiInterface;
import com.fenvinex.jennycraigandroid.utils.TokenAuthenticator;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The module method is internal in Kotlin; its JVM name carries the module suffix, so Java calls it by that name.
 */
public final class NetworkModule_ProvideWearableApiInterfaceForHealthData$app_production_AWSReleaseFactory implements Factory<WearableApiInterface> {
  /**
   * Queried first of the five on every get(), so the authenticator is in hand before the network
   * pieces are fetched.
   */
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideWearableApiInterfaceForHealthData$app_production_AWSReleaseFactory(Provider<TokenAuthenticator> tokenAuthenticatorProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Each call resolves all five providers and invokes the module again, so two calls can return
   * distinct objects if the module builds new ones.
   */
  @Override
  public WearableApiInterface get() {
    return provideWearableApiInterfaceForHealthData$app_production_AWSRelease(tokenAuthenticatorProvider.get(), rxJava2CallAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), chuckInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  /**
   * Static way to build the factory from providers; it does nothing beyond what the constructor
   * does.
   */
  public static NetworkModule_ProvideWearableApiInterfaceForHealthData$app_production_AWSReleaseFactory create(Provider<TokenAuthenticator> tokenAuthenticatorProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideWearableApiInterfaceForHealthData$app_production_AWSReleaseFactory(tokenAuthenticatorProvider, rxJava2CallAdapterFactoryProvider, gsonConverterFactoryProvider, chuckInterceptorProvider, loggingInterceptorProvider);
  }

  public static WearableApiInterface provideWearableApiInterfaceForHealthData$app_production_AWSRelease(TokenAuthenticator tokenAuthenticator, RxJava2CallAdapterFactory rxJava2CallAdapterFactory, GsonConverterFactory gsonConverterFactory, ChuckInterceptor chuckInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so no null
    // WearableApiInterface leaves this factory.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWearableApiInterfaceForHealthData$app_production_AWSRelease(tokenAuthenticator, rxJava2CallAdapterFactory, gsonConverterFactory, chuckInterceptor, loggingInterceptor));
  }
}
