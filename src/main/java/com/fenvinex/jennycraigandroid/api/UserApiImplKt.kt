/*
 * Date parsers shared by UserApiImpl: order dates are read in the server zone, the plain format in
 * the device zone, and the offset format takes its zone from the text.
 */
package com.fenvinex.jennycraigandroid.api

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

private const val SERVER_TIME_ZONE = "America/Los_Angeles"
internal val apiOrderDateFormat = SimpleDateFormat(
    "MM/dd/yyyy",
    Locale.US
).apply {
    timeZone = TimeZone.getTimeZone(SERVER_TIME_ZONE)
}

internal val apiDateFormat =
    SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)

internal val apiDateOffsetFormat =
    SimpleDateFormat("MM/dd/yyyy HH:mm:ssZZZZZ", Locale.US)
