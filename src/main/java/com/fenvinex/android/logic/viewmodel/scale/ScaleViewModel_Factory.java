/*
 * Creates ScaleViewModel objects for Dagger, wiring in a Bluetooth event stream, a Bluetooth
 * action stream, the weight service, scale analytics and the dispatcher provider. Providers are
 * stored unresolved; get() pulls a value from each and passes them to newInstance(), the one place
 * the view model is constructed, while create() builds the factory itself.
 */
package com.fenvinex.android.logic.viewmodel.scale;

import com.fenvinex.android.logic.analytics.ScaleAnalytics;
import com.fenvinex.android.logic.service.WeightService;
import com.fenvinex.android.logic.viewmodel.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ScaleViewModel_Factory implements Factory<ScaleViewModel> {
    /**
     * Events are typed as a read-only Flow, while actions use a MutableSharedFlow, so the view
     * model gets a stream it can emit actions into and a stream it can only collect events from.
     */
    private final Provider<Flow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider;
    private final Provider<MutableSharedFlow<ScaleContract.BluetoothAction>> bluetoothActionsFlowProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<ScaleAnalytics> scaleAnalyticsProvider;
    private final Provider<WeightService> weightServiceProvider;

    /**
     * Order here is events, actions, weight service, analytics, dispatcher, matching newInstance()
     * and differing from the field order.
     */
    public ScaleViewModel_Factory(Provider<Flow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider, Provider<MutableSharedFlow<ScaleContract.BluetoothAction>> bluetoothActionsFlowProvider, Provider<WeightService> weightServiceProvider, Provider<ScaleAnalytics> scaleAnalyticsProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.bluetoothEventsFlowProvider = bluetoothEventsFlowProvider;
        this.bluetoothActionsFlowProvider = bluetoothActionsFlowProvider;
        this.weightServiceProvider = weightServiceProvider;
        this.scaleAnalyticsProvider = scaleAnalyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public ScaleViewModel get() {
        // Each call resolves both flow providers again, so whether separate view models share the
        // same streams depends on how those providers are bound.
        return newInstance(this.bluetoothEventsFlowProvider.get(), this.bluetoothActionsFlowProvider.get(), this.weightServiceProvider.get(), this.scaleAnalyticsProvider.get(), this.dispatcherProvider.get());
    }

    public static ScaleViewModel_Factory create(Provider<Flow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider, Provider<MutableSharedFlow<ScaleContract.BluetoothAction>> bluetoothActionsFlowProvider, Provider<WeightService> weightServiceProvider, Provider<ScaleAnalytics> scaleAnalyticsProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new ScaleViewModel_Factory(bluetoothEventsFlowProvider, bluetoothActionsFlowProvider, weightServiceProvider, scaleAnalyticsProvider, dispatcherProvider);
    }

    public static ScaleViewModel newInstance(Flow<ScaleContract.BluetoothEvent> bluetoothEventsFlow, MutableSharedFlow<ScaleContract.BluetoothAction> bluetoothActionsFlow, WeightService weightService, ScaleAnalytics scaleAnalytics, DispatcherProvider dispatcherProvider) {
        return new ScaleViewModel(bluetoothEventsFlow, bluetoothActionsFlow, weightService, scaleAnalytics, dispatcherProvider);
    }
}
