/*
 * Returns the writable BluetoothEvent shared flow built by the ScaleModule instance passed in,
 * checked for null. The event-flow factory takes this type as its input.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.viewmodel.scale.ScaleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ScaleModule_ProvideBluetoothEventsMutableSharedFlowFactory implements Factory<MutableSharedFlow<ScaleContract.BluetoothEvent>> {
  private final ScaleModule module;

  public ScaleModule_ProvideBluetoothEventsMutableSharedFlowFactory(ScaleModule module) {
    this.module = module;
  }

  /**
   * Nothing is memoized: every call asks the module, so one shared flow exists only if something
   * above this factory keeps it.
   */
  @Override
  public MutableSharedFlow<ScaleContract.BluetoothEvent> get() {
    return provideBluetoothEventsMutableSharedFlow(module);
  }

  public static ScaleModule_ProvideBluetoothEventsMutableSharedFlowFactory create(ScaleModule module) {
    return new ScaleModule_ProvideBluetoothEventsMutableSharedFlowFactory(module);
  }

  public static MutableSharedFlow<ScaleContract.BluetoothEvent> provideBluetoothEventsMutableSharedFlow(ScaleModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothEventsMutableSharedFlow());
  }
}
