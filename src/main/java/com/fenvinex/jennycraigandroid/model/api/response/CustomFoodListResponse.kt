/*
 * Wraps an API reply: status fields plus the returned FoodList entries.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class CustomFoodListResponse(
    val error: String,
    val successful: Int,
    val message: String,
    val foodList: ArrayList<FoodList>
)
