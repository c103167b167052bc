// Stand-in for Reclaim's ItemsViewAdapter: a RecyclerView adapter over AdapterItems. Each row's
// view is inflated from its item's layout, its holder made by the item, and bound by the item.
package com.fueled.reclaim

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ItemsViewAdapter : RecyclerView.Adapter<BaseViewHolder>(), Iterable<AdapterItem<*>> {
    private val items = mutableListOf<AdapterItem<*>>()

    /** Replaces the items and tells the RecyclerView what changed, as the diff says. */
    fun replaceItems(newItems: List<AdapterItem<*>>, diffResult: DiffUtil.DiffResult) {
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /** Replaces the items and redraws every row. */
    fun replaceItems(newItems: List<AdapterItem<*>>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): AdapterItem<*> = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val creator = items.first { it.layoutId == viewType }
        return creator.onCreateViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        items[position].bindTo(holder)
    }

    override fun iterator(): Iterator<AdapterItem<*>> = items.toList().iterator()
}
