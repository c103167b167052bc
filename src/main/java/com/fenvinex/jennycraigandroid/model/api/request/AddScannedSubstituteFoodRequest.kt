/*
 * Holds the data for a scanned substitute food; only oldFoodID is an Int, and every other field is
 * a String.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class AddScannedSubstituteFoodRequest(
    val foodName: String,
    val oldFoodID: Int,
    val foodType: String,
    val menuId: String,
    val menuType: String,
    val calorieValue: String,
    val week: String,
    val day: String,
    val timeStamp: String,
    val currentTimeStamp:String
)
