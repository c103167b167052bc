/*
 * Center details that Gson maps from center_-prefixed JSON keys, with a nested CenterAddress.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * timeZoneOffset is the only nullable field, so callers must handle it being null.
 */
data class AptCenter(
    @SerializedName("center_id")
    val id: String,
    @SerializedName("center_name")
    val name: String,
    @SerializedName("center_address")
    val address: CenterAddress,
    @SerializedName("center_phone")
    val phone: String,
    @SerializedName("center_time_zone")
    val timeZone: String,
    @SerializedName("center_time_zone_offset")
    val timeZoneOffset: String?
)
