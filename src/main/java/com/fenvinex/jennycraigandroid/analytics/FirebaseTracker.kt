package com.fenvinex.jennycraigandroid.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends each event to Firebase under its name, with params as string values of the bundle.
 */
class FirebaseTracker(private val firebaseAnalytics: FirebaseAnalytics) : Tracker {
    override fun track(event: String, params: Map<String, String>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value) }
        firebaseAnalytics.logEvent(event, bundle)
    }
}
