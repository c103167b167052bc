/*
 * Extension functions on a Gson-mapped self-monitor response derive a cleaned weight history and
 * the selected menu, and return edited copies. newWeightList drops non-positive weights, keeps one
 * entry per timestamp and sorts them newest-first by timestamp string. startingWeight and
 * mostRecentWeightObject read the two ends of that list. The update functions never mutate the
 * receiver; they rebuild lists and use data-class copy.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import com.google.gson.annotations.SerializedName

data class SelfMonitorMenuDataResponse (

 // Calorie info section
 @SerializedName("calorie_level")
 val calorieLevel: String? =null,

 // Purchased menu info
 @SerializedName("menu_purchased")
 val menuPurchased: MenuPurchased? = null,

 val timeStamp: String,

 val isSonic:Int,
 val mileStonePresent:Int,

 // Milestone info
 val mileStone: WeightMilestone?,

 // Menu list (nullable)
 val menuList: List<MenuListItem>?,

 // Weight info section
 val weightInfo: WeightInfo?,

 // Weight list
 val weightList: List<DailyWeightListItem>?,

 val error: Int,
 val activityInfo: ActivityInfo,
 val todayJennyStar: Int,
 val totalLostInches: Float,
 val successful: Int,
 val messageType: String?,

 var lastSyncDate: String,
 var sourceType: String,
)

// Extension
fun SelfMonitorMenuDataResponse.newWeightList(): List<DailyWeightListItem?> {
    /**
     * A null weightList yields an empty list, and entries with weight 0 or below are dropped
     * before grouping.
     */
    val list = (weightList ?: return emptyList()).filter { it.weight > 0 }
    // One entry per day: the first item of each timestamp group after sorting
    val onePerDay = list.groupBy { it.timeStamp }
        .mapValues { it.value.sortedWith(DailyWeightListItem.comparator()).firstOrNull() }
        .values
        .toList()

    /**
     * Descending string order puts the largest timestamp first, which mostRecentWeightObject
     * reads, and the smallest last, which startingWeight reads.
     */
    return onePerDay.sortedByDescending { it?.timeStamp }
}

fun SelfMonitorMenuDataResponse.startingWeight(): DailyWeightListItem? = newWeightList().lastOrNull()

/**
 * Marks every item whose menuId matches as "1" and all others as "0"; a null menuList stays null.
 */
fun SelfMonitorMenuDataResponse.setSelectedMenuItem(newSelectedItem: MenuListItem): SelfMonitorMenuDataResponse {
    val updatedList = menuList?.map { item ->
        item.copy(isSelected = if (item.menuId == newSelectedItem.menuId) "1" else "0")
    }
    return copy(menuList = updatedList)
}

/**
 * Returns the first item marked "1" if several are marked.
 */
fun SelfMonitorMenuDataResponse.selectedMenu(): MenuListItem? = menuList?.find { it.isSelected == "1" }

fun SelfMonitorMenuDataResponse.selectedMenuId(): Int? = menuList?.find { it.isSelected == "1" }?.menuId

val SelfMonitorMenuDataResponse.mostRecentWeightObject: DailyWeightListItem?
    get() = newWeightList().firstOrNull()


/**
 * Returns the receiver unchanged when weightInfo or weightList is null.
 */
fun SelfMonitorMenuDataResponse.updateStartingWeight(startingWeight: Float, todayDateString: String): SelfMonitorMenuDataResponse {
    val info = weightInfo ?: return this
    val currentWeightList = weightList ?: return this

    // startingWeight() is read from the receiver, so it reflects the filtered list before this
    // update.
    fun matches(obj: DailyWeightListItem): Boolean {
        val currentStarting = this.startingWeight()
        if (currentStarting != null && obj == currentStarting ) return true
        if (obj.timeStamp == info.startingWeightDate ) return true
        return false
    }

    // Reuses the ctimeStamp of an entry already holding this weight on the starting date, so an
    // unchanged value keeps its creation time.
    val existingCtime = currentWeightList.firstOrNull {
        it.weight == startingWeight && it.timeStamp == info.startingWeightDate
    }?.ctimeStamp

    val newStartingWeightObject = existingCtime?.let {
        DailyWeightListItem(
            weight = startingWeight,
            timeStamp = info.startingWeightDate ?: todayDateString,
            ctimeStamp = it,
            id = "",
            0
        )
    } ?: run {
        // Otherwise the creation time is set to the last second of today.
        DailyWeightListItem(
            weight = startingWeight,
            timeStamp = info.startingWeightDate ?: todayDateString,
            ctimeStamp = "$todayDateString 23:59:59",
            id = "",
            0
        )
    }

    // Find index to replace
    val replaceIndex = currentWeightList.indexOfFirst { it -> matches(it) }

    // Build new weight info (immutable copy)
    val newWeightInfo = info.copy(startingWeight = startingWeight)

    // Build new weight list
    val newList: MutableList<DailyWeightListItem> = currentWeightList.toMutableList()
    // Only the first matching entry is replaced and keeps its position; later matches stay in the
    // list.
    if (replaceIndex > -1) {
        newList.removeAt(replaceIndex)
        newList.add(replaceIndex, newStartingWeightObject)
    } else {
        // If no existing object matched, just add new one
        newList.add(newStartingWeightObject)
    }

    return this.copy(weightInfo = newWeightInfo, weightList = newList)
}

fun SelfMonitorMenuDataResponse.updateCurrentWeight(
    currentWeight: Float,
    weightDate: String,
    utcDate: String
): SelfMonitorMenuDataResponse {
    // Placing the new entry first makes it the first element of its timestamp group. For example,
    // new (70, "d") plus old (72, "d", ct1) reduces to the old entry with weight 70 and ct1.
    val newObjectList = listOf(
        DailyWeightListItem(
            weight = currentWeight,
            timeStamp = weightDate,
            ctimeStamp = utcDate,
            id = "",
            0
        )
    )
    // Per timestamp, keep the last item but carry the weight of the first one
    val updatedList = (newObjectList + (weightList ?: emptyList())).groupingBy { it.timeStamp }
        .reduce { _, accumulator, element ->
            element.copy(weight = accumulator.weight)
        }.values.toList()

    // Only weightList changes; weightInfo is left as it was.
    return this.copy(weightList = updatedList)
}
