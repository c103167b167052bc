/*
 * Click listener that formats the view model's calendar as MM-dd-yyyy, splits out the year, month
 * and day, and opens the date picker with them.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Opens the date picker dialog with the currently selected date.
 */
class DatePickerClickListener(
    private val monitorVM: SelfMonitorViewModel,
    private val context: MenuActivity,
    private val activity: MenuActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        // The calendar must be non-null, or the !! throws.
        val date = dateFormat.format(monitorVM.calender!!.time)
        // MM-dd-yyyy yields three fields, so index 2 is the year, 0 the month and 1 the day. The
        // month is 1-based as MM formats it, not Calendar's 0-based value.
        val dateFields = date.split("-")
        JCUtils.openDatePicker(
            activity, context,
            SelectedCalenderDate(Integer.parseInt(dateFields[2]),
                Integer.parseInt(dateFields[0]),
                Integer.parseInt(dateFields[1]))
        )
    }
}
