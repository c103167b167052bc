package com.fenvinex.jennycraigandroid.utils

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import kotlin.math.roundToInt

/**
 * Marker of the progress weight chart: the highlighted weight and its day. x values are indices
 * into xLabelVals and weightList, which run in the same order.
 */
class LineChartMarkerView(
    context: Context?,
    layoutResource: Int,
    xLabelVals: ArrayList<String>,
    weightList: List<DailyWeightListItem>
) : MarkerView(context, layoutResource) {

    private val xLabels: ArrayList<String> = xLabelVals
    private val weights: List<DailyWeightListItem> = weightList
    private var xOffsetMultiplier = 2f

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val index = e!!.x.roundToInt()
        val date = weights.getOrNull(index)?.timeStamp ?: xLabels.getOrNull(index)
        val weightText = "${JCUtils.roundOfFloatValue(e.y)} lbs"
        findViewById<TextView>(R.id.tv_line_graph_marker).text =
            if (date.isNullOrEmpty()) weightText else "$weightText\n${JCUtils.formatWeightDate(date)}"
        // Near the right edge the marker is shifted left so it stays inside the chart.
        xOffsetMultiplier = if (index > xLabels.size - 3) 1.24f else 2f
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        return MPPointF(-(width / xOffsetMultiplier), -height.toFloat())
    }
}
