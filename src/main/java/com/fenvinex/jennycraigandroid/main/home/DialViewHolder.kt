/*
 * Holds one dial list item's view and exposes its ItemDialBinding through the BindListItem
 * delegate.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.view.View
import com.fueled.reclaim.BaseViewHolder
import com.fenvinex.jennycraigandroid.binding.BindListItem
import com.fenvinex.jennycraigandroid.databinding.ItemDialBinding

class DialViewHolder(view: View) : BaseViewHolder(view) {
    val binding by BindListItem<ItemDialBinding>(view)
}
