// Stand-in for Reclaim's AdapterItem: one row of an ItemsViewAdapter, which names its layout,
// makes its view holder and binds its data into it.
package com.fueled.reclaim

import android.view.View

abstract class AdapterItem<VH : BaseViewHolder> {
    /** The row's layout; rows with the same layout share view holders. */
    abstract val layoutId: Int

    abstract fun onCreateViewHolder(view: View): VH

    abstract fun updateItemViews(viewHolder: VH)

    /** Whether newItem stands for the same thing as this one (its data may differ). */
    open fun isTheSame(newItem: AdapterItem<*>): Boolean = this == newItem

    /** Whether newItem shows the same content as this one. */
    open fun isContentsTheSame(newItem: AdapterItem<*>): Boolean = this == newItem

    @Suppress("UNCHECKED_CAST")
    internal fun bindTo(viewHolder: BaseViewHolder) {
        updateItemViews(viewHolder as VH)
    }
}
