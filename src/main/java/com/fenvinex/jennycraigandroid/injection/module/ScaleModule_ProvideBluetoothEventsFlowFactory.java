/*
 * Turns a MutableSharedFlow of BluetoothEvent into the Flow type through the ScaleModule instance
 * held by this factory; it is the event counterpart of the action-flow factory. get() resolves the
 * mutable flow first, then calls provideBluetoothEventsFlow. The static helper throws a
 * NullPointerException if the module returns null.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.viewmodel.scale.ScaleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ScaleModule_ProvideBluetoothEventsFlowFactory implements Factory<Flow<ScaleContract.BluetoothEvent>> {
  private final ScaleModule module;

  /**
   * Resolved on every get(), so the returned Flow reflects whichever MutableSharedFlow the
   * provider supplies at that moment.
   */
  private final Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> flowProvider;

  public ScaleModule_ProvideBluetoothEventsFlowFactory(ScaleModule module, Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public Flow<ScaleContract.BluetoothEvent> get() {
    return provideBluetoothEventsFlow(module, flowProvider.get());
  }

  public static ScaleModule_ProvideBluetoothEventsFlowFactory create(ScaleModule module, Provider<MutableSharedFlow<ScaleContract.BluetoothEvent>> flowProvider) {
    return new ScaleModule_ProvideBluetoothEventsFlowFactory(module, flowProvider);
  }

  public static Flow<ScaleContract.BluetoothEvent> provideBluetoothEventsFlow(ScaleModule instance, MutableSharedFlow<ScaleContract.BluetoothEvent> flow) {
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothEventsFlow(flow));
  }
}
