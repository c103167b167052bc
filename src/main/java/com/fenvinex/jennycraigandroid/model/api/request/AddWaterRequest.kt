/*
 * Holds a water entry: a String timestamp, a Float quantity, and measureType and isEdit as Ints.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class AddWaterRequest(
    val timeStamp: String,
    val quantity: Float,
    val measureType: Int,
    val isEdit: Int
)
