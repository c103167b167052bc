/*
 * Describes one food swap by ids, menu type and index; implements Serializable for Java
 * serialization.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable

data class SwappedFoodItem(
    val foodId: String,
    val substituteFoodId: String,
    val menuType: String,
    val foodIndex: Int
):Serializable
