/*
 * Orders items by timeStamp ascending through compareValues, which puts null first. Any element
 * that is not a DailyWeightListItem throws ClassCastException.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem

class WeightTimeStampComparator<T> : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T
    ): Int {
        return compareValues((o1 as DailyWeightListItem).timeStamp, (o2 as DailyWeightListItem).timeStamp)
    }
}
