package com.fenvinex.jennycraigandroid.view.ui.home.progress

import android.content.Context
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.RejuvenationListItem

/**
 * rejuvenationPeriod must be "H:M"; "08:05" gives "8 hours" and "5 minutes". A value without ':'
 * throws on times[1], and non-digits throw in toInt.
 */
fun RejuvenationListItem.fastingDuration(context: Context): String {
    val resources = context.resources
    val times = rejuvenationPeriod.split(":")
    val hoursInt = times[0].run {
        if (length == 2 && startsWith("0")) {
            removePrefix("0")
        } else this
    }.toInt()
    val hoursString = resources.getQuantityString(R.plurals.hours, hoursInt, hoursInt)
    val minutesInt = times[1].run {
        if (length == 2 && startsWith("0")) {
            removePrefix("0")
        } else this
    }.toInt()
    val minutesString = resources.getQuantityString(R.plurals.minutes, minutesInt, minutesInt)
    return resources.getString(R.string.rejuvenation_duration_hours_minutes, hoursString, minutesString)
}
