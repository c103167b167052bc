/*
 * Wraps a (View) -> Unit lambda as a View.OnClickListener and passes each clicked view straight to
 * it.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements

import android.view.View

internal class ViewOnClickListenerAdapter(
    private val function: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        function(view)
    }
}
