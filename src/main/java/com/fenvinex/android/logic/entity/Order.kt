/*
 * Describes a delivery order with a required id and a requested arrival date.
 */
package com.fenvinex.android.logic.entity

import java.util.Date

data class Order(
    val id: String,
    val type: DeliveryType? = null,
    val trackingInfo: TrackingInfo? = null,
    val requestedArrivalDate: Date
)
