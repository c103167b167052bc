package com.fenvinex.jennycraigandroid.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * One blocking progress dialog for the whole app. Showing a new one closes the previous one, and
 * a null context shows nothing.
 */
object ProgressDialogUtils {

    private var dialog: Dialog? = null

    fun showDialog(context: Context?) {
        if (context == null) return
        dismiss()
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.let {
            // The window may already be gone if its activity finished first.
            if (it.isShowing && it.window?.decorView?.isAttachedToWindow == true) {
                it.dismiss()
            }
        }
        dialog = null
    }
}
