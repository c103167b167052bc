/*
 * Sets up the Bluetooth scale: a configured device manager plus two singleton shared flows, one
 * for actions and one for events. Each flow is provided both as its mutable type, for the side
 * that emits, and as a read-only Flow backed by the same instance.
 */
package com.fenvinex.jennycraigandroid.injection.module

import android.content.Context
import com.flurry.android.FlurryAgent
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothAction
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothEvent
import com.fenvinex.jennycraigandroid.utils.getName
import com.vtrump.vtble.VTDeviceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class ScaleModule {

    @Provides
    @Singleton
    fun provideVTDeviceManager(context: Context): VTDeviceManager {
        return VTDeviceManager.getInstance().apply {
            // setKey and cloudEnable run before startBle. If any of them throws, the error is
            // reported to Flurry and the manager is still returned, possibly without Bluetooth
            // started.
            try {
                setKey("YOUR_VTBLE_KEY")
                cloudEnable(false)
                startBle(context)
            } catch (e: Exception) {
                FlurryAgent.onError(ScaleModule::class.getName(), "provideVTDeviceManager", e)
            }
        }
    }

    @Provides
    @Singleton
    fun provideBluetoothActionsMutableSharedFlow(): MutableSharedFlow<BluetoothAction> = MutableSharedFlow()

    @Provides
    @Singleton
    fun provideBluetoothActionsFlow(flow: MutableSharedFlow<BluetoothAction>): Flow<BluetoothAction> = flow

    @Provides
    @Singleton
    fun provideBluetoothEventsMutableSharedFlow(): MutableSharedFlow<BluetoothEvent> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @Provides
    @Singleton
    fun provideBluetoothEventsFlow(flow: MutableSharedFlow<BluetoothEvent>): Flow<BluetoothEvent> = flow
}
