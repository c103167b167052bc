/*
 * Holds one month's name, number and selection flag.
 */
package com.fenvinex.jennycraigandroid.model.ui

data class ProgressSelectedMonthItem(
    val monthName: String,
    val monthValue: Int,
    var isSelected: Boolean
) {
    var changeIsSelected: Boolean = isSelected
        set(value) {
            isSelected = value
            field = value
        }
}
