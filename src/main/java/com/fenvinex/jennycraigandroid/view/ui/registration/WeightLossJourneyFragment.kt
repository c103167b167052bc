/*
 * Collects a registering user's weight-loss details (start weight, goal weight, start date, phone,
 * country and SMS opt-in) and sends them to the backend as a user confirmation. newInstance packs
 * the arguments, onCreate unpacks the base RegisterUserRequest, and onViewCreated wires the
 * listeners and prefills the form. Prefilling comes either from the passed ProfileInfo list, where
 * locked entries are filled in and greyed out, or, when the fragment has no arguments, from the
 * Cognito user's attributes. Tapping sign-up runs validateWeightFields, copies the form into the
 * request, and registerUser posts a ConfirmAwsUserRequest through SonicApi on the IO scheduler. A
 * successful response stores login flags and moves to the home screen, and the global
 * JCConstants.API_TYPE is set while this screen is built and cleared on success or in
 * onDestroyView.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.ConfirmAwsUserRequest
import com.fenvinex.jennycraigandroid.model.api.request.RegisterUserRequest
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.model.api.response.ProfileInfo
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.fenvinex.jennycraigandroid.network.SonicApi
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.DigitsInputFilter
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_weight_loss_journey_.view.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

/**
 * Implements click handling, spinner selection and JCUtils.Callbacks, whose onDateSelected
 * receives the date picker's result.
 */
class WeightLossJourneyFragment : BaseFragment(), View.OnClickListener, AdapterView.OnItemSelectedListener, JCUtils.Callbacks {

    /**
     * Injected in onAttach; here it is only used for the confirmAwsUser call.
     */
    @Inject
    lateinit var clientForSonic: SonicApi
    /**
     * The "legacy" binding; it stores the logged-in user name and the registration and tutorial
     * flags.
     */
    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi
    /**
     * Starts as "USA" and is overwritten with the spinner item's text in onItemSelected; it goes
     * into the request's country field.
     */
    private var countryCode: String = "USA"
    /**
     * Taken from the "App" argument in onCreate, and stays true when that key is absent.
     */
    private var isAppUser: Boolean = true
    /**
     * Parcelable from the "RegisterData" argument. It supplies the names and email and is the base
     * copied at sign-up. When it is null, sign-up builds no request.
     */
    private var registerDataObj: RegisterUserRequest? = null
    private val startDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Passed unchanged into purpose_reminder; nothing in this class reassigns it.
     */
    private var mPurposeRemainderId = 2
    /**
     * Passed unchanged into motivation_reminder; nothing in this class reassigns it.
     */
    private var mMotivationRemainderId = 0
    @Inject
    lateinit var menuServiceImpl: MenuServiceImpl
    /**
     * Raw goal weight from the profile list. An empty value means nothing was prefilled, so the
     * edited-weight alert is skipped.
     */
    private var sonicGoalWeightValue = ""

    /**
     * Lazy, so the cast to ComponentApp happens on first use in onAttach, when requireActivity()
     * is already valid.
     */
    private val component: AppComponent by lazy {
        (requireActivity().applicationContext as ComponentApp).component
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Perform Dependency injection in this fragment.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weight_loss_journey_, container, false)
    }

    companion object {

        /**
         * The argument keys must match the ones read in onCreate ("RegisterData", "App") and
         * onViewCreated ("ProfileInfoArray", "SonicValue"). sonicNot is stored as a Serializable
         * but read back with getString.
         */
        fun newInstance(registerUserRequest: RegisterUserRequest, isAppUser: Boolean, profileInfo: ArrayList<ProfileInfo>, sonicNot: String): WeightLossJourneyFragment {
            val args = Bundle()
            args.putParcelable("RegisterData", registerUserRequest)
            args.putBoolean("App", isAppUser)
            args.putSerializable("ProfileInfoArray", profileInfo)
            args.putSerializable("SonicValue", sonicNot)
            val fragment = WeightLossJourneyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Wraps each given phrase in the TextView's current text in a ClickableSpan that forwards the
     * tap to the paired listener. Each phrase must already appear in the text, because indexOf
     * supplies the span's start offset.
     */
    private fun makeLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(textView.text)
        for (link in links) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    link.second.onClick(view)
                }
            }
            // indexOf finds only the first occurrence, so a phrase that repeats is linked once.
            val startIndexOfLink = textView.text.toString().indexOf(link.first)
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, taps on the ClickableSpan are not delivered.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * The order matters here. Labels and click listeners are set first, then the weight focus
     * normalisers, the link, the spinner, the filters and today's date. After that, arguments
     * drive the prefill, and the checkbox-gating phone watcher is attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initiateClickListeners()
        // When start weight loses focus, it strips every character except digits and dots, parses
        // the rest and rewrites it as "<float> lbs". For example, "150" becomes "150.0 lbs", and
        // "150.0 lbs" strips back to "150.0", so repeated focus changes keep the same text. Text
        // that does not parse is left in its stripped form.
        requireView().et_start_weight.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && requireView().et_start_weight.text!!.isNotEmpty()) {
                val startWeight = requireView().et_start_weight.text!!.toString().replace(Regex("[^0-9.]"), "")
                val sw = startWeight.toFloatOrNull()
                if (sw != null) {
                    requireView().et_start_weight.setText("$sw lbs")
                } else {
                    requireView().et_start_weight.setText(startWeight)
                }
            } }
        //When goal weight edittext loses focus
        requireView().et_goal_weight.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && requireView().et_goal_weight.text!!.isNotEmpty()) {
                // Same normalisation for goal weight. The value is compared as a float, so a
                // prefilled "150" and an edited "150.0 lbs" count as equal and raise no alert.
                val goalWeight = requireView().et_goal_weight.text!!.toString().replace(Regex("[^0-9.]"), "")
                val gw = goalWeight.toFloatOrNull()
                if (gw != null) {
                    // The alert fires only when a goal weight came from the profile list and the
                    // user changed it.
                    if (sonicGoalWeightValue.isNotEmpty()) {
                        if (sonicGoalWeightValue.toFloat() != gw) {
                            JCUtils.showAlertMessageDialog(view.context, getString(R.string.edited_sonic_weight))
                        }
                    }
                    requireView().et_goal_weight.setText("$gw lbs")
                } else {
                    requireView().et_goal_weight.setText(goalWeight)
                }
            }
        }
        // The link opens TermsConditionsFragment in the login container and adds it to the back
        // stack. commitAllowingStateLoss avoids the exception a plain commit throws after state
        // has been saved.
        val tvPrivacyPolicy = requireView().tv_confirmation
        makeLinks(tvPrivacyPolicy,
            Pair("View Privacy Policy", View.OnClickListener {
                val fragment = TermsConditionsFragment.newInstance("", true, true)
                activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.fl_login_container,fragment)
                         ?.addToBackStack("TermsConditions")
                        ?.commitAllowingStateLoss()
            })
        )
        //Country dropdown
        val adapter = ArrayAdapter.createFromResource(view.context, R.array.country_list, android.R.layout.simple_spinner_item)
        // Spinner entries come from the country_list array resource, and selection changes reach
        // onItemSelected through the next two lines.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().spinner_country.adapter = adapter
        requireView().spinner_country.onItemSelectedListener = this

        // Formats as US numbers while typing, so the length checks below count punctuation too:
        // "(XXX) XXX-XXXX" is 14 characters for 10 digits.
        requireView().et_phone.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))
        requireView().et_start_weight.filters = arrayOf(DigitsInputFilter(3, 1))
        requireView().et_goal_weight.filters = arrayOf(DigitsInputFilter(3, 1))
        // Defaults to today. convertStringToDate later parses this text with "MMM. d, yyyy", so
        // formatWeightDate's output has to match that pattern for the picker and the request date
        // to work.
        requireView().tv_start_date.text = JCUtils.formatWeightDate(startDateFormatter.format(Calendar.getInstance().time))

        // With arguments, the form is prefilled from the profile list or registerDataObj. Without
        // them, the names come from Cognito and the button reads "confirm".
        if(arguments!=null)
        {
            val profileArray = arguments?.getSerializable("ProfileInfoArray") as ArrayList<*>
            val sonicValue: String? = arguments?.getString("SonicValue")
            // Only the exact text "*Required" is centred; any other notice is left-aligned. The
            // value must be present because of the !! below.
            if (sonicValue != "*Required") {
                requireView().tv_required_fields.gravity = Gravity.START
            } else {
                requireView().tv_required_fields.gravity = Gravity.CENTER
            }
            setLabelTextRequired(requireView().tv_required_fields, sonicValue!!)
            val count = profileArray.count()
            if (count > 0) {
                // Every field is re-evaluated on every pass. A locked entry (editable 0) fills and
                // disables its field. Otherwise the field is reset from registerDataObj, but only
                // if no entry for that key is locked anywhere in the list. For example, with
                // [emailId locked, phone editable], pass two sees phone, and isLockedProfileKey
                // stops it from overwriting the locked email.
                for (profileInfo: ProfileInfo in profileArray as ArrayList<ProfileInfo>) {
                    if (profileInfo.keyName.equals("emailId") && profileInfo.editable == 0)
                    {
                        requireView().et_email.text = profileInfo.keyValue
                        requireView().et_email.isEnabled = false
                    } else if (!isLockedProfileKey(profileArray, "emailId")) {
                        requireView().et_email.text = registerDataObj?.username
                        requireView().et_email.isEnabled = true
                    }
                    if (profileInfo.keyName.equals("firstName") && profileInfo.editable == 0) {
                        requireView().et_f_name.text = profileInfo.keyValue
                        requireView().et_f_name.isEnabled = false
                    } else if (!isLockedProfileKey(profileArray, "firstName")) {
                        requireView().et_f_name.text = registerDataObj?.firstName
                        requireView().et_f_name.isEnabled = true
                    }
                    if (profileInfo.keyName.equals("lastName") && profileInfo.editable == 0) {
                        requireView().et_l_name.text = profileInfo.keyValue
                        requireView().et_l_name.isEnabled = false
                    } else if (!isLockedProfileKey(profileArray, "lastName")) {
                        requireView().et_l_name.text = registerDataObj?.lastName
                        requireView().et_l_name.isEnabled = true
                    }
                    // The anonymous phone watcher is only attached later, so the checkbox state
                    // for a prefilled phone is set here by the same 14-character rule.
                    if (profileInfo.keyName.equals("phone") && profileInfo.editable == 1) {
                        requireView().et_phone.setText(profileInfo.keyValue)
                        requireView().et_phone.isFocusable = true
                        if (requireView().et_phone.text.toString().count() >= 14) {
                            requireView().cb_alert_check_box.isEnabled = true
                            requireView().cb_alert_check_box.supportButtonTintList
                            requireView().cb_alert_check_box.setButtonDrawable(R.drawable.food_checkbox_selector)
                        }
                        if (requireView().et_phone.text.toString().count() < 14) {
                            requireView().cb_alert_check_box.setButtonDrawable(R.drawable.chk_box_grey)
                            requireView().cb_alert_check_box.isEnabled = false
                            requireView().cb_alert_check_box.isChecked = false
                        }
                    }
                    // Besides prefilling, it keeps the raw value in sonicGoalWeightValue for the
                    // focus-loss comparison.
                    if (profileInfo.keyName.equals("goalWeight") && profileInfo.editable == 1) {
                        val keyValue = profileInfo.keyValue
                        if (!keyValue.isNullOrEmpty()) {
                            setFormattedWeightValue(requireView().et_goal_weight, keyValue)
                            requireView().et_goal_weight.isFocusable = true
                            sonicGoalWeightValue = keyValue
                        }
                    }
                    if (profileInfo.keyName.equals("startingWeight") && profileInfo.editable == 1) {
                        val keyValue = profileInfo.keyValue
                        if (!keyValue.isNullOrEmpty()) {
                            setFormattedWeightValue(requireView().et_start_weight, keyValue)
                            requireView().et_start_weight.isFocusable = true
                        }
                    }
                    if (profileInfo.keyName.equals("startweightdate") && profileInfo.editable == 1) {
                        val keyValue = profileInfo.keyValue
                        if (!keyValue.isNullOrEmpty()) {
                            // Slashes are turned into dashes so the stored date reaches
                            // formatWeightDate in the dash-separated form startDateFormatter
                            // produces elsewhere.
                            val formattedDate = JCUtils.formatWeightDate(keyValue.replace("/", "-"))
                            requireView().tv_start_date.text = formattedDate
                        }
                    }
                }

                // Runs after the loop so colours reflect each key's editable flag, whatever order
                // the entries came in.
                setViewsBehaviour(profileArray, "startweightdate", requireView().cl_start_date, requireView().tv_start_date, requireView().v_l_start_date_cont_divider)
                setViewsBehaviour(profileArray, "goalWeight", requireView().cl_goal_weight, requireView().et_goal_weight, requireView().v_l_goal_weight_cont_divider)
                setViewsBehaviour(profileArray, "startingWeight", requireView().cl_start_weight, requireView().et_start_weight, requireView().v_l_start_weight_cont_divider)
                // Opens the keyboard on the first empty field in the order start weight, goal
                // weight, phone. If all three are filled, it opens none.
                if (requireView().et_start_weight.text.toString().isEmpty()) {
                    JCUtils.openKeyboard(requireView().et_start_weight, view.context)
                }
                else if (requireView().et_goal_weight.text.toString().isEmpty()) {
                    JCUtils.openKeyboard(requireView().et_goal_weight, view.context)
                }
                else if (requireView().et_phone.text.toString().isEmpty()) {
                    JCUtils.openKeyboard(requireView().et_phone, view.context)
                }
            }
            else
            {
                // An empty profile list fills only the names and email, and focuses start weight.
                if (registerDataObj != null) {
                    requireView().et_f_name.text = registerDataObj?.firstName
                    requireView().et_l_name.text = registerDataObj?.lastName
                    requireView().et_email.text = registerDataObj?.username
                    JCUtils.openKeyboard(requireView().et_start_weight, view.context)
                }
            }
            // Resizes the window above the keyboard while this form is shown; onDestroyView
            // switches back to ADJUST_PAN.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // Global flag that stays set while this screen exists. It is cleared on successful
            // confirmation and in onDestroyView.
            JCConstants.API_TYPE = "afterLoginConfirmSignup"
        } else {
            // Cognito fills the names asynchronously, so the fields may be filled after the view
            // is shown.
            getWebUserDetails()
            requireView().tv_sign_up.text = getString(R.string.confirm)
        }
        // Enables the SMS opt-in checkbox at 14 or more formatted characters. Below that it greys
        // out, disables and unchecks it, so an opt-in cannot stay on while the number is
        // shortened.
        requireView().et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().count() >= 14) {
                    requireView().cb_alert_check_box.isEnabled = true
                    requireView().cb_alert_check_box.supportButtonTintList
                    requireView().cb_alert_check_box.setButtonDrawable(R.drawable.food_checkbox_selector)
                }
                if (p0.toString().count() < 14) {
                    requireView().cb_alert_check_box.setButtonDrawable(R.drawable.chk_box_grey)
                    requireView().cb_alert_check_box.isEnabled = false
                    requireView().cb_alert_check_box.isChecked = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * Stores the item's toString, i.e. the text from country_list at that position.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        countryCode = parent?.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * True when any entry for the key is locked (editable 0); elements that are not ProfileInfo
     * are ignored.
     */
    private fun isLockedProfileKey(profileArray: ArrayList<*>, key: String): Boolean {
        return profileArray.any { it is ProfileInfo && it.keyName.equals(key) && it.editable == 0 }
    }

    /**
     * Locked keys get dark_gry_white backgrounds with a lightGrey divider; editable keys get white
     * with a dark_gry_white divider. A key missing from the list leaves the colours unchanged.
     */
    private fun setViewsBehaviour(profileArray: ArrayList<*>, filedKey: String, backgroundCl: ConstraintLayout, et: View, v: View) {
        try {
            // indexOf looks for an element equal to this probe, so the match depends on how
            // ProfileInfo defines equality. A miss gives index -1, whose lookup throws and is
            // caught below.
            val profileInfo = ProfileInfo(1, filedKey, "")
            val itemProfileInfo = profileArray[profileArray.indexOf(profileInfo)] as ProfileInfo
            if (itemProfileInfo.editable == 0) {
                context?.let { backgroundCl.setBackgroundColor(ContextCompat.getColor(it, R.color.dark_gry_white)) }
                context?.let { et.setBackgroundColor(ContextCompat.getColor(it, R.color.dark_gry_white)) }
                context?.let { v.setBackgroundColor(ContextCompat.getColor(it, R.color.lightGrey)) }
            }
            else
            {
                context?.let { backgroundCl.setBackgroundColor(ContextCompat.getColor(it, R.color.white)) }
                context?.let { et.setBackgroundColor(ContextCompat.getColor(it, R.color.white)) }
                context?.let { v.setBackgroundColor(ContextCompat.getColor(it, R.color.dark_gry_white)) }
            }
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same "<float> lbs" normalisation as the focus listeners. Empty input leaves the
     * field untouched, and input with no digits or dots clears it. Stripped text that still fails
     * to parse, such as "1.2.3", throws, is caught, and leaves the field as it was.
     */
    private fun setFormattedWeightValue(et: EditText, value: String) {
        try {
            if (value.isNotEmpty()) {
                val weightValue = value.replace(Regex("[^0-9.]"), "")
                if (weightValue.isNotEmpty()) {
                    val newWeight = weightValue.toFloat()
                    et.setText("$newWeight lbs")
                } else {
                    et.setText("")
                }
            }
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the current Cognito user's attributes in the background. Names are filled only when
     * both given_name and family_name exist, and failures are ignored.
     */
    private fun getWebUserDetails() {
        val getDetailsHandler = object : GetDetailsHandler {
            override fun onSuccess(cognitoUserDetails: CognitoUserDetails) {
                val email = cognitoUserDetails.attributes.attributes["email"]
                val f_name = cognitoUserDetails.attributes.attributes["given_name"]
                if (f_name != null) {
                    val l_name = cognitoUserDetails.attributes.attributes["family_name"]
                    if (l_name != null) {
                        setUserInfoFields(f_name.toString(), l_name.toString())
                    }
                }
            }
            override fun onFailure(exception: Exception) {}
        }
        UserLoginDetails.getAwsUserPool(requireView().context)!!.getUser(UserLoginDetails.userId).getDetailsInBackground(getDetailsHandler)
    }

    /**
     * The email field is set from UserLoginDetails.userId, not from the fetched attributes.
     */
    fun setUserInfoFields(first_name: String, last_name: String) {
        if (requireView().et_f_name != null) {
            requireView().et_f_name.text = first_name
            requireView().et_l_name.text = last_name
            requireView().et_email.text = UserLoginDetails.userId
        }
    }

    /**
     * The text is parsed as HTML, so markup in the string resource is interpreted before the
     * coloured asterisk is added.
     */
    private fun setLabelText(textView: TextView, text: String) {
        textView.text = HtmlCompat.fromHtml(text + "<font color='#51BCC6'>*</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    /**
     * Same HTML rendering as setLabelText, without the asterisk.
     */
    private fun setLabelTextRequired(textview: TextView, text: String) {
        textview.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Called first in onViewCreated. The checkbox starts disabled until the phone reaches 14
     * characters.
     */
    private fun initiateClickListeners()
    {
        setLabelText(requireView().tv_label_start_weight,resources.getString(R.string.start_weight_))
        setLabelText(requireView().tv_goal_weight_label,resources.getString(R.string.goal_weight))
        setLabelText(requireView().tv_label_start_date,resources.getString(R.string.start_date))
        requireView().tv_sign_up.setOnClickListener(this)
        requireView().tv_back.setOnClickListener(this)
        requireView().tv_start_date.setOnClickListener(this)
        requireView().cl_root_cont_account_info.setOnClickListener(this)
        requireView().cb_alert_check_box.isEnabled = false
    }

    /**
     * When arguments exist, "RegisterData" must be present, because the cast to the non-null type
     * fails otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            registerDataObj = arguments!!.getParcelable<RegisterUserRequest>("RegisterData") as RegisterUserRequest
            if(arguments!!.containsKey("App"))
            {
                isAppUser = arguments!!.getBoolean("App")
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A tap on the background closes the keyboard.
            R.id.cl_root_cont_account_info -> {
                JCUtils.hideKeyboardFrom(v.context, requireView().cl_root_cont_account_info)
            }
            R.id.tv_back -> {
                activity!!.onBackPressed()
            }
            // Validation runs before the keyboard is hidden and before the network check. An
            // invalid form has already shown its toast and sends nothing.
            R.id.tv_sign_up -> {
                val areFieldsValid = validateWeightFields()
                JCUtils.hideKeyboardFrom(requireView().context, v)
                if (areFieldsValid)
                {
                    if(JCUtils.isNetworkConnected(requireView().context))
                    {
                        //when fields are valid
                        var registerFinalObj: RegisterUserRequest? = null
                        // Stripped to digits (and dots), so "(XXX) XXX-XXXX" becomes 10 digits.
                        val phoneNumber = requireView().et_phone.text.toString().replace(Regex("[^0-9.]"), "")
                        if (registerDataObj != null) {
                            // Weights are parsed from the stripped field text, so "150.0 lbs"
                            // becomes 150.0f. Validation has already rejected empty or zero
                            // values. Purpose and motivation are cleared, and country takes the
                            // spinner value.
                            registerFinalObj = registerDataObj!!.copy(phone = phoneNumber, startingWeight = requireView().et_start_weight.text.toString().replace(Regex("[^0-9.]"), "").trim().toFloat(),
                                goalWeight = requireView().et_goal_weight.text.toString().replace(Regex("[^0-9.]"), "").trim().toFloat(),purpose = "",motivation = "",purpose_reminder = mPurposeRemainderId, motivation_reminder = mMotivationRemainderId, country = countryCode)
                       }
                        // The analytics event reports the country from the incoming request, or
                        // "USA", rather than countryCode.
                        EventsAnalyticsTracker.signUpDetailsEvent(registerDataObj?.username ?: "", requireView().et_start_weight.text.toString().replace(Regex("[^0-9.]"), "").trim(), requireView().et_goal_weight.text.toString().replace(Regex("[^0-9.]"), "").trim(), registerDataObj?.country ?: "USA" )
                        if (registerFinalObj != null) {
                            registerUser(registerFinalObj!!)
                        }
                    } else {
                        noInternetAvailable()
                    }
                }

            }
            // Converts the displayed date back to yyyy-MM-dd and splits it into year, month and
            // day to seed the picker. It returns silently if the text does not parse.
            R.id.tv_start_date -> {
                val date = convertStringToDate(requireView().tv_start_date.text.toString())?.split("-") ?: return
                JCUtils.openDatePicker(this,v.context, SelectedCalenderDate(date[0].toInt(),date[1].toInt(),date[2].toInt()))
            }
            else -> {

            }
        }
    }

    /**
     * The progress dialog shown here is dismissed in awsUserConfirmResponse or handleError. The
     * username is recorded as userId and in storage before the request. The request is fixed to
     * isConfirm false, userType "Web", deviceType "android" and sonicLogic 1, and carries the
     * opt-in as newsletter.
     */
    private fun registerUser(registerFinalObj: RegisterUserRequest) {
        ProgressDialogUtils.showDialog(requireView().context)
            registerFinalObj.username?.let {
                UserLoginDetails.userId = it
            }
            registerFinalObj.username?.let {
                keyValueStorageApi.set("Logged_User_Name", it)
            }
        hitLocalServerForUserConfirmation(ConfirmAwsUserRequest(isConfirm = false, firstName = registerFinalObj.firstName, lastName = registerFinalObj.lastName,
        phone = registerFinalObj.phone, jennyid = registerFinalObj.jennyid, startingWeight = registerFinalObj.startingWeight, goalWeight = registerFinalObj.goalWeight,
            deviceType = "android", deviceToken = registerFinalObj.deviceToken, userType = "Web", timeStamp = UserLoginDetails.timerTimeStamp, startingWeightDate = convertStringToDate(requireView().tv_start_date.text.toString()), country = registerFinalObj.country,
            purpose = registerFinalObj.purpose, motivation = registerFinalObj.motivation, purpose_reminder = registerFinalObj.purpose_reminder, motivation_reminder = registerFinalObj.motivation_reminder, newsletter = getOptInSmsValue(), sonicLogic = 1))
    }

    /**
     * Compares the selection with the current moment and rejects anything later with a toast,
     * leaving the shown date unchanged.
     */
    override fun onDateSelected(calendar: Calendar) {
        if (calendar.time.after(Calendar.getInstance().time)) {
            JCUtils.showToast("Starting weight date cannot be a future date.", requireView().context)
        } else {
            requireView().tv_start_date.text = JCUtils.formatWeightDate(startDateFormatter.format(calendar.time))
        }
    }

    /**
     * Checks run in order, and the first failing one supplies the toast. The "." cases stop
     * toFloat from throwing on a lone dot. Goal must be strictly below start: start 150 with goal
     * 150 fails. Phone is optional. Empty passes, otherwise at least 10 digits are needed after
     * stripping.
     */
    private fun validateWeightFields(): Boolean {
        val message = when {
            requireView().et_start_weight.text.toString().isEmpty() -> {
                "Please enter start weight"
            }
            requireView().et_start_weight.text.toString() == "." -> {
                "Please enter start weight"
            }
            requireView().et_goal_weight.text.toString().isEmpty() -> {
                "Please enter goal weight"
            }
            requireView().et_goal_weight.text.toString() == "." -> {
                "Please enter goal weight"
            }
            requireView().et_start_weight.text.toString().replace(Regex("[^0-9.]"), "").toFloat() == 0f -> {
                "Start weight can not be zero"
            }
            requireView().et_goal_weight.text.toString().replace(Regex("[^0-9.]"), "").toFloat() == 0f -> {
                "Goal weight can not be zero"
            }
            requireView().et_goal_weight.text.toString().replace(Regex("[^0-9.]"), "").toFloat() >= requireView().et_start_weight.text.toString().replace(Regex("[^0-9.]"), "").toFloat() -> {
                "Your goal weight must be less than your start weight. Please review and update your weights. "
            }
            // The true branches return directly, so no toast is shown for a valid form.
            requireView().et_phone.text.toString().isEmpty() -> {
                return true
            }
            requireView().et_phone.text.toString().replace(Regex("[^0-9.]"), "").length >= 10 -> {
                return true
            }
            else -> {
                "Please enter a valid phone number"
            }
        }
        JCUtils.showToast(message, requireView().context)
        return false
    }

    /**
     * Maps the checkbox to the request's newsletter value: 1 when checked, 0 otherwise.
     */
    private fun getOptInSmsValue(): Int{
        return if (requireView().cb_alert_check_box.isChecked) 1 else 0
    }

    /**
     * Parses display text such as "Jan. 5, 2020"-style "MMM. d, yyyy" in the US locale and
     * reformats it with startDateFormatter. It returns null when the text does not match.
     */
    private fun convertStringToDate(stringDate:String): String? {
        val parseDateFormat = SimpleDateFormat("MMM. d, yyyy", Locale.US)
        try {
            val date = parseDateFormat.parse(stringDate)
            return startDateFormatter.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            }
        return null
    }

    private fun hitLocalServerForUserConfirmation(requestParameters: ConfirmAwsUserRequest) {
        // Nothing is sent when registerDataObj or its username is null.
        if (registerDataObj?.username != null)
        {
            // Work runs on the IO scheduler and results arrive on the main thread, so the handlers
            // can touch views. The subscription is added to mCompositeDisposable.
            val login = clientForSonic.confirmAwsUser(requestParameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            mCompositeDisposable.add(login.subscribe(Consumer { response: CheckUserResponse -> this.awsUserConfirmResponse(response) },
                Consumer { error: Throwable -> this.handleError(error) }
            ))
        }
    }

    /**
     * A non-null messageType takes precedence and routes to the server error screen. Success
     * requires successful == 1.
     */
    private fun awsUserConfirmResponse(confirmUserResponse: CheckUserResponse) {
        if (confirmUserResponse.messageType != null) {
            ProgressDialogUtils.dismiss()
            JCUtils.navigateToServerErrorScreen(confirmUserResponse.message, R.id.container, activity?.supportFragmentManager)
        } else if (confirmUserResponse.successful == 1) {
            // Events Analytics tracker
            EventsAnalyticsTracker.signupEvent()
            JCConstants.API_TYPE = ""
            // The stored name is the trimmed, lowercased email field text, replacing the raw
            // username stored in registerUser.
            keyValueStorageApi.set("Logged_User_Name", requireView().et_email.text.toString().trim().lowercase(Locale.getDefault()))
            keyValueStorageApi.set("has_registration_completed", true)
            keyValueStorageApi.set("tutorialShown", false)
            ProgressDialogUtils.dismiss()
            // The host activity must be a LoginActivity for this cast to succeed.
            menuServiceImpl.onSignIn()
            (activity as LoginActivity).navigateToHomeScreen()
        }
    }

    /**
     * Errors close the progress dialog and show a short message.
     */
    private fun handleError(error: Throwable) {
        ProgressDialogUtils.dismiss()
        // context?.let skips the toast when the fragment is no longer attached.
        context?.let { JCUtils.showToast("Sign up failed. Please try again.", it) }
    }

    /**
     * No internet Alert Dialog
     */
    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(requireView().context)
    }

    /**
     * Undoes onViewCreated's side effects: the global API_TYPE is cleared and the window goes back
     * to ADJUST_PAN.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        JCConstants.API_TYPE =""
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }
}
