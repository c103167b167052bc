/*
 * Holds start, end and rapidType strings; Gson SerializedName keys equal the property names.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

data class Fasting(
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("rapidType")
    val rapidType: String,
    @SerializedName("startTime")
    val startTime: String
)
