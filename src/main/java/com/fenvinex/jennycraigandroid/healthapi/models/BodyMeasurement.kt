/*
 * Groups four integer body measurements: bust or chest, abdomen, waist and hips.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

data class BodyMeasurement(
    val bustChest: Int,
    val abdomen: Int,
    val waist: Int,
    val Hips: Int
)
