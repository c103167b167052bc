/*
 * Draws a row of meal dials, one per ProgressDialItem. Each dial has a meal label, a checkbox, and
 * start and end connector lines coloured from the item's flags. The adapter passes the list and
 * host activity it was built with to each holder on bind. animateItems arms a flag: while it is
 * set, each checked row schedules a delayed checkbox animation, and binding a checked last row
 * clears it. Each holder owns a Handler and cancels any animation still pending from its previous
 * bind before drawing again.
 */
package com.fenvinex.jennycraigandroid.view.adapter.home

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.ProgressDialItem
import com.sackcentury.shinebuttonlib.ShineButton

class SelfMonitorProgressDialAdapter(
    private var progressDialList: ArrayList<ProgressDialItem>,
    private var activity: AppCompatActivity
) : RecyclerView.Adapter<SelfMonitorProgressDialAdapter.MyViewHolder>() {
    /**
     * Read and cleared by the holders. It is reset only when the last row is bound with isChecked
     * 1. If that row is unchecked, the flag stays set.
     */
    private var animateViews: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_item_progress_dial_item, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return progressDialList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(progressDialList, position, activity)
    }

    /**
     * Takes effect at the next bind, because it does not notify the adapter itself.
     */
    fun animateItems(animate: Boolean) {
        this.animateViews = animate
    }

    /**
     * Inner so that holders can read and clear animateViews.
     */
    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The no-argument Handler posts to the looper of the thread that creates the holder.
         */
        private val handler = Handler()
        private var pendingAnimation: Runnable? = null

        fun bind(progressDialList: ArrayList<ProgressDialItem>, position: Int, activity:AppCompatActivity) {
            // Cancelling first stops a runnable scheduled for an earlier item from animating the
            // item bound now.
            pendingAnimation?.let { handler.removeCallbacks(it) }
            pendingAnimation = null
            val item = progressDialList[position]
            itemView.findViewById<TextView>(R.id.txt_meal_type).text = setMealName(item.mealType)
            setUpProgressDial(position, progressDialList)
            setUpSelectedUnselectedView(item.isChecked, activity, position == progressDialList.size - 1, item.isStartViewChecked)
        }

        /**
         * "Snack-1", "Snack-2" and "Snack-3" all show as "Snack". Other values, such as
         * "Breakfast", pass through unchanged.
         */
        private fun setMealName(mealType: String): String {
            return when (mealType) {
                "Snack-1",
                "Snack-2",
                "Snack-3" -> "Snack"
                else -> mealType
            }
        }

        /**
         * isSelected 1 colours the end connector state_blue and shows a disabled checkbox. Any
         * other value turns it rr_text_durationcolor and hides the checkbox. The start connector
         * follows isStartViewSelected by the same rule.
         */
        private fun setUpSelectedUnselectedView(isSelected: Int, activity: AppCompatActivity, isLastItem: Boolean, isStartViewSelected: Int) {
            if (isSelected != 1) {
                itemView.findViewById<View>(R.id.view_end_progress_dial).setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.rr_text_durationcolor
                        )
                    )
                itemView.findViewById<LinearLayout>(R.id.is_all_meal_food_selected).isSelected = false
                itemView.findViewById<ShineButton>(R.id.iv_checkbox).visibility = View.GONE

            } else {
                itemView.findViewById<View>(R.id.view_end_progress_dial).setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.state_blue
                        )
                    )
                itemView.findViewById<ShineButton>(R.id.iv_checkbox).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.is_all_meal_food_selected).isSelected = true
                itemView.findViewById<ShineButton>(R.id.iv_checkbox).isEnabled = false
                if(animateViews) {
                    // Runs 500 ms after binding; a rebind within that time cancels it.
                    val animation = object : Runnable {
                        override fun run() {
                            // The checkbox is looked up when the runnable runs. The cancel in bind
                            // keeps that lookup on the same item it was scheduled for.
                            itemView.findViewById<ShineButton>(R.id.iv_checkbox).init(activity)
                            itemView.findViewById<ShineButton>(R.id.iv_checkbox).performClick()
                            itemView.findViewById<ShineButton>(R.id.iv_checkbox).performClick()
                        }
                    }
                    pendingAnimation = animation
                    handler.postDelayed(animation, 500)
                    // Clearing the flag here confines the animation to the binds up to and
                    // including the last row.
                    if (isLastItem) {
                        animateViews = false
                    }
                }

            }
            if (isStartViewSelected != 1) {
                itemView.findViewById<View>(R.id.view_start_progress_dial)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.rr_text_durationcolor
                        )
                    )

            } else {
                itemView.findViewById<View>(R.id.view_start_progress_dial)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.state_blue
                        )
                    )
            }

        }

        private fun setUpProgressDial(mealPosition: Int, mealList: ArrayList<ProgressDialItem>) {
            // The first row has no start connector and the last has no end connector; other
            // connectors are shown again when the holder is reused at another position.
            if (mealPosition == 0) {
                // With a single item, position 0 takes this branch, so its end connector stays
                // visible.
                itemView.findViewById<View>(R.id.view_start_progress_dial).visibility =
                    View.GONE
                itemView.findViewById<View>(R.id.view_end_progress_dial).visibility =
                    View.VISIBLE
            } else if (mealPosition == mealList.size - 1) {
                itemView.findViewById<View>(R.id.view_end_progress_dial).visibility = View.GONE
                itemView.findViewById<View>(R.id.view_start_progress_dial).visibility =
                    View.VISIBLE
            } else {
                itemView.findViewById<View>(R.id.view_start_progress_dial).visibility =
                    View.VISIBLE
                itemView.findViewById<View>(R.id.view_end_progress_dial).visibility =
                    View.VISIBLE
            }

        }
    }


}
