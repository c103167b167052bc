/*
 * Holds a fasting start time, end time and rapid type, all as strings.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON keys even if the properties are renamed.
 */
data class SaveFastingRequest(
    @SerializedName("startTime")
    val startTime : String,
    @SerializedName("endTime")
    val endTime : String,
    @SerializedName("rapidType")
    val rapidType : String
) {
}
