// Stand-in for MPAndroidChart's DataSet: holds the entries, label, colours and highlight settings
// shared by line and bar data sets, and their minimum and maximum values.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(DEFAULT_COLOR);
        calcMinMax();
    }

    public List<T> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /**
     * Scans every entry, so entries need not be sorted by x; on equal distances the earlier one
     * wins, and an empty set gives null. MPAndroidChart instead binary-searches entries it expects
     * sorted by x.
     */
    @Override
    public T getEntryForXValue(float x) {
        T closest = null;
        for (T entry : entries) {
            if (closest == null || Math.abs(entry.getX() - x) < Math.abs(closest.getX() - x)) {
                closest = entry;
            }
        }
        return closest;
    }

    @Override
    public void calcMinMax() {
        // An empty set resets all four values to 0 here, where MPAndroidChart returns at once and
        // keeps the earlier values.
        if (entries.isEmpty()) {
            xMin = xMax = yMin = yMax = 0f;
            return;
        }
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T entry : entries) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    /** The first colour; the one used when the set has a single colour. */
    public int getColor() {
        return colors.get(0);
    }

    /** Replaces all colours by this one. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** One colour per entry, in entry order (repeating when there are fewer), at this alpha. */
    public void setColors(int[] newColors, int alpha) {
        colors.clear();
        for (int color : newColors) {
            colors.add(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }
}
