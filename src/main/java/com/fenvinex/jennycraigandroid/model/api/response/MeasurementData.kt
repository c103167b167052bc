/*
 * Serializable measurement record whose four body values default to 0f when a caller omits them.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class MeasurementData (
    var bustchest: Float = 0f,
    var abdomen: Float = 0f,
    var waist: Float = 0f,
    var hips: Float = 0f,
    val isSonic: Int,
    var timeStamp: String
): Serializable
