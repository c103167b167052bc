/*
 * Fills the factory field of an already constructed MeasurementActivity. injectMembers takes one
 * ViewModelProvider.Factory from the held provider and hands it to the static injectFactory, which
 * only assigns the field. Because that assignment is made from this class, the activity's field
 * cannot be private.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeasurementActivity_MembersInjector implements MembersInjector<MeasurementActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public MeasurementActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<MeasurementActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new MeasurementActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(MeasurementActivity instance) {
    // Run this before the activity reads factory; until then the field keeps whatever value it had
    // before.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(MeasurementActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
