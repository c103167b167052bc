/*
 * Self-monitor food menu for a day and week, with its menu foods and progress dial entries; only
 * messageType is nullable.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class SelfMonitorFoodMenuResponse(
    val timeStamp: String,
    val week: String,
    val limitedFoodUrl: String,
    val menufoodList: ArrayList<MenufoodListItem>,
    val menuId: Int,
    val error: Int,
    val calorieValue: Int,
    val day: String,
    val successful: Int,
    val message: String,
    val messageType: String?,
    val progressDial: ArrayList<ProgressDialItem>
)
