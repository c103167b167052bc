/*
 * Returns the first day in a week whose isSelected is exactly "1", or null when no day matches or
 * Days is empty.
 */
@file:JvmName("WeekDayItemKt")

package com.fenvinex.jennycraigandroid.model.api.response

fun WeekDayItem.selectedDayItem(): DaysItem? {
    for (dayItem in this.Days) {
        if (dayItem.isSelected == "1") {
            return dayItem
        }
    }
    return null
}
