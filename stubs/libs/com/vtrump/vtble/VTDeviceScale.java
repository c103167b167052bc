// Stand-in for the VT BLE SDK's VTDeviceScale: a scale that reports each weighing to its data
// listener as JSON:
// {"code":0,"message":"success","details":{"weight":<kg>,"deviceInfo":{"dataScale":<decimals>,
//  "deviceMac":..,"deviceSubType":..,"deviceType":..,"deviceVendor":..}}}
package com.vtrump.vtble;

import android.bluetooth.BluetoothDevice;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class VTDeviceScale extends VTDevice {
    /** The weight is sent with this many decimals, which dataScale states. */
    static final int WEIGHT_DECIMALS = 2;

    private VTDeviceScaleListener scaleDataListener;

    VTDeviceScale(BluetoothDevice btDevice, String address, VTModelIdentifier modelIdentifier) {
        super(btDevice, address, modelIdentifier);
    }

    public void setScaleDataListener(VTDeviceScaleListener listener) {
        scaleDataListener = listener;
    }

    /** Sends one weighing to the data listener, if any. */
    void reportWeight(double kilograms) {
        VTDeviceScaleListener listener = scaleDataListener;
        if (listener != null) {
            listener.onDataAvailable(toJson(kilograms));
        }
    }

    String toJson(double kilograms) {
        String weight = BigDecimal.valueOf(kilograms)
                .setScale(WEIGHT_DECIMALS, RoundingMode.HALF_UP).toPlainString();
        VTModelIdentifier model = getModelIdentifier();
        return "{\"code\":0,\"message\":\"success\",\"details\":{\"weight\":" + weight
                + ",\"deviceInfo\":{\"dataScale\":" + WEIGHT_DECIMALS
                + ",\"deviceMac\":\"" + getAddress() + "\""
                + ",\"deviceSubType\":\"" + model.getDeviceSubType() + "\""
                + ",\"deviceType\":\"" + model.getDeviceType() + "\""
                + ",\"deviceVendor\":\"" + model.getVendor() + "\"}}}";
    }

    public interface VTDeviceScaleListener {
        void onDataAvailable(String deviceDataJson);
    }
}
