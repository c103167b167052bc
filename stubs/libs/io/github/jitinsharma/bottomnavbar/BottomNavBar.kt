// Stand-in for BottomNavBar: a row of image buttons, the items split around a centre button.
// Tapping an item selects it and reports (its position, false, its view); tapping the centre
// button reports (CENTER_POSITION, true, its view) and selects nothing.
package io.github.jitinsharma.bottomnavbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import io.github.jitinsharma.bottomnavbar.model.NavObject

class BottomNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val itemViews = mutableListOf<ImageView>()
    private var items: List<NavObject> = emptyList()
    private var listener: ((position: Int, centerSelected: Boolean, view: View) -> Unit)? = null

    /** The item buttons, in the order given to init. */
    val itemButtons: List<View> get() = itemViews.toList()

    /** The centre button, once init has run. */
    var centerButton: View? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun init(
        centerItem: NavObject,
        items: List<NavObject>,
        listener: (position: Int, centerSelected: Boolean, view: View) -> Unit
    ) {
        removeAllViews()
        itemViews.clear()
        this.items = items
        this.listener = listener
        val center = button(centerItem).apply {
            setOnClickListener { this@BottomNavBar.listener?.invoke(CENTER_POSITION, true, it) }
        }
        items.forEachIndexed { position, item ->
            if (position == (items.size + 1) / 2) addView(center)
            val view = button(item).apply {
                setOnClickListener { selectBottomBarItem(position) }
            }
            itemViews.add(view)
            addView(view)
        }
        if (center.parent == null) addView(center)
        centerButton = center
    }

    /** Selects the item at this position and reports it, as a tap on it would. */
    fun selectBottomBarItem(position: Int) {
        val view = itemViews.getOrNull(position) ?: return
        resetAllTabs()
        view.isSelected = true
        listener?.invoke(position, false, view)
    }

    /** Shows no item as selected. */
    fun resetAllTabs() {
        itemViews.forEach { it.isSelected = false }
    }

    /** Shows the item with this tag as selected, without reporting it. */
    fun setColorToItem(tag: String) {
        items.forEachIndexed { position, item ->
            if (item.tag == tag) itemViews[position].isSelected = true
        }
    }

    /** The position of the item shown as selected, or -1. */
    val selectedPosition: Int get() = itemViews.indexOfFirst { it.isSelected }

    private fun button(item: NavObject) = ImageView(context).apply {
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        setImageDrawable(item.image)
        contentDescription = item.name
        tag = item.tag
        isClickable = true
    }

    companion object {
        /** The position reported for the centre button. */
        const val CENTER_POSITION = -1
    }
}
