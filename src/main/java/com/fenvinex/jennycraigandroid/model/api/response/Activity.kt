/*
 * Holds one activity record from a response and converts it into an ActivityListItem. toListItem
 * turns duration and distance into text, passes steps through unchanged and always marks the
 * result as a connected wearable entry with a fixed wearable name.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.fenvinex.android.logic.entity.ActivityListItem
import java.util.Locale
import java.util.concurrent.TimeUnit

data class Activity(val activityId : Int,
                    val activityParentId: Int,
                    val calories: Int,
                    val description: String,
                    val distance: Double,
                    val duration: Long,
                    val hasStartTime: Boolean,
                    val isFavorite: Boolean,
                    val logId: String,
                    val name: String,
                    val startTime: String,
                    val steps: Int)

/**
 * Duration is in milliseconds and truncated to whole minutes, so 119,999 ms gives "1". Distance is
 * rounded to two decimals with a dot whatever the device locale is.
 */
fun Activity.toListItem(): ActivityListItem {

    /**
     * activityParentId is passed as userId and isFavorite becomes 1 or 0. Exercise type, sets and
     * repetitions are left empty, the item is never flagged as a summary, and calories are passed
     * as text.
     */
    return ActivityListItem(
        activityId = activityId.toString(),
        activityName = name,
        activityDuration = TimeUnit.MILLISECONDS.toMinutes(duration).toString(),
        exerciseLogId = logId,
        exerciseType = "",
        activityDistance = String.format(Locale.US, "%.2f", distance),
        userId = activityParentId,
        favorite = if (isFavorite) 1 else 0,
        ofSet = "",
        repitition = "",
        dailySteps = steps,
        isWearableConnected = true,
        wearableConnectedName = "Fitbit",
        isWearableSummary = false,
        wearableCalorie = calories.toString(),
    )
}
