/*
 * Serializable menu response, with extensions that find the selected sub-menu entry and swap in a
 * new rapid result.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class SelfMonitorUsedMenuResponse(
    val timeStamp: String,
    val subMenuList: ArrayList<SubMenuListItem>,
    val error: Int,
    val successful: Int,
    val message: String,
    val messageType: String?,
    val rapidresult: RapidResultItem?
) : Serializable

/**
 * Takes the first entry whose isSelected equals the string "1"; null when none do.
 */
fun SelfMonitorUsedMenuResponse.selectedSubMenuItem(): SubMenuListItem? = subMenuList.find { it.isSelected == "1" }

fun SelfMonitorUsedMenuResponse.updateRapidResultItem(rapidResultItem: RapidResultItem?): SelfMonitorUsedMenuResponse {
    // Returns a copy, so the receiver keeps its old rapid result.
    return this.copy(
        rapidresult = rapidResultItem
    )
}
