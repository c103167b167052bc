/*
 * Holds one health reading with its source and timestamp, mixing string and numeric measures, plus
 * a list of activity entries.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

import java.util.ArrayList

data class HealthData(
    val sourceType: String,
    val timestamp: String,
    val steps :String,
    val floors: Int,
    val caloriesBurned: String?,        //Optional
    val distance: String,
    val weight: Float?,                 //Optional
    val waist : Float,
    val activityList: ArrayList<ActivityData>
)
