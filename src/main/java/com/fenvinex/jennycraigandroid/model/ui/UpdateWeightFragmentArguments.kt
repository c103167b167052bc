/*
 * Serializable set of weight-entry values; only weightDate, sonicWeightValue (default zero) and
 * changeWeightDate can be reassigned after construction.
 */
package com.fenvinex.jennycraigandroid.model.ui

import java.io.Serializable

data class UpdateWeightFragmentArguments(
    val isStartingWeight: Boolean,
    val weightValue: String,
    val goalWeightValue: Float,
    var weightDate: String,
    val halfwayGoalWeight: Float,
    val todayWeight: Float,
    val apiTimeStamp: String,
    val startWeight: Float,
    var sonicWeightValue: Int = 0,
    val lastWeightDate: String
) : Serializable {
    // Setting the changed date also updates weightDate
    var changeWeightDate: String = weightDate
        set(value) {
            // The link runs one way: assigning weightDate later leaves changeWeightDate unchanged.
            // Being a body property, changeWeightDate is ignored by equals, and copy resets it to
            // the copied weightDate.
            weightDate = value
            field = value
        }
}
