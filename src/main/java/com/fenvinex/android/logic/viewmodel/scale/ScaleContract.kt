/*
 * Declares the scale screen's types: the state it shows, the events the user raises, the one-off
 * navigation requests, and the Bluetooth commands, events and states. Each group is a sealed class
 * or data class, so `when` branches over them can be checked for exhaustiveness.
 */
package com.fenvinex.android.logic.viewmodel.scale

interface ScaleContract {

    /**
     * Every field has a default, so `ViewState()` is a valid starting state with no weights and no
     * Bluetooth state.
     */
    data class ViewState(
        val previousWeight: Int? = null,
        val weight: Int? = null,
        val bluetoothState: BluetoothState? = null,
        val isConfirmed: Boolean = false,
        val isLoading: Boolean = false
    )

    sealed class ViewEvent {
        object CtaClicked: ViewEvent()
        object CancelClicked: ViewEvent()

        /**
         * Reports the enabled flag and the permission result together in one event.
         */
        data class BluetoothConditionsChecked(
            val isEnabled: Boolean,
            val isPermissionGranted: Boolean,
        ): ViewEvent()
        object ReplaceStartWeightGranted: ViewEvent()
        object BleEnabled: ViewEvent()
        object BleDisabled: ViewEvent()
        object BluetoothPermissionGranted: ViewEvent()
        object BluetoothPermissionDenied: ViewEvent()
    }

    sealed class NavAction {
        object CloseScreen: NavAction()
        object ShowSuccessScreen: NavAction()
        object ShowStartWeightDialog: NavAction()
        object RequestEnabledBle: NavAction()
        object RequestBluetoothPermission: NavAction()
        data class DisplayError(val exception: Exception): NavAction()
    }

    sealed class BluetoothAction {
        object StartScanning: BluetoothAction()
    }

    sealed class BluetoothEvent {
        object  ScanningStarted: BluetoothEvent()
        object ScanCancelled: BluetoothEvent()
        /**
         * The reading arrives as an unparsed String.
         */
        data class DataAvailable(val data: String): BluetoothEvent()
    }

    sealed class BluetoothState {
        object BluetoothDisabled: BluetoothState() {
            override val isErrorState: Boolean = true
        }
        object PermissionDenied: BluetoothState() {
            override val isErrorState: Boolean = true
        }
        object Scanning: BluetoothState()
        /**
         * Defaults to false; only BluetoothDisabled and PermissionDenied override it to true, so
         * Scanning counts as a non-error state.
         */
        open val isErrorState: Boolean = false
    }
}
