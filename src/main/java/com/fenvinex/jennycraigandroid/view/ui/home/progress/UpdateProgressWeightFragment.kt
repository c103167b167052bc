/*
 * Lets the user edit either a starting weight or a goal weight, chosen by the isStartingWeight
 * flag in the serialized arguments passed through newInstance. onViewCreated reads those
 * arguments, prepares the input field and wires the listeners. The save button checks the value
 * against the other weight, then calls one of two repository updates inside scope.launch.
 * getResponseModel branches on the Result and on the response type, mirrors a saved starting
 * weight into menuServiceImpl, and ends with a tick animation that sets a result code and finishes
 * the host activity. argumentsObj is shared mutable state: onDateSelected writes changeWeightDate,
 * and the success path later compares it.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.text.HtmlCompat
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.databinding.FragmentUpdateProgressWeightBinding
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.UpdateGoalWeightRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateStartingWeightRequest
import com.fenvinex.jennycraigandroid.model.api.response.UpdateStartingWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.WeightResponse
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.fenvinex.jennycraigandroid.model.ui.UpdateWeightFragmentArguments
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.DigitsInputFilter
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.view.onAnimationEnd
import kotlinx.android.synthetic.main.fragment_update_progress_weight.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.text.Regex
import kotlinx.coroutines.launch

/**
 * Implements JCUtils.Callbacks so the date picker opened from the date cell reports the chosen day
 * back through onDateSelected.
 */
class UpdateProgressWeightFragment : BaseFragment(),
    JCUtils.Callbacks {

    private lateinit var binding: FragmentUpdateProgressWeightBinding
    /**
     * Set in onViewCreated and read by every later method; because it is lateinit, any read before
     * that point throws.
     */
    private lateinit var argumentsObj: UpdateWeightFragmentArguments
    @Inject
    lateinit var menuServiceImpl: MenuServiceImpl
    @Inject
    lateinit var timeApi: TimeApi

    companion object {
        /**
         * The key "argumentObject" must match the one read back in onViewCreated, and the
         * arguments object travels as a Serializable in the fragment's Bundle.
         */
        fun newInstance(argumentsObj: UpdateWeightFragmentArguments): UpdateProgressWeightFragment {
            val args = Bundle()
            args.putSerializable("argumentObject", argumentsObj)
            val fragment = UpdateProgressWeightFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var mPostApi: RequestInterface

    /**
     * Resolved lazily because requireContext() only works once the fragment is attached, and the
     * cast requires the application class to implement ComponentApp.
     */
    private val component by lazy {
        requireContext().applicationContext.let {
            (it as ComponentApp).component
        }
    }

    /**
     * Lazy so mPostApi is read only after onCreate has injected it; touching mRepository earlier
     * would hit an uninitialized lateinit.
     */
    private val mRepository by lazy {
        ApiDataSource(mPostApi)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before onCreateView, so every @Inject field is set before any listener
        // can use it.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentUpdateProgressWeightBinding.inflate(inflater, container, false)
        // Starting-weight title by default; initiateListeners replaces it with the goal-weight
        // title when isStartingWeight is false.
        binding.setHeaderText(getString(R.string.update_start_weight))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments is null, argumentsObj stays uninitialized and the next read of it throws.
        arguments?.let {
            argumentsObj = it.getSerializable("argumentObject") as UpdateWeightFragmentArguments
        }

        JCUtils.openKeyboard(requireView().et_weight_value, view.context)

        requireView().tv_edit_start_weight_lbl.text = HtmlCompat.fromHtml(
            "<font color=#323D48><b>Weight</b></font> <font color=#98A4AE>(lbs)</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        requireView().tv_weight_date.text = JCUtils.formatWeightDate(argumentsObj.weightDate)

        // The current weight is shown only as a hint, so the field starts empty and an untouched
        // field fails the save check.
        requireView().et_weight_value.hint = argumentsObj.weightValue

        // Assigning the array replaces any filters already on the field with this single
        // DigitsInputFilter.
        requireView().et_weight_value.filters = arrayOf<InputFilter>(
            DigitsInputFilter(3, 1)
        )

        initiateListeners()
    }

    private fun initiateListeners() {
        // Only a starting weight can have its date changed; the date cell is hidden for goal
        // weights.
        if (argumentsObj.isStartingWeight){
            requireView().ll_add_date_cell.visibility = View.VISIBLE
            requireView().tv_weight_date.setOnClickListener {
                // weightDate must be hyphen-separated year, month and day, because the three parts
                // are converted to Int in that order for the picker's initial selection.
                val dateArray =  argumentsObj.weightDate.split("-")
                JCUtils.openDatePickerAddWeight(this, requireView().context,
                    SelectedCalenderDate(dateArray[0].toInt(), dateArray[1].toInt(),dateArray[2].toInt())
                )
            }
        } else {
            requireView().ll_add_date_cell.visibility = View.GONE
            binding.setHeaderText(getString(R.string.edit_goal_weight))
        }


        requireView().tv_savelog.setOnClickListener {
            // A blank value or a lone "." is rejected here because toFloat in callUpdateWeightsApi
            // would throw on either.
            if (requireView().et_weight_value.text.toString().trim().isNotEmpty()
                && (requireView().et_weight_value.text.toString().trim() != ".")){
                callUpdateWeightsApi()
            } else {
                JCUtils.showToast("Please enter weight", requireView().context)
            }

        }

        // The back arrow finishes the host activity without setting a result, unlike the success
        // path in showAddedAnimation.
        binding.header.ivHeaderArrow.setOnClickListener {
            activity?.finish()
        }
    }

    private fun callUpdateWeightsApi() {
        // With goalWeightValue 150, an entry of 150 is refused and 150.5 is sent, so the start
        // must be strictly greater.
        if (argumentsObj.isStartingWeight) { // check in case of starting weight
            val updatedValue: Float = requireView().et_weight_value.text.toString().trim().toFloat()
            if(updatedValue <= argumentsObj.goalWeightValue) {
                JCUtils.showToast("Your start weight must be greater than your goal weight. Please review and update your weights. ", requireView().context)
            } else {
                callUpdateStartingWeightApi()
            }
        } else { // check in case of goal weight
            val updatedValue: Float = requireView().et_weight_value.text.toString().trim().toFloat()
            // Equal values are refused here as well: with startWeight 200, an entry of 200 is
            // rejected and 199.9 is sent.
            if(updatedValue >= argumentsObj.startWeight) {
                JCUtils.showToast("Your goal weight must be less than your start weight. Please review and update your weights. ", requireView().context)
            } else {
                callUpdateGoalWeightApi()
            }
        }
    }

    override fun onDateSelected(calendar: Calendar) {
        // Any instant after the current moment is refused, and the stored date is then left
        // unchanged.
        if (calendar.time.after(Calendar.getInstance().time)) {
            JCUtils.showToast("Selected date cannot be a future date.", requireView().context)
        } else {
            val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.US
            )
            // Only changeWeightDate takes the picked day; weightDate keeps its original value, and
            // getResponseModel compares changeWeightDate with lastWeightDate.
            argumentsObj.changeWeightDate = simpleDateFormat.format(calendar.time)
            requireView().tv_weight_date.text = JCUtils.formatWeightDate(argumentsObj.changeWeightDate)
        }
    }

    private fun callUpdateStartingWeightApi() {
        // When offline, an alert is shown and the button stays enabled, so the user can retry.
        if (!JCUtils.isNetworkConnected(requireView().context)) {
            JCUtils.showNetworkAlert(requireView().context)
            return
        }
        // Save is disabled and the progress dialog shown before the request. getResponseModel
        // dismisses the dialog first, and its failure paths re-enable the button.
        requireView().tv_savelog.isEnabled = false
        ProgressDialogUtils.showDialog(requireView().context)

        // The field is read again when the request is built, rather than reusing the value
        // validated in callUpdateWeightsApi.
        scope.launch {
            val result = mRepository.run {
                updateStartingWeight(
                    UpdateStartingWeightRequest(
                        requireView().et_weight_value.text.toString().trim().toFloat(),
                        argumentsObj.weightDate,
                        argumentsObj.halfwayGoalWeight,
                        argumentsObj.todayWeight,
                        UserLoginDetails.timeStamp,
                        argumentsObj.apiTimeStamp
                    )
                )
            }
            getResponseModel(result)
        }
    }

    /**
     * Same flow as callUpdateStartingWeightApi, but it builds an UpdateGoalWeightRequest, which
     * carries no todayWeight.
     */
    private fun callUpdateGoalWeightApi() {
        if (!JCUtils.isNetworkConnected(requireView().context)) {
            JCUtils.showNetworkAlert(requireView().context)
            return
        }
        requireView().tv_savelog.isEnabled = false
        ProgressDialogUtils.showDialog(requireView().context)

        scope.launch {
            val result = mRepository.run {
                updateGoalWeight(
                    UpdateGoalWeightRequest(
                        requireView().et_weight_value.text.toString().trim().toFloat(),
                        argumentsObj.weightDate,
                        argumentsObj.halfwayGoalWeight,
                        UserLoginDetails.timeStamp,
                        argumentsObj.apiTimeStamp
                    )
                )
            }
            getResponseModel(result)
        }
    }

    /**
     * Generic so it accepts whatever the repository returns. Only Result.Success and Result.Error
     * are handled; any other value does nothing beyond dismissing the dialog. Success-path UI work
     * is wrapped in runOnUiThread, and those blocks are skipped when activity is null.
     */
    private fun <T> getResponseModel(dataObj: T) {
        ProgressDialogUtils.dismiss()
        when (dataObj) {
            is Result.Success<*> -> {
                // The runtime type of the payload, not isStartingWeight, chooses the branch.
                when (val data = dataObj.data) {
                    is UpdateStartingWeightResponse -> {
                        val responseObj = data
                        // successful == 1 means saved. Any other value re-enables save, and the
                        // maintenance alert appears only when messageType is non-null.
                        if (responseObj.successful == 1) {
                            if(argumentsObj.isStartingWeight){
                               val startingWeightValue = requireView().et_weight_value.text.toString().trim().toFloat()
                                // The value is re-read from the field and written into
                                // menuServiceImpl as the new starting weight.
                                menuServiceImpl.updateStartingWeight(startingWeightValue)
                                val currentTimestamp = argumentsObj.changeWeightDate
                                // When the picked date equals lastWeightDate, that day's current
                                // weight is replaced too. The date is parsed as yyyy-MM-dd and
                                // re-formatted as yyyy-MM-dd HH:mm:ss in UTC for the call.
                                if (currentTimestamp == argumentsObj.lastWeightDate){
                                    val currentTimestampDate: Date? = timeApi.parse("yyyy-MM-dd", argumentsObj.lastWeightDate)
                                    val currentAdjustTimestamp: String = timeApi.format("yyyy-MM-dd HH:mm:ss", currentTimestampDate!!,
                                        timeZone = "UTC"
                                    )
                                    menuServiceImpl.updateCurrentWeight(startingWeightValue, argumentsObj.lastWeightDate,currentAdjustTimestamp)
                                }
                            }
                            activity?.runOnUiThread {
                                showAddedAnimation()
                            }
                        } else {
                            activity?.runOnUiThread {
                                requireView().tv_savelog.isEnabled = true
                            }
                            if (responseObj.messageType != null) {
                                activity?.runOnUiThread {
                                    JCUtils.showAlertMessageDialog(
                                        requireView().context,
                                        getString(
                                            R.string.maintenance_error
                                        )
                                    )
                                }
                            }
                        }
                    }
                    is WeightResponse -> {
                        val responseObj = data
                        if (responseObj.successful == 1) {
                            activity?.runOnUiThread {
                                // A goal edit with a nonzero sonicWeightValue shows an extra
                                // dialog when the saved value differs from goalWeightValue, after
                                // non-digit, non-dot characters are stripped. With goalWeightValue
                                // 150, an entry of 145 shows the dialog and 150 goes straight to
                                // the animation.
                                if (!argumentsObj.isStartingWeight && argumentsObj.sonicWeightValue != 0) {
                                    if (argumentsObj.goalWeightValue
                                            != requireView().et_weight_value.text.toString().replace(Regex("[^0-9.]"), "").toFloat()) {
                                        showAlertMessageDialog(requireView().context, getString(R.string.edited_sonic_weight))
                                    } else {
                                        showAddedAnimation()
                                    }
                                } else
                                    showAddedAnimation()
                            }
                        } else {
                            activity?.runOnUiThread {
                                requireView().tv_savelog.isEnabled = true
                            }
                            if (responseObj.messageType != null) {
                                activity?.runOnUiThread {
                                    JCUtils.showAlertMessageDialog(
                                        requireView().context,
                                        getString(
                                            R.string.maintenance_error
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            is Result.Error -> {
                ProgressDialogUtils.dismiss()
                requireView().tv_savelog.isEnabled = true
            }
        }
    }

    /**
     * The activity closes only after the tick animation ends: its end listener re-enables save,
     * sets result code 888 with an empty Intent and finishes the host. The listener is attached
     * before playAnimation so the end event is not missed.
     */
    private fun showAddedAnimation() {
        requireView().ll_added_icon.visibility = View.VISIBLE
        requireView().iv_tick_added.onAnimationEnd {
            requireView().tv_savelog.isEnabled = true
            requireActivity().setResult(888, Intent())
            requireActivity().finish()
        }
        requireView().iv_tick_added.playAnimation()
    }

    // Non-cancelable message; confirming it plays the saved animation
    private fun showAlertMessageDialog(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton("Ok") { dialog, _ ->
            dialog.dismiss()
            showAddedAnimation()
        }
        val dialog = builder.create()
        // FEATURE_NO_TITLE is requested after create() but before show(), since window features
        // must be set before the dialog's content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }
}
