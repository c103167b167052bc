/*
 * Yields the RequestInterface by passing an AuthorizationInterceptor, an RxJava2 call adapter
 * factory, a Gson converter factory, a ChuckInterceptor and an HttpLoggingInterceptor to
 * NetworkModule.INSTANCE.provideRetrofitInterface. Unlike the nutrition, PDF and sonic factories,
 * it takes an AuthorizationInterceptor in first position and no RefreshTokenInterceptor. get()
 * reads the providers at call time, and the static provideRetrofitInterface performs the null
 * check, so both paths enforce the same non-null rule.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.jennycraigandroid.network.RequestInterface;
import com.fenvinex.jennycraigandroid.utils.AuthorizationInterceptor;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitInterfaceFactory implements Factory<RequestInterface> {
  /**
   * The authorization provider is the first constructor argument and the first one resolved in
   * get(). Changing the parameter order here also means changing create and the call to
   * provideRetrofitInterface to match.
   */
  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideRetrofitInterfaceFactory(Provider<AuthorizationInterceptor> authorizationInterceptorProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public RequestInterface get() {
    // Five provider lookups happen on every call. If one of them throws, the module method is
    // never reached.
    return provideRetrofitInterface(authorizationInterceptorProvider.get(), rxJava2CallAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), chuckInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideRetrofitInterfaceFactory create(Provider<AuthorizationInterceptor> authorizationInterceptorProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<ChuckInterceptor> chuckInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideRetrofitInterfaceFactory(authorizationInterceptorProvider, rxJava2CallAdapterFactoryProvider, gsonConverterFactoryProvider, chuckInterceptorProvider, loggingInterceptorProvider);
  }

  public static RequestInterface provideRetrofitInterface(AuthorizationInterceptor authorizationInterceptor, RxJava2CallAdapterFactory rxJava2CallAdapterFactory, GsonConverterFactory gsonConverterFactory, ChuckInterceptor chuckInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    // Throws a NullPointerException when the module returns null, so a RequestInterface handed out
    // by this factory is never null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitInterface(authorizationInterceptor, rxJava2CallAdapterFactory, gsonConverterFactory, chuckInterceptor, loggingInterceptor));
  }
}
