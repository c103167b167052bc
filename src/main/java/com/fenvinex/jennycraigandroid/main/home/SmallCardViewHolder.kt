/*
 * Exposes the generated ItemSmallCardBinding for a row view, obtained through the BindListItem
 * delegate so adapter items can fill it.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.view.View
import com.fueled.reclaim.BaseViewHolder
import com.fenvinex.jennycraigandroid.binding.BindListItem
import com.fenvinex.jennycraigandroid.databinding.ItemSmallCardBinding

class SmallCardViewHolder(view: View) : BaseViewHolder(view) {
    val binding: ItemSmallCardBinding by BindListItem(view)
}
