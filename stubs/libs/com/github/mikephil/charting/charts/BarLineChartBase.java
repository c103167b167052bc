// Stand-in for MPAndroidChart's BarLineChartBase: adds the left and right y axes, their
// transformers, the x axis renderer, the touch settings and the visible x range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer rightAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer xAxisRenderer =
            new XAxisRenderer(mViewPortHandler, mXAxis, leftAxisTransformer);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float lowestVisibleX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftAxisTransformer : rightAxisTransformer;
    }

    public XAxisRenderer getRendererXAxis() {
        return xAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        for (YAxis.AxisDependency side : YAxis.AxisDependency.values()) {
            getAxis(side).calculate(mData.getYMin(side), mData.getYMax(side));
        }
        float deltaX = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        for (YAxis.AxisDependency side : YAxis.AxisDependency.values()) {
            YAxis axis = getAxis(side);
            getTransformer(side).prepareMatrixValuePx(mXAxis.getAxisMinimum(), deltaX,
                    axis.getAxisMaximum() - axis.getAxisMinimum(), axis.getAxisMinimum());
        }
        xAxisRenderer.applyAxisStyle();
        moveViewToX(lowestVisibleX);
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /** Turns pinch and double-tap zoom on or off on both axes. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** The smallest x range the view may show at once (it cannot zoom in further). */
    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    /** The largest x range the view may show at once (it cannot zoom out further). */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public float getVisibleXRangeMinimum() {
        return visibleXRangeMinimum;
    }

    public float getVisibleXRangeMaximum() {
        return visibleXRangeMaximum;
    }

    /** The x range shown: the axis range, kept within the visible range bounds. */
    public float getVisibleXRange() {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return Math.max(visibleXRangeMinimum, Math.min(visibleXRangeMaximum, range));
    }

    /** Scrolls so the view's left edge is at x, as far as the axis range allows. */
    public void moveViewToX(float xValue) {
        float min = mXAxis.getAxisMinimum();
        float max = Math.max(min, mXAxis.getAxisMaximum() - getVisibleXRange());
        lowestVisibleX = Math.max(min, Math.min(max, xValue));
        invalidate();
    }

    public float getLowestVisibleX() {
        return lowestVisibleX;
    }

    public float getHighestVisibleX() {
        return lowestVisibleX + getVisibleXRange();
    }
}
