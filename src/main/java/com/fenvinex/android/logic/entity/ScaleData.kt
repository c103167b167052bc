/*
 * Wraps a scale response made of a numeric code, a message and an optional Details payload, all
 * nullable.
 */
package com.fenvinex.android.logic.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScaleData(
    @Json(name = "code") val code: Int?,
    @Json(name = "message") val message: String?,
    @Json(name = "details") val details: Details?
)
