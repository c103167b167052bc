/*
 * Holds a span as whole hours and minutes and formats it in several ways; the millisecond
 * constructor and inMillis convert in both directions, and seconds are dropped.
 */
package com.fenvinex.jennycraigandroid.fasting

data class Duration(val hours: Int, val minutes: Int) {

    /**
     * For example, 5,400,000 ms gives 1 h and 90 − 60 = 30 min; leftover seconds are truncated.
     */
    constructor(millis: Long) : this((millis / 3600000).toInt(), (millis / 60000 - millis / 3600000 * 60).toInt())

    /**
     * Minutes show when nonzero or when hours are zero, so an empty span prints 0m and two even
     * hours print 2h.
     */
    private fun minutes() = "${minutes}m".takeIf { minutes != 0 || hours == 0 }.orEmpty()

    private fun hours() = "${hours}h".takeIf { hours != 0 }.orEmpty()

    private fun extraLongMinutes() =
        "$minutes ${minutes.pluralMinutes()}".takeIf { minutes != 0 || hours == 0 }.orEmpty()

    private fun extraLongHours() = "$hours ${hours.pluralHours()}".takeIf { hours != 0 }.orEmpty()

    override fun toString() = "${hours()}${minutes()}"

    fun toString(delimiter: String) = "${hours()}$delimiter${minutes()}"

    fun inMillis() = hours * 3600000L + minutes * 60000L

    fun toLongString() = "$hours:$minutes:00"

    fun toExtraLongString() = "${extraLongHours()} ${extraLongMinutes()}"

    private fun Int.pluralHours() = if (this == 1) "hour" else "hours"

    private fun Int.pluralMinutes() = if (this == 1) "minute" else "minutes"
}
