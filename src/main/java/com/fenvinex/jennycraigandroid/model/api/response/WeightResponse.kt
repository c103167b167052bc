/*
 * Carries weight check-in data (starting, last and today's weights with dates) plus status,
 * message and milestone fields.
 */
package com.fenvinex.jennycraigandroid.model.api.response

/**
 * Only messageType and lastWeightInDate may be null.
 */
data class WeightResponse (
    val error: Int,
    val successful: Int,
    val message: String,
    val messageType: String?,
    val mileStonePresent: Int,
    val startingWeight: Float,
    val startingWeightDate: String,
    val lastWeightIn: Float,
    val lastWeightInDate: String?,
    val todayWeightDate: String,
    val todayWeight: Float,
    val mileStone: WeightMilestone
)
