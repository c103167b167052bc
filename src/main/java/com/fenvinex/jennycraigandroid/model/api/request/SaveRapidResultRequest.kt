/*
 * Holds timestamps for saving a rapid result; setting a change property also overwrites its
 * matching constructor property.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class SaveRapidResultRequest(
    val timeStamp: String,
    val currentTimeStamp: String,
    val rapidType: String,
    var lastCalorieTime: String,
    var firstCalorieTime: String,
    val currentDateTime: String
) {
    /**
     * Starts as lastCalorieTime; writing lastCalorieTime directly leaves this unchanged.
     */
    var changeLastCalorieTime: String = lastCalorieTime
        set(value) {
            field = value
            lastCalorieTime = value
        }
    var changeFirstCalorieTime: String = firstCalorieTime
        set(value) {
            field = value
            firstCalorieTime = value
        }
}
