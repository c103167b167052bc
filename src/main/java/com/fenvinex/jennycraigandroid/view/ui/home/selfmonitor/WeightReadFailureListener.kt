/*
 * Ignores any failure of the Play services task it is attached to; no error reaches the user.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import com.google.android.gms.tasks.OnFailureListener

internal object WeightReadFailureListener : OnFailureListener {
    override fun onFailure(
        e: Exception
    ) {
        // Do nothing
    }
}
