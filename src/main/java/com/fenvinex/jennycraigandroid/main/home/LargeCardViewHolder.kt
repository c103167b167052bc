/*
 * Holds one large card list item's view and exposes its ItemLargeCardBinding through the
 * BindListItem delegate.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.view.View
import com.fueled.reclaim.BaseViewHolder
import com.fenvinex.jennycraigandroid.binding.BindListItem
import com.fenvinex.jennycraigandroid.databinding.ItemLargeCardBinding

class LargeCardViewHolder(view: View) : BaseViewHolder(view) {
    val binding by BindListItem<ItemLargeCardBinding>(view)
}
