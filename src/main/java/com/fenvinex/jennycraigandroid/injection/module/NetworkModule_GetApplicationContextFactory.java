/*
 * Dagger factory for the unqualified Context; having no inputs, create() returns one shared
 * instance from InstanceHolder, and each get() calls getApplicationContext on
 * NetworkModule.INSTANCE, the Kotlin object's single instance.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GetApplicationContextFactory implements Factory<Context> {
  @Override
  public Context get() {
    return getApplicationContext();
  }

  public static NetworkModule_GetApplicationContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Context getApplicationContext() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getApplicationContext());
  }

  /**
   * Loaded only when create() first reads INSTANCE; the JVM initialises the class once, even under
   * concurrent calls.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_GetApplicationContextFactory INSTANCE = new NetworkModule_GetApplicationContextFactory();
  }
}
