/*
 * Gson fills this list from the JSON "activities-distance" array of dated value entries.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

import com.google.gson.annotations.SerializedName

data class FitBitDistanceData(
    @SerializedName("activities-distance")
    val activityDistance : ArrayList<FitBitDataObject>
)
