// Stand-in for Google Mobile Vision's Detector: passes the detections it is given to its
// processor until released.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;
    private boolean released;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Releases the processor; the detector then passes nothing on. */
    public void release() {
        released = true;
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    public boolean isReleased() {
        return released;
    }

    /** Hands these detected items to the processor, if any; returns whether it got them. */
    protected boolean deliver(SparseArray<T> items) {
        Processor<T> current = processor;
        if (released || current == null) {
            return false;
        }
        current.receiveDetections(new Detections<T>(items));
        return true;
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
