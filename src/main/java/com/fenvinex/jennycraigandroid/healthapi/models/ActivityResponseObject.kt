/*
 * Carries one activity with a Long duration and its start time as a string.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

data class ActivityResponseObject (
    val activityName: String,
    val duration: Long,
    val repetitions: Int,
    val noOfSets: Int,
    val originalStartTime: String
)
