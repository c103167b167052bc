/*
 * Request body carrying one exercise log entry's fields along with its timestamp and log id.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class AddExerciseLogRequest(
    val exerciseId: String,
    val duration: Int,
    val timeStamp: String,
    val distance: Float,
    val ofSet: String,
    val repitition: String,
    val dailySteps: Int,
    val exerciseName: String,
    val exerciseLogId: String
)
