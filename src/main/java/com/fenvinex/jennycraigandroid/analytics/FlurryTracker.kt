package com.fenvinex.jennycraigandroid.analytics

import com.flurry.android.FlurryAgent

/**
 * Sends each event to Flurry under its name, with params as the event parameters.
 */
class FlurryTracker : Tracker {
    override fun track(event: String, params: Map<String, String>) {
        FlurryAgent.logEvent(event, params)
    }
}
