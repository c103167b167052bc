/*
 * X-axis renderer that draws each label as two stacked lines, splitting the formatted text at a
 * newline.
 */
package com.fenvinex.jennycraigandroid.utils

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val isFromRejuvenation: Boolean
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(
        c: Canvas?, formattedLabel: String, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float
    ) {
        // Labels should have two lines separated by "\n"; a missing second line is drawn empty.
        val split = formattedLabel.split("\n")
        // Unless isFromRejuvenation is set, both lines are drawn 50 px left of the tick position.
        val spaceToSubtractFromX = if (isFromRejuvenation) 0 else 50
        Utils.drawXAxisValue(c, split[0], x - spaceToSubtractFromX, y, mAxisLabelPaint, anchor, angleDegrees)
        // The second line sits one text size plus 10 px below the first; with a 30 px font at y
        // 100 it is drawn at y 140.
        Utils.drawXAxisValue(c, split.getOrElse(1) { "" }, x - spaceToSubtractFromX, y + mAxisLabelPaint.textSize + 10, mAxisLabelPaint, anchor, angleDegrees)
    }
}
