/*
 * Holds one common food entry from an API response: name, serving quantity and unit, tag and
 * photo.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class CommonFoodsList(
    val food_name: String,
    val serving_unit: String,
    val tag_name: String,
    val serving_qty: String,
    val common_type: Int?,
    val tag_id: String,
    val photo: Photo,
    val locale: String
)
