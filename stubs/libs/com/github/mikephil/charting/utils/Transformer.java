// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels of the content area,
// linearly between the axis range it is given.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that span the content area. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** The pixel position of a value pair: x grows to the right, y grows upwards. */
    public MPPointF getPixelForValues(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        float px = content.left + (x - xMin) / xRange * content.width();
        float py = content.bottom - (y - yMin) / yRange * content.height();
        return new MPPointF(px, py);
    }
}
