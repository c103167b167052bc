/*
 * Sorts daily weight items newest first by ctimeStamp, since b is compared before a; other element
 * types fail the cast.
 */
package com.fenvinex.jennycraigandroid.bridge

import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem

class FitbitWeightDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) =
        compareValues((b as DailyWeightListItem).ctimeStamp, (a as DailyWeightListItem).ctimeStamp)
}
