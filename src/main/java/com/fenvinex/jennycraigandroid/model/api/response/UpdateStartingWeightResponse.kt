/*
 * Immutable reply that pairs status fields with weight values and their date strings. messageType
 * and todayWeightDate may be null, but lastWeightInDate and startingWeightDate may not, and
 * mileStone holds a nested WeightMilestone.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class UpdateStartingWeightResponse(
        val error: Int,
        val successful: Int,
        val message: String,
        val messageType: String?,
        val lastWeightIn: Float,
        val todayWeight: Float,
        val todayWeightDate: String?,
        val lastWeightInDate: String,
        val mileStonePresent: Int,
        val mileStone: WeightMilestone,
        val startingWeight: Float,
        val startingWeightDate: String
)
