/*
 * Exposes the generated binding for a small card B row view, obtained through the BindListItem
 * delegate; SmallCardBAdapterItem fills it.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.view.View
import com.fueled.reclaim.BaseViewHolder
import com.fenvinex.jennycraigandroid.binding.BindListItem
import com.fenvinex.jennycraigandroid.databinding.ItemSmallCardBBinding

class SmallCardBViewHolder(view: View) : BaseViewHolder(view) {
    val binding: ItemSmallCardBBinding by BindListItem(view)
}
