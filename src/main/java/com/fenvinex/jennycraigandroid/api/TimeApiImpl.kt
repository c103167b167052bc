/*
 * Supplies the current time and SimpleDateFormat parsing and formatting, and holds the user's
 * selected day. The selected date lives in UserLoginDetails.userSelectedDate and is published
 * through a one-value replaying flow. A second flow turns each emitted date into a Today,
 * Yesterday or Tomorrow label, or else a weekday-and-date label. setSelectedDate is the one write
 * path, and the previous-day and next-day moves go through it.
 */
package com.fenvinex.jennycraigandroid.api

import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import dagger.Reusable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

private const val US_DATE_FORMAT = "yyyy-MM-dd"
private const val TODAY = "Today"
private const val YESTERDAY = "Yesterday"
private const val TOMORROW = "Tomorrow"
private const val US_DATE_DAY_FORMAT = "EEEE, MMM. d"
private const val REPLAY_COUNT = 1

@Reusable
class TimeApiImpl @Inject constructor() : TimeApi {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a new collector gets only the latest
     * date.
     */
    private var selectedDateMutableFlow: MutableSharedFlow<Date> = MutableSharedFlow(
        replay = REPLAY_COUNT, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Seeds the flow with the stored date or the current time, so the first collector receives
        // a value at once.
        selectedDateMutableFlow.tryEmit(getSelectedDate())
    }

    override val selectedDateFlow: SharedFlow<Date> = selectedDateMutableFlow

    /**
     * shareIn with Eagerly starts collecting at construction. Each label is computed once, when
     * its date is emitted, relative to the clock at that moment.
     */
    override val selectedDayFlow: SharedFlow<String> = selectedDateMutableFlow.map {
        getSelectedDay(it)
    }.shareIn(GlobalScope, SharingStarted.Eagerly, REPLAY_COUNT)

    override fun now(): Date = Calendar.getInstance().time

    override fun parse(pattern: String, timeString: String, locale: Locale): Date =
        SimpleDateFormat(pattern, locale).parse(timeString)

    override fun format(
        pattern: String,
        date: Date,
        locale: Locale,
        timeZone: String?,
    ): String {
        val dateFormat = SimpleDateFormat(pattern, locale)
        // A null or empty zone leaves the formatter on the device default zone.
        if (!timeZone.isNullOrEmpty()) {
            dateFormat.timeZone = TimeZone.getTimeZone(timeZone)
        }
        return dateFormat.format(date)
    }

    override fun toDate(milliseconds: Long): Date = Calendar.getInstance().run {
        timeInMillis = milliseconds
        time
    }


    override fun areDaysEqual(date1: Date, date2: Date): Boolean {
        // Formatting both dates as year-month-day drops the time of day, so early morning and late
        // evening of the same day compare equal.
        return format(US_DATE_FORMAT, date1) == format(US_DATE_FORMAT, date2)
    }

    override fun getSelectedDate(): Date {
        // Falls back to the current time without storing it.
        return UserLoginDetails.userSelectedDate ?: now()
    }

    override fun setSelectedDate(date: Date) {
        UserLoginDetails.userSelectedDate = date
        // The stored value is written before the emit, so collectors reading getSelectedDate see
        // the new date.
        selectedDateMutableFlow.tryEmit(date)
    }

    override fun selectPreviousDayDate() {
        setSelectedDate(addDays(getSelectedDate(), -1))
    }

    override fun selectNextDayDate() {
        setSelectedDate(addDays(getSelectedDate(), 1))
    }

    private fun getSelectedDay(selectedDate: Date): String {

        // Get calendar set to current date and time
        val currentDate = Calendar.getInstance().time

        // Calendar set to the same time yesterday
        val calendarYesterday: Calendar = Calendar.getInstance()
        calendarYesterday.add(Calendar.DATE, -1)

        // Calendar set to the same time tomorrow
        val calendarTomorrow: Calendar = Calendar.getInstance()
        calendarTomorrow.add(Calendar.DATE, +1)


        val day = format(US_DATE_FORMAT, selectedDate)
        val today = format(US_DATE_FORMAT, currentDate)
        val yesterday = format(US_DATE_FORMAT, calendarYesterday.time)
        val tomorrow = format(US_DATE_FORMAT, calendarTomorrow.time)

        // Today is matched first. A date that matches none of the three gets the long pattern:
        // full weekday, abbreviated month followed by a period, and day number.
        val selectedDayLabel = when (day) {
            today -> TODAY
            yesterday -> YESTERDAY
            tomorrow -> TOMORROW
            else -> format(US_DATE_DAY_FORMAT, selectedDate)
        }

        return selectedDayLabel
    }

    /**
     * Calendar.add rolls across month and year ends, so one day after a month's last day is the
     * next month's first.
     */
    private fun addDays(date: Date, count: Int): Date = Calendar.getInstance().run {
        time = date
        add(Calendar.DATE, count)
        time
    }
}
