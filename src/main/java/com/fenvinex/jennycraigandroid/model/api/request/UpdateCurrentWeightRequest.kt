/*
 * Current and starting weights as Floats, plus a weight type and three date or time strings.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class UpdateCurrentWeightRequest(
    val currentWeight: Float,
    val currentWeightDate: String,
    val startingWeight: Float,
    val timeStamp: String,
    val WtType: String,
    val currentDate: String
)
