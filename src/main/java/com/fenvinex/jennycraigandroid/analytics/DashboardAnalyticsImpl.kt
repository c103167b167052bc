/*
 * Turns each dashboard tap into a fixed event-name string and forwards it through the injected
 * Tracker. Taps that carry context, such as a plan name, an up-next item or a meal type, attach it
 * under the parameter keys in the companion object. The rest send only the event name, with the
 * Tracker's default empty parameter map. No state is kept, so the methods can be called in any
 * order and any number of times.
 */
package com.fenvinex.jennycraigandroid.analytics

import com.fenvinex.android.logic.analytics.DashboardAnalytics

class DashboardAnalyticsImpl(private val tracker: Tracker) : DashboardAnalytics {
    override fun trackStartFasting(planName: String) {
        // Builds a new one-entry map on each call; the plan name is passed through as given,
        // including an empty string.
        tracker.track(event = EVENT_TAP_START_FASTING, params = mapOf(
                PARAM_PLAN_NAME to planName
            ))
    }

    override fun trackEditStartFasting(planName: String) {
        tracker.track(event = EVENT_TAP_EDIT_START_FASTING, params = mapOf(
                PARAM_PLAN_NAME to planName
            ))
    }

    override fun trackStopFasting(planName: String) {
        tracker.track(event = EVENT_TAP_STOP_FASTING, params = mapOf(
                PARAM_PLAN_NAME to planName
            ))
    }

    override fun trackEditStopFasting(planName: String) {
        tracker.track(event = EVENT_TAP_EDIT_STOP_FASTING, params = mapOf(
                PARAM_PLAN_NAME to planName
            ))
    }

    /**
     * All three values go into one event, so a receiver sees the plan, the item and its meal
     * category together.
     */
    override fun trackTapUpNext(planName: String, item: String, mealType: String) {
        tracker.track(event = EVENT_TAP_UP_NEXT, params = mapOf(
                PARAM_PLAN_NAME to planName,
                PARAM_ITEM to item,
                PARAM_MEAL_CATEGORY to mealType
            ))
    }

    /**
     * Omitting params falls back to the Tracker interface default, an empty map.
     */
    override fun trackTapTrackMeals() {
        tracker.track(event = EVENT_TAP_TRACK_MEALS)
    }

    override fun trackTapGetStarted() {
        tracker.track(event = EVENT_TAP_GET_STARTED)
    }

    /**
     * This method reports the order-card call-to-action under the schedule event name.
     */
    override fun trackTapOrderCardCta() {
        tracker.track(event = EVENT_TAP_SCHEDULE)
    }

    override fun trackTapTrackOrder() {
        tracker.track(event = EVENT_TAP_TRACK_ORDER)
    }

    override fun trackTapBookNow(planName: String) {
        tracker.track(event = EVENT_TAP_BOOK_NOW, params = mapOf(
                PARAM_PLAN_NAME to planName
            ))
    }

    override fun trackTapWeightCard() {
        tracker.track(event = EVENT_TAP_WEIGHT_CARD)
    }

    override fun trackTapViewActivity() {
        tracker.track(event = EVENT_TAP_VIEW_ACTIVITY)
    }

    override fun trackTapTrackThoughts() {
        tracker.track(event = EVENT_TAP_TRACK_THOUGHTS)
    }

    /**
     * These strings are the exact names and keys the receiving Tracker gets, so editing one
     * changes what is reported, not just a label.
     */
    companion object {
        const val EVENT_TAP_START_FASTING = "Tap_Start Fasting"
        const val EVENT_TAP_EDIT_START_FASTING = "Tap_Edit Start Fasting"
        const val EVENT_TAP_STOP_FASTING = "Tap_Stop Fasting"
        const val EVENT_TAP_EDIT_STOP_FASTING = "Tap_Edit Stop Fasting"
        const val EVENT_TAP_UP_NEXT = "Tap_Up Next"
        const val EVENT_TAP_TRACK_MEALS = "Tap_Track Meals"
        const val EVENT_TAP_GET_STARTED = "Tap_Get Started"
        const val EVENT_TAP_SCHEDULE = "Tap_Schedule"
        const val EVENT_TAP_TRACK_ORDER = "Tap_Track Order"
        const val EVENT_TAP_BOOK_NOW = "Tap_Book Now"
        const val EVENT_TAP_WEIGHT_CARD = "Tap_Weight Card"
        const val EVENT_TAP_VIEW_ACTIVITY = "Tap_View Activity"
        const val EVENT_TAP_TRACK_THOUGHTS = "Tap_Track Thoughts"

        /**
         * Parameter keys contain spaces, matching the spaced event names above.
         */
        const val PARAM_PLAN_NAME = "plan name"
        const val PARAM_ITEM = "item"
        const val PARAM_MEAL_CATEGORY = "meal category"
    }
}
