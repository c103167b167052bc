/*
 * Creates FastingProgressViewModel objects for Dagger from providers of the fasting service, its
 * analytics and the dispatcher provider. Providers are held unresolved until get(), which pulls
 * one value from each and hands them to newInstance(), the only call site of the view model
 * constructor here; create() is the static way to build the factory.
 */
package com.fenvinex.android.logic.viewmodel.fasting;

import com.fenvinex.android.bridge.FastingService;
import com.fenvinex.android.logic.analytics.FastingProgressAnalytics;
import com.fenvinex.android.logic.viewmodel.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingProgressViewModel_Factory implements Factory<FastingProgressViewModel> {
    private final Provider<FastingProgressAnalytics> analyticsProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<FastingService> fastingServiceProvider;

    /**
     * Parameter order (fasting service, analytics, dispatcher) differs from the field order and
     * must match newInstance() and the view model constructor.
     */
    public FastingProgressViewModel_Factory(Provider<FastingService> fastingServiceProvider, Provider<FastingProgressAnalytics> analyticsProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.fastingServiceProvider = fastingServiceProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public FastingProgressViewModel get() {
        // Resolution happens per call, so nothing is cached between view models built by this
        // factory.
        return newInstance(this.fastingServiceProvider.get(), this.analyticsProvider.get(), this.dispatcherProvider.get());
    }

    public static FastingProgressViewModel_Factory create(Provider<FastingService> fastingServiceProvider, Provider<FastingProgressAnalytics> analyticsProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new FastingProgressViewModel_Factory(fastingServiceProvider, analyticsProvider, dispatcherProvider);
    }

    public static FastingProgressViewModel newInstance(FastingService fastingService, FastingProgressAnalytics analytics, DispatcherProvider dispatcherProvider) {
        return new FastingProgressViewModel(fastingService, analytics, dispatcherProvider);
    }
}
