/*
 * Turns a Google Fit DataSet into an ActivityInfo and merges ActivityInfo values together.
 * toActivityInfo walks every data point and sums steps. It keeps the most recent calories and
 * distance, and adds minutes and a list item for each activity segment that isActivityValid
 * accepts. It then puts a summary item holding the totals at the head of the list. getActivityName
 * labels each segment from its numeric activity code, and addInfo combines such results by adding
 * counters and joining lists.
 */
@file:JvmName("ActivityInfoKt")

package com.fenvinex.jennycraigandroid.model.api.response

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Field.FIELD_ACTIVITY
import com.google.android.gms.fitness.data.Field.FIELD_CALORIES
import com.google.android.gms.fitness.data.Field.FIELD_DISTANCE
import com.google.android.gms.fitness.data.Field.FIELD_DURATION
import com.google.android.gms.fitness.data.Field.FIELD_STEPS
import com.fenvinex.android.logic.entity.ActivityListItem
import java.util.concurrent.TimeUnit

/**
 * Returns a new value and leaves both inputs unchanged. Counters are added, so 1200 + 800 daily
 * steps gives 2000. Each list is a fresh ArrayList holding the receiver's items before newInfo's,
 * so repeated merges keep arrival order.
 */
fun ActivityInfo.addInfo(newInfo : ActivityInfo) : ActivityInfo =
    copy(
        sumOfActivities = newInfo.sumOfActivities + this.sumOfActivities,
        sumOfActivitiesToday = this.sumOfActivitiesToday + newInfo.sumOfActivitiesToday,
        dailySteps = newInfo.dailySteps + this.dailySteps,
        activityList = arrayListOf<ActivityListItem>().apply {
            addAll(this@addInfo.activityList)
            addAll(newInfo.activityList)
        },
        activityListAll = arrayListOf<ActivityListItem>().apply {
            addAll(this@addInfo.activityListAll)
            addAll(newInfo.activityListAll)
        }
    )
fun DataSet.toActivityInfo() : ActivityInfo {
    // Each segment is cut to whole minutes before it is added, so two segments of 90,000 ms give 1
    // + 1 = 2 minutes rather than 3.
    var totalDuration = 0L
    // Calories and distance are assigned, not summed, so the reported value comes from the last
    // data point that carries that field.
    var totalCalories = 0.0F
    var totalSteps = 0
    var totalDistance = 0.0f
    var finalOutput: ActivityInfo
    val listOfActivities = arrayListOf<ActivityListItem>()
    // Set again for every data point, so after the loop it shows only whether the last point's
    // type includes FIELD_ACTIVITY. An empty data set leaves it false and adds no summary item.
    var hasData = false
    for (dp in dataPoints) {
        hasData = dp.dataType.fields.contains(FIELD_ACTIVITY)
        dp.dataType.fields.forEach { field ->
            when (field) {
                // Steps from every data point are added up.
                FIELD_STEPS ->
                    totalSteps += dp.intValue(FIELD_STEPS)
                FIELD_CALORIES ->
                    totalCalories = dp.floatValue(FIELD_CALORIES)
                FIELD_DISTANCE ->
                    totalDistance = dp.floatValue(FIELD_DISTANCE)
                // Segments rejected by isActivityValid add neither minutes nor a list item.
                FIELD_ACTIVITY -> if (isActivityValid(dp)) {
                    totalDuration += TimeUnit.MILLISECONDS.toMinutes(dp.getValue(FIELD_DURATION).asInt().toLong())
                    // Per-segment item: the name comes from the activity code and the duration is
                    // whole minutes as text. It is marked as a connected, non-summary wearable
                    // entry, and the fields given as empty strings or zero are not filled from the
                    // data point.
                    listOfActivities.add(
                        ActivityListItem(
                        "",
                        getActivityName(dp.intValue(FIELD_ACTIVITY)),
                        TimeUnit.MILLISECONDS.toMinutes(dp.intValue(FIELD_DURATION).toLong()).toString(),
                        "", "", "", 0, 0, "", "", 0,
                        true,
                        "GoogleFit",
                        false,
                        // calories keeps its default value
                        wearableSteps = "",
                        wearableFloors = ""
                    ))
                }
                }
            }
        }
    // The summary item goes to index 0 so it comes before the per-segment items. It carries the
    // total minutes, last distance, last calories and summed steps as strings, with
    // isWearableSummary set to true.
    if(hasData) {
        listOfActivities.add(
            0, ActivityListItem(
            "",
            "GoogleFit",
            totalDuration.toString(),
            "", "",
            totalDistance.toString(),
            0, 0, "", "", 0,
            true,
            "GoogleFit",
            true,
            totalCalories.toString(),
            totalSteps.toString(),
            "0"
        )
        )
    }
    // activityListAll is left empty and sumOfActivities keeps its default 0. sumOfActivitiesToday
    // is the total of valid minutes, for example 30 + 15 = 45.
    finalOutput = ActivityInfo(activityList = listOfActivities,
        activityListAll = arrayListOf(),
        sumOfActivitiesToday = totalDuration.toInt(),
        dailySteps = totalSteps)
    return finalOutput
}

// Sleep, still and unknown activity types are not counted as valid activities
private fun isActivityValid(dataPoint: DataPoint): Boolean {
    // The rejected codes are 72, 109, 110, 111 and 112, which getActivityName labels as sleep
    // states, plus 3 (still) and 4 (unknown). Code 5 (tilting) and every other code pass.
    return !(dataPoint.intValue(FIELD_ACTIVITY) == 111 || dataPoint.intValue(
        FIELD_ACTIVITY
    ) == 112 || dataPoint.intValue(FIELD_ACTIVITY) == 3 || dataPoint.intValue(
        FIELD_ACTIVITY
    ) == 4 || dataPoint.intValue(FIELD_ACTIVITY) == 109 || dataPoint.intValue(
        FIELD_ACTIVITY
    ) == 110 || dataPoint.intValue(FIELD_ACTIVITY) == 72)
}

/**
 * Reads the field through getValue as a float; used for calories and distance.
 */
private fun DataPoint.floatValue(field: Field) = getValue(field).asFloat()

/**
 * Int counterpart, used for steps, activity codes and segment durations.
 */
private fun DataPoint.intValue(field: Field) = getValue(field).asInt()

/**
 * Looks up the display label for an activity code. The map is rebuilt on every call. A code with
 * no entry, such as 2, 6 or 40, makes activity[key] null, and its toString() returns the text
 * "null".
 */
private fun getActivityName(key: Int): String {
    val activity = HashMap<Int, String>()

    activity[9] = "Aerobics"
    activity[119] = "Archery"
    activity[10] = "Badminton"
    activity[11] = "Baseball"
    activity[12] = "Basketball"
    activity[13] = "Biathlon"
    activity[1] = "Biking"
    activity[14] = "Handbiking"
    activity[15] = "Mountain biking"
    activity[16] = "Road biking"
    activity[17] = "Spinning"
    activity[18] = "Stationary biking"
    activity[19] = " Utility biking"
    activity[20] = "Boxing"
    activity[21] = "Calisthenics"
    activity[22] = "Circuit training"
    activity[23] = "Cricket"
    activity[113] = "Crossfit"
    activity[106] = "Curling"
    activity[24] = "Dancing"
    activity[102] = "Diving"
    activity[117] = "Elevator"
    activity[25] = "Elliptical"
    activity[103] = "Ergometer"
    activity[118] = "Escalator"
    activity[26] = "Fencing"
    activity[27] = "Football"
    activity[28] = "Football (Australian)"
    activity[29] = "Football (Soccer)"
    activity[30] = "Frisbee"
    activity[31] = "Gardening"
    activity[32] = "Golf"
    activity[122] = "Guided Breathing"
    activity[33] = "Gymnastics"
    activity[34] = "Handball"
    activity[114] = "HIIT"
    activity[35] = "Hiking"
    activity[36] = "Hockey"
    activity[37] = "Horseback riding"
    activity[38] = "Housework"
    activity[104] = "Ice skating"
    activity[0] = "In vehicle"
    activity[115] = "Interval Training"
    activity[39] = "Jumping rope"
    activity[41] = "Kettlebell training"
    activity[42] = "Kickboxing"
    activity[43] = "Kitesurfing"
    activity[44] = "Martial arts"
    activity[45] = "Meditation"
    activity[46] = "Mixed martial arts"
    activity[47] = "P90X exercises"
    activity[108] = "Other"
    activity[48] = "Paragliding"
    activity[49] = "Pilates"
    activity[50] = "Polo"
    activity[51] = "Racquetball"
    activity[52] = "Rock climbing"
    activity[53] = "Rowing"
    activity[54] = "Rowing machine"
    activity[55] = "Rugby"
    activity[8] = "Running"
    activity[56] = "Jogging"
    activity[57] = "Running on sand"
    activity[58] = "Running (treadmill)"
    activity[59] = "Sailing"
    activity[60] = "Scuba diving"
    activity[61] = "Skateboarding"
    activity[62] = "Skating"
    activity[63] = "Cross skating"
    activity[105] = "Indoor skating"
    activity[64] = "Inline skating (rollerblading)"
    activity[65] = "Skiing"
    activity[66] = "Back-country skiing"
    activity[67] = "Cross-country skiing"
    activity[68] = "Downhill skiing"
    activity[69] = "Kite skiing"
    activity[70] = "Roller skiing"
    activity[71] = "Sledding"
    activity[72] = "Sleeping"
    activity[109] = "Light sleep"
    activity[110] = "Deep sleep"
    activity[111] = "REM sleep"
    activity[112] = "Awake (during sleep cycle)"
    activity[73] = "Snowboarding"
    activity[74] = "Snowmobile"
    activity[75] = "Snowshoeing"
    activity[120] = "Softball"
    activity[76] = "Squash"
    activity[77] = "Stair climbing"
    activity[78] = "Stair-climbing machine"
    activity[79] = "Stand-up paddleboarding"
    activity[3] = "Still (not moving)"
    activity[80] = "Strength training"
    activity[81] = "Surfing"
    activity[82] = "Swimming"
    activity[84] = "Swimming (open water)"
    activity[83] = "Swimming (swimming pool)"
    activity[85] = "Table tennis (ping pong)"
    activity[86] = "Team sports"
    activity[87] = "Tennis"
    activity[5] = "Tilting (sudden device gravity change)"
    activity[88] = "Treadmill (walking or running)"
    activity[4] = "Unknown (unable to detect activity)"
    activity[89] = "Volleyball"
    activity[90] = "Volleyball (beach)"
    activity[91] = "Volleyball (indoor)"
    activity[92] = "Wakeboarding"
    activity[7] = "Walking"
    activity[93] = "Walking (fitness)"
    activity[94] = "Nording walking"
    activity[95] = "Walking (treadmill)"
    activity[116] = "Walking (stroller)"
    activity[96] = "Waterpolo"
    activity[97] = "Weightlifting"
    activity[98] = "Wheelchair"
    activity[99] = "Windsurfing"
    activity[100] = "Yoga"
    activity[101] = "Zumba"
    return activity[key].toString()
}
