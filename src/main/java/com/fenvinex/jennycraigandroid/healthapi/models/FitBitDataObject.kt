/*
 * Holds one dated entry whose value stays a string; the calorie, distance and steps lists reuse
 * it.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

data class FitBitDataObject(
    var dateTime: String,
    val value: String
)
