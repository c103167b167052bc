/*
 * Popup marker for an MPAndroidChart bar chart that shows the rejuvenationTimeDict string keyed by
 * the highlighted bar's rounded x. refreshContent picks one of two TextViews and a background from
 * the bar's height and position. It also records a horizontal divisor, which getOffset then uses
 * to place the popup above the bar.
 */
package com.fenvinex.jennycraigandroid.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.fenvinex.jennycraigandroid.R
import kotlin.math.roundToInt

class BarChartMarkerView(
    context: Context?,
    layoutResource: Int,
    xLabelVals: ArrayList<String>,
    rejuvenationTimeDict: HashMap<Int, String>) : MarkerView(context, layoutResource) {

    private var xLabels: ArrayList<String> = xLabelVals
    private var xOffsetMultiplier = 2f
    private var mRejuvenationTimeDict : HashMap<Int, String> = rejuvenationTimeDict


    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // x is rounded to the nearest index; a key missing from the dictionary makes the !! calls
        // below throw.
        val index = e!!.x.roundToInt()

        when {
            // Bars taller than 17 use the rotated label and hide the regular one.
            e.y > 17f -> {
                setTextVisibility(findViewById(R.id.tv_bar_marker_rotated), mRejuvenationTimeDict[index]!!,0, View.GONE)
                xOffsetMultiplier = 2f
            }
            // With 10 labels, indices 5 and up (greater than 10 - 6 = 4) get the right-pointing
            // background and a 1.24 divisor, shifting the popup left by width/1.24 instead of half
            // its width.
            index > xLabels.size - 6 -> {
                setTextVisibility(findViewById(R.id.tv_bar_graph_marker), mRejuvenationTimeDict[index]!!, View.GONE, View.VISIBLE)
                findViewById<TextView>(R.id.tv_bar_graph_marker).background = ContextCompat.getDrawable(context, R.drawable.graph_marker_right_turquoise)
                xOffsetMultiplier = 1.24f
            }
            else -> {
                setTextVisibility(findViewById(R.id.tv_bar_graph_marker),mRejuvenationTimeDict[index]!!, View.GONE, View.VISIBLE)
                findViewById<TextView>(R.id.tv_bar_graph_marker).background = ContextCompat.getDrawable(context, R.drawable.graph_marker_center_turquoise)
                xOffsetMultiplier = 2f
            }
        }
        // this will perform necessary layouting
        super.refreshContent(e, highlight)
    }

    /**
     * Negative x of width divided by the multiplier and negative full height put the marker above
     * the point; a multiplier of 2 centres it.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / xOffsetMultiplier), -height.toFloat())
    }

    /**
     * Text goes only to the view passed in, but both views' visibility is set on every call, so
     * the unused one is always hidden.
     */
    private fun setTextVisibility(tvBarGraphMarker: TextView, data: String?, rotatedMarkerVisibility: Int, markerVisibility: Int) {
        tvBarGraphMarker.text = data
        findViewById<TextView>(R.id.tv_bar_marker_rotated).visibility = rotatedMarkerVisibility
        findViewById<TextView>(R.id.tv_bar_graph_marker).visibility = markerVisibility
    }
}
