/*
 * Menu entry whose three fields are nullable and default to null.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class MenuListItem(
    val menuId: Int? = null,
    val menuName:String? = null,
    val isSelected:String? = null
):Serializable
