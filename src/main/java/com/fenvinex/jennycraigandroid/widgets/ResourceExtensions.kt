/*
 * Converts dp and sp values to pixels through the display metrics. For example, at density 2, 3dp
 * becomes 6px.
 */
package com.fenvinex.jennycraigandroid.widgets

import android.content.res.Resources
import android.util.TypedValue

fun Resources.dpToPx(dp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    displayMetrics
)

fun Resources.spToPx(sp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    sp,
    displayMetrics
)
