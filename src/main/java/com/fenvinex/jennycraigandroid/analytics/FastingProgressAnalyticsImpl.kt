/*
 * Reports the edit-fasting tap to the injected Tracker as one parameterless event named by its
 * constant.
 */
package com.fenvinex.jennycraigandroid.analytics

import com.fenvinex.android.logic.analytics.FastingProgressAnalytics

class FastingProgressAnalyticsImpl(private val tracker: Tracker) : FastingProgressAnalytics {
    override fun trackEditFasting() {
        tracker.track(event = EVENT_TAP_EDIT_FASTING)
    }

    companion object {
        const val EVENT_TAP_EDIT_FASTING = "Tap_Edit Duration"
    }
}
