/*
 * Purchased menu's id and name, read by Gson from the JSON keys menuId and menuName.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

data class MenuPurchased(
    @SerializedName("menuId")
    val menuId: Int,
    @SerializedName("menuName")
    val menuName: String
)
