/*
 * Immutable, Serializable data class describing a grocery food to add, with brand, serving, menu
 * and calorie values; groceryFoodId and additionSubstitution are Ints, the rest Strings.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable

data class AddGroceryFoodRequest(
    val foodName: String,
	val brandName: String,
	val foodType: String,
	val groceryFoodId: Int,
	val quantity: String,
	val serving: String,
	val servingSize: String,
	val menuId: String,
	val menuType: String,
	val calorieValue: String,
	val week: String,
	val day: String,
	val timeStamp: String,
	val currentTimeStamp: String,
	val additionSubstitution: Int
) : Serializable
