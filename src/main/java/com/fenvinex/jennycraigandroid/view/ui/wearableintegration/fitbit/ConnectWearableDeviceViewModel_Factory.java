/*
 * Builds ConnectWearableDeviceViewModel instances from four dependencies: a WearableApi, a
 * Context, a MutableSharedFlow of ScaleContract.BluetoothEvent, and a KeyValueStorageApi. get()
 * resolves all four Providers and passes them to newInstance, which calls the constructor. Each
 * get() therefore returns a new view model. Whether those view models share one flow or one
 * WearableApi depends on how the Providers are bound.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit;

import android.content.Context;

import com.fenvinex.android.logic.api.KeyValueStorageApi;
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ConnectWearableDeviceViewModel_Factory implements Factory<ConnectWearableDeviceViewModel> {
  private final Provider<WearableApi> mPostApiProvider;

  private final Provider<Context> contextProvider;

  /**
   * The flow is supplied from outside rather than created by the view model. If this Provider
   * returns one shared instance, every view model built here emits to and collects from the same
   * stream.
   */
  private final Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider;

  private final Provider<KeyValueStorageApi> keyValueStorageApiProvider;

  public ConnectWearableDeviceViewModel_Factory(Provider<WearableApi> mPostApiProvider, Provider<Context> contextProvider, Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
    this.contextProvider = contextProvider;
    this.bluetoothEventsFlowProvider = bluetoothEventsFlowProvider;
    this.keyValueStorageApiProvider = keyValueStorageApiProvider;
  }

  @Override
  public ConnectWearableDeviceViewModel get() {
    // The arguments are passed in the constructor's parameter order: API, context, flow, storage.
    // A Provider that throws stops construction, and no view model is returned.
    return newInstance(mPostApiProvider.get(), contextProvider.get(), bluetoothEventsFlowProvider.get(), keyValueStorageApiProvider.get());
  }

  public static ConnectWearableDeviceViewModel_Factory create(Provider<WearableApi> mPostApiProvider, Provider<Context> contextProvider, Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider, Provider<KeyValueStorageApi> keyValueStorageApiProvider) {
    return new ConnectWearableDeviceViewModel_Factory(mPostApiProvider, contextProvider, bluetoothEventsFlowProvider, keyValueStorageApiProvider);
  }

  /**
   * Static, so a caller that already holds all four values can build the view model without
   * wrapping them in Providers.
   */
  public static ConnectWearableDeviceViewModel newInstance(WearableApi mPostApi, Context context, MutableSharedFlow<ScaleContract.BluetoothEvent> bluetoothEventsFlow, KeyValueStorageApi keyValueStorageApi) {
    return new ConnectWearableDeviceViewModel(mPostApi, context, bluetoothEventsFlow, keyValueStorageApi);
  }
}
