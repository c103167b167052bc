/*
 * Result of saving a measurement with its MeasurementInfo; only messageType is nullable.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class SaveMeasurementResponse(
    val error: Int,
    val successful: Int,
    val message: String,
    val messageType: String?,
    val measurementInfo: MeasurementInfo
)
