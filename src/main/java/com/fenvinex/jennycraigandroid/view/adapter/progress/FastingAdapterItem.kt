/*
 * Binds one fasting record into a list row whose edit and delete actions are revealed by swiping.
 * The shared viewBinderHelper keys each row's swipe state by its formatted date and lets only one
 * row be open at a time. updateItemViews fills the bound duration and date text, opens or closes
 * the row from Data.open, and sends edit and delete taps to the constructor callbacks with this
 * item's Data. Diffing treats items with equal dates as the same row and compares the whole Data
 * to detect content changes.
 */
package com.fenvinex.jennycraigandroid.view.adapter.progress

import android.view.View
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fueled.reclaim.AdapterItem
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.fasting.Duration
import com.fenvinex.jennycraigandroid.utils.DATE_FORMAT_1
import java.util.Date

internal val viewBinderHelper = ViewBinderHelper().apply {
    setOpenOnlyOne(true)
}

class FastingAdapterItem(
    private val data: FastingAdapterItem.Data,
    private val onEditListener: (FastingAdapterItem.Data) -> Unit,
    private val onDeleteListener: (FastingAdapterItem.Data) -> Unit
) : AdapterItem<FastingViewHolder>() {

    data class Data(
        val duration: Duration,
        val date: Date,
        val open: Boolean = false
    )
    override val layoutId: Int
        get() = R.layout.item_fasting

    override fun onCreateViewHolder(view: View): FastingViewHolder = FastingViewHolder(view)

    override fun updateItemViews(viewHolder: FastingViewHolder) {
        viewHolder.binding.run {
            val date: String = DATE_FORMAT_1.format(data.date)
            viewBinderHelper.bind(swipeRevealLayout, date)
            duration = data.duration.toString(" ")
            this.date = date
            // Data.open is applied after bind, so it overrides whatever swipe state the helper had
            // for this date key, with animation.
            if (data.open) {
                swipeRevealLayout.open(true)
            } else {
                swipeRevealLayout.close(true)
            }
            editTextView.setOnClickListener {
                onEditListener(data)
            }
            deleteTextView.setOnClickListener {
                onDeleteListener(data)
            }
        }
    }

    override fun isTheSame(newItem: AdapterItem<*>): Boolean {
        return newItem is FastingAdapterItem && data.date == newItem.data.date
    }

    override fun isContentsTheSame(newItem: AdapterItem<*>): Boolean {
        return newItem is FastingAdapterItem && data == newItem.data
    }

}
