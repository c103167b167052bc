/*
 * Holds one food entry's id, names, type and serving size, with isUserAdded and favorite kept as
 * Int values rather than Boolean.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class FoodList(
    val foodId: Int,
    val foodName: String,
    val isUserAdded: Int,
    val favorite: Int,
    val brandName: String,
    val foodType: String,
    val servingSize: String,
    val nix_item_id: String
)
