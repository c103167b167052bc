/*
 * Gson fills this list from the JSON "activities-calories" array of dated value entries.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

import com.google.gson.annotations.SerializedName

data class FitBitCaloriesData(
    @SerializedName("activities-calories")
    val activityCalorie : ArrayList<FitBitDataObject>
)
