/*
 * Runs the sign-up screen, where the user enters a name, email and password and accepts the
 * policy. For app users, pressing continue first probes the Cognito user pool with an
 * empty-password sign-in. Depending on the outcome it opens the email-exists screen, signs the
 * user up, or sends them to email confirmation. After a successful sign-up or confirmation,
 * loginUser gets a session through TokenRefreshHelper, which reports back through invoke. That
 * leads to notifyUserSignIn, which posts to the Sonic API, and a reply with successful == 1 opens
 * WeightLossJourneyFragment with the request object built at click time. For non-app users the
 * fields are locked and filled from the existing Cognito account, and continue goes straight to
 * the Sonic call. The progress dialog opens on continue and must be dismissed on each branch that
 * ends the flow.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.session.SessionManager
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.RegisterUserRequest
import com.fenvinex.jennycraigandroid.model.api.request.SigninSonicRequest
import com.fenvinex.jennycraigandroid.model.api.response.NotifySigninResponse
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.network.SonicApi
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.utils.TokenRefreshHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_signup.*

import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

/**
 * Implementing the (Boolean, String) -> Unit function type lets the fragment pass itself to
 * TokenRefreshHelper as the login callback, whose result arrives in invoke.
 */
class SignUpFragment : BaseFragment(), View.OnClickListener, (Boolean, String) -> Unit {

    companion object {
        /**
         * The bundle keys "UserName", "password" and "App" must match those read in onCreate;
         * isAppUser false switches the screen into read-only, prefilled mode.
         */
        fun newInstance(userEmail: String, password: String, isAppUser: Boolean) =
                SignUpFragment().apply {
                    arguments = Bundle().apply {
                        putString("UserName", userEmail)
                        putString("password", password)
                        putBoolean("App", isAppUser)
                    }
                }
    }

    /**
     * Lazy, so the activity is only needed on first access in onAttach; the application object
     * must be a ComponentApp or the cast throws.
     */
    private val component: AppComponent by lazy {
        (requireActivity().applicationContext as ComponentApp)
                .component
    }

    /**
     * Stores the "is_remember_checked" and "has_registration_completed" flags written after login
     * and after the Sonic reply.
     */
    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var requestInterface: RequestInterface

    @Inject
    lateinit var clientForSonic: SonicApi

    /**
     * Set from the arguments; for non-app users they prefill the form, and userEmailId is also the
     * name used to look up the Cognito account.
     */
    private var userEmailId: String = ""
    private var userPassword: String = ""

    /**
     * Read from ANDROID_ID in onViewCreated; if it is null, userDetailObj stays null and the final
     * navigation to WeightLossJourneyFragment does not happen.
     */
    private var deviceID: String? = null
    /**
     * Defaults to true when the argument is missing; later code unwraps it with !!, so it must
     * never be set to null.
     */
    private var isAppUser: Boolean? = true

    /**
     * Cleared before opening the privacy policy, so the keyboard is not forced open again when
     * this view is recreated on return.
     */
    private var mOpenKeyboard: Boolean = true
    /**
     * Built on the continue click and read only in userSignInNotifyResponse to create the next
     * screen.
     */
    private var userDetailObj: RegisterUserRequest? = null

    /**
     * Both visibility flags start false, matching the masked password fields; each click on an eye
     * icon flips one flag.
     */
    private var mIsConfirmPasswordVisible = false

    private var mIsPasswordVisible = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate and onViewCreated, because those and the click
        // handlers rely on the injected fields.
        component.inject(this)
    }

    override fun onCreateView(

            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_signup, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key keeps the field's default; a key that is present but holds null makes the
        // !! throw.
        arguments?.let {
            if (it.containsKey("App"))
                isAppUser = it.getBoolean("App")

            if (it.containsKey("UserName"))
                userEmailId = it.getString("UserName")!!

            if (it.containsKey("password"))
                userPassword = it.getString("password")!!


        }
    }

    /**
     * Fetches the Cognito attributes for userEmailId and fills the locked form. The names are
     * filled only when both given_name and family_name exist; otherwise every field stays empty
     * and disabled.
     */
    private fun getWebUserDetails() {
        // Callback handler for fetching the user details
        val getDetailsHandler = object : GetDetailsHandler {
            override fun onSuccess(cognitoUserDetails: CognitoUserDetails) {
                // The user detail are in cognitoUserDetails
                if(cognitoUserDetails.attributes.attributes["given_name"]!=null)
                {
                    if(cognitoUserDetails.attributes.attributes["family_name"]!=null)
                    {
                        val first_name = cognitoUserDetails.attributes.attributes["given_name"]
                        val last_name = cognitoUserDetails.attributes.attributes["family_name"]
                        setUserInfoFields(first_name!!,last_name!!)
                    }
                }
            }

            override fun onFailure(exception: Exception) {
                // Fetch user details failed, check exception for the cause
                context?.let { JCUtils.showToast(exception.localizedMessage ?: exception.toString(), it) }
            }
        }
        // view!! requires a created view; this method is only called from onViewCreated, so one
        // exists.
        val userPool = UserLoginDetails.getAwsUserPool(view!!.context)!!
        // Fetch user details
        userPool.getUser(userEmailId).getDetailsInBackground(getDetailsHandler)
    }

    private fun setUserInfoFields(first_name: String, last_name: String) {
        // The callback can arrive after the view is gone; any exception from the synthetic field
        // lookups is printed here instead of crashing. Password and confirm both get the argument
        // password so the match check passes.
        try {
            et_f_name.setText(first_name)
            et_l_name.setText(last_name)
            et_email.setText(userEmailId)
            et_password.setText(userPassword)
            et_confirm_password.setText(userPassword)
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Resizes the window for the keyboard while this screen is shown; onDestroyView sets
            // it back to ADJUST_NOTHING.
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Non-app users already have an account, so they cannot edit their details and the form is
        // loaded from Cognito instead.
        if (!isAppUser!!) {

            et_f_name.isEnabled = false
            et_l_name.isEnabled = false
            et_password.isEnabled = false
            et_confirm_password.isEnabled = false
            et_email.isEnabled = false
            getWebUserDetails()

        } else {

            et_f_name.isEnabled = true
            et_l_name.isEnabled = true
            et_email.isEnabled = true
            et_password.isEnabled = true
            et_confirm_password.isEnabled = true

        }
        // With no context the content resolver is null; deviceID feeds RegisterUserRequest.
        deviceID = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)

        tv_register_continue.setOnClickListener(this)
        tv_register_continue.isEnabled = true

        tv_privacy_policy.setOnClickListener(this)
        tv_back.setOnClickListener(this)

        tv_log_in_link.setOnClickListener(this)

        iv_ic_password_visibility.setOnClickListener(this)
        iv_ic_cnf_password_visibility.setOnClickListener(this)

        fl_signup_root.setOnClickListener(this)
        // Continue starts disabled at half opacity, overriding the enable just above, until the
        // policy checkbox is ticked; the listener keeps both in step.
        tv_register_continue.alpha = 0.5f
        tv_register_continue.isEnabled = false
        cb_policy_agreement.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                tv_register_continue.alpha = 1f

                tv_register_continue.isEnabled = true

            } else {
                tv_register_continue.alpha = 0.5f

                tv_register_continue.isEnabled = false
            }
        }
        // Opens the keyboard on the first-name field unless returning from the privacy policy.
        if (mOpenKeyboard) {
            JCUtils.openKeyboard(this.et_f_name, view.context)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_signup_root -> activity!!.let { JCUtils.hideKeyboardFrom(it, this.view!!) }
            // Checks run in a fixed order, and only the first failure is reported before
            // returning. For example, with an empty first name and a bad email, only the
            // first-name toast appears and the email is not checked.
            R.id.tv_register_continue -> {
                if (et_f_name.text.toString().isEmpty()) {
                    JCUtils.showToast(getString(R.string.enter_f_name), view!!.context)
                    et_f_name.requestFocus()
                    return
                }
                if (et_l_name.text.toString().isEmpty()) {
                    JCUtils.showToast(getString(R.string.enter_l_name), view!!.context)
                    et_l_name.requestFocus()
                    return
                }
                // The email is trimmed before both checks and again when sent, so surrounding
                // spaces never reach Cognito or the server.
                if (et_email.text.toString().trim().isEmpty()) {
                    JCUtils.showToast(getString(R.string.enter_email), view!!.context)
                    et_email.requestFocus()
                    return
                }
                if (!JCUtils.isEmailValid(et_email.text.toString().trim())) {
                    JCUtils.showToast(getString(R.string.enter_valid_email), view!!.context)
                    et_email.requestFocus()
                    return
                }
                if (et_password.text.toString().isEmpty()) {
                    JCUtils.showToast(getString(R.string.enter_password), view!!.context)
                    et_password.requestFocus()
                    return
                }
                // Format is checked on the trimmed password, but the untrimmed text is what
                // sign-up and login send.
                if (!JCUtils.passwordValidation(et_password.text.toString().trim())) {
                    JCUtils.showToast(getString(R.string.enter_valid_password), view!!.context)
                    et_password.requestFocus()
                    return
                }
                // Both sides are trimmed before comparing, so "abc " and "abc" count as matching;
                // focus returns to the first password field.
                if (et_password.text.toString().trim() != et_confirm_password.text.toString().trim()) {
                    JCUtils.showToast(getString(R.string.pass_must_match), view!!.context)
                    et_password.requestFocus()
                    return
                }
                if (!cb_policy_agreement.isChecked) {
                    JCUtils.showToast(getString(R.string.accept_agreement), view!!.context)
                    return
                }
                if (JCUtils.isNetworkConnected(view!!.context)) {
                    ProgressDialogUtils.showDialog(view!!.context)

                    // Created only when deviceID is non-null; the email is trimmed and lowercased,
                    // the password is kept as typed, and the other arguments are fixed values.
                    userDetailObj = deviceID?.let { deviceID ->
                        RegisterUserRequest(et_email.text.toString().trim().toLowerCase(Locale.getDefault()), et_password.text.toString(),
                                et_f_name.text.toString().trim(), et_l_name.text.toString().trim(),
                                "", "", 0f, 0f, "Android", deviceID, "","", 1, 1, "")
                    }
                    EventsAnalyticsTracker.preSignUpEvent(et_email.text.toString().trim().toLowerCase(Locale.getDefault()).trim())
                    // App users go through the Cognito existence check; non-app users skip
                    // straight to the Sonic sign-in because their account already exists.
                    if (isAppUser!!)
                        checkUserAvailable(et_email.text.toString().trim().toLowerCase(Locale.getDefault()).trim())
                    else
                        notifyUserSignIn()

                } else {
                    noInternetAvailable()
                }


            }
            R.id.tv_privacy_policy -> {
                JCUtils.hideKeyboardFrom(view!!.context, v)
                mOpenKeyboard = false
                val termsConditionsFragment = TermsConditionsFragment.newInstance(et_email.text.toString().trim().toLowerCase(Locale.getDefault()).trim(), true, true)
                activity?.let {
                    // commitAllowingStateLoss lets the replace go through even if the activity
                    // state is already saved; the entry is named "TermsConditions" on the back
                    // stack.
                    it.supportFragmentManager?.beginTransaction()?.replace(R.id.fl_login_container, termsConditionsFragment)?.addToBackStack("TermsConditions")?.commitAllowingStateLoss()
                }
            }
            R.id.tv_back -> {
                // The !! throws when the fragment has no activity. With entries on the back stack,
                // back simply pops; with none, the stack is cleared and a fresh LoginFragment
                // replaces this screen.
                if (activity?.supportFragmentManager?.backStackEntryCount!! > 0) {
                    activity?.onBackPressed()
                } else {
                    activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fl_login_container, LoginFragment())?.commit()
                }
            }
            R.id.tv_log_in_link -> {
                activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fl_login_container, LoginFragment.newInstance(""))?.addToBackStack("")?.commit()
            }

            R.id.iv_ic_password_visibility -> {

                // The flag records the current state, so a visible password is masked with the
                // hide icon and a masked one is revealed with the show icon.
                if (mIsPasswordVisible) {
                    setPasswordVisibility(et_password, iv_ic_password_visibility, R.drawable.pass_icon_hide)
                    mIsPasswordVisible = false
                } else {
                    setPasswordVisibility(et_password, iv_ic_password_visibility, R.drawable.pass_icon_show)
                    mIsPasswordVisible = true
                }
            }

            R.id.iv_ic_cnf_password_visibility -> {

                if (mIsConfirmPasswordVisible) {
                    setPasswordVisibility(et_confirm_password, iv_ic_cnf_password_visibility, R.drawable.pass_icon_hide)
                    mIsConfirmPasswordVisible = false
                } else {
                    setPasswordVisibility(et_confirm_password, iv_ic_cnf_password_visibility, R.drawable.pass_icon_show)
                    mIsConfirmPasswordVisible = true
                }
            }
        }
    }

    private fun setPasswordVisibility(
            editText: EditText,
            ivPasswordEyeIcon: ImageView, image: Int
    ) {
        // The icon passed in decides the mode: pass_icon_hide masks the text, and any other icon
        // shows it in plain text.
        editText.inputType = if (image == R.drawable.pass_icon_hide) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        ivPasswordEyeIcon.setImageResource(image)
        // Puts the cursor back at the end of the text after the input type changes.
        editText.setSelection(editText.length())
    }

    /**
     * Probes whether the email is registered by starting a sign-in for it. Success or
     * NotAuthorizedException both mean the account exists and open EmailExistFragment.
     * UserNotFoundException leads to sign-up, and UserNotConfirmedException leads to confirmation.
     * Any other error only closes the dialog.
     */
    private fun checkUserAvailable(userName: String) {
        // Callback handler for the sign-in process
        val authenticationHandler = object : AuthenticationHandler {
            override fun onSuccess(userSession: CognitoUserSession?, newDevice: CognitoDevice?) {
                // The user has been authenticated
                ProgressDialogUtils.dismiss()
                val emailExistFragment = EmailExistFragment.newInstance(userName)
                activity?.let {
                    it.supportFragmentManager?.beginTransaction()?.replace(R.id.fl_login_container, emailExistFragment)?.addToBackStack(null)?.commitAllowingStateLoss()
                }
            }

            // An empty password is supplied, so an existing confirmed account is expected to
            // answer with NotAuthorizedException rather than a session.
            override fun getAuthenticationDetails(authenticationContinuation: AuthenticationContinuation, userId: String?) {
                // The API needs user sign-in credentials to continue
                val authenticationDetails = AuthenticationDetails(userId, "", null)
                // Pass the user sign-in credentials to the continuation
                authenticationContinuation.setAuthenticationDetails(authenticationDetails)
                // Allow the sign-in to continue
                authenticationContinuation.continueTask()
            }

            override fun getMFACode(multiFactorAuthenticationContinuation: MultiFactorAuthenticationContinuation) {
                // Multi-factor authentication is required; continue without a code
                multiFactorAuthenticationContinuation.continueTask()
            }

            override fun authenticationChallenge(continuation: ChallengeContinuation?) {
            }

            override fun onFailure(exception: Exception) {
                if (exception is NotAuthorizedException) {
                    ProgressDialogUtils.dismiss()
                    val emailExistFragment = EmailExistFragment.newInstance(userName)
                    activity?.let {
                        it.supportFragmentManager?.beginTransaction()?.replace(R.id.fl_login_container, emailExistFragment)?.addToBackStack(null)?.commitAllowingStateLoss()
                    }
                } else if (exception is UserNotFoundException) {
                    // The progress dialog stays open here because signUpUserInCognitoPool
                    // continues the same flow.
                    signUpUserInCognitoPool()
                } else if (exception is UserNotConfirmedException) {
                    confirmAwsUserEmailId()
                } else {
                    ProgressDialogUtils.dismiss()
                }
            }
        }
        val userPool = UserLoginDetails.getAwsUserPool(view!!.context)!!

        // Trigger the sign-in
        userPool.getUser(userName).getSessionInBackground(authenticationHandler)

    }

    /**
     * Registers the typed email, lowercased, as the user name, with given_name, email and
     * family_name attributes and the password as typed.
     */
    private fun signUpUserInCognitoPool() {
        val userAttributes = CognitoUserAttributes()
        userAttributes.addAttribute("given_name", et_f_name.text.toString().trim())
        userAttributes.addAttribute("email", et_email.text.toString().trim().toLowerCase(Locale.getDefault()))
        userAttributes.addAttribute("family_name", et_l_name.text.toString().trim())
        val signupCallback = object : SignUpHandler {
            override fun onSuccess(cognitoUser: CognitoUser?, signUpResult: SignUpResult?) {
                // Check signUpResult for the status of the user sign-up and the current user object
                if (!signUpResult?.userConfirmed!!) {
                    confirmAwsUserEmailId()
                } else {
                    loginUser()
                }
            }

            override fun onFailure(exception: Exception) {
                // An error occurred, the user has not been signed up
                ProgressDialogUtils.dismiss()
                context?.let { JCUtils.showToast(exception.localizedMessage ?: exception.toString(), it) }
            }
        }

        // Sign up the user
        val userPool = UserLoginDetails.getAwsUserPool(view!!.context)!!
        userPool.signUpInBackground(et_email.text.toString().trim().toLowerCase(Locale.getDefault()), et_password.text.toString(), userAttributes, null, signupCallback)
    }

    /**
     * Sets the shared API_TYPE to "beforelogin" for the confirmation flow; onDestroyView clears
     * it. Request code 555 marks the confirmation activity's result.
     */
    private fun confirmAwsUserEmailId() {
        JCConstants.API_TYPE = "beforelogin"
        ProgressDialogUtils.dismiss()
        val intent = Intent(activity, UserConfirmationActivity::class.java)
        intent.putExtra("UserName", et_email.text.toString().trim().toLowerCase(Locale.getDefault()))
        intent.putExtra("FirstName", et_f_name.text.toString().trim())
        startActivityForResult(intent, 555)
    }

    /**
     * Public entry for continuing once the email is confirmed; the dialog is reopened because
     * confirmAwsUserEmailId closed it.
     */
    fun userConfirmedSucess() {
        ProgressDialogUtils.showDialog(view!!.context)
        loginUser()
    }

    /**
     * Passes this fragment as the callback, so the login result arrives in invoke with the same
     * lowercased email and raw password used at sign-up.
     */
    private fun loginUser() {

        TokenRefreshHelper.getSessionFromAws(keyValueStorageApi,
                et_email.text.toString().trim().toLowerCase(Locale.getDefault()),
                view!!.context,
                this,
                et_password.text.toString()
        )

    }

    /**
     * On success the remember-me choice is saved and the Sonic sign-in follows; on failure only
     * the dialog closes and the message is not shown.
     */
    override fun invoke(isSuccess: Boolean, message: String) {

        if (isSuccess) {
            keyValueStorageApi.set("is_remember_checked", cb_remember_me_sign_up.isChecked)
            notifyUserSignIn()
        } else {
            ProgressDialogUtils.dismiss()
        }
    }

    /**
     * Errors from the Sonic call are not shown to the user; the dialog just closes and the screen
     * stays as it is.
     */
    private fun handleError(error: Throwable) {
        ProgressDialogUtils.dismiss()
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(view!!.context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the global set by confirmAwsUserEmailId so later screens do not see
        // "beforelogin".
        JCConstants.API_TYPE = ""
        activity?.let {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    /**
     * Sends the trimmed names and JCUtils.getCurrentDate() to the Sonic sign-in endpoint, keyed by
     * the lowercased email.
     */
    private fun notifyUserSignIn() {
        if (JCUtils.isNetworkConnected(view!!.context)) {

            val signinSonicRequest = et_f_name.text.toString().trim().let { f_name ->
                et_l_name.text.toString().trim().let { l_name ->
                    JCUtils.getCurrentDate().let { date ->
                        SigninSonicRequest(f_name, l_name, date)
                    }
                }
            }


            // The request runs on the IO scheduler and delivers to the main thread; the
            // subscription is held in the inherited mCompositeDisposable.
            mCompositeDisposable.add(clientForSonic.sonicSignin(et_email.text.toString().trim().toLowerCase(Locale.getDefault()), signinSonicRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        userSignInNotifyResponse(it)
                    }, {
                        handleError(it)
                    })
            )
        } else {
            noInternetAvailable()
        }
    }

    private fun userSignInNotifyResponse(userResponse: NotifySigninResponse) {
        ProgressDialogUtils.dismiss()
        // Only successful == 1 continues. Any other value leaves the user on this screen with
        // the dialog closed.
        if (userResponse.successful == 1) {
            // Marks the session as signed in and records registration as not yet completed before
            // moving on.
            sessionManager.userSignedIn()
            keyValueStorageApi.set("has_registration_completed", false)

            var weightLossJourneyFragment: WeightLossJourneyFragment? = null

            // Navigation needs userDetailObj. If ANDROID_ID was null at click time, the user is
            // signed in but stays on this screen.
            userDetailObj?.let {
                weightLossJourneyFragment = WeightLossJourneyFragment.newInstance(it, isAppUser!!, userResponse.profileInfo, userResponse.sonicNot)
            }
            weightLossJourneyFragment?.let {
                activity?.let {
                    it.supportFragmentManager?.beginTransaction()?.replace(R.id.fl_login_container, weightLossJourneyFragment!!)?.addToBackStack("WeightLossJourney")?.commit()
                }
            }
        }
    }
}
