/*
 * Serializable menu entry: calorie value, selection flag string, and its week-day items.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class SubMenuListItem(
        val calorieValue: String,
        val isSelected: String,
        val weekDay: ArrayList<WeekDayItem>
) : Serializable
