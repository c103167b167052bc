/*
 * Extensions that convert grams to pounds and round a value to a given number of decimal places.
 */
package com.fenvinex.jennycraigandroid.utils

import com.vtrump.vtble.VTComUtils
import kotlin.math.round

/* Converts a weight given in grams into pounds */
fun Int.toLbs(): Double = VTComUtils.kg2Lb3(this / 1000.0)

/**
 * For example, 2.346 with 2 decimals: the multiplier is 100, round(234.6) gives 235, and the
 * result is 2.35. Note that kotlin.math.round sends exact halves to the even neighbour.
 */
fun Double.roundDecimals(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

fun Float.roundDecimals(decimals: Int): Float {
    var multiplier = 1.0f
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}
