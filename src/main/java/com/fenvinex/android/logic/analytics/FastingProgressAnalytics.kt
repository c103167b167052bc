/*
 * Declares one analytics callback for editing fasting, with no parameters.
 */
package com.fenvinex.android.logic.analytics

interface FastingProgressAnalytics {
    fun trackEditFasting()
}
