// Stand-in for the VT BLE SDK's ScanConfig: which address to look for (empty for any) and
// whether a found device is only reported or also connected to.
package com.vtrump.vtble;

public class ScanConfig {
    private String mac = "";
    private boolean scanOnly = true;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    public boolean isScanOnly() {
        return scanOnly;
    }

    public void setScanOnly(boolean scanOnly) {
        this.scanOnly = scanOnly;
    }
}
