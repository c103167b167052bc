/*
 * Runs the sign-in screen: it checks the typed email and password, or fills them from stored
 * values after a fingerprint match, then starts sign-in through
 * TokenRefreshHelper.getSessionFromAws. The fragment passes itself as the callback, and invoke
 * receives the result. On success the steps run in this order: a backend registration check, a
 * Cognito user-details fetch, a sign-in notice to the Sonic API, and finally navigation home. The
 * progress dialog opened in loginToAWS stays up through these steps, and the success, failure and
 * error handlers dismiss it. The fingerprint callback acts only while
 * UserLoginDetails.fingerPrintInLoginFragment is "login"; onResume sets that value and onPause
 * resets it.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.session.SessionManager
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.SigninSonicRequest
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserRegistered
import com.fenvinex.jennycraigandroid.model.api.response.NotifySigninResponse
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.network.SonicApi
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.utils.TokenRefreshHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_sign_in.*

class LoginFragment : BaseFragment(), View.OnClickListener, Function2<Boolean, String, Unit> {

    // Used only after the final Sonic response succeeds, to record that the user is signed in.
    @Inject
    lateinit var sessionManager: SessionManager

    // Lazy, so requireActivity is first called from onAttach, when an activity exists; the
    // application object must be a ComponentApp or the cast throws.
    private val component: AppComponent by lazy { (requireActivity().applicationContext as ComponentApp).component }

    // Email passed in through newInstance; it stays empty when no arguments were given, and then
    // nothing is prefilled from it.
    private var userEmailId: String = ""
    // Set to the path that started the current sign-in: the button or a fingerprint.
    private var loginType: String = ""

    // Created in onViewCreated, and onResume dereferences it with !!, so it depends on
    // onViewCreated running before onResume.
    private var fingerprintManagerCompat: FingerprintManagerCompat? = null

    @Inject
    lateinit var requestInterface: RequestInterface

    @Inject
    lateinit var clientForSonic: SonicApi

    // The "legacy" store holds the is_remember_checked and has_registration_completed flags that
    // this screen reads and writes.
    @field:[Inject Named("legacy")]
    lateinit var keyValueStorageApi: KeyValueStorageApi

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here makes every @Inject field ready before onCreate and onViewCreated use
        // them.
        component.inject(this)
    }

    companion object {
        /**
         * Stores the email under "UserName", the same key onCreate reads back.
         */
        fun newInstance(userEmail: String): LoginFragment {
            val args = Bundle()
            args.putString("UserName", userEmail)
            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_login.setOnClickListener(this)
        tv_forgot_password.setOnClickListener(this)
        tv_sign_up_link.setOnClickListener(this)
        tv_back.setOnClickListener(this)
        cl_root_login.setOnClickListener(this)
        iv_ic_password_visibility_log_in.setOnClickListener(this)

        // Kept for the hardware check in onResume; the actual scan uses the platform
        // FingerprintManager.
        fingerprintManagerCompat = FingerprintManagerCompat.from(requireActivity())

        val sharedPreferenceComponent = view.context.getSharedPreferences(
            "JCPREFS", Context.MODE_PRIVATE
        )
        // The saved address is shown only when remember-me was ticked at the last successful
        // sign-in, since userSignInNotifyResponse writes that flag from the checkbox.
        if (sharedPreferenceComponent.getString(userNameKey, "") != ""){
            if(keyValueStorageApi.get("is_remember_checked",false)){
                et_email.setText(sharedPreferenceComponent.getString(userNameKey, ""))
            }
        }
        if(userEmailId != ""){
            et_email.text = Editable.Factory.getInstance().newEditable(userEmailId)
        }
        // The keyboard opens only when neither source filled the field.
        if(et_email.text.toString().trim().isEmpty()){
            JCUtils.openKeyboard(et_email, view.context)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_login -> {
                // Validation uses the trimmed text as typed; the lowercase copy is made only after
                // validation passes.
                val userName: String = et_email?.text.toString().trim()
                val userPassword: String = et_password?.text.toString().trim()

                if (validateLoginFields(userName, userPassword)) {
                    loginType = "loginbutton"
                    val email: String = et_email?.text.toString().toLowerCase(Locale.getDefault()).trim()
                    val password: String = et_password?.text.toString().trim()
                    loginToAWS(email, password)
                }
            }
            R.id.cl_root_login -> {
                // Tapping the background closes the keyboard.
                JCUtils.hideKeyboardFrom(activity!!, view!!)
            }
            R.id.tv_sign_up_link -> {
                // Added to the back stack, so Back returns to this form.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.fl_login_container, SignUpFragment())
                    ?.addToBackStack("signUp")
                    ?.commit()
            }

            R.id.tv_back -> {
                activity?.let { activity ->
                    activity.onBackPressed()
                }
            }

            R.id.tv_forgot_password -> {
                // The forgot-password screen starts with the current address, lowercased and
                // trimmed.
                activity?.let { activity ->
                    activity.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.fl_login_container, ForgotPasswordFragment.startForgotPasswordFragment(et_email?.text.toString().toLowerCase(Locale.getDefault()).trim()))
                        ?.addToBackStack("ForgotPassword")
                        ?.commit()
                }
            }

            R.id.iv_ic_password_visibility_log_in -> {
                // When the password is visible, the hide icon is passed, which masks the text
                // again; otherwise the show icon is passed, which reveals it.
                if (mIsPasswordVisible) {
                    setPasswordVisibility(
                        et_password,
                        iv_ic_password_visibility_log_in,
                        R.drawable.pass_icon_hide,
                        false
                    )
                } else {
                    setPasswordVisibility(
                        et_password,
                        iv_ic_password_visibility_log_in,
                        R.drawable.pass_icon_show,
                        true
                    )
                }

            }
        }
    }

    // Starts false, matching a masked field; setPasswordVisibility is the only code that changes
    // it.
    private var mIsPasswordVisible: Boolean = false
    private fun setPasswordVisibility(
        editText: EditText,
        ivPasswordEyeIcon: ImageView,
        drawable: Int,
        isVisible: Boolean
    ) {
        // The mode is chosen from the icon, not from isVisible: pass_icon_hide gives a masked
        // field, and any other icon shows plain text.
        editText.inputType =
            if (drawable == R.drawable.pass_icon_hide) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        ivPasswordEyeIcon.setImageResource(drawable)
        // Changing inputType can move the cursor, so it is put back at the end of the text.
        editText.setSelection(editText.length())
        mIsPasswordVisible = isVisible
    }

    // Only the first failing check is reported. For example, with both fields empty the toast
    // reads "Please enter user name", and the password is not checked.
    private fun validateLoginFields(userName: String, userPassword: String): Boolean {
        var result = false
        var errorMessage = ""
        if (userName.isEmpty()) {
            errorMessage = "Please enter user name"
        } else if (!JCUtils.isEmailValid(userName)) {
            errorMessage = "Please enter a valid email address"
        } else if (userPassword.isEmpty()) {
            errorMessage = "Please enter user password"
        } else if (!JCUtils.passwordValidation(userPassword)) {
            // A password that fails the format check gets the same generic message a wrong
            // password would.
            errorMessage = "Incorrect Email Address or Password"
        } else {
            result = true
        }
        if (!result) {
            JCUtils.showToast(errorMessage, view!!.context)
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // When arguments exist they must contain "UserName", as newInstance guarantees;
            // otherwise !! throws.
            userEmailId = arguments?.getString("UserName")!!
        }
    }


    override fun onResume() {
        super.onResume()
        // Clears any earlier session and arms the fingerprint callback each time the screen comes
        // forward.
        UserLoginDetails.userSession = null
        UserLoginDetails.fingerPrintInLoginFragment = "login"
        // The fingerprint check needs API 23 or later and detected hardware; otherwise only the
        // typed form is offered.
        if (Build.VERSION.SDK_INT >= 23) {
            if (fingerprintManagerCompat!!.isHardwareDetected) {
                checkFingerPrint()
            }
        }
    }

    // The checks run in order: permission, then an enrolled fingerprint, then a secure lock
    // screen. The first one that fails shows its toast and no scan starts.
    @TargetApi(23)
    private fun checkFingerPrint() {
        val keyguardManager = context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (keyguardManager != null) {
            val fingerprintManager =
                context?.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
            if (fingerprintManager != null) {
                if (ActivityCompat.checkSelfPermission(
                        view!!.context, "android.permission.USE_FINGERPRINT"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    JCUtils.showToast(
                        "Fingerprint authentication permission not enabled",
                        view!!.context
                    )
                } else if (fingerprintManager.isHardwareDetected && !fingerprintManager.hasEnrolledFingerprints()) {
                    JCUtils.showToast(
                        "Register at least one fingerprint in Settings",
                        view!!.context
                    )
                } else if (!keyguardManager.isKeyguardSecure) {
                    JCUtils.showToast(
                        "Lock screen security not enabled in Settings",
                        view!!.context
                    )
                } else {
                    val handlerContext = view!!.context
                    // The handler acts only on this exact success text, and only while the flag is
                    // still "login", so a match that arrives after onPause is ignored.
                    val messageHandler: (String) -> (Unit) =
                        { message: String ->
                            if (message == "Fingerprint Authentication succeeded."
                                && UserLoginDetails.fingerPrintInLoginFragment
                                    .equals("login", false)
                            ) {
                                loginType = "Fingerprint Authentication"
                                val sharedPreferencesnew = view!!.context.getSharedPreferences(
                                    "JCPREFS", Context.MODE_PRIVATE
                                )
                                // Fingerprint sign-in needs an address saved by an earlier
                                // sign-in; without one the user is told to register first.
                                if (sharedPreferencesnew.getString(
                                        userNameKey, ""
                                    ) != ""
                                ) {
                                    JCUtils.showToast(message, view!!.context)
                                    // The steps after sign-in read the address from the field.
                                    et_email.setText(sharedPreferencesnew.getString(userNameKey, ""))
                                    // The password is also put into the field because later steps,
                                    // such as userConfirmedSuccess and the sign-up redirect, read
                                    // both fields.
                                    val password = TokenRefreshHelper.getStoredPassword(view!!.context)
                                    et_password.setText(password)
                                    loginToAWS(
                                        sharedPreferencesnew.getString(
                                            userNameKey, ""
                                        )!!,
                                        password
                                    )
                                } else {
                                    JCUtils.showToast(
                                        "Please register yourself once for this functionality",
                                        view!!.context
                                    )
                                }
                            }
                        }
                    val helper = FingerprintHandler(handlerContext, messageHandler)
                    helper.startIdentifying(fingerprintManager)
                }
            }
        }
    }

    override fun invoke(loginSuccess: Boolean, message: String) {
        // The answer can come after the form's view is gone (the screen turned while signing in).
        if (view == null) {
            ProgressDialogUtils.dismiss()
            return
        }
        // On success the dialog stays open, and checkIfUserRegisteredWithApp continues the chain.
        if (loginSuccess) {
            EventsAnalyticsTracker.loginEvent()
            EventsAnalyticsTracker.setId(UserLoginDetails.userId)
            checkIfUserRegisteredWithApp()
        } else {
            ProgressDialogUtils.dismiss()
            // An unconfirmed account opens the confirmation screen with request code 555 and the
            // lowercased email. Any other failure only closes the dialog.
            if (message == "UserNotConfirmed") {
                val intent = Intent(activity, UserConfirmationActivity::class.java)
                intent.putExtra(
                    "UserName",
                    et_email.text.toString().toLowerCase(Locale.getDefault()).trim()
                )
                intent.putExtra("confirm_user_login", true)
                startActivityForResult(
                    intent,
                    555
                )
            }
        }
    }

    // Key for the stored address in the JCPREFS preferences file.
    private val userNameKey = "emailId"


    // Repeats sign-in with the values currently in both fields, for example after the account has
    // been confirmed.
    fun userConfirmedSuccess() {
        ProgressDialogUtils.showDialog(requireView().context)
        loginToAWS(
            et_email?.text.toString().toLowerCase(Locale.getDefault()).trim(),
            et_password?.text.toString().trim()
        )
    }

    // Fetches the Cognito attributes for the address in the field and, on success, passes the
    // names and today's date to notifyUserSignIn.
    private fun getCognitoUserDetails() {
        val getDetailsHandler = object : GetDetailsHandler {

            override fun onSuccess(cognitoUserDetails: CognitoUserDetails) {
                // The result can arrive after the view is gone; then only the dialog is closed.
                if (view == null) {
                    ProgressDialogUtils.dismiss()
                    return
                }
                // A missing attribute becomes the text "null", since toString on a null value
                // returns that string, and it is sent as the name.
                val firstName = cognitoUserDetails.attributes.attributes["given_name"].toString()
                val lastName = cognitoUserDetails.attributes.attributes["family_name"].toString()
                val signUpDateToPersist = JCUtils.getCurrentDate()
                val notifyUserSignInData = SigninSonicRequest(firstName, lastName, signUpDateToPersist)
                notifyUserSignIn(notifyUserSignInData)

            }

            override fun onFailure(exception: Exception) {
                ProgressDialogUtils.dismiss()
            }

        }
        // Needs a configured user pool; !! throws if getAwsUserPool returns null.
        val userPool = UserLoginDetails.getAwsUserPool(requireView().context)!!
        userPool.getUser(et_email?.text.toString().toLowerCase(Locale.getDefault()).trim()).getDetailsInBackground(getDetailsHandler)
    }

    private fun loginToAWS(userName: String, userPassword: String) {
        val context = requireView().context
        // With no network, only the alert is shown and no dialog is opened, so there is nothing to
        // dismiss.
        if (JCUtils.isNetworkConnected(context)) {
            ProgressDialogUtils.showDialog(requireView().context)
            TokenRefreshHelper.getSessionFromAws(keyValueStorageApi, userName, context, this,userPassword)
        }else{
            noInternetAvailable()
        }
    }

    override fun onPause() {
        super.onPause()
        // Disarms the fingerprint callback while another screen is in front.
        UserLoginDetails.fingerPrintInLoginFragment = "signup"
    }

    private fun checkIfUserRegisteredWithApp() {
        if(JCUtils.isNetworkConnected(requireView().context)) {
            // The request runs on the io scheduler and its result is handled on the main thread;
            // both outcomes go to handlers that manage the dialog.
            val userRegistrationStatus: Disposable = requestInterface.checkUserExist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { userResponse -> userRegisteredResponse(userResponse) },
                    { throwable -> handleError(throwable) }
                )
            // Kept in the base class's composite so the subscription can be disposed with the
            // others.
            mCompositeDisposable.add(userRegistrationStatus)
        }else{
            noInternetAvailable()
        }

    }

    private fun handleError(throwable: Throwable) {
        ProgressDialogUtils.dismiss()
        view?.let { JCUtils.showToast("Something went wrong. Please try again.", it.context) }
    }

    private fun userRegisteredResponse(userResponse: CheckUserRegistered) {
        // A non-null messageType is treated as a server error and sends the user to the error
        // screen, whatever the other fields say.
        if(userResponse.messageType != null){
            ProgressDialogUtils.dismiss()
            JCUtils.navigateToServerErrorScreen(userResponse.message,R.id.container,activity?.supportFragmentManager)
        }
        else if (userResponse.successful != 1) {
            ProgressDialogUtils.dismiss()
        } else if (
            (userResponse.checkRegister.isRegister == 1 && userResponse.checkRegister.userType == "Web")
                    || userResponse.checkRegister.userType == "App"
        ) {
            getCognitoUserDetails()
        } else {
            ProgressDialogUtils.dismiss()
            // Unregistered users are sent to sign-up with both fields prefilled, and the completed
            // flag is cleared first.
            keyValueStorageApi.set("has_registration_completed",false)
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fl_login_container, SignUpFragment.newInstance(et_email?.text.toString().toLowerCase(Locale.getDefault()),et_password?.text.toString(),false))?.addToBackStack("SignUpFragment")?.commit()
        }
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(requireView().context)
    }

    private fun notifyUserSignIn(notifyUserSignInData: SigninSonicRequest) {
        if(JCUtils.isNetworkConnected(requireView().context)) {
            // The address is lowercased but not trimmed here; the field held trimmed text only
            // after the fingerprint path set it.
            val userRegistrationStatus: Disposable = clientForSonic.userSignin(et_email?.text.toString().toLowerCase(Locale.getDefault()),notifyUserSignInData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { userResponse -> userSignInNotifyResponse(userResponse) },
                    { throwable -> handleError(throwable) }
                )
            mCompositeDisposable.add(userRegistrationStatus)
        }else{
            noInternetAvailable()
        }
    }

    private fun userSignInNotifyResponse(userResponse: NotifySigninResponse) {
        ProgressDialogUtils.dismiss()
        // Any other result code only closes the dialog, and the user stays on the form.
        if (userResponse.successful == 1) {
            sessionManager.userSignedIn()
            // Saves the remember-me choice that onViewCreated reads on the next visit.
            keyValueStorageApi.set("is_remember_checked", cb_remember_me.isChecked)
            // The cast requires the host activity to be a LoginActivity.
            keyValueStorageApi.set("has_registration_completed",true)
            (activity as LoginActivity).navigateToHomeScreen()
        }
    }
}
