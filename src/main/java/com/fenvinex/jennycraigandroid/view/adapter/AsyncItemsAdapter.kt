/*
 * Turns a stream of source values into RecyclerView item lists and applies them to the wrapped
 * ItemsViewAdapter. Callers push values with submitUpdate, and launchIn starts the collection. For
 * each value, the collection maps it with mapper, diffs the result against the previous list and
 * replaces the adapter's items. Iterating this object walks the wrapped adapter's current items.
 */
package com.fenvinex.jennycraigandroid.view.adapter

import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.fueled.reclaim.AdapterItem
import com.fueled.reclaim.BaseViewHolder
import com.fueled.reclaim.DiffChecker
import com.fueled.reclaim.ItemsViewAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

class AsyncItemsAdapter<T>(
    private val mapper: (T) -> List<AdapterItem<*>>,
    private val itemsAdapter: ItemsViewAdapter = ItemsViewAdapter()
) : Iterable<AdapterItem<*>> by itemsAdapter, LifecycleObserver {
    /**
     * Conflated: if several values arrive before the collector takes one, only the newest is kept,
     * so intermediate values are skipped rather than mapped and diffed.
     */
    private val listUpdatesChannel = BroadcastChannel<T>(Channel.CONFLATED)
    val adapter: RecyclerView.Adapter<BaseViewHolder>
        get() = itemsAdapter

    suspend fun submitUpdate(data: T) {
        listUpdatesChannel.send(data)
    }

    fun launchIn(scope: CoroutineScope): Job {
        // Items and diffs are computed off the main thread, then applied in the collecting scope
        return listUpdatesChannel.asFlow()
            .scan(ListUpdate(itemsAdapter.toList())) { currentUpdate: ListUpdate, data: T ->
                val items: List<AdapterItem<*>> = mapper(data)
                // The accumulator carries the last mapped list, so each diff compares against the
                // list made from the previous value. The seed holds the adapter's items at launch
                // time and has no diff.
                ListUpdate(items, DiffChecker(currentUpdate.items, items).calculateDiff())
            }
            .flowOn(Dispatchers.Default)
            .onEach { update: ListUpdate ->
                if (update.diffResult != null) {
                    itemsAdapter.replaceItems(update.items, update.diffResult)
                } else {
                    // Reached for the seed, which scan emits first without a diff, so the adapter
                    // is handed its own starting items in full.
                    itemsAdapter.replaceItems(update.items)

                }
            }.launchIn(scope)
    }

}
