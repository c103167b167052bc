/*
 * Shows logged activities as rows with a name, an icon and a next arrow, and reports row opens and
 * favourite toggles to the ItemViewClickListener given at construction. setExercisesList replaces
 * the whole list and redraws every row. On each bind, the adapter registers the row's swipe layout
 * with one shared ViewBinderHelper under the item's log id and locks swiping, and then the holder
 * fills the views. Rows from a connected wearable show a source icon and take no taps. Other rows
 * show a heart for the favourite flag and open the item through the arrow or the name.
 */
package com.fenvinex.jennycraigandroid.view.adapter.exercise

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.utils.JCUtils

class PastLoggedActivitiesAdapter(private var mItemListener: ItemViewClickListener) :
    RecyclerView.Adapter<PastLoggedActivitiesAdapter.MyViewHolder>() {
    /**
     * itemCallback fires when a non-wearable row is opened. favouriteSelected gets the activity id
     * and the new flag: 1 to mark as favourite, 0 to clear.
     */
    interface ItemViewClickListener {
        fun itemCallback(item: ActivityListItem)
        fun favouriteSelected(activityId: Int, isFavourite: Int)
    }

    /**
     * One helper serves all rows, so swipe state is kept per id rather than per recycled view.
     */
    private val binderHelper = ViewBinderHelper()

    /**
     * Owned copy of the caller's list, so the rows change only when setExercisesList is called
     * again.
     */
    private val exercises = ArrayList<ActivityListItem>()

    /**
     * Clears and refills the list, so an empty list leaves no rows. notifyDataSetChanged redraws
     * everything because no diff is computed.
     */
    fun setExercisesList(newList: List<ActivityListItem>) {
        exercises.clear()
        exercises.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val itemId = exercises[position].exerciseLogId

        // Keying on exerciseLogId ties the swipe state to the log entry instead of the view.
        // lockSwipe then stops the row from being swiped open.
        binderHelper.bind(holder.itemView.findViewById(R.id.swipe_layout_exercise), itemId)

        binderHelper.lockSwipe(itemId)

        val item = exercises[position]
        holder.bind(item, mItemListener, binderHelper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.exerciselist_layout_item, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The icon size and name margin are read once from the freshly inflated layout. A holder
         * reused after a wearable row (icon 100 by 100, margin 50) can then be put back to these
         * values for a normal row.
         */
        private val iconHeight = v.findViewById<ImageView>(R.id.iv_favourite_exercise).layoutParams.height
        private val iconWidth = v.findViewById<ImageView>(R.id.iv_favourite_exercise).layoutParams.width
        /**
         * Falls back to 0 when the name's layout params carry no margins.
         */
        private val nameMarginStart =
            (v.findViewById<TextView>(R.id.tv_exercise_name).layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

        fun bind(item: ActivityListItem, itemListener: ItemViewClickListener, binderHelper: ViewBinderHelper) {
            val textView = itemView.findViewById<TextView>(R.id.tv_exercise_name)
            textView.text = item.activityName
            // Set on every bind because a recycled holder may have left the icon in any state.
            itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).visibility = View.VISIBLE
            // The name is compared exactly, so any value other than "GoogleFit" gets the fitbit
            // image.
            if (item.isWearableConnected) {
                if (item.wearableConnectedName != "GoogleFit")
                    itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).setImageResource(R.drawable.fitbit)
                else
                    itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).setImageResource(R.drawable.ic_googlefit)
                itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).layoutParams.height = 100
                itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).layoutParams.width = 100
                itemView.findViewById<ImageView>(R.id.iv_nextarrow).visibility = View.GONE
                // Listeners are cleared because a recycled holder may still carry ones bound to an
                // earlier item. Without this, tapping a wearable row would fire callbacks for that
                // old item.
                itemView.findViewById<ImageView>(R.id.iv_nextarrow).setOnClickListener(null)
                itemView.findViewById<TextView>(R.id.tv_exercise_name).setOnClickListener(null)
                itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).setOnClickListener(null)
                itemView.findViewById<TextView>(R.id.tv_exercise_name).layoutParams
                    .let { it as ViewGroup.MarginLayoutParams }.marginStart = 50
            } else {
                itemView.findViewById<ImageView>(R.id.iv_nextarrow).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).layoutParams.height = iconHeight
                itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).layoutParams.width = iconWidth
                (itemView.findViewById<TextView>(R.id.tv_exercise_name).layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.marginStart = nameMarginStart
                // A favorite of 1 shows a filled heart. Any other value shows the unfilled one.
                if (item.favorite != 1) {
                    itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).setImageResource(R.drawable.ic_heart_unfilled_red)
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_favourite_exercise).setImageResource(R.drawable.ic_heart_filled_red)
                }
                // The item is opened only when JCUtils.isFutureDate reports the user's selected
                // date as not in the future.
                itemView.findViewById<ImageView>(R.id.iv_nextarrow).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (!(JCUtils
                                .isFutureDate(JCUtils.convertDateToString(UserLoginDetails.userSelectedDate), itemView.context, true))
                        ) {
                            itemListener.itemCallback(item)
                        }
                    }
                })
                // Delegates to the arrow, so both taps go through the same date check.
                itemView.findViewById<TextView>(R.id.tv_exercise_name).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        itemView.findViewById<ImageView>(R.id.iv_nextarrow).performClick()
                    }
                })
                itemView.findViewById<ImageView>(R.id.iv_favourite_exercise)
                    .setOnClickListener(object : View.OnClickListener {
                        // Needs a network connection, or an alert is shown instead. It also does
                        // nothing for a future selected date. Otherwise it swaps the icon at once
                        // and reports the opposite flag: favorite 1 gives an unfilled heart and
                        // favouriteSelected(id, 0). item.favorite itself is left as it is.
                        override fun onClick(view: View) {
                            if (!JCUtils.isNetworkConnected(itemView.context)) {
                                JCUtils.showNetworkAlert(itemView.context)
                                return
                            }
                            if (JCUtils.isFutureDate(
                                    JCUtils.convertDateToString(UserLoginDetails.userSelectedDate),
                                    itemView.context,
                                    true
                                )
                            ) return
                            if (item.favorite == 1) {
                                itemView.findViewById<ImageView>(R.id.iv_favourite_exercise)
                                    .setImageResource(R.drawable.ic_heart_unfilled_red)
                                itemListener.favouriteSelected(item.activityId.toInt(), 0)
                            } else {
                                itemView.findViewById<ImageView>(R.id.iv_favourite_exercise)
                                    .setImageResource(R.drawable.ic_heart_filled_red)
                                itemListener.favouriteSelected(item.activityId.toInt(), 1)
                            }
                        }
                    })
            }
            binderHelper.closeLayout(item.activityId)
        }
    }
}
