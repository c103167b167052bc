@file:JvmName("SummaryKt")

package com.fenvinex.jennycraigandroid.model.api.response

import com.fenvinex.android.logic.entity.ActivityListItem

/**
 * Distance is rounded to two decimals using the default locale, e.g. 3.456 becomes "3.46", with a
 * comma separator in some locales.
 */
fun Summary.toListItem(activityDuration: Long , distance: Double): ActivityListItem {
    return ActivityListItem(
        "",
        "Fitbit",
        activityDuration.toString(),
        "",
        "",
        String.format("%.2f",distance),
        0,
        0,
        "",
        "",
        steps,
        true,
        "Fitbit",
        true,
        caloriesOut.toString(),
        steps.toString(),
        floors.toString()
    )
}
