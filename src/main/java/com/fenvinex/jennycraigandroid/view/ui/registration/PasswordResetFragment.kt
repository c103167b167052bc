/*
 * Runs the Cognito forgot-password flow for one user whose name arrives in the fragment arguments.
 * When the view is created, resetAWSPassword asks Cognito to send a reset code, and the handler's
 * getResetCode callback stores the continuation in mContinuation. The update button validates the
 * form, then passes the new password and code to that continuation and continues it. Success shows
 * a dialog whose Ok button clears the back stack and opens LoginFragment; failures map Cognito
 * exceptions to toasts. A progress dialog opened before continuing is closed in both outcome
 * callbacks.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentResetPasswordBinding
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.ResetPasswordRequest
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils

class PasswordResetFragment : BaseFragment(), View.OnClickListener {
    /**
     * Stays null until Cognito calls getResetCode, so the update button does nothing until a code
     * has been requested; each resend replaces it with the newest continuation.
     */
    private var mContinuation: ForgotPasswordContinuation? = null
    /**
     * Filled in onCreate from the "UserName" argument before onViewCreated uses it, and left empty
     * when no arguments were given.
     */
    private var userEmailId = ""
    /**
     * Both flags start false, matching the hidden input type the password fields begin with.
     */
    private var mIsPasswordVisible = false
    private var mIsConfirmPasswordVisible = false

    private lateinit var binding: FragmentResetPasswordBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pans the window while this screen is shown; onDestroyView sets the mode again when the
        // view goes away.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requireView().findViewById<TextView>(R.id.tv_update_password).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl__root_parent_password_reset)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_ic_new_password_visibility)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_ic_cnf_password_visibility)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_send_new_reset_code).setOnClickListener(this)
        binding.header.ivHeaderArrow.setOnClickListener(this)

        requireView().findViewById<AppCompatEditText>(R.id.et_email_pass_reset).setText(userEmailId)
        // Runs on every view creation, so coming back to this fragment from the back stack asks
        // Cognito for a fresh code.
        resetAWSPassword(userEmailId)

        JCUtils.openKeyboard(requireView().findViewById(R.id.et_reset_code), view.context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Throws if arguments exist but lack the "UserName" key; newInstance always sets it.
            userEmailId = arguments?.getString("UserName")!!
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_ic_new_password_visibility -> {
                // The flag holds the state before the click, so false on the first click picks
                // pass_icon_show, making the text visible, and the flip below records true.
                if (mIsPasswordVisible) {
                    setPasswordVisibility(requireView().findViewById(R.id.et_new_password), requireView().findViewById(R.id.iv_ic_new_password_visibility), R.drawable.pass_icon_hide)
                } else {
                    setPasswordVisibility(requireView().findViewById(R.id.et_new_password), requireView().findViewById(R.id.iv_ic_new_password_visibility), R.drawable.pass_icon_show)
                }

                mIsPasswordVisible = !mIsPasswordVisible
            }

            R.id.iv_header_arrow -> {
                activity?.onBackPressed()
            }

            R.id.iv_ic_cnf_password_visibility -> {
                if (mIsConfirmPasswordVisible) {
                    setPasswordVisibility(requireView().findViewById(R.id.et_confirm_password), requireView().findViewById(R.id.iv_ic_cnf_password_visibility), R.drawable.pass_icon_hide)
                } else {
                    setPasswordVisibility(requireView().findViewById(R.id.et_confirm_password), requireView().findViewById(R.id.iv_ic_cnf_password_visibility), R.drawable.pass_icon_show)
                }
                mIsConfirmPasswordVisible = !mIsConfirmPasswordVisible
            }

            R.id.tv_update_password -> {
                val request = validateEnteredFields()
                // Validation runs first, so its toast can still appear, but nothing is sent until
                // getResetCode has supplied a continuation.
                if (request != null && mContinuation != null) {
                    if (JCUtils.isNetworkConnected(requireView().context)) {
                        // Dismissed by onSuccess or onFailure in the handler, not here.
                        ProgressDialogUtils.showDialog(requireView().context)
                        // set the password and verification code from the items you retrieved earlier and continue the process
                        mContinuation?.setPassword(request.password)
                        mContinuation?.setVerificationCode(request.verifyToken)
                        // Complete this process to complete the reset.
                        mContinuation?.continueTask()
                    } else {
                        noInternetAvailable()
                    }
                }
            }

            R.id.tv_send_new_reset_code -> {
                resetAWSPassword(userEmailId)
            }

            R.id.cl__root_parent_password_reset -> {
                JCUtils.hideKeyboardFrom(requireView().context, view)
            }
        }
    }

    private fun setPasswordVisibility(editText: EditText, ivPasswordEyeIcon: ImageView, image: Int) {
        // The chosen drawable decides the mode: pass_icon_hide masks the text, and any other id
        // shows it as plain text.
        if (image == R.drawable.pass_icon_hide) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        ivPasswordEyeIcon.setImageResource(image)
        // Places the cursor at the end of the existing text after the input type is switched.
        editText.setSelection(editText.length())
    }

    private fun validateEnteredFields(): ResetPasswordRequest? {
        // Checks run top to bottom and the first failing one supplies the toast, so at most one
        // message is shown per tap.
        val message: String

        if (requireView().findViewById<AppCompatEditText>(R.id.et_email_pass_reset).text.toString().isEmpty()) {
            message = "Please enter your email/user name"
        } else if (requireView().findViewById<AppCompatEditText>(R.id.et_reset_code).text.toString()
                .isEmpty()) {
            message = "Please enter a reset code"
        } else if (requireView().findViewById<AppCompatEditText>(R.id.et_new_password).text.toString()
                .isEmpty()) {
            message = "Please enter new password"
        } else if (!JCUtils.passwordValidation(
                requireView().findViewById<AppCompatEditText>(R.id.et_new_password).text.toString()
            )) {
            // The actual rule lives in JCUtils.passwordValidation; this text only describes it to
            // the user.
            message = "Password should be at least six characters with a number"
        } else if (requireView().findViewById<AppCompatEditText>(R.id.et_confirm_password).text.toString()
                .isEmpty()) {
            message = "Confirm password cannot be empty"
        } else if (requireView().findViewById<AppCompatEditText>(R.id.et_new_password).text.toString() != requireView().findViewById<AppCompatEditText>(R.id.et_confirm_password).text.toString()) {
            message = "Confirm password does not match"
        } else {
            // onClick reads only the password and verifyToken of this request; the Cognito user
            // comes from userEmailId, not from the email field.
            return ResetPasswordRequest(
                requireView().findViewById<AppCompatEditText>(R.id.et_email_pass_reset).text.toString(),
                requireView().findViewById<AppCompatEditText>(R.id.et_reset_code).text.toString(),
                requireView().findViewById<AppCompatEditText>(R.id.et_new_password).text.toString())
        }
        JCUtils.showToast(message, requireView().context)
        return null
    }

    /**
     * The parameter shadows the field of the same name, and newInstance supplies the same value to
     * both.
     */
    private fun resetAWSPassword(userEmailId: String) {
        val forgotPasswordHandler = object : ForgotPasswordHandler {
            override fun onSuccess() {
                // Dismissed before the view check so the progress dialog closes even if the
                // fragment's view is already gone.
                ProgressDialogUtils.dismiss()
                // Callbacks can arrive after the view is destroyed; returning early keeps
                // requireView from throwing IllegalStateException.
                if (view == null) return
                showPasswordResetSuccessDialog()
            }

            override fun onFailure(exception: Exception?) {
                ProgressDialogUtils.dismiss()
                if (view == null) return
                // Known Cognito errors get specific messages; only UserNotFoundException shows the
                // service's own text.
                when (exception) {
                    is CodeMismatchException -> {
                        JCUtils.showToast(
                            getString(R.string.verification_code_error),
                            requireView().context
                        )
                    }

                    is UserNotFoundException -> {
                        JCUtils.showToast(
                            exception.localizedMessage,
                            requireView().context
                        )
                    }

                    is LimitExceededException -> {
                        JCUtils.showToast(
                            getString(R.string.limit_exceeds),
                            requireView().context
                        )
                    }

                    else -> {
                        JCUtils.showToast(
                            getString(R.string.some_unknown_err),
                            requireView().context
                        )
                    }
                }
            }

            // Cognito calls this once the code has been sent; the continuation is used later by
            // the update button.
            override fun getResetCode(continuation: ForgotPasswordContinuation?) {
                // Continuation is used to provide the verification code and
                // the new password once you have it. Save this object for later use.
                mContinuation = continuation
                // Skips the alert when the fragment is no longer attached to a context.
                context?.let {
                    JCUtils.showAlert(
                        resources.getString(R.string.your_reset_code) + " " + userEmailId + ".",
                        it
                    )
                }
            }
        }

        // The !! throws a NullPointerException if no user pool is returned for this context.
        val userPool: CognitoUserPool = UserLoginDetails.getAwsUserPool(requireView().context)!!
        val user = userPool.getUser(userEmailId)
        // Starts the request without blocking; the result arrives through getResetCode, onSuccess
        // or onFailure above.
        user.forgotPasswordInBackground(forgotPasswordHandler)
    }

    /**
     * Show dialogue after the successful password reset from AWS.
     */
    fun showPasswordResetSuccessDialog() {
        // Requires a live view, which the onSuccess check has already confirmed.
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireView().context)
        dialogBuilder.setMessage(getString(R.string.password_reset_succes))
        dialogBuilder.setPositiveButton("Ok") { dialog, id ->
            dialog.dismiss()

            val loginFragment = LoginFragment.newInstance(userEmailId)
            // Pops every back stack entry, including this fragment, before showing the login
            // screen prefilled with the same email.
            fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            fragmentManager?.beginTransaction()?.replace(R.id.fl_login_container, loginFragment)
                ?.commit()
        }
        val alert = dialogBuilder.create()
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Tapping outside does nothing, but the dialog is not made non-cancelable, so the back key
        // can still close it without opening LoginFragment.
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    companion object {
        /**
         * The "UserName" key must match the one onCreate reads, or onCreate's !! throws.
         */
        fun newInstance(userEmail: String): PasswordResetFragment {
            val bundle = Bundle()
            bundle.putString("UserName", userEmail)
            val passwordResetFragment = PasswordResetFragment()
            passwordResetFragment.arguments = bundle
            return passwordResetFragment
        }
    }
    private fun noInternetAvailable() {
        // Called only when the update button is tapped while JCUtils reports no network
        // connection.
        JCUtils.showNetworkAlert(requireView().context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sets ADJUST_NOTHING when the view is destroyed, whatever mode the window had before
        // onViewCreated.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
}
