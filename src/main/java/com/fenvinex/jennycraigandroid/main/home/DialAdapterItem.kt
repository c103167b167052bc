/*
 * Renders the home dashboard dial. DialAdapterItem binds a Data snapshot onto ItemDialBinding and
 * wires three click callbacks, while the helpers here format the weight-lost figure and the
 * fasting clock. toReadableTime builds an h:mm:ss string, with an optional leading '+', and
 * setElapsedFastingTime styles that exact shape by position, so the two must change together.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fueled.reclaim.AdapterItem
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.widgets.FastingTrackerDial
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import java.math.RoundingMode
import com.fenvinex.jennycraigandroid.databinding.ItemDialBinding
import com.fenvinex.jennycraigandroid.widgets.getColorCompat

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

    /**
     * Runs on every bind, and the listeners are replaced each time. Weight counts as lost only
     * when current is strictly below starting: 180 against 182 is a loss, 182 against 182 is not.
     */
    override fun updateItemViews(viewHolder: DialViewHolder) {
        val binding = viewHolder.binding
        val hasLostWeight = data.currentWeight < data.startingWeight
        (binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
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
        data.mealTypes?.let {
            binding.fastingTrackerDial.setMeals(it)
        }
        if (data.isFasting && data.fastElapsedTime != null) {
            // An overtime fast shows 0 instead of the real elapsed time.
            val fastingTime = (data.fastElapsedTime?.takeIf {
                data.isOvertimeFast.not()
            }) ?: 0
            // Runs only while fasting with a known elapsed time. For an overtime fast 0 is passed,
            // so toReadableTime returns "0:00:00" without '+', because '+' needs a positive value.
            binding.fastingTimeElapsed.setElapsedFastingTime(
                fastingTime.toReadableTime(isOverTime = data.isOvertimeFast)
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
     * Any DialAdapterItem matches any other, so the diff treats the dial as one item whose content
     * may change.
     */
    override fun isTheSame(newItem: AdapterItem<*>): Boolean {
        return newItem is DialAdapterItem
    }

    override fun isContentsTheSame(newItem: AdapterItem<*>): Boolean {
        // Uses Data's generated equals, which compares every field including the meal map.
        return newItem is DialAdapterItem && data == newItem.data
    }

    /**
     * Weights are compared and subtracted directly, so they must share a unit. fastElapsedTime is
     * in milliseconds, as toReadableTime reads it.
     */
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

internal fun ItemDialBinding.setupWeightAndWelcomeMessage(data: DialAdapterItem.Data, lostWeight: Boolean) {
    // The first-time pair is chosen when no meal is tracked and the starting weight is 0 or equal
    // to current. For example, starting 0, current 0 and untracked gives dashboard_welcome with
    // dashboard_start_setup.
    val (header, message) = if (!data.isMealTracked &&
        (data.startingWeight == 0f || data.startingWeight == data.currentWeight)
    ) {
        Pair(R.string.dashboard_welcome, R.string.dashboard_start_setup)
    } else {
        Pair(R.string.dashboard_welcome_back, R.string.dashboard_you_got_this)
    }

    // On a loss the chosen pair is unused and headerMessage is left as it was. weightLost shows
    // starting minus current, for example 200 - 190.5 = 9.5.
    if (lostWeight) {
        headerMessageSmall.text = root.context.getString(R.string.dashboard_you_lost_weight)
        weightLost.setWeightLost(weightLost = data.startingWeight - data.currentWeight)
    } else {
        headerMessageSmall.text = root.context.getString(header)
        headerMessage.text = root.context.getString(message)
    }
}

private fun TextView.setWeightLost(weightLost: Float) {
    // Will convert 10.2 > 2 & 102.6 > 3
    val roundedWeightLost = weightLost.toDouble().toBigDecimal().setScale(1, RoundingMode.HALF_UP).toInt()
    val wholeNumberSize: Int = when {
        roundedWeightLost / 100 > 0 -> 3
        roundedWeightLost / 10 > 0 -> 2
        else -> 1
    }
    val fullText = String.format("%.1f", weightLost)
    val wholeNumberSizePx = resources.getDimensionPixelSize(R.dimen.jc_dial_lost_weight_whole)
    val decimalSizePx = resources.getDimensionPixelSize(R.dimen.jc_dial_lost_weight_decimal)
    val textColor = context.getColorCompat(R.color.jc_color_white)
    // The whole part gets the large size, while the point and tenths get the small size and white.
    // "10.2" splits into "10" and ".2".
    SpannableString(fullText).apply {
        setSpan(
            AbsoluteSizeSpan(wholeNumberSizePx), // AbsoluteSizeSpan take sizes through px
            0,
            wholeNumberSize,
            0
        )
        setSpan(
            AbsoluteSizeSpan(decimalSizePx),
            wholeNumberSize,
            fullText.length,
            0
        )
        setSpan(
            ForegroundColorSpan(textColor),
            wholeNumberSize,
            fullText.length,
            0
        )
        text = this
    }
}

internal fun TextView.setElapsedFastingTime(fastingTime: String) {
    // Expects toReadableTime output, and an empty string throws on index 0. For "+2:05:09",
    // lastColonIndex is 5.
    val isTimeOver = fastingTime[0] == '+'
    val startTextIndex = if (fastingTime[0] == '+') 1 else 0
    val lastColonIndex = fastingTime.indexOfLast { it == ':' }

    val wholeNumberSizePx = resources.getDimensionPixelSize(R.dimen.jc_dial_lost_weight_whole)
    val plusSizePx = resources.getDimensionPixelSize(R.dimen.jc_margin_x_large)
    val colonsSizePx = resources.getDimensionPixelSize(R.dimen.jc_body_big_text_size)
    val textColor = context.getColorCompat(R.color.jc_color_white)
    val colonsAndMinutesTextColor = context.getColorCompat(R.color.jc_color_white_60)

    // For "+2:05:09", '+' at 0..1 takes the margin dimension as its size. "2:05" at 1..5 is large,
    // bold and white, and ":09" at 5..8 uses the body size and jc_color_white_60.
    SpannableString(fastingTime).apply {
        if (isTimeOver) {
            setSpan(
                AbsoluteSizeSpan(plusSizePx),
                0,
                1,
                0
            )
        }
        setSpan(
            AbsoluteSizeSpan(wholeNumberSizePx), // hour
            startTextIndex,
            lastColonIndex,
            0
        )
        setSpan(
            ForegroundColorSpan(textColor), // hour
            0,
            lastColonIndex,
            0
        )
        setSpan(
            StyleSpan(Typeface.BOLD), // hour
            0,
            lastColonIndex,
            0
        )
        setSpan(
            AbsoluteSizeSpan(colonsSizePx), // colon
            lastColonIndex,
            fastingTime.length,
            0
        )
        setSpan(
            ForegroundColorSpan(colonsAndMinutesTextColor), // colon
            lastColonIndex,
            fastingTime.length,
            0
        )
        text = this
    }
}

private const val MILLISECONDS_IN_SECONDS = 1000L
private const val SECONDS_IN_MINUTES = 60L
private const val MINUTES_IN_HOURS = 60L

internal fun Long.toReadableTime(isOverTime: Boolean): String {
    // Partial seconds are rounded up
    var totalSeconds = Math.abs(this / MILLISECONDS_IN_SECONDS) + if (this % MILLISECONDS_IN_SECONDS > 0) 1 else 0
    val hours = totalSeconds / (SECONDS_IN_MINUTES * MINUTES_IN_HOURS)
    // 3662 s is 1 hour, leaving 62 s, which is 1 minute and 2 seconds, giving "1:01:02". Hours are
    // not zero-padded.
    if (hours > 0) {
        totalSeconds %= SECONDS_IN_MINUTES * MINUTES_IN_HOURS
    }
    val minutes = totalSeconds / SECONDS_IN_MINUTES
    val seconds = if (minutes > 0) totalSeconds % SECONDS_IN_MINUTES else totalSeconds

    val minutesText = minutes.toString().padStart(2, '0')
    val secondsText = seconds.toString().padStart(2, '0')

    // The '+' is added only when the value is positive and flagged overtime, so 0 or a negative
    // value never gets it.
    return if (isOverTime && this > 0) {
        "+$hours:$minutesText:$secondsText"
    } else {
        "$hours:$minutesText:$secondsText"
    }
}
