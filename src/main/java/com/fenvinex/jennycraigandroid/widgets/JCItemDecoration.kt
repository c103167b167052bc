/*
 * A RecyclerView decoration that paints a divider drawable under each attached child except the
 * last, drawn over the items after they render. The divider spans the parent's width inside its
 * horizontal padding, and its height is the drawable's intrinsic height.
 */
package com.fenvinex.jennycraigandroid.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R

class JCItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val dividerDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.divider_decoration)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The exception is thrown on the first draw, not at construction, if the divider resource
        // could not be loaded.
        val mDivider = dividerDrawable ?: throw IllegalArgumentException("Required value was null.")

        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        // No divider after the last child
        val childCount: Int = parent.childCount - 1

        // The children are the currently attached views, so the skipped one is the last on screen
        // rather than the last adapter item. With fewer than two children nothing is drawn.
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + mDivider.intrinsicHeight

            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }
}
