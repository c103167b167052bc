/*
 * Swallows every failure of the Play services task it is attached to, so nothing reaches the user.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import com.google.android.gms.tasks.OnFailureListener

internal object FetchGoogleFitFailureListener : OnFailureListener {
    override fun onFailure(
        e: Exception
    ) {
        // Do nothing
    }
}
