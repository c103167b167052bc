/*
 * Shows food entries as swipeable rows that reveal a delete button, highlighting the current
 * search text in each name. The adapter owns the backing list and a ViewBinderHelper keyed by food
 * id, which keeps each row's swipe state across rebinds. Holder.bind styles each row by its
 * position, fills in the name and favourite icon, and routes taps to two listeners. filterString
 * only stores the search text, which rows pick up when they are next bound.
 */
package com.fenvinex.jennycraigandroid.view.adapter.OtherFoodDrinks

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.FoodList
import java.util.Locale

/**
 * The list is used as the live backing store, and removeAt mutates it in place. clickListener gets
 * whole-row taps; itemListener gets delete and favourite taps.
 */
class OtherFoodCustomTabAdapter(private val list: ArrayList<FoodList>, private val clickListener: (FoodList) -> Unit, private val itemListener: ItemViewClickListener): RecyclerView.Adapter<OtherFoodCustomTabAdapter.Holder>() {
    private val binderHelper = ViewBinderHelper()
    /**
     * An empty string means no highlighting; the value is passed into every bind.
     */
    private var mSearchText = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.otherfood_custom_recycler_item_layout, parent, false)
        return Holder(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The food id string is the key under which the helper remembers this row's open or closed
        // swipe state, so two rows with the same id would share one state.
        binderHelper.bind(holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout), list[position].foodId.toString())
        // The whole list is passed so bind can tell single, first, middle and last rows apart.
        holder.bind(list[position], clickListener, itemListener,position,mSearchText,list)
    }

    fun filterString(searchString: String){
        // No notify call is made here, so rows already on screen keep their old highlighting until
        // rebound.
        mSearchText = searchString
    }

    fun removeAt(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setOpenOnlyOne() {
        // With this set, opening one row's swipe closes any other open row.
        binderHelper.setOpenOnlyOne(true)
    }

    fun closeSwipeLayout(foodId: String) {
        // foodId has to match the key used in onBindViewHolder, which is the id converted to a
        // string.
        binderHelper.closeLayout(foodId)
    }

    class Holder(v: View): RecyclerView.ViewHolder(v) {

        /**
         * Backgrounds follow the row's place in a grouped card: a lone row is fully rounded, the
         * first of several has top rounding, middle rows are square and the last has bottom
         * rounding. With 3 rows, positions 0, 1 and 2 take the top, middle and bottom branches.
         */
        fun bind(foodObj: FoodList,clickListener: (FoodList) -> Unit,itemListener: ItemViewClickListener, position: Int,mSearchText: String,list: ArrayList<FoodList>){
            if (list.size == 1){
                itemView.findViewById<TextView>(R.id.tv_delete_custom_food).setBackgroundResource(R.drawable.rounded_corner_red_swipe_view)
                itemView.findViewById<LinearLayout>(R.id.ll_custom_food_cell).setBackgroundResource(R.drawable.round_corner_white_cell)

            } else if (list.size > 1 && position == 0){
                itemView.findViewById<TextView>(R.id.tv_delete_custom_food).setBackgroundResource(R.drawable.top_right_round_corner_red_swipe_view)
                itemView.findViewById<LinearLayout>(R.id.ll_custom_food_cell).setBackgroundResource(R.drawable.top_right_round_corner_white_swipe_view)

            } else if (list.size > 1 && position != list.size-1){
                itemView.findViewById<TextView>(R.id.tv_delete_custom_food).setBackgroundResource(R.drawable.red_bg_swipe_view)
                itemView.findViewById<LinearLayout>(R.id.ll_custom_food_cell).setBackgroundResource(R.drawable.white_bg_swipe_view)

            }
            else if (position == list.size-1){
                itemView.findViewById<TextView>(R.id.tv_delete_custom_food).setBackgroundResource(R.drawable.bottom_right_round_corner_red_swipe_view)
                itemView.findViewById<LinearLayout>(R.id.ll_custom_food_cell).setBackgroundResource(R.drawable.bottom_right_round_corner_white_swipe_view)

            }

            // The last row hides its divider so no line shows below the group.
            if (position == list.size-1){
                itemView.findViewById<View>(R.id.v_divider_custom_food_list).visibility = View.GONE
            }
            else{
                itemView.findViewById<View>(R.id.v_divider_custom_food_list).visibility  = View.VISIBLE
            }

            if (mSearchText.isNotEmpty()) {
                //Highlight the search text
                val foodName = foodObj.foodName
                // The match ignores case using US rules and takes only the first occurrence. For
                // the name "Apple Pie" and the search "pie", startPos is 6 and endPos is 9, so
                // "Pie" is styled.
                val startPos = foodName.lowercase(Locale.US)
                    .indexOf(mSearchText.lowercase(Locale.US))
                val endPos = startPos + mSearchText.length

                if (startPos != -1) {
                    val spannable: Spannable = SpannableString(foodObj.foodName)
                    // A single empty state set matches every view state, so the highlight colour
                    // never changes with pressed or selected state.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf()
                        ),
                        intArrayOf(
                            ContextCompat.getColor(itemView.context, R.color.greydark)
                        )
                    )

                    // A null family and a size of -1 keep the TextView's own font family and size;
                    // only the bold style and the colour apply.
                    val textAppearanceSpan = TextAppearanceSpan(
                        null,
                        Typeface.BOLD,
                        -1,
                        colorStateList,
                        null
                    )

                    spannable.setSpan(
                        textAppearanceSpan,
                        startPos,
                        endPos,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    itemView.findViewById<TextView>(R.id.other_food_custom_name).setText(spannable)
                }else{
                    // With no match the plain name is set, which also drops any span left on this
                    // recycled view from an earlier binding.
                    itemView.findViewById<TextView>(R.id.other_food_custom_name).text = foodObj.foodName
                }
            } else {
                itemView.findViewById<TextView>(R.id.other_food_custom_name).text = foodObj.foodName
            }

            // Only a value of 1 counts as favourite; any other value shows the empty heart.
            if (foodObj.favorite == 1) {
                itemView.findViewById<ImageView>(R.id.iv_favourite_custom_food).setImageResource(R.drawable.ic_heart_filled_red)
            }else{
                itemView.findViewById<ImageView>(R.id.iv_favourite_custom_food).setImageResource(R.drawable.ic_heart_unfilled_red)
            }
            itemView.findViewById<TextView>(R.id.tv_delete_custom_food).setOnClickListener {
                // Reports the position captured at bind time, with the literal action "Delete".
                itemListener.itemCallback("Delete", position)
            }
            itemView.findViewById<LinearLayout>(R.id.ll_favourite_custom_food).setOnClickListener {
                // Sends the opposite of the bound state as "0" or "1" and flips the icon at once;
                // foodObj.favorite itself is not changed here.
                if (foodObj.favorite == 1){
                    itemListener.favouriteSelected(foodObj.foodId,"0")
                    itemView.findViewById<ImageView>(R.id.iv_favourite_custom_food).setImageResource(R.drawable.ic_heart_unfilled_red)
                }else{
                    itemListener.favouriteSelected(foodObj.foodId,"1")
                    itemView.findViewById<ImageView>(R.id.iv_favourite_custom_food).setImageResource(R.drawable.ic_heart_filled_red)
                }
            }
            itemView.findViewById<RelativeLayout>(R.id.ll_whole_item_area).setOnClickListener {
                clickListener(foodObj)
            }
        }
    }


    /**
     * Receives row actions by position and favourite changes by food id, with the new state given
     * as "0" or "1".
     */
    interface ItemViewClickListener{
        fun itemCallback(action: String, position: Int)

        fun favouriteSelected(foodId:Int,isFavourite:String)
    }

}
