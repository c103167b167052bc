/*
 * Carries a food id, name and favorite value, all as strings.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class UpdateFoodRequest(
    val foodId: String,
    val foodName: String,
    val favorite: String
)
