/*
 * Exposes the Bluetooth action stream as a read-only Flow. get() fetches a MutableSharedFlow of
 * BluetoothAction and passes it, with the held ScaleModule instance, to
 * provideBluetoothActionsFlow, rejecting a null result. Unlike the network factories, it calls a
 * module object supplied at construction rather than a shared INSTANCE.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.viewmodel.scale.ScaleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ScaleModule_ProvideBluetoothActionsFlowFactory implements Factory<Flow<ScaleContract.BluetoothAction>> {
  private final ScaleModule module;

  private final Provider<MutableSharedFlow<ScaleContract.BluetoothAction>> flowProvider;

  public ScaleModule_ProvideBluetoothActionsFlowFactory(ScaleModule module, Provider<MutableSharedFlow<ScaleContract.BluetoothAction>> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public Flow<ScaleContract.BluetoothAction> get() {
    // Whether this Flow views the same shared flow that other consumers emit into depends on the
    // provider handing back the same MutableSharedFlow on each call.
    return provideBluetoothActionsFlow(module, flowProvider.get());
  }

  public static ScaleModule_ProvideBluetoothActionsFlowFactory create(ScaleModule module, Provider<MutableSharedFlow<ScaleContract.BluetoothAction>> flowProvider) {
    return new ScaleModule_ProvideBluetoothActionsFlowFactory(module, flowProvider);
  }

  public static Flow<ScaleContract.BluetoothAction> provideBluetoothActionsFlow(ScaleModule instance, MutableSharedFlow<ScaleContract.BluetoothAction> flow) {
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothActionsFlow(flow));
  }
}
