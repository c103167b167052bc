package com.fenvinex.jennycraigandroid.scale

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Returns (Bluetooth usable, fine location granted) in that order. Callers need both to be true
 * before scanning.
 */
internal fun Context.bluetoothConditions(): Pair<Boolean, Boolean> {
    val bleSupported = isBluetoothEnabled()
    val gpsPermitted = isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    return bleSupported to gpsPermitted
}

private fun Context.isBluetoothEnabled(): Boolean {

    // Check if the "Bluetooth Low Energy" feature is available. If it's not then
    // early exit.
    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
        return false
    }

    // Check if Bluetooth is supported on the device...
    val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    val bleAdapter = bluetoothManager?.adapter

    // If all is good, return true if bluetooth is enabled
    return bluetoothManager != null && bleAdapter != null && bleAdapter.bluetoothLeScanner != null && bleAdapter.isEnabled
}

private fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
