/*
 * Holds one logged weight with its BMI, date, time and log id.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class WeightItem(
        val bmi: Double,
        val date: String,
        val logId: Long,
        val time: String,
        val weight: Float
)
