/*
 * Immutable, non-Serializable measurement row; every field, including timeStamp, must be supplied
 * at construction.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class MeasurementListItem(
    val timeStamp: String,
    val bustchest: Float,
    val abdomen: Float,
    val waist: Float,
    val hips: Float,
    val isSonic: Int
)
