// Stand-in for Scissors' CropView: an ImageView with a centred viewport of a given width/height
// ratio. Cropping keeps the part of the bitmap inside the viewport: the largest centred region
// of that ratio (the image cannot be moved or zoomed here).
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {
    private float viewportRatio = 1f;
    private Bitmap bitmap;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width divided by height of the viewport. */
    public void setViewportRatio(float ratio) {
        if (ratio <= 0f) {
            throw new IllegalArgumentException("ratio must be positive");
        }
        viewportRatio = ratio;
    }

    public float getViewportRatio() {
        return viewportRatio;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        super.setImageDrawable(drawable);
    }

    /** The bitmap shown, or null. */
    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** The viewport's part of the bitmap, or null without a bitmap. */
    public Bitmap crop() {
        Bitmap source = bitmap;
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width / viewportRatio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * viewportRatio);
        }
        cropWidth = Math.max(1, Math.min(width, cropWidth));
        cropHeight = Math.max(1, Math.min(height, cropHeight));
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
    }

    public CropViewExtensions extensions() {
        return new CropViewExtensions(this);
    }
}
