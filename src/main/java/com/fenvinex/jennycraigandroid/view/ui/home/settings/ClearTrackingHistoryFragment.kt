/*
 * Lets the user reset their starting weight, goal weight and starting date, send them to the
 * server, and then return to the main activity. newInstance stores the optional weight info in the
 * arguments. onViewCreated reads it back, then setFields fills in the form and listeners wires up
 * the taps. A confirm tap runs validation and a network check, shows progress, and builds a
 * ResetGoalRequest with the displayed date converted to yyyy-MM-dd. It then calls the repository
 * in a coroutine, and getResponseModel decides how to leave the screen. Injection in onCreate has
 * to come before the lazy repository is first read.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentClearTrackingHistoryBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.ResetGoalRequest
import com.fenvinex.jennycraigandroid.model.api.response.ResetGoalResponse
import com.fenvinex.jennycraigandroid.model.api.response.SettingsWeightInfo
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.DigitsInputFilter
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements JCUtils.Callbacks because openDatePicker is passed this, and the chosen date comes
 * back through onDateSelected.
 */
class ClearTrackingHistoryFragment : BaseFragment(), JCUtils.Callbacks {

    private lateinit var binding: FragmentClearTrackingHistoryBinding
    /**
     * Lazy so requireContext() only runs once the fragment is attached; the cast throws if the
     * application is not a ComponentApp.
     */
    private val component: AppComponent by lazy {
        (requireContext().applicationContext as ComponentApp).component
    }

    /**
     * Set by component.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPostApi: RequestInterface

    private var weightInfo: SettingsWeightInfo? = null
    /**
     * Lazy so the repository is built from the injected mPostApi only on first use, which is the
     * confirm tap.
     */
    private val mRepository: ApiDataSource by lazy {
        ApiDataSource(mPostApi)
    }

    /**
     * Holds the yyyy-MM-dd form sent in the request, and is also the intermediate form handed to
     * formatWeightDate for display; Locale.US keeps month names and digits fixed.
     */
    private val startDateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    companion object {
        // weightInfo may be null; the key must match the one read in onViewCreated.
        fun newInstance(weightInfo: SettingsWeightInfo?):ClearTrackingHistoryFragment{
            val args = Bundle()
            args.putSerializable("weightInfoObject",weightInfo)
            val fragment = ClearTrackingHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches mPostApi or mRepository.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentClearTrackingHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no argument was passed, in which case setFields leaves the weights empty and
        // the date at today.
        weightInfo = arguments?.getSerializable("weightInfoObject") as SettingsWeightInfo?
        setFields()
        listeners()
    }

    private fun setFields(){
        // The start date defaults to today unless a flagged stored date replaces it below.
        val todayDate: String = startDateFormatter.format(Calendar.getInstance().time)
        view?.findViewById<TextView>(R.id.tv_start_date)?.text = JCUtils.formatWeightDate(todayDate)
        view?.findViewById<EditText>(R.id.et_starting_weight_value)?.filters =  arrayOf<InputFilter>(DigitsInputFilter(3,1))
        view?.findViewById<EditText>(R.id.et_goal_weight_value)?.filters =  arrayOf<InputFilter>(DigitsInputFilter(3,1))
        weightInfo?.let {
            // Each stored value is pre-filled only when its own flag equals 1; the three flags are
            // independent.
            if (it.goalWeightIsSonic == 1) {
                view?.findViewById<EditText>(R.id.et_goal_weight_value)?.setText(it.goalWeight.toString())
            }
            if (it.startingWeightIsSonic == 1) {
                view?.findViewById<EditText>(R.id.et_starting_weight_value)?.setText(it.startingWeight.toString())
            }
            if (it.startingWeightDateIsSonic == 1) {
                // If the stored date cannot be formatted, the exception is caught and today's date
                // stays shown.
                try {
                    view?.findViewById<TextView>(R.id.tv_start_date)?.text = JCUtils.formatWeightDate(it.startingWeightDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun listeners(){
        view?.findViewById<TextView>(R.id.tv_start_date)?.setOnClickListener {
            // Parses the displayed label back to yyyy-MM-dd and splits it into year, month and day
            // numbers for the picker; if parsing fails, the tap does nothing.
            val splitValues = convertStringToDate(view?.findViewById<TextView>(R.id.tv_start_date)?.text.toString())?.split("-") ?: return@setOnClickListener
            JCUtils.openDatePicker(this,view?.context!!, SelectedCalenderDate(splitValues[0].toInt(), splitValues[1].toInt(),
                splitValues[2].toInt()
            ))
        }
        view?.findViewById<TextView>(R.id.tv_confirm_clear_history)?.setOnClickListener {
            // Validation runs first, then the network check, so no progress dialog is left showing
            // when offline.
            if (validateFields()){
                if (!JCUtils.isNetworkConnected(requireView().context)) {
                    return@setOnClickListener JCUtils.showNetworkAlert(requireView().context)
                }
                ProgressDialogUtils.showDialog(requireView().context)
                // date!! throws if the label does not match "MMM. d, yyyy"; the toFloat calls rely
                // on validateFields having rejected empty or lone-dot input.
                val date = convertStringToDate(view?.findViewById<TextView>(R.id.tv_start_date)?.text.toString())
                val resetGoalInput = ResetGoalRequest(
                    UserLoginDetails.timeStamp,
                    view?.findViewById<EditText>(R.id.et_starting_weight_value)?.text.toString().trim().toFloat(),
                    view?.findViewById<EditText>(R.id.et_goal_weight_value)?.text.toString().trim().toFloat(),
                    date!!)
                // Runs on the base class's scope, and the result goes straight to
                // getResponseModel.
                scope.launch {
                    val result = mRepository.clearTrackingHistory(resetGoalInput)
                    getResponseModel(result)
                }
            }
        }
        // Consumes taps so they don't reach the views underneath
        view?.findViewById<RelativeLayout>(R.id.ll_parent_view_clear_history)?.setOnClickListener {
            return@setOnClickListener
        }
        // Header back arrow defers to the activity's back handling.
        binding.header.ivHeaderArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Checks run in order and only the first failing message is shown as a toast. For example,
     * start 180 and goal 180 passes the non-zero checks but fails goal >= start.
     */
    private fun validateFields() : Boolean{
        var message: String? = ""
        val weightStartText = view?.findViewById<EditText>(R.id.et_starting_weight_value)?.text.toString()
        val goalWeighText = view?.findViewById<EditText>(R.id.et_goal_weight_value)?.text.toString()
        message = if (weightStartText.trim().isEmpty()){
            "Please enter starting weight."
        }else if(weightStartText.trim() == "."){
            "Please enter valid starting weight."
        }else if (weightStartText.toFloat() == 0F){
            "Start weight can not be 0."
        }else if (goalWeighText.trim().isEmpty()){
            "Please enter Goal weight."
        }else if (goalWeighText.trim() == "."){
            "Please enter valid Goal weight."
        }else if (goalWeighText.toFloat() == 0F){
            "Goal weight can not be 0."
        }else if (goalWeighText.toFloat() >= weightStartText.toFloat()){
            "Your goal weight must be less than your start weight. Please review and update your weights."
        }else{
            ""
        }

        // An empty message means every check passed.
        return if (message.toString().isNotEmpty()){
            JCUtils.showToast(message,requireView().context)
            false
        } else{
            true
        }
    }

    /**
     * Turns the display form "MMM. d, yyyy" into yyyy-MM-dd, returning null and printing the trace
     * when the text does not parse.
     */
    private fun convertStringToDate(stringDate: String) : String? {
        val simpleDateFormat = SimpleDateFormat("MMM. d, yyyy", Locale.US)
        return try {
            val date: Date = simpleDateFormat.parse(stringDate)
            startDateFormatter.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    override fun onDateSelected(calendar: Calendar) {
        // A date later than the current moment is refused with a toast, and the label keeps its
        // previous value.
        if(calendar.time.after(Calendar.getInstance().time)) {
            JCUtils.showToast("Starting weight date cannot be a future date.", requireView().context)
        }else{
            // Reformats the picked day through the same yyyy-MM-dd path used in setFields, so the
            // label stays parseable by convertStringToDate.
            val todayDate = startDateFormatter.format(calendar.time)
            view?.findViewById<TextView>(R.id.tv_start_date)?.text = JCUtils.formatWeightDate(todayDate)
        }
    }

    /**
     * Dismisses the progress dialog first on every outcome. Only a Success carrying a
     * ResetGoalResponse with successful == 1 leads anywhere; every other case stays on this
     * screen.
     */
    private fun<T> getResponseModel(dataObj: T) {
        ProgressDialogUtils.dismiss()
        if (dataObj is Result.Success<*>) {
            val response = (dataObj as Result.Success<*>).data
            if (response is ResetGoalResponse) {
                if (response.successful == 1) {
                    // Runs on the UI thread because it reads views and starts an activity; nothing
                    // happens if the fragment has no activity.
                    activity?.runOnUiThread {
                        // When the goal was pre-filled from flagged data and the user changed it,
                        // a notice is shown before leaving. Non-digit, non-dot characters are
                        // stripped before parsing, so a pre-filled 150.0 left as 150 compares
                        // equal and goes straight home.
                        if (this.weightInfo?.goalWeightIsSonic == 1) {
                            val goalWeightPreviousValue: Float? = this.weightInfo?.goalWeight
                            val goalWeightCurrentValue: Float =
                                view?.findViewById<EditText>(R.id.et_goal_weight_value)?.text.toString().replace("[^0-9.]".toRegex(), "").toFloat()
                            if (goalWeightPreviousValue == goalWeightCurrentValue)
                                redirectToHomeScreen()
                            else {
                                showAlertMessageDialog(requireView().context, getString(R.string.edited_sonic_weight))
                            }
                        } else {
                            redirectToHomeScreen()
                        }
                    }
                }
            }
        } else if (dataObj is Result.Error) {
            ProgressDialogUtils.dismiss()
        }
    }
    /**
     * Not cancelable by back or outside touch, so OK is the only way out, and it also navigates
     * home.
     */
    private fun showAlertMessageDialog(context: Context, msg: String) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton(
            "Ok"
        ) { dialog, _ ->
            dialog.dismiss()
            redirectToHomeScreen()
        }
        val alert = alertDialog.create()
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.setCanceledOnTouchOutside(false)
        alert.setCancelable(false)
        alert.show()
    }
    private fun redirectToHomeScreen(){
        // Clears the shared selected date so the home screen does not reuse a stale one.
        UserLoginDetails.userSelectedDate = null
        val intent = Intent(requireView().context, MainActivity::class.java)
        // CLEAR_TOP removes activities above an existing MainActivity instead of stacking a new
        // one over this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}
