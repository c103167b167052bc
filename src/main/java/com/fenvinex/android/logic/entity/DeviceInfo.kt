/*
 * Holds the device fields of a scale reading. Every field is nullable, so any key missing from the
 * JSON becomes null.
 */
package com.fenvinex.android.logic.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(
    @Json(name = "dataScale") val dataScale: Int?,
    @Json(name = "deviceMac") val deviceMac: String?,
    @Json(name = "deviceSubType") val deviceSubType: String?,
    @Json(name = "deviceType") val deviceType: String?,
    @Json(name = "deviceVendor") val deviceVendor: String?
)
