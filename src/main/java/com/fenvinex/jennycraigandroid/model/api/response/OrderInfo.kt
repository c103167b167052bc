/*
 * Maps one shipping order record for Gson, each property bound by SerializedName to an
 * so_-prefixed JSON key.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON leaves that property null, and dates and
 * numbers stay raw strings.
 */
data class OrderInfo(

    @SerializedName("so_actual_ship_date")
    val actualShipDate: String?,

    @SerializedName("so_order_delivery_type")
    val orderDeliveryType: String?,

    @SerializedName("so_order_id")
    val orderId: String?,

    @SerializedName("so_order_num")
    val orderNum: String?,

    @SerializedName("so_order_status")
    val orderStatus: String?,

    @SerializedName("so_order_submit_date")
    val orderSubmitDate: String?,

    @SerializedName("so_requested_arrival_date")
    val requestedArrivalDate: String?,

    @SerializedName("so_requested_ship_date")
    val requestedShipDate: String?,
    @SerializedName("so_ship_carrier")
    val shipCarrier: String?,

    @SerializedName("so_ship_method")
    val shipMethod: String?,

    @SerializedName("so_ship_status")
    val shipStatus: String?,

    @SerializedName("so_ship_tracking_num")
    val shipTrackingNum: String?
)
