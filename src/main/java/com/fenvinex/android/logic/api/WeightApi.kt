/*
 * Declares suspending weight saves in whole grams, plus a non-suspending start-date read.
 */
package com.fenvinex.android.logic.api

import java.util.Date

/**
 * Describe API to manage user weight.
 */
interface WeightApi {

    suspend fun saveWeight(weightInGrams: Int, date: Date, type: WeightType)

    suspend fun saveStartWeight(weightInGrams: Int)

    fun getStartWeightDate(): String

    /**
     * SCALE is the only type.
     */
    enum class WeightType {
        SCALE
    }
}
