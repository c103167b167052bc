/*
 * Dialog button handler that dismisses the dialog, then runs the onCancelClick callback it was
 * built with.
 */
package com.fenvinex.jennycraigandroid.menu

import android.content.DialogInterface

class FastingCancelCancelClickListener(
    private val onOkClick: () -> Unit,
    private val onCancelClick: () -> Unit) : DialogInterface.OnClickListener
{
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        onCancelClick()
    }
}
