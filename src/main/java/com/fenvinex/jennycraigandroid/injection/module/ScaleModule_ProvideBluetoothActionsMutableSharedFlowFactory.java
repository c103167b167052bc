/*
 * Obtains the mutable BluetoothAction shared flow from the ScaleModule given at construction and
 * refuses null. Its return type is the one the action-flow factory consumes, so the writable and
 * read-only sides come from these two bindings.
 */
package com.fenvinex.jennycraigandroid.injection.module;

import com.fenvinex.android.logic.viewmodel.scale.ScaleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ScaleModule_ProvideBluetoothActionsMutableSharedFlowFactory implements Factory<MutableSharedFlow<ScaleContract.BluetoothAction>> {
  private final ScaleModule module;

  public ScaleModule_ProvideBluetoothActionsMutableSharedFlowFactory(ScaleModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<ScaleContract.BluetoothAction> get() {
    return provideBluetoothActionsMutableSharedFlow(module);
  }

  public static ScaleModule_ProvideBluetoothActionsMutableSharedFlowFactory create(ScaleModule module) {
    return new ScaleModule_ProvideBluetoothActionsMutableSharedFlowFactory(module);
  }

  public static MutableSharedFlow<ScaleContract.BluetoothAction> provideBluetoothActionsMutableSharedFlow(ScaleModule instance) {
    // Each get() calls the module again; this class keeps no flow of its own between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothActionsMutableSharedFlow());
  }
}
