/*
 * Holds one weight log entry: its id, date and time, weight and BMI.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

data class WeightItemObj(
    val bmi: Double,
    val date: String,
    val logId: Long,
    val time: String,
    val weight: Float
)
