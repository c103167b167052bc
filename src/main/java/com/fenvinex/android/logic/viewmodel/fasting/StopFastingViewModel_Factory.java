/*
 * Creates StopFastingViewModel objects for Dagger from providers of a time API, the fasting
 * service and a dispatcher provider. get() resolves the three providers and passes them to
 * newInstance(), which performs the construction; create() builds the factory from the same
 * providers.
 */
package com.fenvinex.android.logic.viewmodel.fasting;

import com.fenvinex.android.bridge.FastingService;
import com.fenvinex.android.logic.api.TimeApi;
import com.fenvinex.android.logic.viewmodel.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopFastingViewModel_Factory implements Factory<StopFastingViewModel> {
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<FastingService> fastingServiceProvider;
    private final Provider<TimeApi> timeApiProvider;

    /**
     * Arguments arrive as time API, fasting service, dispatcher, the same order newInstance() and
     * the view model constructor use, not the alphabetical field order.
     */
    public StopFastingViewModel_Factory(Provider<TimeApi> timeApiProvider, Provider<FastingService> fastingServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.timeApiProvider = timeApiProvider;
        this.fastingServiceProvider = fastingServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public StopFastingViewModel get() {
        // No result is cached; each call asks every provider again.
        return newInstance(this.timeApiProvider.get(), this.fastingServiceProvider.get(), this.dispatcherProvider.get());
    }

    public static StopFastingViewModel_Factory create(Provider<TimeApi> timeApiProvider, Provider<FastingService> fastingServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new StopFastingViewModel_Factory(timeApiProvider, fastingServiceProvider, dispatcherProvider);
    }

    public static StopFastingViewModel newInstance(TimeApi timeApi, FastingService fastingService, DispatcherProvider dispatcherProvider) {
        return new StopFastingViewModel(timeApi, fastingService, dispatcherProvider);
    }
}
