/*
 * Adapter that gives every VTDeviceManagerListener callback an empty body, so subclasses such as
 * ScaleService's listener override only the events they need and silently ignore the rest.
 */
package com.fenvinex.jennycraigandroid.scale

import com.vtrump.vtble.VTDevice
import com.vtrump.vtble.VTDeviceManager

abstract class SimpleVTDeviceManagerListener : VTDeviceManager.VTDeviceManagerListener {
    override fun onInited() {}
    override fun onScanTimeOut() {}// Scan timeout callback
    override fun onScanStop() {}

    override fun onDeviceDiscovered(vtDevice: VTDevice, i: Int) {}

    override fun onDeviceAdvDiscovered(vtDevice: VTDevice) {}

    override fun onDeviceConnected(vtDevice: VTDevice) {}

    override fun onDeviceServiceDiscovered(vtDevice: VTDevice) {}

    override fun onDeviceDisconnected(vtDevice: VTDevice) {}
}
