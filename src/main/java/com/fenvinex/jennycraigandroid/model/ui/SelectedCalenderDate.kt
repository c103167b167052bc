/*
 * Holds a picked calendar date as three separate integer fields.
 */
package com.fenvinex.jennycraigandroid.model.ui

data class SelectedCalenderDate(
    val selectedYear: Int,
    val selectedMonth: Int,
    val selectedDay: Int
)
