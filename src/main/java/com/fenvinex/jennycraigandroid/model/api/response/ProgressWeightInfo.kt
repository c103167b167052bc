/*
 * Bundles Float weight figures, two Int fields and date strings into one value.
 */
package com.fenvinex.jennycraigandroid.model.api.response

/**
 * Only startingWeightDate is var, so it is the one field that can be reassigned after
 * construction.
 */
data class ProgressWeightInfo(
        val lastWeightIn: Float,
        val startingWeight: Float,
        val goalWeight: Float,
        val weightLoss: Float,
        val todayWeight: Float,
        val nonSonicTodayWeight: Float,
        val todayWeightDate: String,
        val sonicStartWeights: Int,
        val sonicGoalWeights: Int,
        var startingWeightDate: String
)
