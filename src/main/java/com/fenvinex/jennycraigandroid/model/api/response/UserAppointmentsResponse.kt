/*
 * Gson model for the appointments response; it fills each property from the JSON key named in its
 * SerializedName annotation.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

data class UserAppointmentsResponse(
    @SerializedName("appointments")
    val appointments: List<AppointmentInfo>,
    @SerializedName("error")
    val error: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("successful")
    val successful: Int
)
