package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Callback function defined in the activity to retrieve the date the user selected
     */
    interface OnDateSetListener {
        fun onDateSet(date: Date)
    }

    companion object {
        fun newInstance(date: Date) : DatePickerFragment {
            return DatePickerFragment().apply {
                arguments = bundleOf("date" to date)
            }
        }
    }

    /**
     * If the host activity doesn't implement OnDateSetListener, the chosen date is silently
     * dropped.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        (activity as? OnDateSetListener?)?.let {
            val calendar = Calendar.getInstance()
            // Only year, month and day are replaced, so the time of day stays at the current
            // moment.
            calendar.set(year, month, day)
            it.onDateSet(calendar.time)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the passed date, or the current date, as the default date in the picker
        val c = Calendar.getInstance()
        // A missing or non-Date argument falls back to today.
        c.time = arguments?.getSerializable("date") as? Date ?: Date()
        val year = c[Calendar.YEAR]
        // Calendar months are zero-based, as DatePickerDialog expects, so no adjustment is needed.
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(requireActivity(), this, year, month, day)
    }
}
