// Stand-in for the VT BLE SDK's VTModelIdentifier: the four bytes that name a device model
// (protocol version, device type, device subtype, vendor).
package com.vtrump.vtble;

/**
 * Holds four model bytes and gives each back as an unsigned value from 0 to 255, while equality
 * and hashing compare the raw signed bytes.
 */
public class VTModelIdentifier {
    private final byte protocolVersion;
    private final byte deviceType;
    private final byte deviceSubType;
    private final byte vendor;

    public VTModelIdentifier(byte protocolVersion, byte deviceType, byte deviceSubType,
                             byte vendor) {
        this.protocolVersion = protocolVersion;
        this.deviceType = deviceType;
        this.deviceSubType = deviceSubType;
        this.vendor = vendor;
    }

    public int getProtocolVersion() {
        return protocolVersion & 0xFF;
    }

    public int getDeviceType() {
        return deviceType & 0xFF;
    }

    public int getDeviceSubType() {
        return deviceSubType & 0xFF;
    }

    public int getVendor() {
        return vendor & 0xFF;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof VTModelIdentifier)) {
            return false;
        }
        VTModelIdentifier model = (VTModelIdentifier) other;
        return protocolVersion == model.protocolVersion && deviceType == model.deviceType
                && deviceSubType == model.deviceSubType && vendor == model.vendor;
    }

    @Override
    public int hashCode() {
        return ((protocolVersion * 31 + deviceType) * 31 + deviceSubType) * 31 + vendor;
    }

    @Override
    public String toString() {
        return "VTModelIdentifier(" + getProtocolVersion() + ", " + getDeviceType() + ", "
                + getDeviceSubType() + ", " + getVendor() + ")";
    }
}
