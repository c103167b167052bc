/*
 * Gson fills this list from the JSON "activities-steps" array of dated value entries.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

import com.google.gson.annotations.SerializedName

data class FitBitStepsData(
	@SerializedName("activities-steps")
	val activitySteps : ArrayList<FitBitDataObject>
)
