/*
 * Helpers for WeightApiImpl: the date patterns it sends, the server label for each weight type, a
 * read of the latest cached menu response, and the halfway goal calculation.
 */
package com.fenvinex.jennycraigandroid.api

import com.fenvinex.android.entity.Data
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.logic.api.WeightApi
import com.fenvinex.jennycraigandroid.bridge.getLatest
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.WeightInfo
import kotlinx.coroutines.flow.SharedFlow
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal const val API_DATE_FORMAT = "yyyy-MM-dd"
internal const val UTC_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

internal fun WeightApi.WeightType.toApiStringValue(): String = when (this) {
    // This when has no else, so adding a WeightType constant will not compile until it is mapped
    // here.
    WeightApi.WeightType.SCALE -> "WtScale"
}

internal fun SharedFlow<Data<SelfMonitorMenuDataResponse>>.getResponse(): SelfMonitorMenuDataResponse? =
    getLatest().dataOrNull()

// Midpoint of starting and goal weight, rounded up to one decimal place
internal fun WeightInfo.getHalfwayGoalWeight(): Float {
    val halfwayGoal = (this.startingWeight + this.goalWeight) / 2
    // Locale.US keeps the separator a dot so toFloat can parse it; with CEILING, 200 and 150.3
    // give 175.15, formatted as "175.2".
    val df = DecimalFormat("##.#", DecimalFormatSymbols(Locale.US)).apply {
        roundingMode = RoundingMode.CEILING
    }
    return df.format(halfwayGoal).toFloat()
}
