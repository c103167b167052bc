/*
 * Fans each tracked event out to every wrapped Tracker, in constructor order, with the same name
 * and parameters.
 */
package com.fenvinex.jennycraigandroid.analytics

class AppTrackers(private vararg val trackers: Tracker) : Tracker {
    override fun track(event: String, params: Map<String, String>) {
        trackers.track(event, params)
    }

    private fun Array<out Tracker>.track(event: String, params: Map<String, String> = emptyMap()) {
        forEach { tracker -> tracker.track(event, params) }
    }
}
