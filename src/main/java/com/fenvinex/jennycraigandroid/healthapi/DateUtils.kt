/*
 * Converts between yyyy-MM-dd day strings, Date values and epoch milliseconds, and builds lists of
 * day strings counting back from a given day. Every method is a stateless companion function that
 * creates its own SimpleDateFormat on each call, so no formatter is shared between callers. All
 * formatting and parsing uses the device's default time zone.
 */
package com.fenvinex.jennycraigandroid.healthapi

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtils {

    companion object {
        /**
         * Lists the days from dateString1 back to lastSyncDate, both included, newest first, and
         * stops after 30 entries. With dateString1 on day 10 and lastSyncDate on day 8 of the same
         * month, the result is days 10, 9 and 8. If lastSyncDate is later than dateString1, the
         * list is empty.
         */
        fun getDates(dateString1: String, lastSyncDate: String): List<String> {
            val dates = ArrayList<String>()
            val inputDateformat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val outputDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            var date1: Date? = null
            var date2: Date? = null
            try {
                date1 = inputDateformat.parse(dateString1)
                date2 = inputDateformat.parse(lastSyncDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val cal1 = Calendar.getInstance()
            cal1.time = date1

            val cal2 = Calendar.getInstance()
            cal2.time = date2

            while (!cal2.after(cal1) && dates.size < 30) {
                dates.add(outputDateFormat.format(cal1.time))
                cal1.add(Calendar.DATE, -1)
            }
            return dates
        }

        /**
         * The counter runs from 0 through 30 inclusive, so the result always holds 31 day strings:
         * the given day first, then each earlier day.
         */
        fun getDatesOfPastThirtyDays(dateString1: String): List<String> {
            val dates = ArrayList<String>()
            val inputDateformat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val outputDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            var date1: Date? = null
            try {
                date1 = inputDateformat.parse(dateString1)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val cal1 = Calendar.getInstance()
            cal1.time = date1

            var i = 0
            while (i <= 30) {
                dates.add(outputDateFormat.format(cal1.time))
                cal1.add(Calendar.DATE, -1)
                i++
            }
            return dates
        }

        fun getYesterdayDate(): String {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, -1)
            val dateformat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return dateformat.format(cal.time)
        }

        fun getTomorrowDate(): String {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, +1)
            val dateformat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return dateformat.format(cal.time)
        }

        fun getCurrentDate(): String {
            val cal = Calendar.getInstance()
            val dateformat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return dateformat.format(cal.time)
        }

        /**
         * One millisecond value can give different days on devices in different time zones,
         * because the formatter uses the default zone.
         */
        fun convertMillisToDateString(miliSec: Long): String {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return formatter.format(Date(miliSec))
        }

        /**
         * The X pattern accepts a Z or a numeric offset. The returned day is re-expressed in the
         * device's zone, so it can differ from the day written in the input. Input that does not
         * match the pattern throws ParseException to the caller.
         */
        fun convertDateToAFormat(dateToFormat: String): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.ENGLISH)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = dateFormat.parse(dateToFormat)
            return simpleDateFormat.format(date)
        }

        /**
         * Both strings parse to local midnight, so they compare equal only when they name the same
         * day. Any exception is logged and reported as false.
         */
        fun compareTwoDatesIfEquals(date1: String, date2: String): Boolean {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val strDate1 = sdf.parse(date1)
                val strDate2 = sdf.parse(date2)
                if (strDate1.compareTo(strDate2) == 0) {
                    return true
                }
                return false
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

}
