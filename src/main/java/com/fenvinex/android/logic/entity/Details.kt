/*
 * Moshi-mapped weight with optional device info.
 */
package com.fenvinex.android.logic.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class; both fields accept JSON null.
 */
@JsonClass(generateAdapter = true)
data class Details(
    @Json(name = "weight")
    val weight: Double?,
    @Json(name = "deviceInfo")
    val deviceInfo: DeviceInfo?
)
