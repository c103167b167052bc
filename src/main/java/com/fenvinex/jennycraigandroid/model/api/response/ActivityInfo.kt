/*
 * Holds activity totals, daily steps and two item lists. Every field defaults to zero or empty, so
 * ActivityInfo() is a neutral starting value for addInfo.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.fenvinex.android.logic.entity.ActivityListItem

data class ActivityInfo(val sumOfActivities : Int = 0,
                        val sumOfActivitiesToday : Int = 0,
                        val dailySteps : Int = 0,
                        val activityList : List<ActivityListItem> = emptyList(),
                        val activityListAll: List<ActivityListItem> = emptyList())
