/*
 * Button handler that dismisses the dialog for any button pressed, ignoring which.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import android.content.DialogInterface

internal object RejuvenationClearDialogListener : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }
}
