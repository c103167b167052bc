/*
 * Holds a fasting row view and exposes its ItemFastingBinding through the BindListItem delegate
 * for FastingAdapterItem to fill.
 */
package com.fenvinex.jennycraigandroid.view.adapter.progress

import android.view.View
import com.fueled.reclaim.BaseViewHolder
import com.fenvinex.jennycraigandroid.binding.BindListItem
import com.fenvinex.jennycraigandroid.databinding.ItemFastingBinding

class FastingViewHolder(view: View) : BaseViewHolder(view) {
    val binding: ItemFastingBinding by BindListItem(view)
}
