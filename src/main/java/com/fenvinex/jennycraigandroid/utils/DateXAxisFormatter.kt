/*
 * Turns an x-axis value into a two-line "month\nday" label by indexing into a list of yyyy-MM-dd
 * strings and reformatting the entry found.
 */
package com.fenvinex.jennycraigandroid.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Locale

class DateXAxisFormatter(private val model: ArrayList<String>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // A one-entry list always uses that entry whatever the value; otherwise the value is
        // truncated toward zero, so 2.9 reads index 2.
        val index: Int = if (model.size == 1) 0 else value.toInt()

        var returnDate = ""

        // Out-of-range indices and strings that fail to parse both yield an empty label.
        if (index in 0 until model.size) {
            val dateStr = model[index]
            val iso8601Df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val monthDateFormat = SimpleDateFormat("MMM d", Locale.US)

            try {
                val date = iso8601Df.parse(dateStr)
                val dateText = monthDateFormat.format(date!!)
                val dateFormattedText = dateText.split(" ")
                returnDate = "${dateFormattedText[0]}\n${dateFormattedText[1]}"
            } catch (e: Exception) {
            }

        }

        return returnDate
    }
}
