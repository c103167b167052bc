/*
 * Converts a WeightItem into a DailyWeightListItem that is flagged as imported from the named
 * device; JvmName sets the class that holds this top-level function on the JVM.
 */
@file:JvmName("WeightItemKt")

package com.fenvinex.jennycraigandroid.model.api.response

import java.util.UUID

/**
 * An empty time becomes "00:00:00" in ctimeStamp, so date "D" gives "D 00:00:00", and each call
 * draws a new random id, so converting the same item twice yields different ids.
 */
fun WeightItem.toListItem(wearableName: String) =
  DailyWeightListItem(
    weight = weight,
    timeStamp = date,
    ctimeStamp = "$date ${time.ifEmpty { "00:00:00" }}",
    id = UUID.randomUUID().toString(),
    isCentered = 0,
    isImportedFromDevice = 1,
    connectedDeviceName = wearableName
  )
