package com.fenvinex.jennycraigandroid.utils

import java.text.FieldPosition
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * These shared SimpleDateFormat instances are not thread-safe, except ISO8601, which the fasting
 * ticker's thread shares with the main thread. Locale.US keeps month names and digits fixed
 * regardless of device locale.
 */
val LONG_FORMAT_1 = SimpleDateFormat("EEE d MMM, h:mm a", Locale.US)

val TIME_SHORT_FORMAT_1 = SimpleDateFormat("H:mm", Locale.US)

val ISO8601: SimpleDateFormat = object : SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US) {
    @Synchronized
    override fun format(date: Date, toAppendTo: StringBuffer, pos: FieldPosition): StringBuffer =
        super.format(date, toAppendTo, pos)

    @Synchronized
    override fun parse(text: String, pos: ParsePosition): Date? = super.parse(text, pos)
}
val ISO8601_DATE_ONLY = SimpleDateFormat("yyyy-MM-dd", Locale.US)
val DATE_FORMAT_1 = SimpleDateFormat("MMM d, yyyy", Locale.US)
val UTC = TimeZone.getTimeZone("UTC")
val TIME_AM_PM = SimpleDateFormat("h:mm a", Locale.US)
