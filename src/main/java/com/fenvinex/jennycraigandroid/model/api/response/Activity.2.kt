package com.fenvinex.jennycraigandroid.model.api.response

import com.fenvinex.android.logic.entity.ActivityListItem
import java.util.concurrent.TimeUnit

/**
 * Duration is in milliseconds and truncated to whole minutes, so 119,999 ms gives "1". Distance is
 * rounded to two decimals with the default locale.
 */
fun Activity.toListItem(): ActivityListItem {

    return ActivityListItem(
        beEntityId = activityId.toString(),
        entityName = name,
        minutes = TimeUnit.MILLISECONDS.toMinutes(duration).toString(),
        entryId = logId,
        entityImagePath = "",
        distance = String.format("%.2f", distance),
        parentId = activityParentId,
        isFavorite = if (isFavorite) 1 else 0,
        cardioLevelName = "",
        entityBEId = "",
        steps = steps,
        isAutoTracked = true,
        trackerType = "Fitbit",
        isNote = false,
        calories = calories.toString(),
    )
}
