package com.fenvinex.jennycraigandroid.binding

import android.view.View
import androidx.databinding.BindingConversion

object BindingConversions {
    /** true shows the view, false hides it and frees its space. */
    @JvmStatic
    @BindingConversion
    fun convertBooleanToVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
