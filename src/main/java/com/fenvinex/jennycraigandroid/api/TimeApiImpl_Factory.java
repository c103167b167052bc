/*
 * Dagger factory for TimeApiImpl, which needs no dependencies: one shared factory is created
 * lazily through its holder, and each get() builds a new instance.
 */
package com.fenvinex.jennycraigandroid.api;

import dagger.internal.Factory;

public final class TimeApiImpl_Factory implements Factory<TimeApiImpl> {
  @Override
  public TimeApiImpl get() {
    return newInstance();
  }

  public static TimeApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeApiImpl newInstance() {
    return new TimeApiImpl();
  }

  private static final class InstanceHolder {
    private static final TimeApiImpl_Factory INSTANCE = new TimeApiImpl_Factory();
  }
}
