/*
 * Gson fills this list from the JSON "activities" array, one activity object per element.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

import com.google.gson.annotations.SerializedName

data class FitBitActivityData(
	@SerializedName("activities")
	val activity : ArrayList<ActivityResponseObject>
)
