// Stand-in for Scissors' crop request: writes the CropView's cropped bitmap to a file, in the
// chosen format and quality, on a background thread.
package com.lyft.android.scissors;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CropRequest {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final CropView cropView;
    private int quality = 100;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    CropRequest(CropView cropView) {
        this.cropView = cropView;
    }

    /** 0 to 100. */
    public CropRequest quality(int quality) {
        if (quality < 0 || quality > 100) {
            throw new IllegalArgumentException("quality must be 0..100");
        }
        this.quality = quality;
        return this;
    }

    public CropRequest format(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /** Crops now and writes the result to the file in the background; fails without a bitmap. */
    public Future<Void> into(final File file) {
        final Bitmap cropped = cropView.crop();
        return executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                if (cropped == null) {
                    throw new IllegalStateException("CropView has no bitmap");
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    if (!cropped.compress(format, quality, out)) {
                        throw new IOException("could not compress the bitmap");
                    }
                }
                return null;
            }
        });
    }
}
