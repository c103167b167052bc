/*
 * Orders daily weight items by descending ctimeStamp because b is compared before a; any element
 * that is not a DailyWeightListItem fails the cast.
 */
package com.fenvinex.jennycraigandroid.bridge

import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem

class GoogleFitWeightDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) =
        compareValues((b as DailyWeightListItem).ctimeStamp, (a as DailyWeightListItem).ctimeStamp)
}
