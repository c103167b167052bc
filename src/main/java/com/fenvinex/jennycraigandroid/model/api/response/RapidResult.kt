/*
 * Bundles a record's type, first and last calorie times, timestamp and rejuvenation period, all as
 * strings.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class RapidResult(
    val rapidType: String,
    val firstCalorieTime: String,
    val lastCalorieTime: String,
    val timeStamp: String,
    val rejuvenationPeriod: String
)
