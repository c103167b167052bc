/*
 * Renders the food entries of one menu group as swipeable RecyclerView rows, each with a selection
 * checkbox, info icons and a swap button behind a swipe. The adapter inflates rows and binds each
 * row's SwipeRevealLayout to one shared ViewBinderHelper keyed by food id. It then hands the work
 * to ViewHolder.bind, which sets texts, visibility, typeface and click handlers. User actions
 * leave through two routes: the clickListener lambda for select, deselect and swap, and the
 * ItemViewClickListeners interface for grocery info and add-food rows. The grocery info and row
 * click handlers read the shared UserLoginDetails.userSelectedDate and do nothing when
 * JCUtils.isFutureDate reports it as a future date.
 */
package com.fenvinex.jennycraigandroid.view.adapter.home

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.MenuItemItem
import com.fenvinex.jennycraigandroid.model.api.response.MenufoodListItem
import com.fenvinex.jennycraigandroid.utils.JCUtils

/**
 * The adapter shows a single MenufoodListItem, and that group's menu value is passed along with
 * every callback.
 */
class SelfMonitorActivitiesItemAdapter(
    private val dataList: MenufoodListItem,
    private val clickListener: (MenuItemItem, String, Int, String) -> Unit,
    private val itemListener: SelfMonitorActivitiesAdapter.ItemViewClickListeners,
    private val limitedFoodSuggestionUrl: String
) :
    RecyclerView.Adapter<SelfMonitorActivitiesItemAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, so it is only initialised once a row has been created;
     * onBindViewHolder always follows that call.
     */
    private lateinit var mContext: Context
    /**
     * One helper for the whole adapter holds the open or closed swipe state of each row by food
     * id, so a recycled view opens or closes to match the item it now shows.
     */
    private val binderHelper = ViewBinderHelper()
    /**
     * Row count equals the size of the group's menuItem list; an empty list gives no rows.
     */
    override fun getItemCount(): Int {
        return dataList.menuItem.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        mContext = parent.context
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.selfmonitor_item_recycler_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        val menuFoodItem = dataList.menuItem[position]

        // Binding by foodId ties swipe state to the food rather than to the position; two rows
        // with the same foodId would share one state.
        binderHelper.bind(
            holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout_food),
            menuFoodItem.foodId
        )
        // With open-only-one on, swiping a row open closes any other open row in this adapter.
        binderHelper.setOpenOnlyOne(true)
        // The whole group and the position are passed rather than the item alone, so handlers can
        // read the group's menu and list size.
        holder.bind(dataList, position, mContext, clickListener, binderHelper, itemListener, limitedFoodSuggestionUrl)

    }

    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Every view property that varies is set again on each call because the holder is reused
         * for other items; a property left unset would keep the previous item's value.
         */
        fun bind(
            menuItemItem: MenufoodListItem,
            position: Int,
            mContext: Context,
            clickListener: (MenuItemItem, String, Int, String) -> Unit,
            binderHelper: ViewBinderHelper,
            itemListener: SelfMonitorActivitiesAdapter.ItemViewClickListeners,
            limitedFoodSuggestionUrl: String
        ) {

            val item = menuItemItem.menuItem[position]

            // Only the checkbox's look changes here; the click handlers below check the date again
            // on their own.
            disableCheckBoxForFutureDays()

            // Example: "Oatmeal@=with berries" shows "Oatmeal" as the title and "with berries" in
            // the sub line; any segment after a second separator is not shown.
            if (item.foodName.contains("@=")) {
                val splitTokens = item.foodName.split("@=")
                itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name).text =
                    splitTokens[0]
                itemView.findViewById<TextView>(R.id.txt_breakfast_sub_name).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_breakfast_sub_name).text =
                    splitTokens[1]
            } else {
                itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name).text =
                    item.foodName
                itemView.findViewById<TextView>(R.id.txt_breakfast_sub_name).visibility = View.GONE
            }
            val msHyperlinkChkBox = itemView.findViewById<CheckBox>(R.id.checkbox_food_item_selection)
            // Checked state comes from isSelected only: "1" means checked, and any other value,
            // null included, means unchecked.
            msHyperlinkChkBox.isChecked = item.isSelected == "1"
            itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name).visibility = View.VISIBLE

            // "22222222" marks the "other foods" row, "11111111" the fresh-and-free additions row
            if (item.foodId == "22222222" ||
                item.foodName.isEmpty()
            ) {
                // Add rows hide the checkbox and show a plus icon, grey on a future date and blue
                // otherwise.
                msHyperlinkChkBox.visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iv_add_other_foods).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue_color))
                itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name)
                    .setTypeface(Typeface.DEFAULT)
                val selectedDate =
                    JCUtils.convertDateToString(UserLoginDetails.userSelectedDate)
                if (JCUtils.isFutureDate(selectedDate, itemView.context, false)) {
                    itemView.findViewById<ImageView>(R.id.iv_add_other_foods).setImageResource(R.drawable.ic_plus_gray)
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_add_other_foods).setImageResource(R.drawable.ic_plus_blue)
                }
            } else if (item.foodId == "11111111") {
                // This row hides its title, plus icon and checkbox, leaving only the row tap
                // handled below.
                itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name).visibility =
                    View.GONE
                itemView.findViewById<ImageView>(R.id.iv_add_other_foods).visibility = View.GONE
                msHyperlinkChkBox.visibility = View.GONE
            } else {
                // Ordinary food rows get a visible checkbox and no plus icon.
                itemView.findViewById<ImageView>(R.id.iv_add_other_foods).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                msHyperlinkChkBox.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.grey))
            }

            // Taps are ignored on future dates. The first matching food type wins, so a type
            // containing both "grocery" and "limited" takes the grocery path. Only grocery rows
            // strip the "@=" sub name, and limited rows send the adapter's
            // limitedFoodSuggestionUrl instead of the item's groceryUrl. A type that matches none
            // of the three checks does nothing. foodId.toInt throws NumberFormatException for a
            // non-numeric id.
            itemView.findViewById<ImageView>(R.id.iv_grocery_info).setOnClickListener {
                val selectedDate =
                    JCUtils.convertDateToString(UserLoginDetails.userSelectedDate)
                if (!JCUtils.isFutureDate(selectedDate, itemView.context, true)) {
                    if (item.foodType.contains("grocery")) {
                        val foodName: String
                        foodName = if (item.foodName.contains("@=")) {
                            item.foodName.split("@=")[0]
                        } else {
                            item.foodName
                        }
                        itemListener.selectGroceryFoodItems(
                            menuItemItem.menu!!,
                            item.foodType!!,
                            item.foodId.toInt(),
                            foodName,
                            item.groceryUrl,
                            true,
                            item.additionSubstitution
                        )
                    } else if (item.foodType!!.contains("limited")) {
                        itemListener.selectGroceryFoodItems(
                            menuItemItem.menu!!,
                            item.foodType!!,
                            item.foodId.toInt(),
                            item.foodName,
                            limitedFoodSuggestionUrl,
                            true,
                            item.additionSubstitution
                        )
                    } else if (item.foodType!!.contains("foodDB_add")) {
                        itemListener.selectGroceryFoodItems(
                            menuItemItem.menu!!,
                            item.foodType!!,
                            item.foodId.toInt(),
                            item.foodName,
                            item.groceryUrl,
                            true,
                            item.additionSubstitution
                        )
                    }
                }

            }
            // Example: with three items, positions 0 and 1 show the divider and position 2, the
            // last, hides it; the 11111111 row never shows it.
            if (menuItemItem.menuItem.size - 1 != position && item.foodId!! != "11111111") {
                itemView.findViewById<View>(R.id.v_food_type_divider).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(R.id.v_food_type_divider).visibility = View.GONE
            }

            // The value sent is the opposite of isSelected before the tap: "1" sends "0" and
            // anything else sends "1", after the same value is stored in changeIsSelected.
            // isSelected itself is not changed here.
            itemView.findViewById<CheckBox>(R.id.checkbox_food_item_selection).setOnClickListener {
                when (it.id) {
                    R.id.checkbox_food_item_selection -> {
                        if (item.isSelected == "1") {
                            item.changeIsSelected = "0"
                            clickListener(item, "0", position, menuItemItem.menu!!)
                        } else {
                            item.changeIsSelected = "1"
                            clickListener(item, "1", position, menuItemItem.menu!!)
                        }

                    }
                }
            }

            // The grocery frame and its line appear when any of the four conditions holds; a row
            // whose only flag is the substitute list shows the frame, but the next block hides the
            // grocery icon.
            if (item.groceryListPresent == 1 || item.substituteFoodListPresent == 1 || item.additionSubstitution == 1 || item.foodType!!.contains(
                    "limited"
                )
            ) {
                itemView.findViewById<FrameLayout>(R.id.fl_parent_grocery).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.line_view).visibility = View.VISIBLE


            } else {
                itemView.findViewById<FrameLayout>(R.id.fl_parent_grocery).visibility = View.GONE
                itemView.findViewById<View>(R.id.line_view).visibility = View.GONE
            }

            if (item.groceryListPresent == 1 || item.additionSubstitution == 1 || item.foodType!!.contains(
                    "limited"
                )
            ) {
                itemView.findViewById<ImageView>(R.id.iv_grocery_info).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_grocery_info).visibility =
                    View.GONE
            }

            // Only the value 0 locks the swipe and hides the swap and substitution icons, so the
            // swap button cannot be revealed; any other value unlocks the swipe and shows both
            // icons.
            if (item.substituteFoodListPresent == 0) {
                binderHelper.lockSwipe(item.foodId.toString())
                itemView.findViewById<ImageView>(R.id.tv_swipe_food).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iv_substitution_info).visibility =
                    View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_substitution_info).visibility =
                    View.VISIBLE
                itemView.findViewById<ImageView>(R.id.tv_swipe_food).visibility = View.VISIBLE
                binderHelper.unlockSwipe(item.foodId.toString())
            }

            // The row is closed before the callback runs, and clickListener receives "Swap" in
            // place of a selection value.
            itemView.findViewById<ImageView>(R.id.tv_swipe_food).setOnClickListener {
                binderHelper.closeLayout(item.foodId.toString())
                clickListener(item, "Swap", position, menuItemItem.menu!!)

            }

            // On a future date the tap does nothing. On ordinary food rows it only closes an open
            // swipe. The 11111111 row requests "FreshAndFreeAdditions", and every other special
            // row, including one with an empty name, requests "OtherFoods", each with that row's
            // groceryUrl.
            itemView.findViewById<LinearLayout>(R.id.ll_food_item_view)
                .setOnClickListener {

                    val selectedDate =
                        JCUtils.convertDateToString(UserLoginDetails.userSelectedDate)
                    if (JCUtils.isFutureDate(selectedDate, itemView.context, true)) {

                    } else {
                        if (item.foodId != "11111111" && item.foodId != "22222222" && item.foodName.isNotEmpty()) {
                            binderHelper.closeLayout(item.foodId.toString())
                        } else {
                            if (item.foodId == "11111111") {
                                itemListener.addFoodMenuOptionClicked(
                                    menuItemItem.menu!!,
                                    "FreshAndFreeAdditions",
                                    menuItemItem.menuItem[position].groceryUrl
                                )
                            } else {
                                itemListener.addFoodMenuOptionClicked(
                                    menuItemItem.menu!!,
                                    "OtherFoods",
                                    menuItemItem.menuItem[position].groceryUrl
                                )
                            }
                        }

                    }

                }

            when {
                // This block runs after the branches above, so its style is the one shown.
                // "foodDB_add" is checked first and gives bold italic, "jc_food" or "foodDB_sub"
                // give bold, and any other type is normal.
                item.foodType!!.contains("foodDB_add") -> {
                    itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name)
                        .setTypeface(null, Typeface.BOLD_ITALIC)
                }
                item.foodType!!.contains("jc_food") || item.foodType!!.contains(
                    "foodDB_sub"
                ) -> {
                    itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name)
                        .setTypeface(null, Typeface.BOLD)
                }
                else -> itemView.findViewById<TextView>(R.id.txt_breakfast_dish_name)
                    .setTypeface(null, Typeface.NORMAL)
            }
            // The popup is anchored to the substitution icon and uses the context captured in
            // onCreateViewHolder.
            itemView.findViewById<ImageView>(R.id.iv_substitution_info).setOnClickListener {
                JCUtils.showGroceryPopUp(
                    mContext,
                    "",
                    itemView.findViewById(R.id.iv_substitution_info),
                    true
                )
            }




        }

        /**
         * Runs only when a date is selected and JCUtils.isFutureDate reports it as a future date.
         * In that case the checkbox loses its check drawable and gets a fixed 65 by 65 size, a
         * right margin of 5 and the grey box background.
         */
        private fun disableCheckBoxForFutureDays() {
            if (UserLoginDetails.userSelectedDate != null) {
                val selectedDate =
                    JCUtils.convertDateToString(UserLoginDetails.userSelectedDate)
                if (JCUtils.isFutureDate(selectedDate, itemView.context, false)) {
                    itemView.findViewById<CheckBox>(R.id.checkbox_food_item_selection)
                        .buttonDrawable = null;
                    itemView.findViewById<CheckBox>(R.id.checkbox_food_item_selection).layoutParams.width =
                        65
                    itemView.findViewById<CheckBox>(R.id.checkbox_food_item_selection).layoutParams.height =
                        65
                    // The cast requires the checkbox's layout params to be FrameLayout params; any
                    // other parent layout type makes it throw ClassCastException.
                    val params: FrameLayout.LayoutParams =
                        itemView.findViewById<CheckBox>(R.id.checkbox_food_item_selection).layoutParams as FrameLayout.LayoutParams
                    params.setMargins(0, 0, 5, 0)
                    itemView.findViewById<CheckBox>(R.id.checkbox_food_item_selection).layoutParams =
                        params
                    itemView.findViewById<CheckBox>(R.id.checkbox_food_item_selection).background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.chk_box_grey)
                }
            }

        }

    }
}
