/*
 * Bundles a timestamped menu save: food items, optional week, day, menu id, calorie value and
 * swap, plus Int flags.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization also needs SwappedFoodItem to be Serializable whenever substitutes is
 * non-null.
 */
data class SaveFoodMenuRequest(
    val timeStamp: String,
    val week: String?,
    val menuItems: ArrayList<SaveFoodMenuItem>,
    val menuId: Int?,
    val day: String?,
    val calorieValue: String?,
    val currentTimeStamp: String,
    val selfstart: Int,
    val selfstartEdit: Int,
    val checkedall: Int,
    val substitutes: SwappedFoodItem?,
    val startTime: Int
) : Serializable
