/*
 * Click listener doing the same forwarding as the other selected-date listener: each tap calls
 * performClick on txtSelectedDate.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuChecklistBinding

/**
 * Delegates click to the selected-date view.
 */
class SelectedDateRelayClickListener(
    private val binding: ActivityMenuChecklistBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.txtSelectedDate.performClick()
    }
}
