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

/**
 * The constructor is private, so instances come only through the companion.
 */
class HealthUtil private constructor(context: Context) {

    companion object : SingletonHolder<HealthUtil, Context>(::HealthUtil)

    /**
     * Builds a request for one local calendar day, split into a single daily bucket. month is
     * zero-based, as Calendar.MONTH requires. The end of the day is set first. The same calendar
     * is then rewound to midnight, so both bounds share year, month and day.
     */
    fun querySingleDayFitnessData(year: Int, month: Int, day_of_Month: Int): DataReadRequest? {
        val calendar = Calendar.getInstance(Locale.getDefault())

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DATE, day_of_Month)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        /**
         * 23:59:59.999 keeps the last millisecond of the day inside the range.
         */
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
     * Builds a request from midnight of startDate up to now, with one bucket per day. If startDate
     * cannot be parsed, the start falls back to the current time, so the range is almost empty.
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
     * Never throws. Any parse failure returns the current time instead.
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
     * Reads raw weight points, not aggregates, from 1 ms after the epoch through the end of the
     * given day. At most 10 points come back. month is zero-based, as in
     * querySingleDayFitnessData.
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

    /**
     * Maps an activity code to a display label. The map is rebuilt on every call. A code with no
     * entry returns the literal string "null", because toString is called on a null lookup.
     */
    fun getActivityName(key: Int): String {
        val hmap: HashMap<Int, String> = HashMap()
        hmap[9] = "Aerobics"
        hmap[119] = "Archery"
        hmap[10] = "Badminton"
        hmap[11] = "Baseball"
        hmap[12] = "Basketball"
        hmap[13] = "Biathlon"
        hmap[1] = "Biking"
        hmap[14] = "Handbiking"
        hmap[15] = "Mountain biking"
        hmap[16] = "Road biking"
        hmap[17] = "Spinning"
        hmap[18] = "Stationary biking"
        hmap[19] = " Utility biking"
        hmap[20] = "Boxing"
        hmap[21] = "Calisthenics"
        hmap[22] = "Circuit training"
        hmap[23] = "Cricket"
        hmap[113] = "Crossfit"
        hmap[106] = "Curling"
        hmap[24] = "Dancing"
        hmap[102] = "Diving"
        hmap[117] = "Elevator"
        hmap[25] = "Elliptical"
        hmap[103] = "Ergometer"
        hmap[118] = "Escalator"
        hmap[26] = "Fencing"
        hmap[27] = "Football"
        hmap[28] = "Football (Australian)"
        hmap[29] = "Football (Soccer)"
        hmap[30] = "Frisbee"
        hmap[31] = "Gardening"
        hmap[32] = "Golf"
        hmap[122] = "Guided Breathing"
        hmap[33] = "Gymnastics"
        hmap[34] = "Handball"
        hmap[114] = "HIIT"
        hmap[35] = "Hiking"
        hmap[36] = "Hockey"
        hmap[37] = "Horseback riding"
        hmap[38] = "Housework"
        hmap[104] = "Ice skating"
        hmap[0] = "In vehicle"
        hmap[115] = "Interval Training"
        hmap[39] = "Jumping rope"
        hmap[41] = "Kettlebell training"
        hmap[42] = "Kickboxing"
        hmap[43] = "Kitesurfing"
        hmap[44] = "Martial arts"
        hmap[45] = "Meditation"
        hmap[46] = "Mixed martial arts"
        hmap[47] = "P90X exercises"
        hmap[108] = "Other"
        hmap[48] = "Paragliding"
        hmap[49] = "Pilates"
        hmap[50] = "Polo"
        hmap[51] = "Racquetball"
        hmap[52] = "Rock climbing"
        hmap[53] = "Rowing"
        hmap[54] = "Rowing machine"
        hmap[55] = "Rugby"
        hmap[8] = "Running"
        hmap[56] = "Jogging"
        hmap[57] = "Running on sand"
        hmap[58] = "Running (treadmill)"
        hmap[59] = "Sailing"
        hmap[60] = "Scuba diving"
        hmap[61] = "Skateboarding"
        hmap[62] = "Skating"
        hmap[63] = "Cross skating"
        hmap[105] = "Indoor skating"
        hmap[64] = "Inline skating (rollerblading)"
        hmap[65] = "Skiing"
        hmap[66] = "Back-country skiing"
        hmap[67] = "Cross-country skiing"
        hmap[68] = "Downhill skiing"
        hmap[69] = "Kite skiing"
        hmap[70] = "Roller skiing"
        hmap[71] = "Sledding"
        hmap[72] = "Sleeping"
        hmap[109] = "Light sleep"
        hmap[110] = "Deep sleep"
        hmap[111] = "REM sleep"
        hmap[112] = "Awake (during sleep cycle)"
        hmap[73] = "Snowboarding"
        hmap[74] = "Snowmobile"
        hmap[75] = "Snowshoeing"
        hmap[120] = "Softball"
        hmap[76] = "Squash"
        hmap[77] = "Stair climbing"
        hmap[78] = "Stair-climbing machine"
        hmap[79] = "Stand-up paddleboarding"
        hmap[3] = "Still (not moving)"
        hmap[80] = "Strength training"
        hmap[81] = "Surfing"
        hmap[82] = "Swimming"
        hmap[84] = "Swimming (open water)"
        hmap[83] = "Swimming (swimming pool)"
        hmap[85] = "Table tennis (ping pong)"
        hmap[86] = "Team sports"
        hmap[87] = "Tennis"
        hmap[5] = "Tilting (sudden device gravity change)"
        hmap[88] = "Treadmill (walking or running)"
        hmap[4] = "Unknown (unable to detect activity)"
        hmap[89] = "Volleyball"
        hmap[90] = "Volleyball (beach)"
        hmap[91] = "Volleyball (indoor)"
        hmap[92] = "Wakeboarding"
        hmap[7] = "Walking"
        hmap[93] = "Walking (fitness)"
        hmap[94] = "Nording walking"
        hmap[95] = "Walking (treadmill)"
        hmap[116] = "Walking (stroller)"
        hmap[96] = "Waterpolo"
        hmap[97] = "Weightlifting"
        hmap[98] = "Wheelchair"
        hmap[99] = "Windsurfing"
        hmap[100] = "Yoga"
        hmap[101] = "Zumba"

        return hmap[key].toString()
    }
}
