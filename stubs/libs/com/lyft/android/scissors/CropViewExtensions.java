// Stand-in for Scissors' CropView extensions: loading an image into the view and cropping it
// into a file.
package com.lyft.android.scissors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class CropViewExtensions {
    private final CropView cropView;

    CropViewExtensions(CropView cropView) {
        this.cropView = cropView;
    }

    /** Decodes the image at this uri (file or content) and shows it; unreadable images show nothing. */
    public void load(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = cropView.getContext().getContentResolver().openInputStream(uri)) {
            if (in != null) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException | SecurityException e) {
            bitmap = null;
        }
        cropView.setImageBitmap(bitmap);
    }

    public CropRequest crop() {
        return new CropRequest(cropView);
    }
}
