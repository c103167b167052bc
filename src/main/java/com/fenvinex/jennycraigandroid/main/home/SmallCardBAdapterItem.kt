/*
 * Shows one CardData as a small card row: texts go into the data binding, Glide loads the
 * background and icon, and a tap passes the same CardData to the optional listener. The adapter
 * wraps the inflated view in onCreateViewHolder, then fills it in updateItemViews.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.fueled.reclaim.AdapterItem
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.ItemSmallCardBBinding

class SmallCardBAdapterItem(
    private val data: CardData,
    private val onClickListener: ((CardData) -> Unit)? = null
) : AdapterItem<SmallCardBViewHolder>() {

    override val layoutId: Int = R.layout.item_small_card_b

    override fun onCreateViewHolder(view: View): SmallCardBViewHolder {
        return SmallCardBViewHolder(view)
    }

    override fun updateItemViews(viewHolder: SmallCardBViewHolder) {
        with(viewHolder.binding) {
            header = data.header
            subheader = data.subheader
            text = data.text
            // headerColor is read as a color resource id; null falls back to midnight blue.
            headerTextView.setTextColor(root.context.getColor(data.headerColor ?: R.color.jc_color_midnight_blue))

            val glide = Glide.with(root)
            loadImage(glide, data.background, backgroundImageView, data.backgroundTint)
            loadImage(glide, data.icon, iconImageView, data.iconTint)
            root.setOnClickListener {
                onClickListener?.invoke(data)
            }
        }
    }

    private fun loadImage(glide: RequestManager, image: Uri?, imageView: ImageView, tint: Int?) {
        // Rows are recycled, so a null image clears Glide's request and the drawable, or the
        // previous card's picture would remain.
        image?.let { glide.load(it).into(imageView) } ?: run { glide.clear(imageView); imageView.setImageDrawable(null) }
        // Tint is a color resource applied with SRC_IN; without one the filter is cleared so an
        // earlier row's tint does not linger.
        tint?.let { imageView.setColorFilter(ContextCompat.getColor(imageView.context, it), PorterDuff.Mode.SRC_IN) } ?: imageView.clearColorFilter()
    }

    /**
     * Identity equals content equality, so changed data counts as a different item, not an update.
     */
    override fun isTheSame(newItem: AdapterItem<*>): Boolean {
        return isContentsTheSame(newItem)
    }

    override fun isContentsTheSame(newItem: AdapterItem<*>): Boolean {
        return newItem is SmallCardBAdapterItem && data == newItem.data
    }
}
