/*
 * Formats weight-axis values with the device locale's NumberFormat, fixed to no fraction digits.
 */
package com.fenvinex.jennycraigandroid.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.NumberFormat

/**
 * Weight labels as whole numbers: 182.6 becomes "183".
 */
class LineChartYAxisValueFormatter : IAxisValueFormatter {

    private val formatter: NumberFormat = NumberFormat.getInstance()

    init {
        formatter.minimumFractionDigits = 0
        // Rounding is half-even by default, so 182.5 shows as "182" and 183.5 as "184".
        formatter.maximumFractionDigits = 0
        formatter.minimumIntegerDigits = 1
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return formatter.format(value)
    }
}
