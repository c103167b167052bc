/*
 * Wraps one food type string as an immutable request value.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class RecentFoodListRequest(
    val foodType: String
)
