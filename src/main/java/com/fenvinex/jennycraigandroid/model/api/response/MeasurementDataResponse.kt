/*
 * Response wrapper holding status codes, a message, a mutable total and one MeasurementData
 * record.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class MeasurementDataResponse (
    val error: Int,
    val successful: Int,
    val message: String,
    var totalLostInches: Float,
    val measurementInfo: MeasurementData
)
