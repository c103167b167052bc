/*
 * Holds the strings for a weight header, two Int-typed isSonic and isWearableWeight values and the
 * connected device's name.
 */
package com.fenvinex.jennycraigandroid.model.ui

data class WeightHeaderDetailsObj(
    val weightDate: String,
    val weightValue: String,
    val weightHeading: String,
    val isSonic: Int,
    val isWearableWeight: Int,
    val wearableConnectedDeviceName: String
)
