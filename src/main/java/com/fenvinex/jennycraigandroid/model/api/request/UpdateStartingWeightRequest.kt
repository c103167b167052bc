package com.fenvinex.jennycraigandroid.model.api.request

/**
 To update starting weight
 */
data class UpdateStartingWeightRequest(
    val startingWeight : Float,
    val startingWeightDate : String,
    val halfWayGoalWeight : Float,
    val todayWeight : Float,
    val currentDate : String,
    val timeStamp : String
)
