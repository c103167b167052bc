/*
 * Groups a week's DaysItem entries; only weekName can be reassigned after construction.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class WeekDayItem(val Days: ArrayList<DaysItem>, val isSelected: String, var weekName: String) :
    Serializable
