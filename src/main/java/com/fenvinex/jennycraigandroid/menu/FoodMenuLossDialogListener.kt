/*
 * Stateless button handler that only dismisses the dialog it is attached to.
 */
package com.fenvinex.jennycraigandroid.menu

import android.content.DialogInterface

object FoodMenuLossDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, btnId: Int) {
       di.dismiss()
    }

}
