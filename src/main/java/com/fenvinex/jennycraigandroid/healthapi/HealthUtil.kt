/*
 * Builds Google Fit DataReadRequest objects for fitness history and maps integer activity codes to
 * display names. The two aggregate queries ask for the same daily-bucketed aggregates: steps,
 * calories, distance, weight summary and activity summary. They differ only in their time range:
 * either one local day given as year, month and day numbers, or a span from a yyyy-MM-dd start day
 * up to now. The weight query reads raw weight points instead of aggregates. No request is
 * executed here; each one is returned for a caller to run.
 */
package com.fenvinex.jennycraigandroid.healthapi

import android.content.Context
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class HealthUtil private constructor(context: Context) {

    /**
     * The constructor is private, so instances come only through this companion, which passes the
     * constructor reference to SingletonHolder as its factory.
     */
    companion object : SingletonHolder<HealthUtil, Context>(::HealthUtil)

    /**
     * Builds a request covering one local day, from 00:00:00.000 to 23:59:59.999 in the default
     * time zone. The month argument is zero based, as in Calendar, so 0 means January. Calendar is
     * lenient by default, so out-of-range values roll over: for example, day 32 of month 0 becomes
     * the first day of month 1.
     */
    fun querySingleDayFitnessData(year: Int, month: Int, day_of_Month: Int): DataReadRequest? {
        val calendar = Calendar.getInstance(Locale.getDefault())

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DATE, day_of_Month)
        /**
         * The end of the day is computed first. The second block below overwrites every field, so
         * the same calendar can then give the start time.
         */
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)

        val endTime = calendar.timeInMillis

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month) // Note: zero based!
        calendar.set(Calendar.DATE, day_of_Month)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startTime = calendar.timeInMillis

        /**
         * One-day buckets over a range of one day produce a single bucket that holds all five
         * aggregates for that day.
         */
        return DataReadRequest.Builder()
            .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
            .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
            .aggregate(
                DataType.AGGREGATE_DISTANCE_DELTA,
                DataType.AGGREGATE_DISTANCE_DELTA
            )
            .aggregate(DataType.TYPE_WEIGHT, DataType.AGGREGATE_WEIGHT_SUMMARY)
            .aggregate(
                DataType.TYPE_ACTIVITY_SEGMENT,
                DataType.AGGREGATE_ACTIVITY_SUMMARY
            )
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * The start is local midnight of startDate and the end is the current instant. With one-day
     * buckets, the result has one bucket per 24 hours counted from that midnight, and the last
     * bucket is partial. If startDate cannot be parsed, the helper returns the current time, which
     * leaves a range of almost zero length.
     */
    fun queryDateSpanFitnessData(startDate: String): DataReadRequest? {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = convertStringToDateObject(startDate)
        val startTime = calendar.timeInMillis
        calendar.time = Date()
        val endTime = calendar.timeInMillis

        return DataReadRequest.Builder()
            .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
            .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
            .aggregate(
                DataType.AGGREGATE_DISTANCE_DELTA,
                DataType.AGGREGATE_DISTANCE_DELTA
            )
            .aggregate(DataType.TYPE_WEIGHT, DataType.AGGREGATE_WEIGHT_SUMMARY)
            .aggregate(
                DataType.TYPE_ACTIVITY_SEGMENT,
                DataType.AGGREGATE_ACTIVITY_SUMMARY
            )
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Returns the current time instead of throwing when parsing fails, so callers always get a
     * Date back.
     */
    private fun convertStringToDateObject(dateInString: String): Date {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            inputFormat.parse(dateInString)
        } catch (e: Exception) {
            e.printStackTrace()
            Date()
        }
    }

    /**
     * Reads raw weight data points, not aggregates, over a range that starts 1 ms after the epoch
     * and ends at 23:59:59.999 of the given day. The month is zero based, as in the other query.
     * setLimit(10) caps the number of points returned at ten.
     */
    fun weightReadQuery(year: Int, month: Int, day_of_Month: Int): DataReadRequest? {
        val calendar = Calendar.getInstance(Locale.getDefault())

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DATE, day_of_Month)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)

        val endTime = calendar.timeInMillis

        return DataReadRequest.Builder()
            .read(DataType.TYPE_WEIGHT)
            .setTimeRange(1, endTime, TimeUnit.MILLISECONDS)
            .setLimit(10)
            .build()
    }

    fun getActivityName(key: Int): String {
        // The table is rebuilt on every call. No key is assigned twice, but some integers in the
        // covered range, such as 2 and 6, have no entry.
        val activityNames: HashMap<Int, String> = HashMap()
        activityNames[9] = "Aerobics"
        activityNames[119] = "Archery"
        activityNames[10] = "Badminton"
        activityNames[11] = "Baseball"
        activityNames[12] = "Basketball"
        activityNames[13] = "Biathlon"
        activityNames[1] = "Biking"
        activityNames[14] = "Handbiking"
        activityNames[15] = "Mountain biking"
        activityNames[16] = "Road biking"
        activityNames[17] = "Spinning"
        activityNames[18] = "Stationary biking"
        activityNames[19] = " Utility biking"
        activityNames[20] = "Boxing"
        activityNames[21] = "Calisthenics"
        activityNames[22] = "Circuit training"
        activityNames[23] = "Cricket"
        activityNames[113] = "Crossfit"
        activityNames[106] = "Curling"
        activityNames[24] = "Dancing"
        activityNames[102] = "Diving"
        activityNames[117] = "Elevator"
        activityNames[25] = "Elliptical"
        activityNames[103] = "Ergometer"
        activityNames[118] = "Escalator"
        activityNames[26] = "Fencing"
        activityNames[27] = "Football"
        activityNames[28] = "Football (Australian)"
        activityNames[29] = "Football (Soccer)"
        activityNames[30] = "Frisbee"
        activityNames[31] = "Gardening"
        activityNames[32] = "Golf"
        activityNames[122] = "Guided Breathing"
        activityNames[33] = "Gymnastics"
        activityNames[34] = "Handball"
        activityNames[114] = "HIIT"
        activityNames[35] = "Hiking"
        activityNames[36] = "Hockey"
        activityNames[37] = "Horseback riding"
        activityNames[38] = "Housework"
        activityNames[104] = "Ice skating"
        activityNames[0] = "In vehicle"
        activityNames[115] = "Interval Training"
        activityNames[39] = "Jumping rope"
        activityNames[41] = "Kettlebell training"
        activityNames[42] = "Kickboxing"
        activityNames[43] = "Kitesurfing"
        activityNames[44] = "Martial arts"
        activityNames[45] = "Meditation"
        activityNames[46] = "Mixed martial arts"
        activityNames[47] = "P90X exercises"
        activityNames[108] = "Other"
        activityNames[48] = "Paragliding"
        activityNames[49] = "Pilates"
        activityNames[50] = "Polo"
        activityNames[51] = "Racquetball"
        activityNames[52] = "Rock climbing"
        activityNames[53] = "Rowing"
        activityNames[54] = "Rowing machine"
        activityNames[55] = "Rugby"
        activityNames[8] = "Running"
        activityNames[56] = "Jogging"
        activityNames[57] = "Running on sand"
        activityNames[58] = "Running (treadmill)"
        activityNames[59] = "Sailing"
        activityNames[60] = "Scuba diving"
        activityNames[61] = "Skateboarding"
        activityNames[62] = "Skating"
        activityNames[63] = "Cross skating"
        activityNames[105] = "Indoor skating"
        activityNames[64] = "Inline skating (rollerblading)"
        activityNames[65] = "Skiing"
        activityNames[66] = "Back-country skiing"
        activityNames[67] = "Cross-country skiing"
        activityNames[68] = "Downhill skiing"
        activityNames[69] = "Kite skiing"
        activityNames[70] = "Roller skiing"
        activityNames[71] = "Sledding"
        activityNames[72] = "Sleeping"
        activityNames[109] = "Light sleep"
        activityNames[110] = "Deep sleep"
        activityNames[111] = "REM sleep"
        activityNames[112] = "Awake (during sleep cycle)"
        activityNames[73] = "Snowboarding"
        activityNames[74] = "Snowmobile"
        activityNames[75] = "Snowshoeing"
        activityNames[120] = "Softball"
        activityNames[76] = "Squash"
        activityNames[77] = "Stair climbing"
        activityNames[78] = "Stair-climbing machine"
        activityNames[79] = "Stand-up paddleboarding"
        activityNames[3] = "Still (not moving)"
        activityNames[80] = "Strength training"
        activityNames[81] = "Surfing"
        activityNames[82] = "Swimming"
        activityNames[84] = "Swimming (open water)"
        activityNames[83] = "Swimming (swimming pool)"
        activityNames[85] = "Table tennis (ping pong)"
        activityNames[86] = "Team sports"
        activityNames[87] = "Tennis"
        activityNames[5] = "Tilting (sudden device gravity change)"
        activityNames[88] = "Treadmill (walking or running)"
        activityNames[4] = "Unknown (unable to detect activity)"
        activityNames[89] = "Volleyball"
        activityNames[90] = "Volleyball (beach)"
        activityNames[91] = "Volleyball (indoor)"
        activityNames[92] = "Wakeboarding"
        activityNames[7] = "Walking"
        activityNames[93] = "Walking (fitness)"
        activityNames[94] = "Nording walking"
        activityNames[95] = "Walking (treadmill)"
        activityNames[116] = "Walking (stroller)"
        activityNames[96] = "Waterpolo"
        activityNames[97] = "Weightlifting"
        activityNames[98] = "Wheelchair"
        activityNames[99] = "Windsurfing"
        activityNames[100] = "Yoga"
        activityNames[101] = "Zumba"

        // An unmapped key gives null, and Kotlin's toString on a null receiver returns the text
        // "null". So this method returns that string for unknown codes instead of throwing.
        return activityNames[key].toString()
    }
}
