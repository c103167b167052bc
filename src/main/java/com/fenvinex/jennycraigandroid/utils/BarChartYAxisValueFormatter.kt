/*
 * Y-axis formatter that rounds each value to a whole number in the default locale and appends "
 * hrs", so 7.6 becomes "8 hrs".
 */
package com.fenvinex.jennycraigandroid.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.NumberFormat

class BarChartYAxisValueFormatter : IAxisValueFormatter {

    private val formatter: NumberFormat = NumberFormat.getInstance()

    init {
        formatter.minimumFractionDigits = 0
        formatter.maximumFractionDigits = 0
        // With no fraction digits allowed, 0.2 still prints as "0 hrs" because one integer digit
        // is kept.
        formatter.minimumIntegerDigits = 1
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return "${formatter.format(value)} hrs"
    }
}
