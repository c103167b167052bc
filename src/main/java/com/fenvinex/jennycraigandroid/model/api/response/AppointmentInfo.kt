/*
 * Appointment details whose properties Gson fills from apt_-prefixed JSON keys via SerializedName.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The apt_center JSON object is read into a nested AptCenter.
 */
data class AppointmentInfo(
    @SerializedName("apt_id")
    val id: String,
    @SerializedName("apt_time")
    val time: String,
    @SerializedName("apt_consultant_name")
    val consultantName: String,
    @SerializedName("apt_center")
    val aptCenter: AptCenter
)
