/*
 * Holds four body measurements as Floats with a timestamp string; every property is a mutable var.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable

data class SaveMeasurementRequest(
    var bustchest: Float,
    var abdomen: Float,
    var waist: Float,
    var hips: Float,
    var timeStamp: String
) : Serializable
