/*
 * Wires a ScaleService to its Bluetooth scale dependencies by setting three fields: a
 * VTDeviceManager, a Flow of ScaleContract.BluetoothAction values and a MutableSharedFlow of
 * ScaleContract.BluetoothEvent values. Each field has its own provider, and injectMembers reads
 * them once per call in the order manager, actions, events. The service receives actions through a
 * read-only Flow. It holds events as a MutableSharedFlow, a type that lets it emit events as well
 * as collect them.
 */
package com.fenvinex.jennycraigandroid.scale;

import com.fenvinex.android.logic.viewmodel.scale.ScaleContract;
import com.vtrump.vtble.VTDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ScaleService_MembersInjector implements MembersInjector<ScaleService> {
  private final Provider<VTDeviceManager> vtDeviceManagerProvider;

  private final Provider<Flow<ScaleContract.BluetoothAction>> bluetoothActionsFlowProvider;

  /**
   * For the service and other consumers to see the same events, this provider must return the
   * instance they share. A fresh flow from each get would keep their events apart.
   */
  private final Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider;

  public ScaleService_MembersInjector(Provider<VTDeviceManager> vtDeviceManagerProvider,
      Provider<Flow<ScaleContract.BluetoothAction>> bluetoothActionsFlowProvider,
      Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider) {
    this.vtDeviceManagerProvider = vtDeviceManagerProvider;
    this.bluetoothActionsFlowProvider = bluetoothActionsFlowProvider;
    this.bluetoothEventsFlowProvider = bluetoothEventsFlowProvider;
  }

  public static MembersInjector<ScaleService> create(
      Provider<VTDeviceManager> vtDeviceManagerProvider,
      Provider<Flow<ScaleContract.BluetoothAction>> bluetoothActionsFlowProvider,
      Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> bluetoothEventsFlowProvider) {
    return new ScaleService_MembersInjector(vtDeviceManagerProvider, bluetoothActionsFlowProvider, bluetoothEventsFlowProvider);
  }

  @Override
  public void injectMembers(ScaleService instance) {
    injectVtDeviceManager(instance, vtDeviceManagerProvider.get());
    injectBluetoothActionsFlow(instance, bluetoothActionsFlowProvider.get());
    injectBluetoothEventsFlow(instance, bluetoothEventsFlowProvider.get());
  }

  public static void injectVtDeviceManager(ScaleService instance, VTDeviceManager vtDeviceManager) {
    instance.vtDeviceManager = vtDeviceManager;
  }

  public static void injectBluetoothActionsFlow(ScaleService instance,
      Flow<ScaleContract.BluetoothAction> bluetoothActionsFlow) {
    instance.bluetoothActionsFlow = bluetoothActionsFlow;
  }

  public static void injectBluetoothEventsFlow(ScaleService instance,
      MutableSharedFlow<ScaleContract.BluetoothEvent> bluetoothEventsFlow) {
    instance.bluetoothEventsFlow = bluetoothEventsFlow;
  }
}
