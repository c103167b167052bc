/*
 * Hands out the RxJava2CallAdapterFactory from NetworkModule.INSTANCE, which needs no
 * dependencies. One factory object is shared through a lazily initialized holder class.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_ProvideRxJava2CallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  @Override
  public RxJava2CallAdapterFactory get() {
    return provideRxJava2CallAdapterFactory();
  }

  public static NetworkModule_ProvideRxJava2CallAdapterFactoryFactory create() {
    // The JVM initializes the holder class once and thread-safely, on the first create() call, so
    // every caller gets the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRxJava2CallAdapterFactory());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideRxJava2CallAdapterFactoryFactory INSTANCE = new NetworkModule_ProvideRxJava2CallAdapterFactoryFactory();
  }
}
