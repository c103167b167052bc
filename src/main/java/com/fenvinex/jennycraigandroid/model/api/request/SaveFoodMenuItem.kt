/*
 * Pairs one food with a menu type; Serializable because SaveFoodMenuRequest's item list must be.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable

data class SaveFoodMenuItem(
    val foodId: String,
    val menuType: String,
    val isSelectedAll: Int
) : Serializable
