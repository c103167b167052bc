/*
 * Holds activity totals, daily steps, activity and weight lists, letting three of them be replaced
 * through changed* properties.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.fenvinex.android.logic.entity.ActivityListItem

data class MutableActivityInfo(
    val sumOfActivities: Int,
    var sumOfActivitiesToday: Int,
    var dailySteps: Int,
    var activityList: ArrayList<ActivityListItem>,
    var weightList: ArrayList<WeightItem>,
    var activityListAll: ArrayList<ActivityListItem>

) {

    // Each changed* setter also writes the value through to the matching constructor property
    var changedActivityList: ArrayList<ActivityListItem> = activityList
        set(value) {
            // Writing activityList first keeps the constructor property, used by data class
            // equality, hashing and copy, matched to the new list.
            activityList = value
            field = value

        }
    /**
     * Starts equal to dailySteps, but later direct writes to dailySteps do not reach this field.
     */
    var changedDailySteps: Int = dailySteps
        set(value) {
            dailySteps = value
            field = value
        }
    var changedSumOfActivitiesToday: Int = sumOfActivitiesToday
        set(value) {
            sumOfActivitiesToday = value
            field = value
        }
}
