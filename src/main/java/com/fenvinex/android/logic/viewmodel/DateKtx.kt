/*
 * Returns a copy of a Date with its seconds set to zero, using the default Calendar.
 */
package com.fenvinex.android.logic.viewmodel

import java.util.Calendar
import java.util.Date

fun Date.zeroSeconds(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.SECOND, 0)
    return calendar.time
}
