/*
 * Runs Bluetooth scale scanning as a sticky, lifecycle-bound service. onCreate injects
 * dependencies, starts the VTDeviceManager with its listener, and subscribes to BluetoothAction
 * requests. Each start command records whether the scale screen is open. When both the Bluetooth
 * and the location-permission checks pass, it begins a discovery scan unless one is flagged as
 * running. A discovered scale advertisement opens the screen if needed and triggers a rescan for
 * that address with auto-connect. Scale readings go out as BluetoothEvent values on the shared
 * flow.
 */
package com.fenvinex.jennycraigandroid.scale

import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothAction
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothEvent
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.vtrump.vtble.ScanConfig
import com.vtrump.vtble.VTDevice
import com.vtrump.vtble.VTDeviceManager
import com.vtrump.vtble.VTDeviceScale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ScaleService : LifecycleService() {

    /**
     * Set true only once a delayed scan actually starts, and cleared by onScanStop. Only
     * onStartCommand checks it; action and timeout restarts do not.
     */
    private var isScanning = false
    /**
     * Taken from the latest start command's extra; startScaleActivity itself never changes it.
     */
    private var isActivityStarted = false

    /**
     * Lazy, so the cast runs on first use in onCreate, and it throws if the application is not a
     * ComponentApp.
     */
    private val component: AppComponent by lazy {
        (this.applicationContext as ComponentApp).component
    }

    /**
     * Bluetooth Low Energy device manager.
     *
     * Handles any Scan, Connection Events for BLE Devices.
     */
    @Inject
    lateinit var vtDeviceManager: VTDeviceManager

    @Inject
    lateinit var bluetoothActionsFlow: Flow<BluetoothAction>

    @Inject
    lateinit var bluetoothEventsFlow: MutableSharedFlow<BluetoothEvent>

    private val vtDeviceManagerListener = object : SimpleVTDeviceManagerListener() {
        override fun onScanTimeOut() {
            // A timed-out scan restarts discovery at once, so scanning continues in rounds of
            // SCAN_TIME_OUT.
            startScanning()
        }

        override fun onScanStop() {
            isScanning = false
        }

        override fun onDeviceAdvDiscovered(vtDevice: VTDevice) {
            // Non-scale devices are ignored. The data listener is attached before the targeted
            // scan, so readings reach vtDeviceScaleListener.
            if (vtDevice is VTDeviceScale) {
                if(!isActivityStarted) {
                    startScaleActivity()
                }
                vtDevice.setScaleDataListener(vtDeviceScaleListener)
                connectToDevice(vtDevice.btDevice.address)
            }
        }
    }

    private val vtDeviceScaleListener = object : VTDeviceScale.VTDeviceScaleListener {
        override fun onDataAvailable(deviceDataJson: String?) {
            // Null payloads are dropped; each non-null JSON string is forwarded unparsed.
            deviceDataJson?.let {
                sendBluetoothEvent(
                    BluetoothEvent.DataAvailable(
                        data = it
                    )
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before initialize and the flow collection, since both read lateinit fields
        // that throw if unset.
        component.inject(this)

        vtDeviceManager.initialize()

        // Collected in lifecycleScope, so actions are handled until the service is destroyed.
        bluetoothActionsFlow
            .onEach(::onBluetoothAction)
            .launchIn(lifecycleScope)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A null intent on a sticky restart, a missing extra, or SCALE_EVENT_ACTIVITY_STOP all
        // give false.
        isActivityStarted = when (intent?.getStringExtra(SCALE_EVENT)) {
            SCALE_EVENT_ACTIVITY_START -> true
            else -> false
        }

        when {
            // Requires BLE to be present and enabled, plus ACCESS_FINE_LOCATION; otherwise
            // collectors receive ScanCancelled.
            bluetoothConditions().areTrue() -> {
                if (!isScanning) {
                    startScanning()
                }
            }

            else -> sendBluetoothEvent(BluetoothEvent.ScanCancelled)
        }

        return START_STICKY
    }


    override fun onDestroy() {
        super.onDestroy()
        // Destruction cancels lifecycleScope, so a scan still waiting in its one-second delay
        // never starts.
        vtDeviceManager.release()
    }

    private fun onBluetoothAction(bluetoothAction: BluetoothAction) {
        when (bluetoothAction) {
            BluetoothAction.StartScanning -> startScanning()
        }
    }

    private fun startScanning() {
        vtDeviceManager.startScan(
            deviceScan()
        )
    }

    private fun connectToDevice(address: String) {
        // Discovery stops first; the rescan targets one address with auto-connect.
        vtDeviceManager.stopScan()
        vtDeviceManager.startScan(
            weightScan(address)
        )
    }


    private fun startScaleActivity() {
        startActivity(
            Intent(this, ScaleActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
    }

    private fun sendBluetoothEvent(bluetoothEvent: BluetoothEvent) {
        lifecycleScope.launch {
            bluetoothEventsFlow.emit(bluetoothEvent)
        }
    }

    /**
     * Emits ScanningStarted, waits one second, then sets the config and runs the manager's own
     * two-argument startScan with supportedModels. The returned Job is ignored by callers.
     */
    private fun VTDeviceManager.startScan(scanConfig: ScanConfig): Job {
        return lifecycleScope.launch {
            sendBluetoothEvent(BluetoothEvent.ScanningStarted)
            delay(1000)
            isScanning = true
            this@startScan.scanConfig = scanConfig
            this@startScan.startScan(SCAN_TIME_OUT, supportedModels)
        }
    }

    /**
     * Discovery config: scan only, no auto-connect.
     */
    private fun deviceScan(): ScanConfig {
        return scanConfig(
            ""
        )
    }

    private fun weightScan(mac: String): ScanConfig {
        return scanConfig(
            mac,
            true
        )
    }

    /**
     * Get the scanConfig
     * @param mac specific MAC address to be scanned
     * @param isAutoConnect auto connect after scanned
     * @return configured scanConfig
     */
    private fun scanConfig(
        mac: String,
        isAutoConnect: Boolean = false
    ): ScanConfig {
        val config = ScanConfig()
        config.mac = mac
        // The flag is inverted, so isAutoConnect true gives isScanOnly false.
        config.isScanOnly = !isAutoConnect
        return config
    }

    private fun VTDeviceManager.initialize() {
        // Registers the listener that receives every scan and device callback.
        startBle(this@ScaleService)
        setDeviceManagerListener(vtDeviceManagerListener)
    }

    private fun VTDeviceManager.release() {
        stopScan()
        releaseBleManager()
    }

    /**
     * Applied to bluetoothConditions: true only if both BLE and the location permission are OK.
     */
    private fun Pair<Boolean, Boolean>.areTrue(): Boolean = first && second
}
