/*
 * Result of adding grocery foods with the added items; Serializable allows Java serialization.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class AddGroceryFoodResponse(
    val error: Int,
    val successful: Int,
    val message: String,
    val foodList: ArrayList<GroceryAddedItem>
) : Serializable
