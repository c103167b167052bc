// Stand-in for the VT BLE SDK's VTDevice: a found Bluetooth device and its model.
package com.vtrump.vtble;

import android.bluetooth.BluetoothDevice;

public class VTDevice {
    private final BluetoothDevice btDevice;
    private final String address;
    private final VTModelIdentifier modelIdentifier;

    VTDevice(BluetoothDevice btDevice, String address, VTModelIdentifier modelIdentifier) {
        this.btDevice = btDevice;
        this.address = address;
        this.modelIdentifier = modelIdentifier;
    }

    public BluetoothDevice getBtDevice() {
        return btDevice;
    }

    /** The device's MAC address. */
    public String getAddress() {
        return address;
    }

    public VTModelIdentifier getModelIdentifier() {
        return modelIdentifier;
    }
}
