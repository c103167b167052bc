/*
 * Shows one day's body measurements (bust/chest, abdomen, waist and hips) for the date the view
 * model supplies, and lets the user open an editor fragment to enter new values. onCreate injects
 * the factory, builds the view model, attaches LiveData observers and then starts the fetch behind
 * a progress dialog. The load and save observers both refresh the fields, the inches-lost total,
 * the pending request and the title label. The pending SaveMeasurementRequest in measurementInfo
 * is the state passed to EditMeasurementFragment, and saveMeasurementDetails is the public entry
 * that sends a save. Date-picker results are relayed to whichever fragment is in the parent
 * container.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.api.request.SaveMeasurementRequest
import com.fenvinex.jennycraigandroid.model.api.response.MeasurementData
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils

import kotlinx.android.synthetic.main.activity_measurement.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * Implements the date-set listener only to relay picked dates to the fragment on screen.
 */
class MeasurementActivity : BaseActivity(), View.OnClickListener, DatePickerFragment.OnDateSetListener {

    private lateinit var mViewModel: MeasurementViewModel

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Assigned only by setMeasurementObj or by the fallback in onClick, which checks isInitialized
     * before reading it.
     */
    private lateinit var measurementInfo: SaveMeasurementRequest

    /**
     * The cast assumes the application object is a ComponentApp; it is resolved on first access in
     * onCreate.
     */
    private val component: AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line because factory is lateinit and reading it uninjected
        // throws.
        component.inject(this)
        mViewModel = ViewModelProvider(this, factory).get(MeasurementViewModel::class.java)
        setContentView(R.layout.activity_measurement)
        EventsAnalyticsTracker.measurementScreenNavigateEvent()
        // Observers are attached before the fetch starts, so the response dismisses the dialog
        // opened on the next line.
        setLiveDataObservers()
        ProgressDialogUtils.showDialog(this@MeasurementActivity)
        mViewModel.getMeasurementData()
        initiateListeners()
        // Both labels start from the view model's date; setTitleDate later overwrites the
        // lowercase one with the response's timestamp.
        tv_header_date.text = formatMeasurementDate(mViewModel.timeStampForAPI())
        tv_measurement_date_format.text =
            formatMeasurementDate(mViewModel.timeStampForAPI()).toLowerCase(Locale.getDefault())

    }


    /** this method will display the date in this format (MMM D, YYYY) ('yyyy-MM-dd' ->  'MMM d, yyyy')*/
    private fun formatMeasurementDate(dateToFormat: String): String {
        // Locale.US keeps English month abbreviations on any device; input not in yyyy-MM-dd makes
        // parse throw a ParseException.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormatter = SimpleDateFormat("MMM d, yyyy", Locale.US)
        val date = inputFormatter.parse(dateToFormat)!!
        return outputFormatter.format(date)
    }

    private fun initiateListeners() {
        tv_addnew_measurement_values.setOnClickListener(this)
        tv_backbtn_measurement.setOnClickListener { onBackPressed() }

        //to update the inches lost and date with opacity on scroll
        nsv_measurement.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView, _, scrollY, _, _ ->

            if (scrollY > 100) {
                // Past 100 px of scroll the header views fade to half opacity; at 100 or less they
                // return to full opacity.
                tv_header_date.alpha = 0.5F
                tv_measurement_heading_text.alpha = 0.5F
                iv_header_measure_icon.alpha = 0.5F
                header_divider.alpha = 0.5F
                tv_inches_lost_txt.alpha = 0.5F
                tv_total_inches_lost.alpha = 0.5F
                tv_total_inches_lost_label.alpha = 0.5F
            } else {
                tv_header_date.alpha = 1F
                tv_measurement_heading_text.alpha = 1F
                iv_header_measure_icon.alpha = 1F
                header_divider.alpha = 1F
                tv_inches_lost_txt.alpha = 1F
                tv_total_inches_lost.alpha = 1F
                tv_total_inches_lost_label.alpha = 1F
            }

        })
    }

    private fun setLiveDataObservers() {
        mViewModel.mMeasurementData.observe(this, Observer { response ->
            ProgressDialogUtils.dismiss()
            val measurementDataObj = response.measurementInfo
            setFieldsData(measurementDataObj)

            // Only isSonic == 1 shows the label; INVISIBLE hides it but keeps its layout space.
            if (response.measurementInfo.isSonic != 1) {
                txt_sonic_measurements.visibility = View.INVISIBLE
            } else {
                txt_sonic_measurements.visibility = View.VISIBLE
            }

            // The load path reads the total from the top-level response, while the save path reads
            // it from measurementInfo.
            tv_total_inches_lost.text = response.totalLostInches.toString()
            // setMeasurementObj compares this record's timestamp with the selected date to decide
            // what the editor starts with.
            setMeasurementObj(measurementDataObj)
            setTitleDate(measurementDataObj)
        })

        // On error the dialog is closed and the fields keep whatever they showed before.
        mViewModel.progressErrorMessage.observe(this, Observer { errorMessage ->
            ProgressDialogUtils.dismiss()
        })

        mViewModel.mSaveMeasurementResponse.observe(this, Observer { responseObj ->
            ProgressDialogUtils.dismiss()

            // Result code 9999 with an empty intent is set on every save response, so the caller
            // can tell that data changed.
            setResult(9999, Intent())

            // The save response is repacked as MeasurementData so the same display helpers as the
            // load path can be reused.
            val measurementDataObj = MeasurementData(
                responseObj.measurementInfo.bustchest,
                responseObj.measurementInfo.abdomen,
                responseObj.measurementInfo.waist,
                responseObj.measurementInfo.hips,
                responseObj.measurementInfo.isSonic,
                responseObj.measurementInfo.timeStamp
            )

            setFieldsData(measurementDataObj)
            tv_total_inches_lost.text = responseObj.measurementInfo.totalLostInches.toString()
            setMeasurementObj(measurementDataObj)
            setTitleDate(measurementDataObj)
        })
    }

    private fun setFieldsData(measurementDataObj: MeasurementData) {
        // A bust/chest of exactly 0.0 counts as no data, so all four fields keep their previous
        // text even if other values are nonzero.
        if (measurementDataObj.bustchest != 0.0f) {
            tv_bustchest.text = appendInchesText(measurementDataObj.bustchest.toString())
            tv_waist.text = appendInchesText(measurementDataObj.waist.toString())
            tv_abdomen.text = appendInchesText(measurementDataObj.abdomen.toString())
            tv_hips.text = appendInchesText(measurementDataObj.hips.toString())
        }
    }

    private fun appendInchesText(value: String): SpannableString {
        // For example, "32.5" becomes "32.5 in"; the span covers only the last two characters,
        // "in", at 75% size, and the space stays full size.
        val spannable = SpannableString(value + " in")
        spannable.setSpan(RelativeSizeSpan(0.75f), spannable.length - 2, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun setTitleDate(measurementDataObj: MeasurementData) {
        // An empty timestamp leaves both the date label and the title unchanged.
        if (measurementDataObj.timeStamp.isNotEmpty()) {
            tv_measurement_date_format.text = formatMeasurementDate(measurementDataObj.timeStamp)
            // The result is compared with "today" and "yesterday". A record from today shows
            // "Today's Measurements" only while getCurrentDate is also "today". A record from
            // yesterday shows "Yesterday's Measurements" when getCurrentDate is "today" or
            // "yesterday". Every other case falls through to "Last updated Measurements".
            val formattedDate: String = JCUtils.formatDate(JCUtils.convertStringToDate(measurementDataObj.timeStamp))
            if (formattedDate == "today") {
                if (mViewModel.getCurrentDate() == "today") {    //if date is today
                    tv_measurement_timestamp.text = "Today's Measurements"
                    return
                }
            } else if (formattedDate == "yesterday") {
                if (mViewModel.getCurrentDate() == "today") {    //if date is today
                    tv_measurement_timestamp.text = "Yesterday's Measurements"
                    return
                } else if (mViewModel.getCurrentDate() == "yesterday") {
                    tv_measurement_timestamp.text = "Yesterday's Measurements"
                    return
                }
            }
            tv_measurement_timestamp.text = "Last updated Measurements"
        }
    }


    private fun setMeasurementObj(measurementDataObj: MeasurementData) {
        /***Prepares the measurements request; values are kept only when the timestamp matches the selected date*/
        val measureTimeStamp = measurementDataObj.timeStamp
        // Without a data or save response, opening the editor falls back to zeroed values for the
        // selected date.
        measurementInfo = if (measureTimeStamp == mViewModel.timeStampForAPI()) {
            SaveMeasurementRequest(
                measurementDataObj.bustchest,
                measurementDataObj.abdomen,
                measurementDataObj.waist,
                measurementDataObj.hips,
                measurementDataObj.timeStamp
            )
        } else {
            // The zeroed request keeps the response's own timestamp, not the selected date.
            SaveMeasurementRequest(0.0f, 0.0f, 0.0f, 0.0f, measurementDataObj.timeStamp)
        }
    }

    override fun onClick(v: View?) {


        when (v?.id) {
            R.id.tv_addnew_measurement_values -> {

                // The connectivity check runs before the date check, so offline users see only the
                // network alert.
                if (!JCUtils.isNetworkConnected(this)) {
                    JCUtils.showNetworkAlert(this)
                    return
                }

                // A true result (the selected date is judged to be in the future) stops the editor
                // from opening; the true argument is passed through to JCUtils.
                if (JCUtils.isFutureDate(
                        mViewModel.timeStampForAPI(),
                        this,
                        true
                    )
                ) return       //checks the date is valid or not

                EventsAnalyticsTracker.addMeasurementsEvent()
                // Covers clicks that arrive before any load or save response has set
                // measurementInfo.
                if (!::measurementInfo.isInitialized) {
                    measurementInfo = SaveMeasurementRequest(0.0f, 0.0f, 0.0f, 0.0f, mViewModel.timeStampForAPI())
                }
                val editMeasurementFragment =
                    EditMeasurementFragment.newInstance(measurementInfo, mViewModel.timeStampForAPI())
                // add, not replace, overlays the editor inside ll_measurement_parent, and the
                // back-stack entry lets back navigation remove it.
                supportFragmentManager.beginTransaction().add(R.id.ll_measurement_parent, editMeasurementFragment).addToBackStack("EditMeasurementFragment").commit()
            }
        }
    }

    /**
     * The dialog shown here is dismissed by the save-response observer or the error observer.
     */
    fun saveMeasurementDetails(saveMeasurementObj: SaveMeasurementRequest) {
        ProgressDialogUtils.showDialog(this@MeasurementActivity)
        mViewModel.saveMeasurementData(saveMeasurementObj)
    }

    /**
     * The default back handling runs first, and a further pop is then requested whenever
     * back-stack entries remain.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onDateSet(date: Date) {
        // If the fragment in the container does not implement the listener, the picked date is
        // dropped.
        val contentFragment = supportFragmentManager.findFragmentById(R.id.ll_measurement_parent)
        if (contentFragment is DatePickerFragment.OnDateSetListener) contentFragment.onDateSet(date)
    }


}
