package com.fenvinex.jennycraigandroid.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Accepts a number with at most maxDigitsBeforeDecimal digits before the point and
 * maxDigitsAfterDecimal after it; DigitsInputFilter(3, 1) lets "185.5" through but not "1855" or
 * "185.55".
 */
class DigitsInputFilter(maxDigitsBeforeDecimal: Int, maxDigitsAfterDecimal: Int) : InputFilter {

    private val pattern: Pattern =
        Pattern.compile("^\\d{0,$maxDigitsBeforeDecimal}(\\.\\d{0,$maxDigitsAfterDecimal})?$")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)
        // null keeps the typed text; "" drops it.
        return if (pattern.matcher(result).matches()) null else ""
    }
}
