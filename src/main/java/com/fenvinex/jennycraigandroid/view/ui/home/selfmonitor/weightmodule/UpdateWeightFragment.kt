/*
 * Shows a screen for adding or editing one weight entry and sends it to the server, with the mode
 * chosen by the update_type argument (1 adds, 2 edits). newInstance packs the arguments, and
 * onViewCreated reads them back into fields, lays out the screen and wires the save button. The
 * save button runs a chain of local checks before calling requestInterface.updateCurrentWeight.
 * JCUtils alerts and the date picker receive this fragment as their callback, which is how
 * onDateSelected and the history-weight callbacks are reached; onDateSelected rewrites
 * currentWeightDate. On success, updateWeightResponse mirrors the value into menuServiceImpl,
 * plays a tick animation, then opens a milestone screen or finishes the activity with result 888.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.airbnb.lottie.LottieAnimationView
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.databinding.FragmentUpdateWeightBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.UpdateCurrentWeightRequest
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeightMilestone
import com.fenvinex.jennycraigandroid.model.api.response.WeightResponse
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.DigitsInputFilter
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.view.onAnimationEnd
import com.fenvinex.jennycraigandroid.view.ui.home.MileStoneFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class UpdateWeightFragment : BaseFragment(), JCUtils.Callbacks, JCUtils.HistoryWeightUpdateAlertCallback {

    companion object {

        /**
         * The keys written here must match those read in onViewCreated, including the capitalised
         * "Weight" key. intExtra is stored as update_type and selects add (1) or edit (2) mode.
         */
        fun newInstance(
            date: String?,
            weight: String,
            isFromSelfMonitor: Boolean,
            isStartWeight: Boolean,
            intExtra: Int,
            currentWeightDate: String?,
            startWeightDate: String,
            goalWeight: Float,
            historyWeightList: Serializable?
        ): UpdateWeightFragment {
            val bundle = Bundle()
            bundle.putString("date", date)
            bundle.putString("Weight", weight)
            bundle.putString("currentWeightDate", currentWeightDate)
            bundle.putString("startWeightDate", startWeightDate)
            bundle.putFloat("goalWeight", goalWeight)
            bundle.putInt("update_type", intExtra)
            bundle.putBoolean("isFromSelfMonitor", isFromSelfMonitor)
            bundle.putBoolean("isStartWeight", isStartWeight)
            bundle.putSerializable("historyWeightList",historyWeightList)
            val homeFragment = UpdateWeightFragment()
            homeFragment.arguments = bundle

            return homeFragment

        }
    }

    private lateinit var binding: FragmentUpdateWeightBinding
    /**
     * These single-space placeholders are overwritten from the arguments in onViewCreated. weight
     * is later parsed with toFloat, so it must hold a number by the time a save request is built.
     */
    private var date: String = " "
    private var currentWeightDate: String = " "
    /**
     * Set only from the arguments. newInstance always writes this key, and it must be set before
     * any save check or response handler reads it.
     */
    private lateinit var startWeightDate: String
    private var weight: String = " "
    /**
     * Stays null when the arguments carry no list or the value is not an ArrayList. Every use goes
     * through a null-safe check.
     */
    private var mHistoryWeightList: ArrayList<DailyWeightListItem>? =null
    private var updateType: Int = 0
    private var goalWeight = 0f
    /**
     * Lazy, so the application object is only reached after the fragment is attached; onAttach is
     * its first use.
     */
    private val component: AppComponent by lazy {
        (requireActivity().applicationContext as ComponentApp).component
    }
    private var isStartWeight = false
    private var fromSelfMonitor = false

    @Inject
    lateinit var timeApi: TimeApi
    @Inject
    lateinit var requestInterface: RequestInterface
    @Inject
    lateinit var menuServiceImpl: MenuServiceImpl

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreateView and onViewCreated, so timeApi, requestInterface
        // and menuServiceImpl are ready for every later callback.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpdateWeightBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Builds the edit-mode label by comparing dates through JCUtils.convertDateToString, so only
     * the calendar day matters. Today gives "Today's Weight", one day back gives "Yesterday's
     * Weight", and any other day gives "Weight on" plus the month abbreviation, day and year in US
     * locale.
     */
    private fun formatWeightDate(date: Date?): String {
        val cal = Calendar.getInstance()
        // Holds the same time yesterday, used by the second comparison.
        cal.add(Calendar.DATE, -1)

        val cal3 = Calendar.getInstance()
        cal3.add(Calendar.DATE, 1)

        val finalDate = if (JCUtils.convertDateToString(date) ==
            JCUtils.convertDateToString(Calendar.getInstance().time)
        ) {
            "Today's Weight"
        } else {
            if (JCUtils.convertDateToString(date) == JCUtils.convertDateToString(cal.time)) {
                "Yesterday's Weight"
            } else {
                val smf = SimpleDateFormat("MMM d, yyyy", Locale.US)
                "Weight on ${smf.format(date!!)}"
            }
        }
        return finalDate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read before the layout is set because setTheLandingUiForAddOrEditWeight
        // uses weight and currentWeightDate.
        if (arguments != null) {
            date = requireArguments().getString("date")!!
            if (requireArguments().containsKey("currentWeightDate")) {
                currentWeightDate = requireArguments().getString("currentWeightDate")!!
            }
            if (requireArguments().containsKey("startWeightDate")) {
                startWeightDate = requireArguments().getString("startWeightDate")!!
            }
            if (requireArguments().containsKey("goalWeight")) {
                goalWeight = requireArguments().getFloat("goalWeight")
            }
            if (requireArguments().containsKey("historyWeightList")){
                // Safe cast: a value of another type leaves mHistoryWeightList null, which
                // disables both the replace alert and the local current-weight update.
                mHistoryWeightList = requireArguments().getSerializable("historyWeightList") as? ArrayList<DailyWeightListItem>
            }

            weight = requireArguments().getString("Weight")!!
            updateType = requireArguments().getInt("update_type")

            fromSelfMonitor = requireArguments().getBoolean("isFromSelfMonitor")
            isStartWeight = requireArguments().getBoolean("isStartWeight")
        }

        setTheLandingUiForAddOrEditWeight(updateType)

        requireView().findViewById<TextView>(R.id.txt_weight_label).text = HtmlCompat.fromHtml(
            "<font color=#323D48><b>Weight</b></font> <font color=#98A4AE>(lbs)</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Shows the date argument formatted by JCUtils, independent of the add/edit label set
        // above.
        requireView().findViewById<TextView>(R.id.tv_weightdate).text =
            JCUtils.formatWeightDate(date)
        requireView().findViewById<EditText>(R.id.et_weight_value).filters = arrayOf<InputFilter>(
            DigitsInputFilter(
                3,
                1
            )
        )
        JCUtils.openKeyboard(requireView().findViewById<EditText>(R.id.et_weight_value), view.context)

        binding.header.ivHeaderArrow.setOnClickListener {

            JCUtils.hideKeyboardFrom(view.context, it)
            // The back arrow closes the whole activity without saving.
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.tv_weight_date).setOnClickListener {
            // The picker is seeded with today's year, month and day. Calendar months are
            // zero-based, hence the +1 for SelectedCalenderDate. The chosen day comes back through
            // onDateSelected.
            JCUtils.openDatePickerAddWeight(this, view.context,
                SelectedCalenderDate(
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH) + 1,
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tv_savelog).setOnClickListener {
            // Empty input and a lone "." are rejected here because both would make the later
            // toFloat calls throw.
            if (requireView().findViewById<EditText>(R.id.et_weight_value)
                    .text.toString().trim() == "" ||
                requireView().findViewById<EditText>(R.id.et_weight_value).text.toString().trim() == "."
            ) {
                JCUtils.showToast("Please enter weight", view.context)
                return@setOnClickListener
            }
            // When the entry is for the start date, the new value must be above goalWeight. For
            // example, with goalWeight 150, entering 150 or 145 is refused.
            if (JCUtils.checkIfTwoDatesEqual(currentWeightDate, startWeightDate)) {
                if (requireView().findViewById<EditText>(R.id.et_weight_value).text.toString()
                        .trim().toFloat() <= goalWeight
                ) {
                    JCUtils.showToast(getString(R.string.less_start_weight_err_msg), view.context)
                    return@setOnClickListener
                }
            }

            // In add mode, a weight dated on the start date goes to the start-weight alert instead
            // of being saved; nothing is sent from this handler in that case.
            if (updateType == 1) {
                if (JCUtils.checkIfTwoDatesEqual(currentWeightDate, startWeightDate)) {
                    JCUtils.hideKeyboardFrom(view.context, it)
                    context?.let { context ->
                        JCUtils.updateStartWeightAlert(
                            context, getString(R.string.update_start_weight_alert), this
                        )
                    }
                    return@setOnClickListener
                }
            }
            // A manually entered weight already exists for this date: ask before replacing it
            if (mHistoryWeightList?.any { it.timeStamp == currentWeightDate && it.isCentered ==0 && it.isImportedFromDevice ==0} == true) {
                // The match uses exact string equality on timeStamp, so it only fires when stored
                // timestamps have the same form as currentWeightDate. Only the first match's
                // weight is shown in the alert.
                val historyWeight = mHistoryWeightList!!.filter { it.timeStamp == currentWeightDate && it.isCentered ==0 && it.isImportedFromDevice ==0}
                JCUtils.hideKeyboardFrom(view.context, it)
                context?.let { context ->
                    JCUtils.showWeightReplaceAlert(context, historyWeight[0].weight,
                        requireView().findViewById<EditText>(R.id.et_weight_value).text.toString()
                    , this )
                }
                return@setOnClickListener
            }
            // Connectivity is checked after all local validation, so input errors are still
            // reported while offline.
            if (!JCUtils.isNetworkConnected(view.context)) {
                JCUtils.showNetworkAlert(view.context)
                return@setOnClickListener
            }
            EventsAnalyticsTracker.weightSaveEvent()
            JCUtils.hideKeyboardFrom(view.context, it)
            val calender = Calendar.getInstance()
            if (fromSelfMonitor && UserLoginDetails.userSelectedDate != null) {
                calender.time = UserLoginDetails.userSelectedDate!!
            }
            ProgressDialogUtils.showDialog(view.context)
            // The request carries the entered weight, the date argument, the previous weight, the
            // selected date, a source label and the login timestamp. It runs on the io scheduler
            // and both callbacks run on the main thread, so they can touch views; the subscription
            // is kept in mCompositeDisposable.
            mCompositeDisposable.add(
                requestInterface.updateCurrentWeight(
                    UpdateCurrentWeightRequest(
                        requireView().findViewById<EditText>(R.id.et_weight_value).text.toString()
                            .trim().toFloat(),
                        date, weight.toFloat(), currentWeightDate, "App ",
                        UserLoginDetails.timeStamp
                    )
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ updateWeightResponse(it) },
                        { handleError(it) })
            )

        }
    }
    /**
     * Any updateType other than 1 or 2 leaves the layout's defaults. Exceptions, such as a failed
     * parse of currentWeightDate, are caught and printed so view creation continues.
     */
    private fun setTheLandingUiForAddOrEditWeight(updateType: Int) {
        try {

            if (updateType == 1) {
                binding.setHeaderText(getString(R.string.add_weight))
                // Add mode always starts dated today in yyyy-MM-dd, replacing any
                // currentWeightDate from the arguments; the date cell then lets the user change
                // it.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val todayDate = Calendar.getInstance()
                currentWeightDate = dateFormat.format(todayDate.time)
                requireView().findViewById<TextView>(R.id.tv_weight_date).text =
                    JCUtils.formatDateToReadable(currentWeightDate)
                requireView().findViewById<LinearLayout>(R.id.ll_add_date_cell).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_weight_txt).visibility =
                    View.INVISIBLE
            } else if (updateType == 2) {
                // The previous weight is shown as a hint rather than as text, so the field starts
                // empty and a value must be typed. A weight of "0.0" shows no hint.
                if (weight != "0.0") {
                    requireView().findViewById<EditText>(R.id.et_weight_value).hint =
                        weight
                }
                binding.setHeaderText(getString(R.string.edit_weight_header))
                requireView().findViewById<LinearLayout>(R.id.ll_add_date_cell).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tv_weight_txt).visibility =
                    View.VISIBLE
                val date = JCUtils.convertStringToDate(currentWeightDate)
                requireView().findViewById<TextView>(R.id.tv_weight_txt).text =
                    formatWeightDate(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateWeightResponse(userResponse: WeightResponse) {
        // The progress dialog is dismissed first so it never stays up, whatever the result.
        ProgressDialogUtils.dismiss()
        if (userResponse.successful == 1) {
            // The field is read again rather than keeping the sent value; it already passed the
            // save checks, so it parses.
            val writtenWeight = requireView().findViewById<EditText>(R.id.et_weight_value).text.toString().trim().toFloat()
            // Keeps the locally stored starting weight in step when the start-date entry changes.
            if (JCUtils.checkIfTwoDatesEqual(currentWeightDate,startWeightDate)){
                menuServiceImpl.updateStartingWeight(writtenWeight)
            }
            // The local current weight is updated only when the list is non-empty and its first
            // entry's date equals the saved date under checkIfTwoDatesEqual.
            if (!mHistoryWeightList.isNullOrEmpty() && mHistoryWeightList?.get(0)?.timeStamp?.let { JCUtils.checkIfTwoDatesEqual(currentWeightDate, it) } == true){
                // The yyyy-MM-dd date is parsed and reformatted as yyyy-MM-dd HH:mm:ss in UTC for
                // the stored record.
                val userDateModifiedForDB = timeApi.parse("yyyy-MM-dd", currentWeightDate)
                val todayDateStringWeightDB = timeApi.format(
                    "yyyy-MM-dd HH:mm:ss",
                    userDateModifiedForDB!!,  timeZone = "UTC"
                )
                menuServiceImpl.updateCurrentWeight(writtenWeight, currentWeightDate, todayDateStringWeightDB)
            }

            requireView().findViewById<LinearLayout>(R.id.ll_added_icon).visibility = View.VISIBLE
            // The listener is attached before playAnimation so the end event is not missed;
            // navigation waits for the tick to finish.
            requireView().findViewById<LottieAnimationView>(R.id.iv_tick_added).onAnimationEnd {
                if (userResponse.mileStonePresent == 1) {
                    openCongratsFragment(userResponse.mileStone)
                } else {
                    // Returns result code 888 with an empty Intent to the calling activity.
                    activity?.setResult(888, Intent())
                    activity?.finish()
                }
            }
            requireView().findViewById<LottieAnimationView>(R.id.iv_tick_added).playAnimation()

        } else if (userResponse.messageType != null) {
            activity?.runOnUiThread {
                JCUtils.showAlertMessageDialog(view!!.context, getString(R.string.maintenance_error))


            }
        }
    }

    private fun openCongratsFragment(mileStoneObject: WeightMilestone) {
        val homeFragment = MileStoneFragment.newInstance(mileStoneObject)
        // The current back stack entry is popped before the milestone screen is added into
        // update_weight_container on a new back stack entry.
        activity?.supportFragmentManager?.popBackStack()

        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.update_weight_container, homeFragment)?.addToBackStack(null)?.commit()

    }

    /**
     * Errors dismiss the progress dialog and show an error message.
     */
    fun handleError(error: Throwable) {
        ProgressDialogUtils.dismiss()
        view?.context?.let { JCUtils.showAlertMessageDialog(it, getString(R.string.some_unknown_err)) }
    }

    override fun onDateSelected(calendar: Calendar) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The picked day becomes currentWeightDate in yyyy-MM-dd form. Every later save check, the
        // history match and the request use it, and the visible label is refreshed from it.
        currentWeightDate = dateFormat.format(calendar.time)
        requireView().findViewById<TextView>(R.id.tv_weight_date).text =
            JCUtils.formatDateToReadable(currentWeightDate)
    }

    /**
     * Callback of HistoryWeightUpdateAlertCallback; it sends the same update request as the save
     * button after the connectivity check, without repeating the other checks done there.
     */
    override fun onHistoryWeightEditClick() {
        // When context is null, the connectivity check is skipped and the request still goes out.
        context?.let {
            if (!JCUtils.isNetworkConnected(it)) {
                JCUtils.showNetworkAlert(it)
                return
            }
        }
        EventsAnalyticsTracker.weightSaveEvent()
        val calender = Calendar.getInstance()
        if (fromSelfMonitor && UserLoginDetails.userSelectedDate != null) {
            calender.time = UserLoginDetails.userSelectedDate!!
        }

        ProgressDialogUtils.showDialog(view?.context)
        mCompositeDisposable.add(
            requestInterface.updateCurrentWeight(
                UpdateCurrentWeightRequest(
                    requireView().findViewById<EditText>(R.id.et_weight_value).text.toString().trim().toFloat(),
                    date, weight.toFloat(), currentWeightDate, "App", UserLoginDetails.timeStamp
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ updateWeightResponse(it) },
                    { handleError(it) })
        )
    }

    override fun onHistoryListWeightEditCancelClick() {
        // Clears the entry so nothing is sent; the user has to type a value again before saving.
        requireView().findViewById<EditText>(R.id.et_weight_value).text.clear()
    }
}
