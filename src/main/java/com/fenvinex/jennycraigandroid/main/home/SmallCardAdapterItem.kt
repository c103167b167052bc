/*
 * Binds CardData into a half-width small card: header, subheader and call-to-action text, colours
 * resolved from resource ids, a Glide-loaded icon and background, and an optional click listener
 * that receives the data. Because views are recycled, each colour is either applied or reset to
 * the layout's colours on every bind. Equal data decides both identity and content when the list
 * is diffed.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.fueled.reclaim.AdapterItem
import com.fenvinex.jennycraigandroid.R

/**
 * An alpha value out of 255, so 64 gives about 25% opacity (64 / 255 ≈ 0.25).
 */
private const val TRANSPARENCY_25 = 64

class SmallCardAdapterItem(
    private val data: CardData,
    private val onClickListener: ((CardData) -> Unit)? = null,
) : AdapterItem<SmallCardViewHolder>() {
    override val layoutId = R.layout.item_small_card

    override fun onCreateViewHolder(view: View) = SmallCardViewHolder(view)

    override fun updateItemViews(viewHolder: SmallCardViewHolder) {
        with(viewHolder.binding) {
            header = data.header
            subheader = data.subheader
            ctaText = data.ctaText

            // headerColor, ctaColor and ctaBackgroundColor hold colour resource ids, resolved
            // through a context. A card without them takes the layout's colours back, which a
            // reused view may have lost to an earlier card.
            headerTextView.setTextColor(ContextCompat.getColor(root.context, data.headerColor ?: R.color.dark_blue_color))

            // Colours the call-to-action text and its compound drawables together; the default is
            // brand blue.
            ctaButton.setColor(data.ctaColor ?: R.color.jc_color_brand_blue)

            // With a background colour, the chevron is tinted and the button background is tinted
            // at alpha 64. Without one, both filters are cleared and alpha goes back to fully
            // opaque 255, undoing an earlier card's tint.
            data.ctaBackgroundColor?.let {
                chevronImageView.setColorFilter(
                    ContextCompat.getColor(chevronImageView.context, data.ctaBackgroundColor!!),
                    PorterDuff.Mode.SRC_IN
                )
                ctaButton.background.setBackgroundColor(
                    ContextCompat.getColor(ctaButton.context, data.ctaBackgroundColor!!),
                    TRANSPARENCY_25
                )
            } ?: run {
                chevronImageView.clearColorFilter()
                ctaButton.background.colorFilter = null
                ctaButton.background.alpha = 255
            }

            Glide.with(root).apply {
                load(data.icon).into(iconImageView)
                load(data.background).into(backgroundImageView)
            }

            root.setOnClickListener {
                onClickListener?.invoke(data)
            }
        }
    }

    /**
     * SRC_IN replaces all visible pixels with the colour. Alpha changes only when a transparency
     * is given, and invalidateSelf forces a redraw with the new filter.
     */
    private fun Drawable.setBackgroundColor(color: Int, transparency: Int? = null) {
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        if (transparency != null) {
            alpha = transparency
        }
        invalidateSelf()
    }

    /**
     * The colour id is resolved once and applied to every non-null compound drawable without a
     * transparency, so their alpha stays as it was; then it is applied to the text.
     */
    private fun TextView.setColor(color: Int) {
        val textColor = ContextCompat.getColor(context, color)
        compoundDrawables
            .filterNotNull()
            .forEach { it.setBackgroundColor(textColor) }
        setTextColor(textColor)
    }

    /**
     * Identity is full data equality, so a card whose data changes counts as a new item.
     */
    override fun isTheSame(newItem: AdapterItem<*>) = isContentsTheSame(newItem)

    override fun isContentsTheSame(newItem: AdapterItem<*>): Boolean =
        newItem is SmallCardAdapterItem && this.data == newItem.data
}
