/*
 * Receives one named analytics event with optional string parameters.
 */
package com.fenvinex.jennycraigandroid.analytics

interface Tracker {
    fun track(event: String, params: Map<String, String> = emptyMap())
}
