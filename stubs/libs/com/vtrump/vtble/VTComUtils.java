// Stand-in for the VT BLE SDK's VTComUtils: the weight conversion the app calls.
package com.vtrump.vtble;

public final class VTComUtils {
    private static final double POUNDS_PER_KILOGRAM = 2.20462262185;

    private VTComUtils() {
    }

    /** Kilograms to pounds, rounded to one decimal (half up): 80.0 kg gives 176.4 lb. */
    public static double kg2Lb3(double kilograms) {
        return Math.round(kilograms * POUNDS_PER_KILOGRAM * 10.0) / 10.0;
    }
}
