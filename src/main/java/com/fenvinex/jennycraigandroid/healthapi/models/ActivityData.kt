/*
 * Holds one activity's name, duration text, and its repetition and set counts.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

data class ActivityData(
    val activityName: String,
    val activityDuration: String,
    val Repetitions: Int,
    val noOfSets: Int
)
