/*
 * Immutable data class holding one food log entry with its serving details; every field except
 * foodId is a String, and the class implements Serializable.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable

data class AddFoodLogWithServingRequest(
    val foodType: String,
    val serving: String,
    val quantity: String,
    val foodId: Int,
    val menuType: String,
    val menuId: String,
    val week: String,
    val day: String,
    val calorieValue: String,
    val timeStamp: String,
    val currentTimeStamp: String,
    val servingSize: String,
    val groceryFoodName: String

) : Serializable
