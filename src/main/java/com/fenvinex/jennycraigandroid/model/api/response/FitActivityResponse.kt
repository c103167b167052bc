/*
 * Holds an activity's code, name, duration and calories; every field is mutable.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class FitActivityResponse(
    var activityCode: Int,
    var activityName: String,
   var activityDuration:Long,
   var caloriesBurned:Long
)
