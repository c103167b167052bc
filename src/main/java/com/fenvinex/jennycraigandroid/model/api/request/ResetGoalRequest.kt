/*
 * Groups a timestamp with new starting and goal weights and starting date.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class ResetGoalRequest(
    val timeStamp:String,
    val startingWeight: Float,
    val goalWeight: Float,
    val startingWeightDate: String
)
