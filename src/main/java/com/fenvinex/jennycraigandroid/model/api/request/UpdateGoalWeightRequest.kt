/*
 * Bundles goal and halfway goal weights with three date or timestamp strings.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class UpdateGoalWeightRequest(
    val goalWeight : Float,
    val goalWeightDate : String,
    val halfWayGoalWeight : Float,
    val currentDate : String,
    val timeStamp : String
)
