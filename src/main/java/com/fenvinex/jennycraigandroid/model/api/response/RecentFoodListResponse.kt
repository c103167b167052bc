/*
 * Pairs status fields with a mutable ArrayList of FoodList entries; error is a String here.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.util.ArrayList

data class RecentFoodListResponse(
    val error: String,
    val successful: Int,
    val message: String,
    val foodList: ArrayList<FoodList>
)
