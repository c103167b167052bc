/*
 * Declares scale analytics callbacks; only connecting a scale passes a referrer.
 */
package com.fenvinex.android.logic.analytics

interface ScaleAnalytics {
    fun trackConnectScale(referrer: String)
    fun trackConfirmWeight()
    fun trackCancel()
    fun trackLearnMore()
}
