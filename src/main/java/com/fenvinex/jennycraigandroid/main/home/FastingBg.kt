/*
 * Pairs a layout dimension-ratio string with a drawable resource id for the dashboard header
 * background.
 */
package com.fenvinex.jennycraigandroid.main.home

import androidx.annotation.DrawableRes

data class FastingBg(
    val ratio: String,
    @DrawableRes val drawable: Int
)
