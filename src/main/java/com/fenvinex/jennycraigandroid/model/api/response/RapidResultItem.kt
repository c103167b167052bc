/*
 * Holds the same string fields as RapidResult in a different order, plus nextDayfirstCalory, the
 * only Int field.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class RapidResultItem(
        val rapidType: String,
        val firstCalorieTime: String,
        val lastCalorieTime: String,
        val rejuvenationPeriod: String,
        val nextDayfirstCalory:Int,
        val timeStamp: String
)
