// Stand-in for Google Mobile Vision's CameraSource: holds the preview settings and the surface
// it was started on; it opens no camera and sends no frames (see BarcodeDetector.reportCode).
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * Keeps the builder's settings as fixed values and tracks the started state only through the
 * stored surface: start stores it, stop clears it, and release clears it and makes any later start
 * throw.
 */
public class CameraSource {
    private final Detector<?> detector;
    private final int previewWidth;
    private final int previewHeight;
    private final float fps;
    private final boolean autoFocus;
    private SurfaceHolder surfaceHolder;
    private boolean released;

    private CameraSource(Builder builder) {
        detector = builder.detector;
        previewWidth = builder.previewWidth;
        previewHeight = builder.previewHeight;
        fps = builder.fps;
        autoFocus = builder.autoFocus;
    }

    /** Starts the preview on this surface; throws once released. */
    public CameraSource start(SurfaceHolder holder) {
        if (released) {
            throw new IllegalStateException("CameraSource was released");
        }
        surfaceHolder = holder;
        return this;
    }

    public void stop() {
        surfaceHolder = null;
    }

    public void release() {
        stop();
        released = true;
    }

    public boolean isStarted() {
        return surfaceHolder != null;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public Detector<?> getDetector() {
        return detector;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public float getRequestedFps() {
        return fps;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocus;
    }

    public static class Builder {
        private final Detector<?> detector;
        private int previewWidth = 1024;
        private int previewHeight = 768;
        private float fps = 30f;
        private boolean autoFocus;

        /**
         * The context is ignored here; the library's builder uses it to open the camera.
         */
        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            previewWidth = width;
            previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.fps = fps;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            autoFocus = enabled;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }
}
