/*
 * Renders one day's self-monitoring list: meal sections (breakfast, lunch, snacks, dinner,
 * recharge), each with a nested food list, plus single-line water, daily-notes and motivation
 * cards. getItemViewType turns each item's menu string into a type constant. onCreateViewHolder
 * picks one of two layouts from it, and onBindViewHolder sends the row to bindViews or
 * bindWaterItemView of the one ItemViewHolder class. Expansion state lives on each
 * MenufoodListItem: a header or chevron tap writes the negation of isExpanded into
 * changeIsExpanded, rebinds that row with notifyItemChanged, then reports the new state through
 * ItemViewClickListeners. The adapter-wide animateView flag, set through notifyItem, decides
 * whether each rebind plays the slide animations.
 */
package com.fenvinex.jennycraigandroid.view.adapter.home

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.MenuItemItem
import com.fenvinex.jennycraigandroid.model.api.response.MenufoodListItem
import com.fenvinex.jennycraigandroid.utils.JCApplication
import com.fenvinex.jennycraigandroid.utils.JCUtils

import java.net.URLDecoder

/**
 * limitedFoodUrl is only handed on, to the nested SelfMonitorActivitiesItemAdapter and the grocery
 * pop-up, and clickListener is only handed to the nested adapter; the list itself is read by
 * position and never changed here.
 */
class SelfMonitorActivitiesAdapter(private var activitiesList: ArrayList<MenufoodListItem>,
                                   private val itemListeners: ItemViewClickListeners,
                                   private val clickListener: (item: MenuItemItem, type: String,
                                                               addCalorieFromRecipe: Int, fromAddTracker:String) -> Unit,
                                   private val limitedFoodUrl: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on every bind, so it starts true and first binds animate; it keeps whatever value
     * notifyItem last set, which also covers later rebinds from taps.
     */
    var animateView = true
    /**
     * Matching is exact and case-sensitive. The four snack labels collapse into TYPE_SNACK, and
     * any other string, such as "Exercise", gets TYPE_DEFAULT; such a row is inflated with the
     * meal layout, but onBindViewHolder has no branch for it and binds nothing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (activitiesList[position].menu) {
            "Breakfast" -> {
                TYPE_BREAKFAST //1
            }
            "Lunch" -> {
                TYPE_LUNCH //2
            }
            "Snacks",
            "Snack-1",
            "Snack-2",
            "Snack-3" -> {
                TYPE_SNACK //3
            }
            "Dinner" -> {
                TYPE_DINNER //4
            }
            "Recharge" -> {
                TYPE_RECHARGE //8
            }

            /*
            * Water, daily notes and motivation items share the water item layout */
            "Water" -> {
                TYPE_WATER //6
            }
            "Daily_Notes" -> {
                TYPE_NOTES
            }
            "Motivation" -> {
                TYPE_MOTIVATION
            }
            else -> {
                TYPE_DEFAULT //-1
            }
        }
    }

    override fun getItemCount(): Int {
        return activitiesList.size
    }

    /**
     * Both branches build the same ItemViewHolder and differ only in layout, but returning
     * distinct view types keeps recycled meal rows and water-style rows in separate pools.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_WATER, TYPE_MOTIVATION, TYPE_NOTES -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sel_monitor_water_item_layout, parent, false)
                ItemViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_self_monitor_item_view, parent, false)
                ItemViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the position rather than read from the holder, so both
        // calls must agree for the casts below to match the inflated layout.
        when (getItemViewType(position)) {
            TYPE_BREAKFAST, TYPE_LUNCH, TYPE_SNACK, TYPE_DINNER, TYPE_RECHARGE, TYPE_ACTIVITY -> {
                (holder as ItemViewHolder).bindViews(activitiesList[position], position,
                        clickListener, itemListeners, limitedFoodUrl)
            }
            TYPE_WATER, TYPE_MOTIVATION, TYPE_NOTES -> {
                (holder as ItemViewHolder).bindWaterItemView(activitiesList[position], position,
                        itemListeners)
            }
        }
    }

    /**
     * Inner, so its click handlers can call the adapter's notifyItemChanged and read animateView
     * and activitiesList.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindViews(itemArray: MenufoodListItem, position: Int,
                      clickListener: (item: MenuItemItem, type: String,
                                      addCalorieFromRecipe: Int, fromAddTracker:String) -> Unit,
                      itemListeners: ItemViewClickListeners, limitedFoodUrl: String) {
            // A fresh nested adapter and layout manager are built on every bind of a non-empty
            // section. Nested scrolling is turned off so the inner list lets the outer list do the
            // scrolling.
            if (itemArray.menuItem.size > 0) {
                val mAdapter = SelfMonitorActivitiesItemAdapter(itemArray, clickListener, itemListeners, limitedFoodUrl)
                val layoutManager = LinearLayoutManager(itemView.context)
                itemView.findViewById<RecyclerView>(R.id.rv_slef_monitor_item).layoutManager = layoutManager
                itemView.findViewById<RecyclerView>(R.id.rv_slef_monitor_item).adapter = mAdapter
                itemView.findViewById<RecyclerView>(R.id.rv_slef_monitor_item).isNestedScrollingEnabled = false
            }
            // Numbered snack rows all show the header "Snack", while the plain "Snacks" label
            // falls through to the else branch and shows as "Snacks". Both branches hide the
            // limited-food info icon.
            if (itemArray.menu == "Snack-3"
                    || itemArray.menu == "Snack-2" || itemArray.menu == "Snack-1") {
                itemView.findViewById<TextView>(R.id.txt_item_header).text = "Snack"
                itemView.findViewById<ImageView>(R.id.iv_limited_food_info).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.txt_item_header).text = itemArray.menu
                itemView.findViewById<ImageView>(R.id.iv_limited_food_info).visibility = View.GONE
            }
            itemView.findViewById<ImageView>(R.id.iv_limited_food_info).setOnClickListener {
                JCUtils.showGroceryPopUp(itemView.context, limitedFoodUrl, itemView.findViewById<ImageView>(R.id.iv_limited_food_info), false)
            }

            // Both animations are loaded from the application context on every bind, whichever
            // state follows.
            val slideUp : Animation = AnimationUtils.loadAnimation(JCApplication.applicationContext(), R.anim.slide_up)
            val slideDown: Animation = AnimationUtils.loadAnimation(JCApplication.applicationContext(), R.anim.slide_down)

            // Expanded rows turn the chevron up and show the expandable area; collapsed rows turn
            // it down and hide the area. The slide animation plays only while animateView is true.
            if (itemArray.isExpanded) {
                itemView.findViewById<ImageView>(R.id.txt_expand).setImageResource(R.drawable.ic_chevron_up_blue)
                // An empty food list or an empty first foodName hides the nested list while the
                // expandable area stays shown.
                if (itemArray.menuItem.isNotEmpty() && itemArray.menuItem[0].foodName.isNotEmpty()) {
                    itemView.findViewById<RecyclerView>(R.id.rv_slef_monitor_item).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<RecyclerView>(R.id.rv_slef_monitor_item).visibility = View.GONE
                }
                itemView.findViewById<LinearLayout>(R.id.ll_expand_collapse).visibility = View.VISIBLE
                if(animateView) {
                    itemView.findViewById<LinearLayout>(R.id.ll_expand_collapse).startAnimation(slideDown)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.txt_expand).setImageResource(R.drawable.ic_chevron_down_blue)
                itemView.findViewById<LinearLayout>(R.id.ll_expand_collapse).visibility = View.GONE
                if(animateView) {
                    itemView.findViewById<LinearLayout>(R.id.ll_expand_collapse).startAnimation(slideUp)
                }
            }
            // Order matters: the flag is written first, so the rebind from notifyItemChanged and
            // the isExpanded value passed to the listener both follow it. position is the value
            // captured when this row was last bound.
            itemView.findViewById<ImageView>(R.id.txt_expand).setOnClickListener {
                itemArray.changeIsExpanded = !itemArray.isExpanded
                notifyItemChanged(position)
                // The last argument is the name of the first food with a substitute list, or ""
                // when there is none.
                itemListeners.expandCollapseListener(position, itemView.findViewById<ImageView>(R.id.txt_expand), itemArray.isExpanded, checkIfItemContainSubstituteFood(itemArray))
            }

            // The whole header repeats the chevron's toggle, so a tap anywhere on it expands or
            // collapses the row.
            itemView.findViewById<View>(R.id.self_monitor_header).setOnClickListener {
                itemArray.changeIsExpanded = !itemArray.isExpanded
                notifyItemChanged(position)
                itemListeners.expandCollapseListener(position, itemView.findViewById<ImageView>(R.id.txt_expand), itemArray.isExpanded, checkIfItemContainSubstituteFood(itemArray))
            }
        }

        /**
         * Requires at least one entry in menuItem, because menuItem[0] is read without a check; an
         * empty list throws IndexOutOfBoundsException.
         */
        fun bindWaterItemView(itemArray: MenufoodListItem, position: Int, itemListners: ItemViewClickListeners) {
            itemView.findViewById<ImageView>(R.id.iv_limited_food_info).visibility = View.GONE
            // The raw text is set first; the notes and motivation branches below overwrite it with
            // decoded text or a hint, and only water rows keep it as is.
            itemView.findViewById<TextView>(R.id.tv_water_consumed).text = itemArray.menuItem[0].foodName
            if (itemArray.menu == "Daily_Notes") {
                itemView.findViewById<TextView>(R.id.txt_item_header).text = "Notes"
            } else{
                itemView.findViewById<TextView>(R.id.txt_item_header).text = itemArray.menu
            }

            // On a future selected date the add icon and edit label turn grey. This display check
            // passes false as the last argument, while the click handlers below pass true to the
            // same check.
            if (JCUtils.isFutureDate(JCUtils.convertDateToString(UserLoginDetails.userSelectedDate), itemView.context, false)) {
                itemView.findViewById<ImageView>(R.id.iv_add_water).setImageResource(R.drawable.ic_plus_gray)
                itemView.findViewById<TextView>(R.id.tv_motivation_edit).setTextColor(ContextCompat.getColor(JCApplication.applicationContext(), R.color.medium_light_grey))
            } else {
                itemView.findViewById<TextView>(R.id.tv_motivation_edit).setTextColor(ContextCompat.getColor(JCApplication.applicationContext(), R.color.turquoisesurf))
                itemView.findViewById<ImageView>(R.id.iv_add_water).setImageResource(R.drawable.ic_plus_blue)
            }

            // Adding is allowed only when the selected date is not in the future; the listener
            // gets the plain menu name, such as "Water".
            itemView.findViewById<ImageView>(R.id.iv_add_water).setOnClickListener {
                if (!JCUtils.isFutureDate(JCUtils.convertDateToString(UserLoginDetails.userSelectedDate), itemView.context,true)) {
                    itemListners.onTrackOtherCaloriesClicked(itemArray.menu)
                }
            }
            itemView.findViewById<TextView>(R.id.tv_motivation_edit).setOnClickListener {
                if (!JCUtils.isFutureDate(JCUtils.convertDateToString(UserLoginDetails.userSelectedDate), itemView.context,true)) {
                    // Sends the trimmed text as shown on screen, so for an empty note or
                    // motivation the callback receives the hint string, not an empty one.
                    itemListners.onEditMotivation(itemView.findViewById<TextView>(R.id.tv_water_consumed).text.toString().trim(), activitiesList[position].menu)
                }
            }
            // Tapping the text acts as a tap on the edit label; for water rows this listener is
            // replaced just below.
            itemView.findViewById<TextView>(R.id.tv_water_consumed).setOnClickListener {
                itemView.findViewById<TextView>(R.id.tv_motivation_edit).performClick()
            }

            // Water rows hide the edit label and show the add icon. Both the icon and the amount
            // text report "EditWater:" plus the trimmed shown text, so a text of "3" sends
            // "EditWater:3".
            if (itemArray.menu == "Water") {
                itemView.findViewById<ImageView>(R.id.iv_view_type_image).setImageDrawable(ContextCompat.getDrawable(JCApplication.applicationContext(), R.drawable.ic_water_blue))
                itemView.findViewById<TextView>(R.id.tv_motivation_edit).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iv_add_water).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_view_type_image).setOnClickListener {
                    if (!JCUtils.isFutureDate(JCUtils.convertDateToString(UserLoginDetails.userSelectedDate), itemView.context,true)) {
                        itemListners.onTrackOtherCaloriesClicked("EditWater:"+ itemView.findViewById<TextView>(R.id.tv_water_consumed).text.toString().trim())
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_water_consumed).setOnClickListener {
                    if (!JCUtils.isFutureDate(JCUtils.convertDateToString(UserLoginDetails.userSelectedDate), itemView.context,true)) {
                        itemListners.onTrackOtherCaloriesClicked("EditWater:"+ itemView.findViewById<TextView>(R.id.tv_water_consumed).text.toString().trim())
                    }
                }
            } else if (itemArray.menu == "Daily_Notes"){
                // The icon is disabled and hidden for notes, so only the edit label and the text
                // respond to taps.
                itemView.findViewById<ImageView>(R.id.iv_view_type_image).isClickable = false
                itemView.findViewById<ImageView>(R.id.iv_view_type_image).isEnabled = false

                // Empty notes show the hint in grey italics with the label "add"; otherwise the
                // decoded note shows in dark grey with the label "edit". The colour and typeface
                // are set in both branches, so a recycled view does not keep the italic hint
                // style.
                if (itemArray.menuItem[0].foodName.isEmpty()) {
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).text = JCApplication.applicationContext().getString(R.string.daily_notes_hint_txt)
                    itemView.findViewById<TextView>(R.id.tv_motivation_edit).text = "add"
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).setTextColor(ContextCompat.getColor(JCApplication.applicationContext(), R.color.medium_light_grey))
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).setTypeface(null, Typeface.ITALIC)
                } else {
                    itemView.findViewById<TextView>(R.id.tv_motivation_edit).text = "edit"
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).text = decodeEmoji(itemArray.menuItem[0].foodName)
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).setTextColor(ContextCompat.getColor(JCApplication.applicationContext(), R.color.dark_grey))
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).setTypeface(null, Typeface.NORMAL)
                }

                itemView.findViewById<ImageView>(R.id.iv_view_type_image).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_motivation_edit).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_add_water).visibility = View.INVISIBLE
            } else {
                // Reached by motivation rows, since only water, notes and motivation types are
                // sent to this method. Unlike notes, the label reads "edit" whether or not text
                // exists.
                itemView.findViewById<ImageView>(R.id.iv_view_type_image).isClickable = false
                itemView.findViewById<ImageView>(R.id.iv_view_type_image).isEnabled = false

                if (itemArray.menuItem[0].foodName.isEmpty()) {
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).text = JCApplication.applicationContext().getString(R.string.motivate_menu_plan_week_txt)
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).setTextColor(ContextCompat.getColor(JCApplication.applicationContext(), R.color.medium_light_grey))
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).setTypeface(null, Typeface.ITALIC)
                } else {
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).text = decodeEmoji(itemArray.menuItem[0].foodName)
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).setTextColor(ContextCompat.getColor(JCApplication.applicationContext(), R.color.dark_grey))
                    itemView.findViewById<TextView>(R.id.tv_water_consumed).setTypeface(null, Typeface.NORMAL)
                }
                itemView.findViewById<TextView>(R.id.tv_motivation_edit).text = "edit"
                itemView.findViewById<ImageView>(R.id.iv_view_type_image).setImageDrawable(ContextCompat.getDrawable(JCApplication.applicationContext(), R.drawable.ic_motivation_blue)) // change water icon to motivation blue icon&change text to edit
                itemView.findViewById<TextView>(R.id.tv_motivation_edit).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_add_water).visibility = View.INVISIBLE
            }

            val slideUp: Animation = AnimationUtils.loadAnimation(JCApplication.applicationContext(), R.anim.slide_up)
            val slideDown: Animation = AnimationUtils.loadAnimation(JCApplication.applicationContext(), R.anim.slide_down)

            // Same expand and collapse handling as meal rows, but it acts on this layout's own
            // container.
            if (itemArray.isExpanded) {
                itemView.findViewById<ImageView>(R.id.txt_expand).setImageResource(R.drawable.ic_chevron_up_blue)
                itemView.findViewById<LinearLayout>(R.id.ll_expand_collapse_water).visibility = View.VISIBLE
                if(animateView) {
                    itemView.findViewById<LinearLayout>(R.id.ll_expand_collapse_water).startAnimation(slideDown)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.txt_expand).setImageResource(R.drawable.ic_chevron_down_blue)
                itemView.findViewById<LinearLayout>(R.id.ll_expand_collapse_water).visibility = View.GONE
                if(animateView) {
                    itemView.findViewById<LinearLayout>(R.id.ll_expand_collapse_water).startAnimation(slideUp)
                }
            }

            // Same toggle order as in bindViews: flag, rebind, then the listener call with the
            // updated state.
            itemView.findViewById<ImageView>(R.id.txt_expand).setOnClickListener {
                itemArray.changeIsExpanded = !itemArray.isExpanded
                notifyItemChanged(position)
                itemListners.expandCollapseListener(position, itemView.findViewById<ImageView>(R.id.txt_expand), itemArray.isExpanded, checkIfItemContainSubstituteFood(itemArray))
            }

            itemView.findViewById<View>(R.id.self_monitor_header).setOnClickListener {
                itemArray.changeIsExpanded = !itemArray.isExpanded
                notifyItemChanged(position)
                itemListners.expandCollapseListener(position, itemView.findViewById<ImageView>(R.id.txt_expand), itemArray.isExpanded, checkIfItemContainSubstituteFood(itemArray))
            }
        }
    }

    /**
     * Returns the foodName of the first entry whose substituteFoodListPresent is 1, or "" if there
     * is none or the list is empty. For example, entries A(0), B(1), C(1) give "B".
     */
    fun checkIfItemContainSubstituteFood(itemArray: MenufoodListItem): String {
        if (itemArray.menuItem.size > 0) {
            for (item in itemArray.menuItem) {
                if (item.substituteFoodListPresent == 1) {
                    return item.foodName
                }
            }
        }
        return ""
    }

    /**
     * Undoes URL encoding, where "+" becomes a space and percent escapes become characters, so
     * "a+b%21" gives "a b!". A malformed escape such as a stray "%" throws, and the text is then
     * returned unchanged.
     */
    private fun decodeEmoji(message: String): String{
        return try {
            URLDecoder.decode(message, "UTF-8")
        }catch(e:Exception){
            e.printStackTrace()
            message
        }
    }


    /**
     * The values are compared only with one another. Water, motivation and notes share the water
     * layout, and the meal types, together with TYPE_ACTIVITY, share the meal binding.
     */
    companion object {
        const val TYPE_BREAKFAST: Int = 1
        const val TYPE_LUNCH: Int = 2
        const val TYPE_SNACK: Int = 3
        const val TYPE_DINNER: Int = 4
        const val TYPE_ACTIVITY: Int = 0
        const val TYPE_DEFAULT: Int = -1
        const val TYPE_WATER: Int = 6
        const val TYPE_MOTIVATION = 7
        const val TYPE_RECHARGE: Int = 8
        const val TYPE_NOTES: Int = 9
    }

    /**
     * Implemented by the host screen. This adapter calls only expandCollapseListener,
     * onTrackOtherCaloriesClicked and onEditMotivation itself; the listener is also passed to
     * SelfMonitorActivitiesItemAdapter for each section.
     */
    interface ItemViewClickListeners {
        fun addFoodMenuOptionClicked(menuType: String, foodOptionSelected: String, groceryUrl: String)
        fun selectGroceryFoodItems(menuType: String, foodType: String, foodId: Int, foodName: String, groceryUrl: String, isGrocery: Boolean, addSubstitution: Int)
        fun expandCollapseListener(position: Int, view: View, isExpanded: Boolean, foodName: String)
        /**
         * menuType is either a plain menu name from the add icon or "EditWater:" followed by the
         * shown amount, so implementations must tell the two forms apart.
         */
        fun onTrackOtherCaloriesClicked(menuType: String)
        fun onEditMotivation(motivationText: String, type: String)
    }

    /**
     * Sets the animation flag before the full rebind, so notifyItem(false) redraws every row
     * without sliding, and later tap-driven rebinds stay unanimated until the flag is set back to
     * true.
     */
    fun notifyItem(animate: Boolean) {
        animateView = animate
        notifyDataSetChanged()
    }
}
