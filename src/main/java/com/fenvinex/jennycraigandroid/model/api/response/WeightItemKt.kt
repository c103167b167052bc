@file:JvmName("WeightItemKt")

package com.fenvinex.jennycraigandroid.model.api.response

import java.util.UUID

/**
 * An empty time becomes midnight, and every call draws a new random historyId.
 */
fun WeightItem.toListItem(wearableName: String) =
  DailyWeightListItem(
    weightValue = weight,
    date = date,
    time = "$date ${time.ifEmpty { "00:00:00" }}",
    historyId = UUID.randomUUID().toString(),
    isSonic = 0,
    isWearable = 1,
    wearableName = wearableName
  )
