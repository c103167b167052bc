/*
 * Result of logging water; the quantity comes back as text, not a number.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class AddWaterResponse(
    val error: String,
    val successful: Int,
    val message: String,
    val waterQuantity: String
)
