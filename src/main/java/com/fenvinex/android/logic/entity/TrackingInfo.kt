/*
 * Pairs a carrier name with its tracking number for one shipment.
 */
package com.fenvinex.android.logic.entity

data class TrackingInfo(val carrier: String, val trackingNum: String)
