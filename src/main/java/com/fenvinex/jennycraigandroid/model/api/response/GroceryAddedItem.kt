/*
 * Immutable grocery food entry; implementing Serializable lets instances pass through Java object
 * serialization.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class GroceryAddedItem(
    val foodId: Int,
    val foodName: String,
    val brandName: String,
    val isUserAdded: Int,
    val foodType: String,
    val favorite: Int
): Serializable
