/*
 * Wraps one timestamp string; unlike sibling requests, the field is a mutable var.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class MeasurementDataRequest (
    var timeStamp: String
)
