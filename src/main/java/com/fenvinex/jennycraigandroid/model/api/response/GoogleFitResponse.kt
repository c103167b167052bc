/*
 * Mutable totals whose Long fields may be null but default to 0, while activityData starts as an
 * empty list.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class GoogleFitResponse(
    var userStepCount: Long? = 0,
    var totalDistanceTravelled: Long? = 0,
    var totalCaloriesBurned: Long? = 0,
    var activityData: ArrayList<FitActivityResponse> = ArrayList()
)
