/*
 * Holds one food item's naming, brand, serving and calorie fields, plus a nested Photo.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

/**
 * Java serialization of this class works only because Photo is Serializable too.
 */
data class OtherAndFreshFoodsList(
    val food_name: String,
    val serving_unit: String,
    val nix_brand_id: String,
    val brand_name_item_name: String,
    val serving_qty: Float,
    val nf_calories: Double,
    val photo: Photo,
    val brand_name: String,
    val region: Int,
    val brand_type: Int,
    val nix_item_id: String,
    val locale: String
) : Serializable
