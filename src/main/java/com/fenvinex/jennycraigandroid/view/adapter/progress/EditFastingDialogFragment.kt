/*
 * Lets the user edit one day's fasting duration as hours and minutes in a bottom sheet and reports
 * the result to the host. newInstance stores the date and the duration in milliseconds as
 * arguments, and onCreateView turns the duration back into the bound hours and minutes. Leaving
 * either field, or pressing Done on minutes, normalizes the values, and the button sends them as
 * milliseconds to the host's Listener.
 */
package com.fenvinex.jennycraigandroid.view.adapter.progress

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.FragmentEditFastingDialogBinding
import com.fenvinex.jennycraigandroid.fasting.Duration
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.Loader

private const val DURATION = "duration"
private const val DATE = "date"

class EditFastingDialogFragment : BottomSheetDialogFragment(), Loader {

    interface Listener {
        fun onDurationSet(date: String, inMillis: Long)
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that does not implement Listener leaves this null, and the button then
        // reports nothing.
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogAndKeyboard)
    }

    private lateinit var binding: FragmentEditFastingDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = FragmentEditFastingDialogBinding.inflate(inflater)
        // Without arguments the duration is null and both fields start at 0, and a bundle lacking
        // the key yields 0 from getLong.
        val duration = arguments?.getLong(DURATION)?.let { Duration(it) }
        setupView(binding, duration)
        // Stored after setupView, but the handlers that read this field run only on later user
        // input, by which time it is set.
        this.binding = binding
        return binding.root
    }

    companion object {
        fun newInstance(date: String, durationInMillis: Long) =
            EditFastingDialogFragment().apply {
                arguments = bundleOf(DATE to date, DURATION to durationInMillis)
            }
    }

    private fun setupView(binding: FragmentEditFastingDialogBinding, duration: Duration?) {
        binding.hours = (duration?.hours ?: 0).toString()
        binding.minutes = (duration?.minutes ?: 0).toString()

        binding.hoursEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                normalizeTime()
            }
        }

        binding.minutesEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                normalizeTime()
            }
        }

        binding.minutesEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                normalizeTime()
                // Returning true marks the Done action as handled.
                JCUtils.hideKeyboardFrom(requireContext(), requireView())
                true
            } else {
                false
            }
        }

        binding.ctaButton.setOnClickListener {
            // With no date argument the tap does nothing.
            val dateString = arguments?.getString(DATE) ?: return@setOnClickListener
            val durationInMs =
                Duration(getHoursAsInt(binding), getMinutesAsInt(binding)).inMillis()
            listener?.onDurationSet(dateString, durationInMs)
        }
    }

    /**
     * Blank, non-numeric or out-of-range text, such as "" or "abc", reads as 0 instead of
     * throwing.
     */
    private fun getMinutesAsInt(binding: FragmentEditFastingDialogBinding) =
        try {
            binding.minutes?.toInt() ?: 0
        } catch (ex: Exception) {
            0
        }

    private fun getHoursAsInt(binding: FragmentEditFastingDialogBinding) =
        try {
            binding.hours?.toInt() ?: 0
        } catch (ex: Exception) {
            0
        }

    private fun normalizeTime() {

        var hours = getHoursAsInt(binding)
        var minutes = getMinutesAsInt(binding)

        // Example: 1 h and 135 min become 3 h 15 min, while 23 h and 90 min become 24 h 30 min,
        // which the steps below turn into 24 h 0 min.
        if (minutes > 59) {
            hours += (minutes / 60)
            minutes %= 60
        }

        // Hours are capped at 24, and a full 24 h forces minutes to 0, so 30 h 10 min becomes 24 h
        // 0 min.
        if (hours > 24) {
            hours = 24
        }

        if (hours == 24) {
            minutes = 0
        }

        binding.hours = hours.toString()
        binding.minutes = minutes.toString()
    }

    /**
     * Throws if called before onCreateView has set the binding.
     */
    override fun showLoader(loaderVisibility: Boolean) {
        binding.isLoading = loaderVisibility
    }

}
