package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

/**
 * Response object describing a food item and its serving options.
 */
data class FoodServingDataResponse(

    val error: String,
    val successful: Int,
    val defaultServingQuantity: Float,
    val foodType: String,
    val servingSize: String,
    val brandName: String,
    val foodName: String,
    val promptMsg: String,
    val JC_UPC: String,
    val servingList: ArrayList<FoodServingListObject>

) : Serializable
