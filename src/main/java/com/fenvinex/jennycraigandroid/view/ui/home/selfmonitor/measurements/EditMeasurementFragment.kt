/*
 * Lets the user edit four body measurements for a chosen date and passes them to the host
 * MeasurementActivity. onCreate takes the measurement object and date from the arguments or from
 * saved state. onViewCreated fills the fields and attaches the listeners. A submit click runs
 * isFieldsValid and then submit, which copies the fields into measurementObj and, once the tick
 * animation ends, hands a new request to the activity and pops the fragment. The date lives in
 * selectedDate, is changed through the picker and is saved across recreation as an API-format
 * string.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.FragmentEditMeasurementBinding
import com.fenvinex.jennycraigandroid.model.api.request.SaveMeasurementRequest
import com.fenvinex.jennycraigandroid.utils.DigitsInputFilter
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.onAnimationEnd
import kotlinx.android.synthetic.main.fragment_edit_measurement.*
import java.util.Date

private const val DATE_KEY = "date"


/**
 * Serves as its own click listener for the submit and back views and as DatePickerFragment's
 * listener type. The shown DatePickerFragment reports the picked date to its host activity when
 * that activity implements the listener.
 */
class EditMeasurementFragment : Fragment(), View.OnClickListener,
    DatePickerFragment.OnDateSetListener {
    /**
     * Taken from the "MeasurementObj" argument. prepareRequestObject overwrites its four values
     * with the typed text before submit builds the request from them.
     */
    private lateinit var measurementObj: SaveMeasurementRequest
    private lateinit var binding: FragmentEditMeasurementBinding
    /**
     * Set by onCreate and replaced by onDateSet. submit sends it API-formatted, or as an empty
     * string when it is null.
     */
    private var selectedDate: Date? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The synthetic views (the edit texts, submit, labels) and the binding views both belong
        // to this inflated layout, so they are usable only after this returns.
        binding = FragmentEditMeasurementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is checked before the arguments, so a date picked before recreation
        // survives. The value was written with JCUtils.formatApiDate and is read back with
        // JCUtils.parseDate.
        if (savedInstanceState != null && savedInstanceState.containsKey("date")) {
            selectedDate = savedInstanceState.getString("date")?.let { JCUtils.parseDate(it) }
            // The measurement still comes from the arguments when the fragment is recreated
            arguments?.getSerializable("MeasurementObj")?.let {
                measurementObj = it as SaveMeasurementRequest
            }
        } else if (arguments != null) {
            // On first creation both values come from newInstance's bundle, so the "date" argument
            // must be a string JCUtils.parseDate accepts.
            measurementObj = arguments?.getSerializable("MeasurementObj") as SaveMeasurementRequest
            selectedDate = JCUtils.parseDate(arguments?.getString("date") as String)
        } else {
            selectedDate = Date()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to the current time when no date is set, so the restore branch in onCreate
        // finds the key.
        outState.putString("date", JCUtils.formatApiDate(selectedDate ?: Date()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label uses the US date format, while the request uses the API format.
        binding.date = selectedDate?.let { JCUtils.formatUsDate(it) }
        binding.header.ivHeaderArrow.setOnClickListener(this)
        binding.editDateTextView.setOnClickListener { showDatePicker(it) }
        txt_submit_measurement.setOnClickListener(this)
        setMeasurementHintText()
        et_bust_chest.filters = arrayOf(DigitsInputFilter(3, 2))
        et_waist.filters = arrayOf(DigitsInputFilter(3, 2))
        et_abdomen.filters = arrayOf(DigitsInputFilter(3, 2))
        et_hips.filters = arrayOf(DigitsInputFilter(3, 2))
        JCUtils.openKeyboard(
            et_bust_chest, view.context
        )

        // A stored 0f counts as no value, so the field stays blank; bustchest 32.5f, for example,
        // shows as "32.5".
        if (measurementObj.bustchest != 0f) {
            et_bust_chest.setText(
                measurementObj.bustchest.toString(), TextView.BufferType.EDITABLE
            )
            et_bust_chest.setSelection(et_bust_chest.text.toString().length)
        }
        if (measurementObj.waist != 0f) {
            et_waist.setText(
                measurementObj.waist.toString(), TextView.BufferType.EDITABLE
            )
        }
        if (measurementObj.abdomen != 0f) {
            et_abdomen.setText(
                measurementObj.abdomen.toString(), TextView.BufferType.EDITABLE
            )
        }
        if (measurementObj.hips != 0f) {
            et_hips.setText(measurementObj.hips.toString(), TextView.BufferType.EDITABLE)
        }

        // Must stay after the prefills above. Run before them, each prefill's setText would be
        // that field's first change and would use up its one-time flag.
        addTextWatchers()
    }

    private fun showDatePicker(view: View) {
        DatePickerFragment.newInstance(selectedDate ?: Date()).show(requireFragmentManager(), "date_picker")
    }

    /**
     * Each label is built from HTML so the name and the "(in)" unit get different colors.
     */
    private fun setMeasurementHintText() {
        txt_bust_chest.text = HtmlCompat.fromHtml(
            "<font color=#323D48>Bust/Chest</font> <font color=#98A4AE>(in)</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        txt_waist.text =
            HtmlCompat.fromHtml(
                "<font color=#323D48>Waist</font> <font color=#98A4AE>(in)</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        txt_abdomen.text =
            HtmlCompat.fromHtml(
                "<font color=#323D48>Abdomen</font> <font color=#98A4AE>(in)</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        txt_hips.text =
            HtmlCompat.fromHtml(
                "<font color=#323D48>Hips</font> <font color=#98A4AE>(in)</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }

    /**
     * Both branches hide the keyboard first. The submit branch submits only when isFieldsValid
     * returns true, and that call has already shown any toast or dialog.
     */
    override fun onClick(button: View) {
        when (button?.id) {
            R.id.txt_submit_measurement -> if (isFieldsValid()) {
                JCUtils.hideKeyboardFrom(view!!.context, button)
                submit()
            }

            R.id.iv_header_arrow -> {
                JCUtils.hideKeyboardFrom(view!!.context, button)
                requireFragmentManager().popBackStack()
            }
        }
    }

    /**
     * Does nothing unless the host is MeasurementActivity. When offline it shows an alert and
     * stops before the analytics event or any field copy.
     */
    private fun submit() {
        val activity = requireActivity()
        if (activity !is MeasurementActivity) return
        if (!JCUtils.isNetworkConnected(view!!.context)) {
            JCUtils.showNetworkAlert(view!!.context)
            return
        }

        EventsAnalyticsTracker.saveMeasurementsEvent()
        prepareRequestObject()

        // The end listener is attached before playAnimation, so the save call and the pop happen
        // only after the tick finishes.
        ll_added_icon.visibility = View.VISIBLE
        iv_tick_added.onAnimationEnd {
            // A fresh request is built from the updated values plus the formatted date.
            activity.saveMeasurementDetails(
                SaveMeasurementRequest(
                    measurementObj.bustchest,
                    measurementObj.abdomen,
                    measurementObj.waist,
                    measurementObj.hips,
                    selectedDate?.let { JCUtils.formatApiDate(it) } ?: ""))
            requireFragmentManager().popBackStack()

        }
        iv_tick_added.playAnimation()

    }


    /**
     * Runs only after isFieldsValid has passed, so a lone "." never reaches toFloat. For example,
     * "32.5" gives 32.5f and "" gives 0.0f, the value onViewCreated treats as blank.
     */
    private fun prepareRequestObject() {
        measurementObj.bustchest =
            if (et_bust_chest.text.toString().isNotEmpty()) et_bust_chest.text.toString()
                .toFloat() else 0.0f
        measurementObj.hips =
            if (et_hips.text.toString().isNotEmpty()) et_hips.text.toString()
                .toFloat() else 0.0f
        measurementObj.waist =
            if (et_waist.text.toString().isNotEmpty()) et_waist.text.toString()
                .toFloat() else 0.0f
        measurementObj.abdomen =
            if (et_abdomen.text.toString().isNotEmpty()) et_abdomen.text.toString()
                .toFloat() else 0.0f
    }

    /**
     * Checks bust/chest, then hips, waist and abdomen, and stops at the first failure. A field
     * fails if it is exactly "." (toast) or parses to zero (dialog from checkForZeroEntry); an
     * empty field passes. With bust "34" and hips "0.0", hips shows the dialog and the method
     * returns false without reading waist or abdomen.
     */
    private fun isFieldsValid(): Boolean {
        // The && short-circuits, so checkForZeroEntry and its dialog run only when the text is not
        // ".".
        if (et_bust_chest.text.toString().trim() != "." && !checkForZeroEntry(
                et_bust_chest.text.toString().trim()
            )
        ) {
            if (et_hips.text.toString().trim() != "." && !checkForZeroEntry(
                    et_hips.text.toString().trim()
                )
            ) {
                if (et_waist.text.toString().trim() != "." && !checkForZeroEntry(
                        et_waist.text.toString().trim()
                    )
                ) {
                    if (et_abdomen.text.toString().trim() != "." && !checkForZeroEntry(
                            et_abdomen.text.toString().trim()
                        )
                    ) {
                        return true
                    } else if (et_abdomen.text.toString().trim() == ".") {

                        JCUtils.showToast(
                            getString(R.string.valid_Maesurement_toast_text),
                            view!!.context
                        )

                        return false
                    }
                    return false
                } else if (et_waist.text.toString().trim() == ".") {

                    JCUtils.showToast(
                        getString(R.string.valid_Maesurement_toast_text),
                        view!!.context
                    )
                    return false
                }
                return false
            } else if (et_hips.text.toString().trim() == ".") {

                JCUtils.showToast(
                    getString(R.string.valid_Maesurement_toast_text), view!!.context
                )
                return false
            }
            return false
        } else if (et_bust_chest.text.toString().trim() == ".") {
            JCUtils.showToast(
                getString(R.string.valid_Maesurement_toast_text), view!!.context
            )
            return false

        }
        return false
    }

    /**
     * Returns true, after showing the dialog, only for non-empty text whose value is zero, such as
     * "0" or "0.00". "." and "" return false without parsing.
     */
    private fun checkForZeroEntry(value: String): Boolean {
        if (value != ".")
            if (value.isNotEmpty() && value.toFloat() == 0.0f) {
                showValidationDialog()
                return true
            }
        return false
    }

    /**
     * Touching outside does not close this untitled dialog; OK dismisses it.
     */
    private fun showValidationDialog() {
        val builder = AlertDialog.Builder(view!!.context)
        builder.setMessage(getString(R.string.check_zero_value_measurement_toast_txt))
        builder.setPositiveButton(
            "OK"
        ) { dialog, _ -> dialog.dismiss() }

        // Create the AlertDialog object
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * The four watchers behave alike. Each captures its own one-shot flag from these locals.
     */
    private fun addTextWatchers() {
        var bustchestBool = true
        var waistBool = true
        var abdomenBool = true
        var hipsBool = true


        et_bust_chest.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // On the first change only: if text was inserted after existing characters (start
                // > 0, nothing replaced), the field is reset to just the new character. For
                // example, typing "7" after a prefilled "32.5" gives start 4, so the field becomes
                // "7" with the cursor after it.
                if (bustchestBool) {
                    if (start > 0 && before == 0) {
                        // This setText fires onTextChanged again with start 0, so that nested call
                        // skips the reset and only clears the flag.
                        et_bust_chest.setText(s!![start].toString())
                        et_bust_chest.setSelection(1)
                    }
                }
                // Cleared after any first change, including one at position 0, so the reset
                // happens at most once per field.
                bustchestBool = false

                et_bust_chest.setTextColor(
                    ContextCompat.getColor(
                        this@EditMeasurementFragment.view!!.context, R.color.grey_mid_light
                    )
                )

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        et_waist.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (waistBool) {
                    if (start > 0 && before == 0) {
                        et_waist.setText(s!![start].toString())
                        et_waist.setSelection(1)


                    }
                }
                waistBool = false

                et_waist.setTextColor(
                    ContextCompat.getColor(
                        this@EditMeasurementFragment.view!!.context, R.color.grey_mid_light
                    )
                )


            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        et_abdomen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (abdomenBool) {
                    if (start > 0 && before == 0) {
                        et_abdomen.setText(s!![start].toString())
                        et_abdomen.setSelection(1)

                    }
                }
                abdomenBool = false

                et_abdomen.setTextColor(
                    ContextCompat.getColor(
                        this@EditMeasurementFragment.view!!.context, R.color.grey_mid_light
                    )
                )


            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        et_hips.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (hipsBool) {
                    if (start > 0 && before == 0) {
                        et_hips.setText(s!![start].toString())
                        et_hips.setSelection(1)

                    }
                }
                hipsBool = false

                et_hips.setTextColor(
                    ContextCompat.getColor(
                        this@EditMeasurementFragment.view!!.context, R.color.grey_mid_light
                    )
                )


            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    /**
     * Stores the picked date for submit and onSaveInstanceState, and refreshes the bound label.
     */
    override fun onDateSet(date: Date) {
        selectedDate = date
        binding.date = JCUtils.formatUsDate(date)
    }

    companion object {

        /**
         * Packs the arguments under the keys onCreate reads.
         */
        fun newInstance(measurementObj: SaveMeasurementRequest?, date: String): EditMeasurementFragment {
            val bundle = Bundle()
            bundle.putSerializable("MeasurementObj", measurementObj)
            bundle.putString("date", date)
            val fragment = EditMeasurementFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

}
