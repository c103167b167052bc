/*
 * Holds the data for adding a custom food; every field is a non-null String, numeric values
 * included.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable

/**
 * Implementing java.io.Serializable lets instances pass through Java object serialization.
 */
data class AddNewCustomFoodRequest(
    val foodName: String,
    val foodType: String,
    val menuType: String,
    val menuId: String,
    val week: String,
    val day: String,
    val calorieValue: String,
    val timeStamp: String,
    val currentTimeStamp: String,
    val serving: String,
    val quantity: String,
    val servingSize: String,
    val brandName: String,
    val nix_item_id: String
) :Serializable
