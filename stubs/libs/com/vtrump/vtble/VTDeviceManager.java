// Stand-in for the VT BLE SDK's VTDeviceManager: scanning finds one simulated scale, whose
// weighing is the system property vtble.weight.kg (default 75.0; "none" means no scale is in
// range, so scans time out). Callbacks run on the main looper:
// - a scan-only scan reports the scale with onDeviceAdvDiscovered and goes on until stopped or
//   timed out (onScanTimeOut);
// - a connecting scan (ScanConfig.setScanOnly(false)) reports it with onDeviceDiscovered, stops
//   scanning (onScanStop), connects (onDeviceConnected, onDeviceServiceDiscovered) and the scale
//   then sends one weighing to its data listener.
// A scan for another MAC address than the scale's finds nothing.
// The app declares extension functions startScan(ScanConfig), initialize() and release() on this
// class, and sets its own isScanning field inside them: members of those names would shadow
// them, so there are none.
package com.vtrump.vtble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;

public class VTDeviceManager {
    public static final String WEIGHT_PROPERTY = "vtble.weight.kg";
    public static final double DEFAULT_WEIGHT_KG = 75.0;
    /** The simulated scale's address. */
    public static final String SCALE_MAC = "02:00:00:5C:A1:E0";

    static final long DISCOVERY_DELAY_MS = 300;
    static final long CONNECT_DELAY_MS = 200;
    static final long WEIGHING_DELAY_MS = 500;

    private static final String TAG = "VTDeviceManager";
    private static final VTModelIdentifier DEFAULT_MODEL =
            new VTModelIdentifier((byte) 3, (byte) 3, (byte) 16, (byte) 0xFF);
    private static VTDeviceManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object scanToken = new Object();
    private final Object connectionToken = new Object();
    private Context context;
    private VTDeviceManagerListener listener;
    private ScanConfig scanConfig;
    private String key;
    private boolean cloudEnabled = true;
    private boolean scanning;
    private VTDeviceScale scale;
    private boolean connected;

    public interface VTDeviceManagerListener {
        void onInited();

        void onScanTimeOut();

        void onScanStop();

        void onDeviceDiscovered(VTDevice device, int rssi);

        void onDeviceAdvDiscovered(VTDevice device);

        void onDeviceConnected(VTDevice device);

        void onDeviceServiceDiscovered(VTDevice device);

        void onDeviceDisconnected(VTDevice device);
    }

    public static synchronized VTDeviceManager getInstance() {
        if (instance == null) {
            instance = new VTDeviceManager();
        }
        return instance;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void cloudEnable(boolean enabled) {
        cloudEnabled = enabled;
    }

    public boolean isCloudEnabled() {
        return cloudEnabled;
    }

    /** Gets ready to scan; onInited follows on the main looper. */
    public void startBle(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        handler.post(new Runnable() {
            @Override
            public void run() {
                VTDeviceManagerListener current = listener;
                if (current != null) {
                    current.onInited();
                }
            }
        });
    }

    public void setDeviceManagerListener(VTDeviceManagerListener listener) {
        this.listener = listener;
    }

    public ScanConfig getScanConfig() {
        return scanConfig;
    }

    public void setScanConfig(ScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    /**
     * Scans for timeoutSeconds for devices of these models (any model when the list is null or
     * empty), as the scan config says.
     */
    public void startScan(int timeoutSeconds, List<VTModelIdentifier> models) {
        if (context == null) {
            Log.w(TAG, "startScan before startBle");
            return;
        }
        handler.removeCallbacksAndMessages(scanToken);
        scanning = true;
        postScanStep(new Runnable() {
            @Override
            public void run() {
                scanning = false;
                VTDeviceManagerListener current = listener;
                if (current != null) {
                    current.onScanTimeOut();
                }
            }
        }, timeoutSeconds * 1000L);

        final Double weight = readWeightSetting();
        final ScanConfig config = scanConfig != null ? scanConfig : new ScanConfig();
        if (weight == null || !(config.getMac().isEmpty() || config.getMac().equals(SCALE_MAC))) {
            return;
        }
        final VTDeviceScale found = getScale(models == null || models.isEmpty()
                ? DEFAULT_MODEL : models.get(0));
        postScanStep(new Runnable() {
            @Override
            public void run() {
                VTDeviceManagerListener current = listener;
                if (config.isScanOnly()) {
                    if (current != null) {
                        current.onDeviceAdvDiscovered(found);
                    }
                } else {
                    if (current != null) {
                        current.onDeviceDiscovered(found, -60);
                    }
                    stopScan();
                    connect(found, weight);
                }
            }
        }, DISCOVERY_DELAY_MS);
    }

    /** Stops the scan, if one runs; onScanStop follows at once. */
    public void stopScan() {
        handler.removeCallbacksAndMessages(scanToken);
        if (scanning) {
            scanning = false;
            if (listener != null) {
                listener.onScanStop();
            }
        }
    }

    /** Stops scanning and disconnects the scale. */
    public void releaseBleManager() {
        stopScan();
        handler.removeCallbacksAndMessages(connectionToken);
        if (connected) {
            connected = false;
            if (listener != null) {
                listener.onDeviceDisconnected(scale);
            }
        }
        context = null;
    }

    private void connect(final VTDeviceScale device, final double weight) {
        postConnectionStep(new Runnable() {
            @Override
            public void run() {
                connected = true;
                VTDeviceManagerListener current = listener;
                if (current != null) {
                    current.onDeviceConnected(device);
                    current.onDeviceServiceDiscovered(device);
                }
                postConnectionStep(new Runnable() {
                    @Override
                    public void run() {
                        device.reportWeight(weight);
                    }
                }, WEIGHING_DELAY_MS);
            }
        }, CONNECT_DELAY_MS);
    }

    private VTDeviceScale getScale(VTModelIdentifier model) {
        if (scale == null || !scale.getModelIdentifier().equals(model)) {
            scale = new VTDeviceScale(findBluetoothDevice(), SCALE_MAC, model);
        }
        return scale;
    }

    private BluetoothDevice findBluetoothDevice() {
        BluetoothManager manager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null) {
            Log.w(TAG, "no Bluetooth adapter: the scale has no BluetoothDevice");
            return null;
        }
        return adapter.getRemoteDevice(SCALE_MAC);
    }

    /** The weight setting in kg, or null when no scale is in range. */
    static Double readWeightSetting() {
        String value = System.getProperty(WEIGHT_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return DEFAULT_WEIGHT_KG;
        }
        if (value.trim().equalsIgnoreCase("none")) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, WEIGHT_PROPERTY + " is not a number: " + value + "; using "
                    + DEFAULT_WEIGHT_KG);
            return DEFAULT_WEIGHT_KG;
        }
    }

    private void postScanStep(Runnable step, long delayMillis) {
        handler.postAtTime(step, scanToken,
                SystemClock.uptimeMillis() + delayMillis);
    }

    private void postConnectionStep(Runnable step, long delayMillis) {
        handler.postAtTime(step, connectionToken,
                SystemClock.uptimeMillis() + delayMillis);
    }
}
