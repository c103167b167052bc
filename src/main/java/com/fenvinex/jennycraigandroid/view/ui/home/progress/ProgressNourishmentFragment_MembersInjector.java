/*
 * Lets Dagger fill ProgressNourishmentFragment's factory, fastingServiceImpl and timeApi fields.
 * The constructor keeps one provider per field, and injectMembers pulls a value from each and
 * assigns it through a static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress;

import androidx.lifecycle.ViewModelProvider;

import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProgressNourishmentFragment_MembersInjector implements MembersInjector<ProgressNourishmentFragment> {
  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FastingServiceImpl> fastingServiceImplProvider;

  private final Provider<TimeApi> timeApiProvider;

  public ProgressNourishmentFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<FastingServiceImpl> fastingServiceImplProvider, Provider<TimeApi> timeApiProvider) {
    this.factoryProvider = factoryProvider;
    this.fastingServiceImplProvider = fastingServiceImplProvider;
    this.timeApiProvider = timeApiProvider;
  }

  public static MembersInjector<ProgressNourishmentFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<FastingServiceImpl> fastingServiceImplProvider, Provider<TimeApi> timeApiProvider) {
    return new ProgressNourishmentFragment_MembersInjector(factoryProvider, fastingServiceImplProvider, timeApiProvider);
  }

  @Override
  public void injectMembers(ProgressNourishmentFragment instance) {
    // The order is factory, fasting service, then timeApi, with one get() each. A throwing
    // provider stops the sequence, leaving earlier fields set and later ones untouched.
    injectFactory(instance, factoryProvider.get());
    injectFastingServiceImpl(instance, fastingServiceImplProvider.get());
    injectTimeApi(instance, timeApiProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressNourishmentFragment.factory")
  public static void injectFactory(ProgressNourishmentFragment instance, ViewModelProvider.Factory factory) {
    // Plain assignment that overwrites any earlier value, so injecting the same fragment twice
    // replaces its fields.
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressNourishmentFragment.fastingServiceImpl")
  public static void injectFastingServiceImpl(ProgressNourishmentFragment instance, FastingServiceImpl fastingServiceImpl) {
    instance.fastingServiceImpl = fastingServiceImpl;
  }

  /**
   * Each injected fragment gets whatever TimeApi the provider returns at that moment, not one
   * fixed when this injector was built.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressNourishmentFragment.timeApi")
  public static void injectTimeApi(ProgressNourishmentFragment instance, TimeApi timeApi) {
    instance.timeApi = timeApi;
  }
}
