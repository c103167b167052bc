/*
 * Handles a time picked for a SelfMonitorRapidResultsFragment, either editing an entry or starting
 * a new one of the given type. It builds a timestamp string from the view model's date, the picked
 * hour and minute, and the seconds of UserLoginDetails.timerTimeStamp, then hands it to the
 * fragment and its view model. Nourishment times are saved through callSaveFoodMenu, and
 * Rejuvenation times go to setRejuvenationTime. A future time is rejected only when the view
 * model's date equals UserLoginDetails.timeStamp.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import android.app.TimePickerDialog
import android.os.Handler
import android.widget.TextView
import android.widget.TimePicker
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.sackcentury.shinebuttonlib.ShineButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * type must be "Nourishment" or "Rejuvenation"; any other value passes the checks and then does
 * nothing.
 */
class TimeSetListener(
    private val fragment: SelfMonitorRapidResultsFragment,
    private val isEdit: Boolean,
    private val type: String
): TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(
        view: TimePicker?,
        hourOfDay: Int,
        minute: Int
    ) {
        // view!! throws if the picker passes null. When offline, it returns before anything is
        // saved or logged.
        if (!JCUtils.isNetworkConnected(view!!.context)) {
            JCUtils.showNetworkAlert(view.context)
            return
        }
        // calendar keeps today's date and current seconds with only the hour and minute replaced,
        // so the future check compares against today.
        val calendar = Calendar.getInstance()
        val currentCal = Calendar.getInstance()
        // Formats only the seconds field of the timer timestamp.
        val sdf = SimpleDateFormat("ss", Locale.US)
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        if (fragment.viewModel
                .timeStampForAPI() == UserLoginDetails.timeStamp
            && calendar.timeInMillis > currentCal.timeInMillis
        ) {
            JCUtils.showToast(
                fragment.getString(R.string.text_cannot_select_future_time),
                view.context
            )
            return
        }
        // For 7:05 with timer seconds 42, this gives the view-model date followed by " 7:5:42".
        // Hour and minute are not zero-padded, and a null from formatDate throws at the !!.
        val time = StringBuilder()
        time.append(fragment.viewModel.timeStampForAPI()).append(" ").append(hourOfDay)
            .append(":").append(minute).append(":").append(
                sdf.format(
                    fragment.formatDate(
                        UserLoginDetails.timerTimeStamp
                    )!!
                )
            )
        // For 7:05 this is "7:5:00"; seconds are always 00 in this value.
        val convertedTime = "$hourOfDay:$minute:00"
        if (isEdit) {
            when (type) {
                "Nourishment" -> {
                    // Edit path: rewrites txt_first_cal_time in "hh:mm a" form and saves. It
                    // differs from the new-entry save only in the second argument, 1 instead of 0.
                    val sdf3 = SimpleDateFormat("hh:mm a", Locale.US)
                    val firstCalorieTimeText: TextView =
                        fragment.requireView()
                            .findViewById(R.id.txt_first_cal_time)
                    firstCalorieTimeText.text = JCUtils.getNourishmentBlockTimeFormat(
                        sdf3.format(
                            fragment.formatDate(
                                time.toString()
                            )!!
                        )
                    )
                    EventsAnalyticsTracker.nourishmentLogTime("start", convertedTime)
                    fragment.viewModel.callSaveFoodMenu(
                        time.toString(),
                        1,
                        1,
                        null,
                        false,
                        1
                    )
                }
                "Rejuvenation" ->
                    fragment.setRejuvenationTime(calendar, type, time.toString(), convertedTime)
            }
        } else when (type) {
            "Nourishment" -> {
                if (UserLoginDetails.rejuvenationRunningDuration.isNotEmpty()) {
                    val split =
                        UserLoginDetails.rejuvenationRunningDuration.split(":")
                    // Reads the duration as hours:minutes. For example, "12:30" gives 12×3,600,000
                    // + 30×60,000 = 45,000,000 ms, which passes the 43,200,000 check.
                    val timeIntervalInMilliSeconds = (split[0].toLong() * 60 * 60 * 1000
                            + split[1].toLong() * 60 * 1000)
                    // Rejuvenation running for 12 hours or more
                    if (timeIntervalInMilliSeconds >= 43200000L) {
                        // Enables the moon button and clicks it twice, then waits 1000 ms before
                        // setting nourishment, hiding the rejuvenation timer and saving.
                        val selfMonitorFragment =
                            fragment.parentFragment as SelfMonitorFragment
                        selfMonitorFragment.requireView()
                            .findViewById<ShineButton>(R.id.rejuvenation_moon_shine_btn)
                            .isEnabled = true
                        (fragment.parentFragment as SelfMonitorFragment)
                            .requireView()
                            .findViewById<ShineButton>(R.id.rejuvenation_moon_shine_btn)
                            .performClick()
                        (fragment.parentFragment as SelfMonitorFragment)
                            .requireView()
                            .findViewById<ShineButton>(R.id.rejuvenation_moon_shine_btn)
                            .performClick()
                        Handler().postDelayed(Runnable {
                            fragment.setNourishment(time.toString())
                            (fragment.parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
                            fragment.viewModel
                                .callSaveFoodMenu(
                                    time.toString(),
                                    1,
                                    0,
                                    null,
                                    false,
                                    1
                                )
                        }, 1000)
                    } else {
                        fragment.setNourishment(time.toString())
                        (fragment.parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
                        fragment.viewModel
                            .callSaveFoodMenu(
                                time.toString(),
                                1,
                                0,
                                null,
                                false,
                                1
                            )
                    }
                } else {
                    // No running rejuvenation duration: nourishment is set and saved at once, the
                    // same as the under-12-hour branch.
                    fragment.setNourishment(time.toString())
                    (fragment.parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
                    fragment.viewModel
                        .callSaveFoodMenu(
                            time.toString(),
                            1,
                            0,
                            null,
                            false,
                            1
                        )
                }
                // Logged for every new nourishment entry; in the delayed branch it runs before the
                // save.
                EventsAnalyticsTracker.nourishmentLogTime("start", convertedTime)
            }
            "Rejuvenation" ->
                fragment.setRejuvenationTime(calendar, type, time.toString(), convertedTime)
        }
    }
}
