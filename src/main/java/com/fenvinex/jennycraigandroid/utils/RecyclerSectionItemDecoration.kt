/*
 * getItemOffsets reserves headerOffset pixels above each section-start item. onDrawOver then walks
 * the visible children from top to bottom and draws one reused TextView wherever the title changes
 * or a section starts. SectionCallback supplies both the header text and the section starts, by
 * adapter position.
 */
package com.fenvinex.jennycraigandroid.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R
import kotlin.math.max

/**
 * Draws a section header of headerOffset pixels above each item where the callback starts a
 * section. With sticky set, the current section's header stays pinned at the top while its items
 * scroll under it.
 */
class RecyclerSectionItemDecoration(
    private val headerOffset: Int,
    private val sticky: Boolean,
    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {

    /**
     * Created on the first draw and reused after that; each draw resets its text and lays it out
     * again before drawing.
     */
    private var headerView: TextView? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views whose position is unknown, such as ones being removed, report NO_POSITION and get
        // no space.
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val header = headerView ?: createHeaderView(parent).also { headerView = it }

        // Starting at "" means the topmost visible child draws a header even in mid-section, and
        // that is the header sticky mode pins. It is skipped only when its title equals "".
        var previousHeader: CharSequence? = ""
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val title = sectionCallback.getSectionHeader(position)
            // Adjacent sections with equal titles still each draw a header, because isSection is
            // also checked.
            if (previousHeader != title || sectionCallback.isSection(position)) {
                header.text = title
                fixLayoutSize(header, parent)
                drawHeader(c, child, header)
                previousHeader = title
            }
        }
    }

    private fun drawHeader(c: Canvas, child: View, header: View) {
        c.save()
        // The header's bottom meets the child's top. With a 48-pixel header and child.top 30, top
        // is -18, which sticky mode clamps to 0.
        val top = child.top - header.height
        c.translate(0f, (if (sticky) max(0, top) else top).toFloat())
        header.draw(c)
        c.restore()
    }

    private fun createHeaderView(parent: RecyclerView): TextView {
        val context = parent.context
        // 16 dp converted to pixels: 32 at density 2.0.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerOffset)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, 0, padding, 0)
            setBackgroundColor(Color.WHITE)
            setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * The header is never attached to a window, so it is measured here as if it were a child of
     * parent. Its width is the parent's exact width less padding, and its height is headerOffset
     * from its layout params. It is then laid out at the origin so that draw() has a size.
     */
    private fun fixLayoutSize(view: View, parent: ViewGroup) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): CharSequence?
    }
}
