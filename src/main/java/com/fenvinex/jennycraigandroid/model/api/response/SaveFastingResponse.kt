/*
 * Carries error and success codes, a message and a Fasting object; each SerializedName sets the
 * JSON key Gson reads.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

data class SaveFastingResponse(
    @SerializedName("error")
    val error: Int,
    @SerializedName("fasting")
    val fasting: Fasting,
    @SerializedName("message")
    val message: String,
    @SerializedName("successful")
    val successful: Int
)
