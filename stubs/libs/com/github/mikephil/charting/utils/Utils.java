// Stand-in for MPAndroidChart's Utils: the text drawing helper the app's axis renderer calls.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    /**
     * Draws one axis label at (x, y). The anchor tells which point of the text sits there, as
     * fractions of its width and height (0.5, 0 = top centre); the text is turned by angleDegrees
     * around that point. Nothing is drawn without a canvas.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        if (c == null || text == null) {
            return;
        }
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = metrics.descent - metrics.ascent;
        float drawX = -width * ax;
        float drawY = -height * ay - metrics.ascent;
        c.save();
        c.translate(x, y);
        if (angleDegrees != 0f) {
            c.rotate(angleDegrees);
        }
        c.drawText(text, drawX, drawY, paint);
        c.restore();
    }
}
