/*
 * Creates ExerciseViewModel objects for Dagger: three Providers are stored at construction and
 * resolved only when get() runs. create() wraps the providers, and newInstance() is the single
 * place the view model's constructor is called, used by get() and by callers holding concrete
 * dependencies.
 */
package com.fenvinex.android.logic.viewmodel.exercise;

import com.fenvinex.android.bridge.ExerciseService;
import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.android.logic.viewmodel.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExerciseViewModel_Factory implements Factory<ExerciseViewModel> {
    /**
     * Fields are declared in name order; the constructor, create() and newInstance() instead take
     * time API, exercise service, dispatcher.
     */
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<ExerciseService> exerciseServiceProvider;
    private final Provider<TimeApi> timeApiProvider;

    public ExerciseViewModel_Factory(Provider<TimeApi> timeApiProvider, Provider<ExerciseService> exerciseServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.timeApiProvider = timeApiProvider;
        this.exerciseServiceProvider = exerciseServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public ExerciseViewModel get() {
        // Every call resolves each provider anew and builds a fresh view model.
        return newInstance(this.timeApiProvider.get(), this.exerciseServiceProvider.get(), this.dispatcherProvider.get());
    }

    public static ExerciseViewModel_Factory create(Provider<TimeApi> timeApiProvider, Provider<ExerciseService> exerciseServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new ExerciseViewModel_Factory(timeApiProvider, exerciseServiceProvider, dispatcherProvider);
    }

    public static ExerciseViewModel newInstance(TimeApi timeApi, ExerciseService exerciseService, DispatcherProvider dispatcherProvider) {
        return new ExerciseViewModel(timeApi, exerciseService, dispatcherProvider);
    }
}
