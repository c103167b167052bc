@file:JvmName("SummaryKt")

package com.fenvinex.jennycraigandroid.model.api.response

import com.fenvinex.android.logic.entity.ActivityListItem
import java.util.Locale

/**
 * Distance is rounded to two decimals with a dot whatever the device locale is, e.g. 3.456
 * becomes "3.46".
 */
fun Summary.toListItem(activityDuration: Long , distance: Double): ActivityListItem {
    return ActivityListItem(
        "",
        "Fitbit",
        activityDuration.toString(),
        "",
        "",
        String.format(Locale.US, "%.2f",distance),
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
