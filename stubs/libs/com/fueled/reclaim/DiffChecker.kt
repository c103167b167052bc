// Stand-in for Reclaim's DiffChecker: the DiffUtil difference between two lists of items,
// compared with their isTheSame and isContentsTheSame.
package com.fueled.reclaim

import androidx.recyclerview.widget.DiffUtil

class DiffChecker(
    private val oldItems: List<AdapterItem<*>>,
    private val newItems: List<AdapterItem<*>>
) {
    fun calculateDiff(): DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].isTheSame(newItems[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].isContentsTheSame(newItems[newItemPosition])
    })
}
