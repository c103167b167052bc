/*
 * Immutable holder for one activity row that mixes logged-exercise fields with optional wearable
 * summary fields, which default to false or empty strings.
 */
package com.fenvinex.android.logic.entity

/**
 * Duration, distance, ofSet and repitition are Strings, not numbers; wearableCalorie is the only
 * nullable field, yet it still defaults to an empty string.
 */
data class ActivityListItem(val activityId: String,
                            val activityName: String,
                            val activityDuration: String,
                            val exerciseLogId: String,
                            val exerciseType: String,
                            val activityDistance: String,
                            val userId: Int,
                            val favorite: Int,
                            val ofSet: String,
                            val repitition: String,
                            val dailySteps: Int,
                            val isWearableConnected: Boolean = false,
                            val wearableConnectedName: String = "",
                            val isWearableSummary: Boolean = false,
                            val wearableCalorie: String? = "",
                            val wearableSteps: String = "",
                            val wearableFloors: String = "")
