/*
 * Reads a weight in grams from scale JSON and saves weights through the weight API. Scale readings
 * are also stored under LAST_SCALE_WEIGHT in key-value storage. Whether to update the start weight
 * depends on comparing the stored start date with today in DATE_FORMAT.
 */
package com.fenvinex.android.logic.service

import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.api.WeightApi
import com.fenvinex.android.logic.entity.ScaleData
import com.squareup.moshi.Moshi
import java.math.BigDecimal

const val LAST_SCALE_WEIGHT = "LAST_SCALE_WEIGHT"

private const val GRAMS_IN_KG = 1000.0

const val DATE_FORMAT = "yyyy-MM-dd"

class WeightService(
    private val weightApi: WeightApi,
    private val keyValueStorageApi: KeyValueStorageApi,
    private val timeApi: TimeApi,
    private val moshi: Moshi
) {

    fun extractWeightInGrams(data: String): Int? {
        // Null when the JSON parses to null or lacks details or weight.
        return moshi.adapter(ScaleData::class.java).fromJson(data)?.details?.weight?.toGrams()
    }

    /**
     * True only when the stored start date string equals today's date in yyyy-MM-dd.
     */
    fun shouldUpdateStartWeight(): Boolean =
        weightApi.getStartWeightDate() == timeApi.format(DATE_FORMAT, timeApi.now())

    suspend fun saveStartWeight(weightInGrams: Int) {
        weightApi.saveStartWeight(weightInGrams)
    }

    suspend fun saveWeight(weightInGrams: Int) {
        weightApi.saveWeight(weightInGrams, timeApi.now(), WeightApi.WeightType.SCALE)
        keyValueStorageApi.set(LAST_SCALE_WEIGHT, weightInGrams)
    }

    /**
     * BigDecimal keeps 72.3 kg as exactly 72300 g, and toInt drops any fraction, so 72.3456
     * becomes 72345.
     */
    private fun Double.toGrams(): Int =
        BigDecimal.valueOf(this).multiply(BigDecimal.valueOf(GRAMS_IN_KG)).toInt()

}
