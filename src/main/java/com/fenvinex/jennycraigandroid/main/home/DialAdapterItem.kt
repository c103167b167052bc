package com.fenvinex.jennycraigandroid.main.home

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.fueled.reclaim.AdapterItem
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.widgets.FastingTrackerDial

class DialAdapterItem(
    val data: Data,
    private val onFastingClick: () -> Unit,
    private val onEditStartClick: () -> Unit,
    private val onEditStopClick: () -> Unit
) : AdapterItem<DialViewHolder>() {

    override val layoutId: Int = R.layout.item_dial

    override fun onCreateViewHolder(view: View): DialViewHolder {
        return DialViewHolder(view)
    }

    override fun updateItemViews(viewHolder: DialViewHolder) {
        val binding = viewHolder.binding
        // Strictly lower current weight counts as a loss; equal weights do not.
        val hasLostWeight = data.currentWeight < data.startingWeight
        (binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
            // Makes the dial span every column. The cast requires a StaggeredGridLayoutManager
            // parent.
            isFullSpan = true
        }
        binding.mealPlanName = data.mealPlanName
        binding.isFasting = data.isFasting
        binding.isFastingEnabled = data.canFast
        binding.isFastOvertime = data.isOvertimeFast
        binding.isMealTracked = data.isMealTracked
        binding.hasLostWeight = hasLostWeight
        binding.startTime = data.startTime
        binding.stopTime = data.stopTime
        binding.fastingTime = data.fastingTime
        // Null meal types leave the dial's previously set meals in place.
        data.mealTypes?.let {
            binding.fastingTrackerDial.setMeals(it)
        }
        // Elapsed text is not updated when not fasting or when no elapsed time is known.
        if (data.isFasting && data.fastElapsedTime != null) {
            // An overtime fast shows 0 with a minus prefix instead of the real elapsed time.
            val fastingTime = (data.fastElapsedTime?.takeIf {
                data.isOvertimeFast.not()
            }) ?: 0
            binding.fastingTimeElapsed.setElapsedFastingTime(
                fastingTime.toReadableTime(shouldPrefixWithMinus = data.isOvertimeFast)
            )
        }
        binding.setupWeightAndWelcomeMessage(data, hasLostWeight)
        binding.buttonDashboardFasting.setOnClickListener {
            onFastingClick()
        }
        binding.editStartTimeView.setOnClickListener {
            onEditStartClick()
        }
        binding.editStopTimeView.setOnClickListener {
            onEditStopClick()
        }
    }

    /**
     * Any two dial items count as the same item. Changes in their data are caught by
     * isContentsTheSame.
     */
    override fun isTheSame(newItem: AdapterItem<*>): Boolean {
        return newItem is DialAdapterItem
    }

    override fun isContentsTheSame(newItem: AdapterItem<*>): Boolean {
        return newItem is DialAdapterItem && data == newItem.data
    }

    data class Data(
        val mealPlanName: String,
        val mealTypes: Map<FastingTrackerDial.MealType, Boolean>?,
        val startingWeight: Float,
        val currentWeight: Float,
        val isFasting: Boolean,
        val canFast: Boolean,
        val fastElapsedTime: Long?,
        val isOvertimeFast: Boolean,
        val isMealTracked: Boolean,
        val startTime: String,
        val stopTime: String,
        val fastingTime: String,
    )
}
