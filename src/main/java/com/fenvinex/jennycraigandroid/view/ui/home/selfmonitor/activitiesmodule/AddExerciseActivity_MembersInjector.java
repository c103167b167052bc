/*
 * Lets Dagger fill AddExerciseActivity's viewModelFactory field. A provider of
 * ViewModelProvider.Factory is kept, and each injectMembers call takes one factory from it and
 * assigns it through the static setter.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AddExerciseActivity_MembersInjector implements MembersInjector<AddExerciseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddExerciseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddExerciseActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddExerciseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddExerciseActivity instance) {
    // The factory is fetched on each injection, so a recreated activity gets whatever the provider
    // returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.AddExerciseActivity.viewModelFactory")
  public static void injectViewModelFactory(AddExerciseActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so the field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
