/*
 * Combines weight readings from different sources into one list for display. Readings that share a
 * timestamp are resolved in favour of the device or wearable entry. Wearable responses are
 * converted into the same list item type first, so they can be matched by timestamp against server
 * entries.
 */
package com.fenvinex.jennycraigandroid.utils

import android.content.res.Resources
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeightItem
import java.util.Locale
import java.util.UUID

/**
 * Rounds to one decimal by formatting and parsing back; for example, 70 kg gives 154.3234, then
 * "154.3", then 154.3.
 */
fun convertKgToLbs(weightInKg: Float): Float {
    // Locale.US keeps the decimal point parseable regardless of the device locale
    return String.format(Locale.US, "%.1f", weightInKg * 2.20462).toFloat()
}

/**
 * Mutates sonicWeightList, since matched entries are removed from it. When that list is empty, the
 * user list itself is returned unsorted.
 */
fun filterSonicAndUserWeightWeight(sonicWeightList: ArrayList<DailyWeightListItem>,
                                   userEnteredWeightList: ArrayList<DailyWeightListItem>): ArrayList<DailyWeightListItem> {

    if(sonicWeightList.size > 0) {
        val finalWeightList = ArrayList<DailyWeightListItem>()

        userEnteredWeightList.forEach { userEnteredWeight ->
            var isWeightAvailable = false
            for (index in 0 until sonicWeightList.size) {
                val sonicWeight = sonicWeightList[index]
                if(userEnteredWeight.timeStamp == sonicWeight.timeStamp) {
                    finalWeightList.add(sonicWeight)
                    isWeightAvailable = true
                    // Removing the matched entry stops it from being added again by addAll below.
                    // The break right after it keeps the index loop valid.
                    sonicWeightList.removeAt(index)
                    break
                }
            }
            if(!isWeightAvailable) {
                finalWeightList.add(userEnteredWeight)
            }
        }

        finalWeightList.addAll(sonicWeightList)
        finalWeightList.sortBy {
            it.timeStamp
        }
        // Sorting ascending and then reversing leaves the newest timestamp first.
        finalWeightList.reverse()
        return finalWeightList
    } else {
        return  userEnteredWeightList
    }
}

fun convertFitBitResponseToWeightArray(fitBitWeightArray: ArrayList<WeightItem>,
                                       wearableName: String): ArrayList<DailyWeightListItem> {
    val list = arrayListOf<DailyWeightListItem>()
    fitBitWeightArray.forEach {
        // Each converted item gets a midnight time and a fresh random UUID.
        list.add(DailyWeightListItem(it.weight, it.date, "00:00:00", UUID.randomUUID().toString(),
        0, 1, wearableName
        ))
    }
    return list
}

fun getFinalWeightListArray(filteredServerList: ArrayList<DailyWeightListItem>,
                            wearableItems: ArrayList<DailyWeightListItem>): ArrayList<DailyWeightListItem> {

    // Replaces entries in place with the first wearable item that has an equal timestamp, and
    // returns the same list.
    filteredServerList.forEachIndexed { index, dailyWeightListItem ->
        for (wearableItem in wearableItems) {
            if(dailyWeightListItem.timeStamp == wearableItem.timeStamp) {
                filteredServerList[index] = wearableItem
                break
            }
        }
    }
    return filteredServerList
}

fun returnHeading(timeStamp: String, selfMonitorTimeStamp: String, resources: Resources): String {
   // Compares formatted dates, so two timestamps on the same day but at different times still
   // count as today.
   return if (JCUtils.formatWeightDate(timeStamp) == JCUtils.formatWeightDate(selfMonitorTimeStamp)) {
        resources.getString(R.string.todays_weight_self_monitor)
    } else {
        resources.getString(R.string.last_weight_in)
    }
}
