/*
 * Gson maps each JSON key named in SerializedName onto these properties; orders holds the returned
 * OrderInfo entries alongside integer status fields.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

data class UserOrdersResponse(
    @SerializedName("error")
    val error: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("orders")
    val orders: List<OrderInfo>,
    @SerializedName("status")
    val status: Int,
    @SerializedName("successful")
    val successful: Int
)
