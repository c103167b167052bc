package com.fenvinex.jennycraigandroid.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.fenvinex.jennycraigandroid.R
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Date

/**
 * A [DialogFragment] that allows a user to pick a time.
 *
 * Use [TimePickerDialog.newInstance] to create this.
 */
class TimePickerDialog : DialogFragment() {
    /** An interface for a listener that is called when a time is picked. */
    interface OnTimePickerListener {
        /**
         * Called when a time is picked in the dialog.
         *
         * @param date to which time was set.
         */
        fun onTimePickerSet(date: Date, tag: String?)
    }

    /**
     * Kept in the instance state so a recreated dialog opens on the same time.
     */
    private var date: Date? = null
    private var listener: OnTimePickerListener? = null

    companion object {
        /**
         * Creates a new [TimePickerDialog].
         *
         * @param date to use.
         * @return New instance of this dialog.
         */
        fun newInstance(date: Date, tag: String? = null): TimePickerDialog {
            return TimePickerDialog().apply {
                // The literal "date" must stay equal to DATE, because onCreate reads it back under
                // that key.
                arguments = bundleOf("date" to date, TAG to tag)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked. If it doesn't implement the listener, OK does nothing.
        listener = context as? OnTimePickerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the creation arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey(DATE)) {
            date = savedInstanceState.getSerializable(DATE) as Date?
        } else {
            date = arguments?.getSerializable(DATE) as Date?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(DATE, date)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // With no date, the picker starts at the current time.
        val calendar = Calendar.getInstance().apply { time = date ?: Date() }

        // A null root is used because the AlertDialog supplies the parent view.
        val contentView = requireActivity().layoutInflater.inflate(R.layout.time_picker, null)
        val timePicker = contentView.findViewById<TimePicker>(R.id.time_picker).apply {
            hour = calendar.get(HOUR_OF_DAY)
            minute = calendar.get(MINUTE)
        }

        return AlertDialog.Builder(requireContext()).apply {
            setView(contentView)

            // Cancel only dismisses the dialog and the listener is never called.
            setNegativeButton(android.R.string.cancel) { _: DialogInterface, _: Int -> }

            // Only the hour and minute change. The day, seconds and milliseconds come from the
            // original date.
            setPositiveButton(android.R.string.ok) { _, _ ->
                calendar.set(HOUR_OF_DAY, timePicker.hour)
                calendar.set(MINUTE, timePicker.minute)
                listener?.onTimePickerSet(calendar.time, arguments?.getString(TAG))
            }
        }.create()
    }
}

private const val DATE = "date"
private const val TAG = "arg"
