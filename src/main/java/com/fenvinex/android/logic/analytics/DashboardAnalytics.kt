/*
 * Declares one tracking callback per dashboard action; some also pass the plan name or a referrer
 * string.
 */
package com.fenvinex.android.logic.analytics

interface DashboardAnalytics {
    fun trackStartFasting(planName: String)
    fun trackStopFasting(planName: String)
    fun trackEditStartFasting(referrer: String)
    fun trackEditStopFasting(referrer: String)
    fun trackTapWeightCard()
    fun trackTapTrackOrder()
    fun trackTapTrackMeals()
    fun trackTapTrackThoughts()
    fun trackTapViewActivity()
    fun trackTapBookNow(planName: String)
    fun trackTapOrderCardCta()
    /**
     * All three parameters are Strings, so swapped arguments still compile.
     */
    fun trackTapUpNext(planName: String, item: String, mealType: String)

    fun trackTapGetStarted()
}
