/*
 * Click listener that forwards any tap to txtSelectedDate via performClick, so that view's own
 * listener runs.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuChecklistBinding

/**
 * Delegates click to the selected-date view.
 */
class SelectedDateClickListener(
    private val binding: ActivityMenuChecklistBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.txtSelectedDate.performClick()
    }
}
