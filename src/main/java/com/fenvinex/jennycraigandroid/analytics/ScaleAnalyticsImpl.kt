/*
 * Forwards scale-screen taps to the injected Tracker as fixed event names. Only the connect-scale
 * tap carries a parameter, which is the caller-supplied referrer.
 */
package com.fenvinex.jennycraigandroid.analytics

import com.fenvinex.android.logic.analytics.ScaleAnalytics

class ScaleAnalyticsImpl(private val tracker: Tracker) : ScaleAnalytics {
    override fun trackLearnMore() {
        tracker.track(event = EVENT_TAP_LEARN_MORE)
    }

    /**
     * The referrer is passed through unchanged under the referrer key, so the caller decides what
     * gets recorded.
     */
    override fun trackConnectScale(referrer: String) {
        tracker.track(event = EVENT_TAP_CONNECT_SCALE, params = mapOf(
            PARAM_REFERRER to referrer
        ))
    }

    override fun trackConfirmWeight() {
        tracker.track(event = EVENT_TAP_CONFIRM_WEIGHT)
    }

    override fun trackCancel() {
        tracker.track(event = EVENT_TAP_CANCEL)
    }

    companion object {
        const val EVENT_TAP_LEARN_MORE = "Tap_Learn More"
        const val EVENT_TAP_CONNECT_SCALE = "Tap_Connect Scale"
        const val EVENT_TAP_CONFIRM_WEIGHT = "Tap_Confirm Weight"
        const val EVENT_TAP_CANCEL = "Tap_Cancel"

        const val PARAM_REFERRER = "referrer"
    }
}
