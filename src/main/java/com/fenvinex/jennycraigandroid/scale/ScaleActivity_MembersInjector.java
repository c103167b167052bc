/*
 * Gives a ScaleActivity the ViewModelProvider.Factory it keeps in its factory field. injectMembers
 * takes one factory from the provider, and the static injectFactory assigns it.
 */
package com.fenvinex.jennycraigandroid.scale;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScaleActivity_MembersInjector implements MembersInjector<ScaleActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ScaleActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ScaleActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ScaleActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ScaleActivity instance) {
    // The factory is fetched from the provider on each call and is not cached here.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ScaleActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
