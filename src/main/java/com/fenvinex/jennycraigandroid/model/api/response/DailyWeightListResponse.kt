package com.fenvinex.jennycraigandroid.model.api.response

import java.util.ArrayList

/**
 * newWeightList keeps one item per timeStamp, choosing the first under
 * DailyWeightListItem.comparator(), then orders them newest first. Timestamps 3, 1, 3 give two
 * items, ordered 3 then 1. startingWeight and getMostRecentWeight skip weights of zero or below,
 * and return null when none remain or weightList is empty.
 */
data class DailyWeightListResponse(val weightList: List<DailyWeightListItem>,
                               val rejuvenationList: ArrayList<RejuvenationListItem>,
                               val measurementLists: ArrayList<MeasurementListItem>,
                               val lostInches: LostInchesDetails,
                               val mileStonePresent: Int,
                               val mileStone: WeightMilestone?,
                               val isSonic: Int,
                               val totalStar: Int,
                               val weightInfo: ProgressWeightInfo,
                               val error: Int,
                               val successful: Int,
                               val message: String,
                               val messageType: String?,
                               val totalLostInches: Float)

/**
 * Purpose : To provide one weight item per timestamp, sorted by timestamp with the newest first.
 */
fun DailyWeightListResponse.newWeightList(): List<DailyWeightListItem> =
        weightList.groupBy { it.timeStamp }
            .mapValues { it.value.sortedWith(DailyWeightListItem.comparator()).first() }
            .values
            .toList()
            .sortedByDescending { it.timeStamp }

/**
 * Purpose : The oldest item of the de-duplicated list that has a positive weight.
 */
fun DailyWeightListResponse.startingWeight(): DailyWeightListItem? =
        newWeightList().findLast { it.weight > 0 }

/**
 * Purpose : The newest item of the de-duplicated list that has a positive weight.
 */
fun DailyWeightListResponse.getMostRecentWeight(): DailyWeightListItem? =
        newWeightList().find { it.weight > 0 }
