/*
 * Shows a day's logged activities as swipeable rows, each with a hidden delete action revealed by
 * swipe or by tapping the delete icon. setExercisesList replaces the adapter's own copy of the
 * list. onBindViewHolder ties each row's swipe layout to its exerciseLogId and then hands the item
 * to MyViewHolder.bind. bind lays the row out one way for manual entries and another for
 * wearable-synced ones, with isEditModeActive deciding whether the delete or edit icon shows. Edit
 * and delete taps are passed to the DailyActivitiesItemCallback supplied at construction.
 */
package com.fenvinex.jennycraigandroid.view.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.jennycraigandroid.R
import kotlinx.android.synthetic.main.recycler_self_monitor_activities_item.view.*
import java.util.Locale

class ActivityDetailsAdapter(private var itemListener: DailyActivitiesItemCallback) :
    RecyclerView.Adapter<ActivityDetailsAdapter.MyViewHolder>() {
    /**
     * Keeps each row's swipe state (open, closed, locked) keyed by exerciseLogId, so the state
     * follows the item rather than the recycled view that happens to show it.
     */
    private val binderHelper: ViewBinderHelper = ViewBinderHelper()
    /**
     * Adapter-owned list: setExercisesList copies elements into it, so later changes to the
     * caller's list do not reach the rows until the method is called again.
     */
    private val exercises = ArrayList<ActivityListItem>()
    /**
     * Changing the flag rebinds every visible row, because the delete and edit icon visibility at
     * the end of bind depends on it.
     */
    var isEditModeActive: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Full replacement with a full refresh and no diffing; an empty list clears every row.
     */
    fun setExercisesList(newList: List<ActivityListItem>) {
        exercises.clear()
        exercises.addAll(newList)
        notifyDataSetChanged() // Notify the adapter that the data has changed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.recycler_self_monitor_activities_item,
                    parent,
                    false
                )
        return MyViewHolder(itemView)
    }
    override fun getItemCount(): Int {
        return exercises.size
    }
    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // The log id is the swipe-state key, so two items sharing an id would also share open,
        // closed and locked state.
        val uniqueIdForEachItem: String = exercises[position].exerciseLogId
        binderHelper.bind(
            holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout_exercise),
            uniqueIdForEachItem
        )
        // Re-applied on each bind; with it set, the helper keeps at most one row's delete action
        // revealed at a time.
        binderHelper.setOpenOnlyOne(true)
        holder.bind(exercises[position], itemListener, binderHelper, position, isEditModeActive)
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(
            activityItem: ActivityListItem,
            itemListener: DailyActivitiesItemCallback,
            binderHelper: ViewBinderHelper,
            position: Int,
            isEdit: Boolean
        ) {
            itemView.tv_activity_name.text = activityItem.activityName
            // Manual entries can be swiped and edited, and they show a single detail line chosen
            // by exercise type. Wearable entries below lock swiping instead.
            if (activityItem.isWearableConnected == false) {
                itemView.connected_wearable_icon.visibility = GONE
                itemView.iv_edit_exercise_details.visibility = VISIBLE
                itemView.tv_activity_sets_repititons_total.visibility = GONE
                itemView.tv_activity_steps.visibility = GONE
                itemView.tv_activity_floors.visibility = GONE
                binderHelper.unlockSwipe(activityItem.exerciseLogId)
                // Only the exact strings "Cardio" and "Strength" are matched; any other type,
                // including an empty one, is shown as a step count.
                when (activityItem.exerciseType) {
                    "Cardio" -> {
                        setCardioActivityDetails(activityItem)
                    }

                    "Strength" -> {
                        setStrengthActivityDetails(activityItem)
                    }

                    else -> {
                        setStepCountDetails(activityItem)
                    }
                }
            } else if (activityItem.isWearableConnected == true) {
                // Locking keeps wearable-synced rows from sliding open, so their delete action
                // cannot be revealed.
                binderHelper.lockSwipe(activityItem.exerciseLogId)
                itemView.tv_activity_time.visibility = VISIBLE
                itemView.tv_activity_time.text = activityItem.activityDuration + " min"
                itemView.tv_activity_time.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.duration_icon,
                    0,
                    0,
                    0
                )
                // The text is always set, but the line shows only when the raw value parses above
                // zero; for example "0.00" or "abc" hides it.
                itemView.tv_activity_distance.text =
                    getMiles(activityItem.activityDistance, activityItem.wearableConnectedName)
                if ((activityItem.activityDistance.toDoubleOrNull() ?: 0.0) > 0.0) {
                    itemView.tv_activity_distance.visibility = VISIBLE
                } else {
                    itemView.tv_activity_distance.visibility = GONE
                }
                // A null or empty calorie value hides the calorie line.
                if (!activityItem.wearableCalorie.isNullOrEmpty()) {
                    itemView.tv_activity_sets_repititons_total.visibility = VISIBLE
                    itemView.tv_activity_sets_repititons_total.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.cal_icon,
                        0,
                        0,
                        0
                    )
                    itemView.tv_activity_sets_repititons_total.text =
                        activityItem.wearableCalorie + " cal"
                } else {
                    itemView.tv_activity_sets_repititons_total.visibility = GONE
                }
                itemView.connected_wearable_icon.visibility = VISIBLE
                itemView.iv_edit_exercise_details.visibility = GONE
                // Any wearable name other than exactly "Fitbit" gets the Google Fit icon.
                if (activityItem.wearableConnectedName == "Fitbit") {
                    itemView.connected_wearable_icon.setImageResource(R.drawable.fitbit)
                } else {
                    itemView.connected_wearable_icon.setImageResource(R.drawable.ic_googlefit)
                }
                // A summary row shows calories, steps, floors and distance together, overriding
                // the hide decisions made just above for distance and calories.
                if (activityItem.isWearableSummary) {
                    itemView.tv_activity_sets_repititons_total.visibility = VISIBLE
                    itemView.tv_activity_steps.visibility = VISIBLE
                    itemView.tv_activity_floors.visibility = VISIBLE
                    itemView.tv_activity_distance.visibility = VISIBLE
                    itemView.tv_activity_sets_repititons_total.text =
                        activityItem.wearableCalorie + " cal"
                    itemView.tv_activity_sets_repititons_total.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.cal_icon,
                        0,
                        0,
                        0
                    )
                    itemView.tv_activity_steps.text =
                        activityItem.wearableSteps.toString() + " steps"
                    itemView.tv_activity_floors.text =
                        activityItem.wearableFloors.toString() + " floors"
                } else {
                    itemView.tv_activity_steps.visibility = GONE
                    itemView.tv_activity_floors.visibility = GONE
                }
            }
            // Listeners are reattached on every bind so a recycled view never acts on the item it
            // showed before.
            itemView.iv_edit_exercise_details.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    itemListener.editExerciseDetails(activityItem)
                }
            })

            // Example: in edit mode a manual row shows delete and hides edit; outside edit mode it
            // is the reverse. Wearable rows hide both. This overrides the edit icon visibility set
            // earlier in bind.
            itemView.iv_delete_icon.visibility =
                if (isEdit && !activityItem.isWearableConnected) VISIBLE else GONE
            itemView.iv_edit_exercise_details.visibility =
                if (!isEdit && !activityItem.isWearableConnected) VISIBLE else GONE

            // The icon does not delete anything itself; it opens the swipe layout to reveal
            // tv_delete_exercise, which does.
            itemView.iv_delete_icon.setOnClickListener {
                binderHelper.openLayout(activityItem.exerciseLogId)
            }
            // Closes the row before calling back so its stored swipe state is closed, then passes
            // the position captured when this row was bound.
            itemView.tv_delete_exercise.setOnClickListener {
                binderHelper.closeLayout(activityItem.exerciseLogId)
                itemListener.deleteExercise(activityItem, position)
            }
            // Tapping the row body hides a revealed delete action.
            itemView.fl_whole_item_area.setOnClickListener {
                binderHelper.closeLayout(activityItem.exerciseLogId)
            }
        }

        /**
         * Shows dailySteps with the steps icon in the time slot; calorie and distance lines are
         * hidden.
         */
        private fun setStepCountDetails(activityItem: ActivityListItem) {
            itemView.tv_activity_sets_repititons_total.visibility = GONE
            itemView.tv_activity_time.visibility = VISIBLE
            itemView.tv_activity_time.text = activityItem.dailySteps.toString()
            itemView.tv_activity_time.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.steps_icon,
                0,
                0,
                0
            )
            itemView.tv_activity_distance.visibility = GONE
        }

        /**
         * Duration and distance are each hidden when the text is empty or exactly "0"; a value
         * such as "0.0" still shows.
         */
        private fun setCardioActivityDetails(activityItem: ActivityListItem) {
            itemView.tv_activity_sets_repititons_total.visibility = GONE
            if (activityItem.activityDuration.isNotEmpty() && activityItem.activityDuration != "0"
            ) {
                itemView.tv_activity_time.visibility = VISIBLE
                itemView.tv_activity_time.text = activityItem.activityDuration + " min"
                itemView.tv_activity_time.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.duration_icon,
                    0,
                    0,
                    0
                )
            } else {
                itemView.tv_activity_time.visibility = GONE
            }
            if (activityItem.activityDistance.isNotEmpty() && activityItem.activityDistance != "0"
            ) {
                itemView.tv_activity_distance.visibility = VISIBLE
                itemView.tv_activity_distance.text = activityItem.activityDistance + " mi"
            } else {
                itemView.tv_activity_distance.visibility = GONE
            }
        }

        /**
         * The time slot shows total repetitions, sets times reps: ofSet "3" and repitition "10"
         * give "30", while an empty sets field counts as 1, so "" and "12" give "12".
         */
        private fun setStrengthActivityDetails(activityItem: ActivityListItem) {
            itemView.tv_activity_sets_repititons_total.visibility = GONE
            itemView.tv_activity_time.visibility = VISIBLE
            itemView.tv_activity_distance.visibility = GONE
            itemView.tv_activity_time.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.strength_icon,
                0,
                0,
                0
            )
            itemView.tv_activity_time.text =
                (getNoOfSets(activityItem.ofSet) * getRepetitions(activityItem.repitition)).toString()
        }

        /**
         * An empty string means one set; non-numeric text makes toInt throw NumberFormatException,
         * which is not caught here.
         */
        private fun getNoOfSets(ofSet: String): Int {
            val size = if (ofSet.isNotEmpty())
                ofSet.toInt()
            else 1
            return size
        }

        /**
         * Follows the same rule as getNoOfSets: empty means 1, and non-numeric text throws.
         */
        private fun getRepetitions(repetition: String): Int {
            val size = if (repetition.isNotEmpty())
                repetition.toInt()
            else 1
            return size
        }

        // Google Fit reports distance in meters; it is converted to miles.
        // Values that round to zero at two decimals are shown with three.
        private fun getMiles(
            value: String,
            wearableType: String
        ): String {
            var miles: Double
            try {
                val distance =
                    if (wearableType.lowercase(Locale.ENGLISH) == "googlefit") {
                        value.toDouble() * 0.000621371192
                    } else {
                        value.toDouble()
                    }
                // Rounds by formatting and parsing back. For example, 1609 Google Fit meters
                // become 0.99978 miles, which gives "1.00" and then "1.0 mi".
                miles = String.format(Locale.ENGLISH, "%.2f", distance).toDouble()
                // Negative values also take this branch. For example, 5 meters becomes 0.0031
                // miles, which rounds to 0.00 at two decimals and then to 0.003, giving "0.003
                // mi".
                if (miles <= 0) {
                    val preciseDistance =
                        if (wearableType.lowercase(Locale.ENGLISH) == "googlefit") {
                            value.toDouble() * 0.000621371192
                        } else {
                            value.toDouble()
                        }
                    miles = String.format(Locale.ENGLISH, "%.3f", preciseDistance).toDouble()
                }
            } catch (ex: NumberFormatException) {
                return "0 mi"
            }
            return miles.toString() + " mi"
        }
    }

    /**
     * Implemented by the screen that hosts the list. deleteExercise receives the item and the
     * adapter position it had when its row was bound.
     */
    interface DailyActivitiesItemCallback {
        fun deleteExercise(
            exerciseItem: ActivityListItem,
            position: Int
        )

        fun editExerciseDetails(exerciseItem: ActivityListItem)
    }
}
