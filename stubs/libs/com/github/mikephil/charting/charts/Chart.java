// Stand-in for MPAndroidChart's Chart: a plain view that holds the chart's data, description,
// legend, x axis and marker. It draws nothing; highlightValue hands the entry to the marker as
// a tap would.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final XAxis mXAxis = new XAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private MarkerView marker;
    private Highlight highlighted;
    private boolean dragDecelerationEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public T getData() {
        return mData;
    }

    /** Sets the data and recomputes the axes from it. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Removes the data and any highlight. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    /** Tells the chart its data changed, so the axes follow it again. */
    public abstract void notifyDataSetChanged();

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Extra space around the content, in pixels: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        updateViewPort(getWidth(), getHeight());
    }

    public float[] getExtraOffsets() {
        return extraOffsets.clone();
    }

    public boolean isDragDecelerationEnabled() {
        return dragDecelerationEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    /**
     * Highlights the entry of the given data set closest to x and gives it to the marker, or
     * clears the highlight when there is no such entry or the set may not be highlighted.
     */
    public void highlightValue(float x, int dataSetIndex) {
        highlighted = null;
        if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount()) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
            Entry entry = set.isHighlightEnabled() ? set.getEntryForXValue(x) : null;
            if (entry != null) {
                highlighted = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
                if (marker != null) {
                    marker.refreshContent(entry, highlighted);
                }
            }
        }
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateViewPort(w, h);
    }

    private void updateViewPort(int width, int height) {
        mViewPortHandler.setChartDimens(width, height, extraOffsets[0], extraOffsets[1],
                extraOffsets[2], extraOffsets[3]);
    }
}
