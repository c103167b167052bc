/*
 * Binds CardData into a full-width large card: header and subheader text, a white-tinted icon and
 * a background image loaded by Glide, and a click that hands the data to an optional listener.
 * Equal data decides both identity and content when the list is diffed.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.fueled.reclaim.AdapterItem
import com.fenvinex.jennycraigandroid.R

class LargeCardAdapterItem(
    private val data: CardData,
    private val onClickListener: ((CardData) -> Unit)? = null,
) : AdapterItem<LargeCardViewHolder>() {
    override val layoutId = R.layout.item_large_card

    override fun onCreateViewHolder(view: View) = LargeCardViewHolder(view)

    override fun updateItemViews(viewHolder: LargeCardViewHolder) {
        // The root's params must be StaggeredGridLayoutManager.LayoutParams or the cast throws;
        // full span stretches the card across both grid columns.
        with(viewHolder.binding) {
            (root.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true

            header = data.header
            subheader = data.subheader

            Glide.with(root).apply {
                iconImageView.loadIcon(this)
                // A null background clears the image that a reused view may still show.
                load(data.background).into(backgroundImageView)
            }

            // With no listener, a tap does nothing.
            root.setOnClickListener {
                onClickListener?.invoke(data)
            }
        }
    }

    /**
     * SRC_IN paints every visible icon pixel white while keeping its alpha, whatever colours the
     * loaded image has.
     */
    private fun ImageView.loadIcon(requestManager: RequestManager) {
        requestManager.load(data.icon).into(this)
        setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Identity is full data equality, so a card whose data changes counts as a removal plus an
     * insertion rather than an in-place update.
     */
    override fun isTheSame(newItem: AdapterItem<*>) = isContentsTheSame(newItem)

    override fun isContentsTheSame(newItem: AdapterItem<*>): Boolean =
        newItem is LargeCardAdapterItem && this.data == newItem.data
}
