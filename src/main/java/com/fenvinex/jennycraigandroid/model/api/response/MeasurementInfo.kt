/*
 * Serializable measurement record plus totalLostInches; only the four body values have 0f
 * defaults.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class MeasurementInfo (
    var bustchest: Float = 0f,
    var abdomen: Float = 0f,
    var waist: Float = 0f,
    var hips: Float = 0f,
    var timeStamp: String,
    val isSonic: Int,
    var totalLostInches: Float
): Serializable
