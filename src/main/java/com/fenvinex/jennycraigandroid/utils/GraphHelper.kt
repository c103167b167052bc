/*
 * Configures MPAndroidChart line and bar charts for a weight-progress view: axes, limit lines and
 * data sets. For the line chart, setUpXAxis places labels on whole-number x positions starting at
 * 0, matching entries built by index. setUpYAxis derives the y range from the starting and goal
 * weights and draws halfway and goal limit lines as a side effect. createDashedDataEntries
 * produces a flat segment that createDashedDataSet then styles as a dashed line beside the solid
 * series from createLineDataSet. The bar chart uses a fixed 0–18 y axis, and addBarGraphLimitLine
 * draws its upper line only inside that scale.
 */
package com.fenvinex.jennycraigandroid.utils

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.ProgressWeightInfo

object GraphHelper {

    /**
     * Adds a horizontal line to the left axis. The arguments are dash length, gap and phase, so
     * the upper line is dashed 20 on, 10 off, while a zero gap makes the lower line look solid.
     */
    private fun addGraphLimitLine(
        yAxisLimitVal: Float,
        color: Int,
        isUpperLimitLine: Boolean,
        chart: LineChart
    ) {
        val leftAxisLimitLine =
            LimitLine(yAxisLimitVal)
        if (isUpperLimitLine) {
            leftAxisLimitLine.enableDashedLine(20f, 10f, 10f)
        } else {
            leftAxisLimitLine.enableDashedLine(20f, 0f, 10f)
        }
        leftAxisLimitLine.lineWidth = 1f
        leftAxisLimitLine.lineColor = color
        chart.axisLeft.addLimitLine(leftAxisLimitLine)
    }

    /**
     * Styles the x axis of a line chart whose entries sit at x = 0, 1, 2, … and labels each
     * position with the matching string from xVals.
     */
    fun setUpXAxis(
        xVals: ArrayList<String>,
        id: LineChart,
        buttonSelected: Int,
        context: Context
    ) {
        val xAxis = id.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.spaceMax = 0.2f
        xAxis.spaceMin = 0.01f
        xAxis.textSize = 10f
        xAxis.typeface = Typeface.DEFAULT_BOLD
        xAxis.textColor = ContextCompat.getColor(context, R.color.medium_light_grey)
        // Shifts the first and last labels inward so they are not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true)
        // Default label count; the when below replaces it for 0, 1, 3, 6 and 12, and any other
        // value keeps xVals.size.
        xAxis.labelCount = xVals.size
        xAxis.isGranularityEnabled = true
        // A granularity of 1 stops labels from landing between entries, so each label maps to a
        // whole index in xVals.
        xAxis.granularity = 1f
        xAxis.axisMinimum = 0f
        xAxis.valueFormatter = DateXAxisFormatter(xVals)
        id.setXAxisRenderer(
            CustomXAxisRenderer(
                id.viewPortHandler, id
                    .xAxis, id.getTransformer(
                    YAxis.AxisDependency.LEFT
                ), false
            )
        )
        when (buttonSelected) {
            0 -> {
                // Without the force flag, 8 is only an upper bound and the library may show fewer
                // labels at nicer positions; the other branches force exactly that many evenly
                // spaced labels.
                xAxis.setLabelCount(8)
            }
            1 -> {
                xAxis.setLabelCount(5, true)
            }
            3 -> {
                xAxis.setLabelCount(4, true)
            }
            6, 12 -> {
                xAxis.setLabelCount(7, true)
            }
        }
    }

    /**
     * Each call adds two more limit lines through calculateMinMaxValueforGraph, so calling it
     * again on the same chart stacks duplicate lines.
     */
    fun setUpYAxis(id: LineChart, weightObject: ProgressWeightInfo, context: Context) {
        val leftAxis = id.axisLeft
        leftAxis.granularity = 1f
        leftAxis.isGranularityEnabled = true
        leftAxis.isInverted = false
        leftAxis.textColor = ContextCompat.getColor(context, R.color.colorBlack)
        val rightAxis = id.axisRight
        rightAxis.isEnabled = false
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawTopYLabelEntry(false)
        leftAxis.valueFormatter = LineChartYAxisValueFormatter()
        val minMax = calculateMinMaxValueforGraph(weightObject, context, id)

        leftAxis.axisMaximum = minMax.maxValue
        leftAxis.axisMinimum = minMax.minValue
        // Six forced labels split a range of five offsets into steps of exactly one offset, so the
        // goal and starting weights fall on labels.
        leftAxis.setLabelCount(6, true)
    }

    /**
     * Builds the solid, filled series; circleColorArray supplies the colors of the point circles.
     */
    fun createLineDataSet(
        vals: ArrayList<Entry>,
        context: Context,
        circleColorArray: ArrayList<Int>
    ): LineDataSet {
        val dataSet = LineDataSet(vals, "")
        dataSet.color = ContextCompat.getColor(context, R.color.turquoisesurf)
        dataSet.setDrawFilled(true)
        dataSet.setCircleColors(circleColorArray)
        dataSet.circleColors
        dataSet.lineWidth = 2f
        dataSet.circleRadius = 5f
        dataSet.fillAlpha = 255
        dataSet.fillColor = ContextCompat.getColor(context, R.color.filled_graph_color)
        dataSet.highLightColor = ContextCompat.getColor(context, R.color.orange)
        dataSet.highlightLineWidth = 1f
        dataSet.setDrawCircleHole(true)
        dataSet.setDrawValues(false)
        // Touch highlighting stays on, but with both indicator lines off a selected point shows no
        // crosshair.
        dataSet.setHighlightEnabled(true)
        dataSet.setDrawVerticalHighlightIndicator(false)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        return dataSet
    }

    /**
     * Builds the dashed, filled series with transparent circles, so its points leave no markers.
     */
    fun createDashedDataSet(vals: ArrayList<Entry>, context: Context): LineDataSet {
        val dataSet = LineDataSet(vals, "")
        dataSet.enableDashedLine(20f, 20f, 20f)
        dataSet.color = ContextCompat.getColor(context, R.color.graph_linecolor)
        dataSet.setDrawFilled(true)
        dataSet.lineWidth = 2.5f
        dataSet.fillAlpha = 255
        dataSet.fillColor = ContextCompat.getColor(context, R.color.filled_graph_color)
        dataSet.highLightColor = ContextCompat.getColor(context, R.color.orange)
        dataSet.setDrawCircleHole(false)
        dataSet.highlightLineWidth = 1f
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(true)
        dataSet.setDrawVerticalHighlightIndicator(false)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.circleColor = ContextCompat.getColor(context, android.R.color.transparent)
        return dataSet
    }

    /**
     * Returns entries from the last non-zero weight at or before index, carried flat up to the
     * second-to-last position. Example: weights [150, 0, 0, 152], index 2 walks back to position 0
     * and yields (0,150), (1,150), (2,150). Index must be a valid position in reversedWeightList.
     */
    fun createDashedDataEntries(
        index: Int,
        reversedWeightList: List<DailyWeightListItem>
    ): ArrayList<Entry> {
        val dataEntryArray = ArrayList<Entry>()
        var nonZeroWeight = 0
        var nonZeroWeightIndex = index
        while (nonZeroWeightIndex >= 0) {
            if (reversedWeightList[nonZeroWeightIndex].weight != 0f) {
                // The weight is truncated, so 150.7 becomes 150.
                nonZeroWeight = reversedWeightList[nonZeroWeightIndex].weight.toInt()
                break
            }
            nonZeroWeightIndex--
        }
        // No earlier non-zero weight: start from the first entry with weight 0
        if (nonZeroWeightIndex < 0) {
            nonZeroWeightIndex = 0
        }
        var i = nonZeroWeightIndex
        // Stops before the last index, so a list of size n gives at most n − 1 entries, and none
        // when the found index is n − 1.
        while (i < reversedWeightList.size - 1) {
            dataEntryArray.add(Entry(i.toFloat(), nonZeroWeight.toFloat()))
            i++
        }
        return dataEntryArray
    }

    /**
     * Pads the range by a third of the weight gap on each side. Example: start 200, goal 170 gives
     * offset 10, range 160–210, and a halfway line at 185. Equal weights give an offset of 0, so
     * minimum and maximum coincide.
     */
    private fun calculateMinMaxValueforGraph(
        weightObj: ProgressWeightInfo,
        context: Context,
        chart: LineChart
    ): GraphMaxMinVal {
        val offset = (weightObj.startingWeight - weightObj.goalWeight) / (4f - 1)
        val yMinVal = weightObj.goalWeight - offset
        val yMaxVal = weightObj.startingWeight + offset
        addGraphLimitLine(
            (weightObj.startingWeight + weightObj.goalWeight) / 2,
            ContextCompat.getColor(context, R.color.graph_weight_goal_halfway), true, chart
        )
        addGraphLimitLine(
            weightObj.goalWeight,
            ContextCompat.getColor(context, R.color.graph_weight_goal), false, chart
        )
        return GraphMaxMinVal(yMinVal, yMaxVal)
    }

    /**
     * Same x-axis setup as the line chart, without axisMinimum, and with true as the last renderer
     * argument where the line chart passes false.
     */
    fun setUpBarXAxis(
        xVals: ArrayList<String>,
        id: BarChart,
        buttonSelected: Int,
        context: Context
    ) {
        val xAxis = id.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.spaceMax = 0.2f
        xAxis.spaceMin = 0.01f
        xAxis.textSize = 10f
        xAxis.typeface = Typeface.DEFAULT_BOLD
        xAxis.textColor = ContextCompat.getColor(context, R.color.medium_light_grey)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.labelCount = xVals.size
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        xAxis.valueFormatter = DateXAxisFormatter(xVals)
        id.setXAxisRenderer(
            CustomXAxisRenderer(
                id.viewPortHandler, id
                    .xAxis, id.getTransformer(
                    YAxis.AxisDependency.LEFT
                ), true
            )
        )
        when (buttonSelected) {
            0 -> {
                xAxis.setLabelCount(8)
            }
            1 -> {
                xAxis.setLabelCount(5, true)
            }
            3 -> {
                xAxis.setLabelCount(4, true)
            }
            6, 12 -> {
                xAxis.setLabelCount(7, true)
            }
        }
    }

    fun setUpBarYAxis(id: BarChart, context: Context) {
        val leftAxis = id.axisLeft
        leftAxis.granularity = 1f
        leftAxis.isGranularityEnabled = true
        leftAxis.isInverted = false
        leftAxis.textSize = 10f
        leftAxis.textColor = ContextCompat.getColor(context, R.color.medium_light_grey)
        leftAxis.typeface = Typeface.DEFAULT_BOLD
        val rightAxis = id.axisRight
        rightAxis.isEnabled = false
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawTopYLabelEntry(false)
        leftAxis.valueFormatter = BarChartYAxisValueFormatter()
        // A fixed 0–18 range with 7 forced labels gives steps of 3: 0, 3, 6, …, 18.
        leftAxis.axisMaximum = 18f
        leftAxis.axisMinimum = 0f
        leftAxis.setLabelCount(7, true)
    }

    data class GraphMaxMinVal(val minValue: Float, val maxValue: Float)

    /**
     * Upper lines are drawn only at values from 3 to 15 inclusive, so 16 is skipped while 15 is
     * drawn. Lower lines are always drawn.
     */
    fun addBarGraphLimitLine(
        yAxisLimitVal: Float,
        color: Int,
        isUpperLimitLine: Boolean,
        id: BarChart
    ) {
        val leftAxisLimitLine =
            LimitLine(yAxisLimitVal)
        if (isUpperLimitLine) {
            leftAxisLimitLine.enableDashedLine(20f, 10f, 10f)
        } else {
            leftAxisLimitLine.enableDashedLine(20f, 0f, 10f)
        }
        leftAxisLimitLine.lineWidth = 1f
        leftAxisLimitLine.lineColor = color
        if (isUpperLimitLine) {
            if (yAxisLimitVal.toDouble() in 3.0..15.0)
                id.axisLeft.addLimitLine(leftAxisLimitLine)
        } else
            id.axisLeft.addLimitLine(leftAxisLimitLine)
    }
}
