/*
 * Shows recently logged foods as swipeable rows, each with a name, an optional brand, a favourite
 * heart and a delete button that a swipe reveals. The adapter works directly on the caller's
 * ArrayList, so removeAt changes that same list. ViewBinderHelper keeps each row's open or closed
 * swipe state under the food id, which lets closeSwipeLayout and setOpenOnlyOne act on rows by id.
 * Taps leave the adapter three ways: the row goes to clickListener, the heart to
 * favouriteSelected, and delete to itemCallback with the row position. The adapter holds the
 * current search text and passes it into every bind, which bolds the matching part of each name.
 */
package com.fenvinex.jennycraigandroid.view.adapter.OtherFoodDrinks

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.FoodList

import kotlinx.android.synthetic.main.otherfood_recent_recycler_item_layout.view.*

import java.util.ArrayList
import java.util.Locale

class OtherFoodRecentTabAdapter(private val list:ArrayList<FoodList>, private val clickListener: (FoodList)->Unit,private var itemListener:ItemViewClickListener) :RecyclerView.Adapter<OtherFoodRecentTabAdapter.Holder>()  {
    /**
     * Search text used to highlight names; while it is empty, no highlighting is applied.
     */
    private var mSearchText:String = ""

    private val binderHelper = ViewBinderHelper()
    //setting binderHelper.setOpenOnlyOne(true) will force the adapter to
    //keep only one view open at a time.
    //setting binderHelper.setOpenOnlyOne(false) will force the adapter to
    //keep all views open at same time.That is default.

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.otherfood_recent_recycler_item_layout,parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {

        return list.size

    }


    override fun onBindViewHolder(holder: Holder, position: Int) {

        // The food id is the key the swipe state of each row is kept under
        binderHelper.bind(holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout), list[position].foodId.toString())

        holder.bind(list[position], clickListener,itemListener,position,mSearchText,list)
    }




    /**
     * This only stores the text, and rows already on screen keep their old highlighting until they
     * are bound again, so the caller has to refresh the adapter to see the change.
     */
    fun filterString(searchString:String){
        mSearchText = searchString

    }
    /**
     * Removes the item from the shared list and reports that single removal to RecyclerView so the
     * row animates out; position must lie in 0 until list.size or ArrayList.removeAt throws.
     */
    fun removeAt(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }
    /**
     * Once this is called, opening one row closes any other open row; no method here turns it off
     * again.
     */
    public fun setOpenOnlyOne() {
        binderHelper.setOpenOnlyOne(true)
    }

    /**
     * foodId must be in the same string form that onBindViewHolder uses as the key,
     * foodId.toString(), or no row matches.
     */
    public fun closeSwipeLayout(foodId: String) {
        binderHelper.closeLayout(foodId)
    }
    class Holder(v: View):RecyclerView.ViewHolder(v) {

        // Maps the food object to the row's views and wires its click listeners

        fun bind(foodObj: FoodList, clickListener: (FoodList)->Unit,itemListener: ItemViewClickListener,position: Int,mSearchText:String,list:ArrayList<FoodList>){

            // The last row has no divider below it.
            if(position==list.size-1){
                itemView.v_divider.visibility = View.GONE;
            } else {
                itemView.v_divider.visibility = View.VISIBLE;
            }

            // Rounded corners depend on where the row sits in the list
            if(list.size==1){

                // With one item the row gets the fully rounded backgrounds; with more, the first
                // row gets top-right rounding, middle rows none and the last row bottom-right
                // rounding.
                itemView.tv_delete_custom_food.setBackgroundResource(R.drawable.rounded_corner_red_swipe_view);
                itemView.ll_whole_item_area.setBackgroundResource(R.drawable.round_corner_white_cell);

            } else if (list.size>1 && position == 0){
                itemView.tv_delete_custom_food.setBackgroundResource(R.drawable.top_right_round_corner_red_swipe_view);
                itemView.ll_whole_item_area.setBackgroundResource(R.drawable.top_right_round_corner_white_swipe_view);

            } else if (list.size>1 && position != list.size-1 ){
                itemView.tv_delete_custom_food.setBackgroundResource(R.drawable.red_bg_swipe_view);
                itemView.ll_whole_item_area.setBackgroundResource(R.drawable.white_bg_swipe_view);

            } else if (position ==list.size-1 ){
                itemView.tv_delete_custom_food.setBackgroundResource(R.drawable.bottom_right_round_corner_red_swipe_view);
                itemView.ll_whole_item_area.setBackgroundResource(R.drawable.bottom_right_round_corner_white_swipe_view);

            }

            if(mSearchText.length>0){
                // Both strings are lowercased with Locale.US, so the match ignores case and does
                // not depend on the device locale, and only the first match is bolded. For "Greek
                // Yogurt" and the search "yog", startIndex is 6 and endIndex is 9, so "Yog" is
                // bolded in its original case.
                var startIndex = foodObj.foodName.toLowerCase(Locale.US).indexOf(mSearchText.toLowerCase(Locale.US))
                var endIndex = startIndex + (mSearchText.length)


                if (startIndex != -1){
                    // Bold the part of the name that matches the search text
                    val text = SpannableString(foodObj.foodName)

                    // A ColorStateList with one empty state set applies greydark in every view
                    // state.
                    val colorStateList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(itemView.context,R.color.greydark)))
                    // A size of -1 keeps the text's existing size, so only the style and colour
                    // change.
                    val textAppearanceSpanBlue = TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null)
                    text.setSpan(textAppearanceSpanBlue, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemView.other_food_recent_name.text = text
                } else {
                    itemView.other_food_recent_name.text = foodObj.foodName

                }
            }else{
                itemView.other_food_recent_name.text = foodObj.foodName

            }



            // A favorite value of 1 shows the filled heart; any other value shows the empty one.
            if(foodObj.favorite==1){
                itemView.iv_favourite_recent_food.setImageResource(R.drawable.ic_heart_filled_red)

            } else {
                itemView.iv_favourite_recent_food.setImageResource(R.drawable.ic_heart_unfilled_red)

            }

            // Rows without a brand name hide the brand line.
            if(foodObj.brandName.length>0){


                itemView.other_food_recent_name_brandname.visibility =View.VISIBLE
                itemView.other_food_recent_name_brandname.text = foodObj.brandName

            }  else {
                itemView.other_food_recent_name_brandname.visibility =View.GONE

            }

            itemView.ll_favourite_recent_food.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {

                    // Sends the opposite of the stored flag as "1" or "0" and swaps the icon right
                    // away, without waiting on the listener.
                    if(foodObj.favorite!=1) {
                        itemListener.favouriteSelected(foodObj.foodId,"1")
                        itemView.iv_favourite_recent_food.setImageResource(R.drawable.ic_heart_filled_red)

                    } else {
                        itemListener.favouriteSelected(foodObj.foodId,"0")
                        itemView.iv_favourite_recent_food.setImageResource(R.drawable.ic_heart_unfilled_red)

                    }
                }
            })


            itemView.ll_whole_item_area.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickListener(foodObj)

                }
            })

            itemView.tv_delete_custom_food.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Reports the position this row had when it was bound, together with the
                    // action name "Delete".
                    itemListener.itemCallback("Delete",position)
                }

            })

        }

    }

    /**
     * Lets rows reach the screen: itemCallback receives an action name and a row position, and
     * favouriteSelected receives a food id and "1" or "0".
     */
    interface ItemViewClickListener {
        fun itemCallback(action: String,position: Int)
        fun favouriteSelected(foodId:Int,isFavourite:String)
    }
}
