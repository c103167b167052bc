/*
 * Picks a menu by week, day and id; calorie and timestamp may be null.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class SelfMonitorFoodMenuRequest(
    val week: String,
    val day: String,
    val menuId: String,
    val calorieValue: String?,
    val timeStamp: String?
)
