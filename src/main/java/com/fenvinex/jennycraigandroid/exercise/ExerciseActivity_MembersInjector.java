/*
 * Fills ExerciseActivity's factory field with a ViewModelProvider.Factory: injectMembers takes one
 * from the held Provider on each call and hands it to injectFactory, which assigns the field
 * directly.
 */
package com.fenvinex.jennycraigandroid.exercise;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ExerciseActivity_MembersInjector implements MembersInjector<ExerciseActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ExerciseActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ExerciseActivity> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ExerciseActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ExerciseActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.exercise.ExerciseActivity.factory")
  public static void injectFactory(ExerciseActivity instance, ViewModelProvider.Factory factory) {
    // A direct write, so the field must be visible to this package; it stays null until injection
    // runs.
    instance.factory = factory;
  }
}
