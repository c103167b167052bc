/*
 * Unit-tests the Kotlin conversions applied to the server's response models and to Google Fit data
 * sets. Small builders make weight rows and a SelfMonitorMenuDataResponse in which every field is
 * empty or zero except the weights, start date and menus, so only those inputs drive the results.
 * The tests cover how the weight list is filtered and ordered and how current and starting weights
 * are replaced. They also cover how Fitbit rows and Google Fit data sets become list items and
 * daily totals, and how a menu is marked as selected.
 */
package com.fenvinex.jennycraigandroid.model

import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.jennycraigandroid.model.api.response.Activity
import com.fenvinex.jennycraigandroid.model.api.response.ActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.MenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.WeightInfo
import com.fenvinex.jennycraigandroid.model.api.response.WeightItem
import com.fenvinex.jennycraigandroid.model.api.response.addInfo
import com.fenvinex.jennycraigandroid.model.api.response.mostRecentWeightObject
import com.fenvinex.jennycraigandroid.model.api.response.newWeightList
import com.fenvinex.jennycraigandroid.model.api.response.selectedMenuId
import com.fenvinex.jennycraigandroid.model.api.response.setSelectedMenuItem
import com.fenvinex.jennycraigandroid.model.api.response.startingWeight
import com.fenvinex.jennycraigandroid.model.api.response.toActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.toListItem
import com.fenvinex.jennycraigandroid.model.api.response.updateCurrentWeight
import com.fenvinex.jennycraigandroid.model.api.response.updateStartingWeight
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The conversions the day's data goes through between the server's responses and the screens. */
class ModelConversionsTest {
    /**
     * A weight row whose timestamp is the day plus the time, 08:00:00 unless one is given; its
     * last two fields stay empty and zero.
     */
    private fun weight(kg: Float, day: String, time: String = "08:00:00") = DailyWeightListItem(kg, day, "$day $time", "", 0)

    /**
     * Only weights, startDate and menus vary; startDate goes into WeightInfo, where
     * updateStartingWeight looks for the starting entry.
     */
    private fun menuData(weights: List<DailyWeightListItem>, startDate: String? = null, menus: List<MenuListItem>? = null) =
        SelfMonitorMenuDataResponse(
            timeStamp = "", isSonic = 0, mileStonePresent = 0, mileStone = null, menuList = menus,
            weightInfo = WeightInfo(0f, 0, 0f, 0f, 0f, 0f, 0f, startDate, 0f, null, 0f, 0, null, null),
            weightList = weights, error = 0, activityInfo = ActivityInfo(), todayJennyStar = 0, totalLostInches = 0f,
            successful = 1, messageType = null, lastSyncDate = "", sourceType = "")

    @Test
    fun weightListKeepsTheDaysLatestPositiveWeightLatestDayFirst() {
        // Of the two 2024-01-10 rows the 20:00 one wins and the 0 and -1 rows drop out as not
        // positive, leaving 179 then 200, latest day first; the oldest row kept, 200, counts as
        // the starting weight.
        val data = menuData(listOf(
            weight(180f, "2024-01-10", "07:00:00"), weight(0f, "2024-01-12"), weight(179f, "2024-01-10", "20:00:00"),
            weight(200f, "2024-01-01"), weight(-1f, "2023-12-31")))

        assertEquals(listOf(179f, 200f), data.newWeightList().map { it!!.weight })
        assertEquals(179f, data.mostRecentWeightObject!!.weight)
        assertEquals(200f, data.startingWeight()!!.weight)
    }

    @Test
    fun updateCurrentWeightReplacesThatDaysWeightOrAddsTheDay() {
        val data = menuData(listOf(weight(180f, "2024-01-10", "07:00:00"), weight(200f, "2024-01-01")))

        // Same day: the weight becomes 178, but the row keeps its 07:00:00 timestamp rather than
        // the one passed in, and stays first.
        val sameDay = data.updateCurrentWeight(178f, "2024-01-10", "2024-01-10 09:00:00")
        assertEquals(listOf(weight(178f, "2024-01-10", "07:00:00"), weight(200f, "2024-01-01")), sameDay.weightList)

        // A new day adds a third row, which becomes the most recent weight.
        val newDay = sameDay.updateCurrentWeight(177f, "2024-01-11", "2024-01-11 09:00:00")
        assertEquals(177f, newDay.mostRecentWeightObject!!.weight)
        assertEquals(3, newDay.weightList!!.size)
    }

    @Test
    fun updateStartingWeightReplacesTheStartingEntryWhereItStands() {
        // The start date 2024-01-01 picks out the 200 row; the update gives it 195 and the
        // timestamp 2024-02-01 23:59:59, but it keeps its own date and its second place, and 195
        // is copied into weightInfo.
        val data = menuData(listOf(weight(180f, "2024-01-10"), weight(200f, "2024-01-01")), startDate = "2024-01-01")

        val updated = data.updateStartingWeight(195f, "2024-02-01")

        assertEquals(listOf(180f, 195f), updated.weightList!!.map { it.weight })
        assertEquals(DailyWeightListItem(195f, "2024-01-01", "2024-02-01 23:59:59", "", 0), updated.startingWeight())
        assertEquals(195f, updated.weightInfo!!.startingWeight)
    }

    @Test
    fun fitbitWeightsAndActivitiesBecomeWearableRows() {
        // The date gains a midnight time, the passed name becomes the device name, and the row is
        // flagged as imported with 1.
        val weightRow = WeightItem(0.0, "2024-01-10", 1L, "", 81.5f).toListItem("Fitbit")
        assertEquals(listOf("2024-01-10 00:00:00", "Fitbit"), listOf(weightRow.ctimeStamp, weightRow.connectedDeviceName))
        assertEquals(1, weightRow.isImportedFromDevice)

        // 119,999 becomes the duration "1", just under two whole minutes cut down, and 3.456
        // becomes "3.46"; true favorite becomes 1 and 4000 steps carry over; the row names Fitbit
        // and is not a summary.
        val row = Activity(90013, 90001, 250, "", 3.456, 119_999, true, true, "55", "Walk", "07:00", 4000).toListItem()
        assertEquals(listOf("Walk", "1", "3.46", "55", "250", "Fitbit"), listOf(row.activityName, row.activityDuration,
            row.activityDistance, row.exerciseLogId, row.wearableCalorie, row.wearableConnectedName))
        assertEquals(listOf(1, 4000), listOf(row.favorite, row.dailySteps))
        assertEquals(listOf(true, false), listOf(row.isWearableConnected, row.isWearableSummary))
    }

    @Test
    fun googleFitDataSetsAddUpOntoTheDaysActivityInfo() {
        val steps = DataType.TYPE_STEP_COUNT_DELTA
        val activities = DataType.AGGREGATE_ACTIVITY_SUMMARY
        val logged = ActivityListItem("1", "Swim", "20", "9", "", "", 0, 0, "", "", 0)
        // A day that already has 20 activity minutes, 100 steps and one logged Swim row.
        val day = ActivityInfo(sumOfActivitiesToday = 20, dailySteps = 100, activityList = listOf(logged))

        val merged = day
            .addInfo(DataSet(steps, listOf(DataPoint(steps, 0, 1, 3000), DataPoint(steps, 1, 2, 500))).toActivityInfo())
            .addInfo(DataSet(activities, listOf(DataPoint(activities, 0, 1, 7, 90_000, 1),
                DataPoint(activities, 1, 2, 8, 40_000, 1))).toActivityInfo())

        // 100 + 3000 + 500 from the two step points.
        assertEquals(3600, merged.dailySteps)
        assertEquals(21, merged.sumOfActivitiesToday) // each period cut to whole minutes: 1 + 0
        // The logged row stays first, then one GoogleFit summary row and a row for each activity
        // point; the summary's duration 1 is its points' minutes, 1 + 0.
        assertEquals(listOf("Swim", "GoogleFit", "Walking", "Running"), merged.activityList.map { it.activityName })
        assertEquals(listOf("20", "1", "1", "0"), merged.activityList.map { it.activityDuration })
        assertEquals(listOf(false, true, false, false), merged.activityList.map { it.isWearableSummary })
    }

    @Test
    fun googleFitSleepIsNeitherCountedNorListedAsActivity() {
        val activities = DataType.AGGREGATE_ACTIVITY_SUMMARY
        // A 28,800,000 ms point, the sleep of the test's name, and a 1,800,000 ms one: only the 30
        // minutes count, and just one activity row follows the summary.
        val night = DataSet(activities, listOf(DataPoint(activities, 0, 1, 72, 28_800_000, 1),
            DataPoint(activities, 1, 2, 7, 1_800_000, 1))).toActivityInfo()

        assertEquals(30, night.sumOfActivitiesToday)
        assertEquals(listOf("GoogleFit", "Walking"), night.activityList.map { it.activityName })
    }

    @Test
    fun selectingAMenuMarksOnlyThatMenu() {
        // Menu 1 starts selected; selecting 2 sets its isSelected to "1" and menu 1's to "0", and
        // selectedMenuId then reports 2.
        val data = menuData(emptyList(), menus = listOf(MenuListItem(1, "Classic", "1"), MenuListItem(2, "Rapid Results", "0")))

        val selected = data.setSelectedMenuItem(MenuListItem(2, "Rapid Results", "0"))

        assertEquals(2, selected.selectedMenuId())
        assertEquals(listOf("0", "1"), selected.menuList!!.map { it.isSelected })
    }
}
