/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu

import android.content.DialogInterface

internal object FoodMenuLossDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
