// Stand-in for Google Mobile Vision's BarcodeDetector: there is no camera image to read, so a
// run or test reports a code with reportCode, and every detector not yet released passes it to
// its processor on the calling thread.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

import java.util.ArrayList;
import java.util.List;

public class BarcodeDetector extends Detector<Barcode> {
    private static final List<BarcodeDetector> live = new ArrayList<>();

    private final int barcodeFormats;

    private BarcodeDetector(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public int getBarcodeFormats() {
        return barcodeFormats;
    }

    @Override
    public void release() {
        synchronized (live) {
            live.remove(this);
        }
        super.release();
    }

    /** Reports a code seen by the camera; returns how many processors received it. */
    public static int reportCode(String value) {
        List<BarcodeDetector> detectors;
        synchronized (live) {
            detectors = new ArrayList<>(live);
        }
        int received = 0;
        for (BarcodeDetector detector : detectors) {
            SparseArray<Barcode> items = new SparseArray<>();
            items.put(0, new Barcode(Barcode.ALL_FORMATS, value, value));
            if (detector.deliver(items)) {
                received++;
            }
        }
        return received;
    }

    public static class Builder {
        private int barcodeFormats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            barcodeFormats = formats;
            return this;
        }

        public BarcodeDetector build() {
            BarcodeDetector detector = new BarcodeDetector(barcodeFormats);
            synchronized (live) {
                live.add(detector);
            }
            return detector;
        }
    }
}
