/*
 * Lets a user confirm a new account by entering the code the user pool sent to their email.
 * onCreate reads the email and an optional first name from the intent, may ask for a new code at
 * once, then sets up listeners and a text watcher. The watcher enables the verify button only
 * while the code field holds at least six characters. Verify and resend both check the network,
 * show a progress dialog, and call the pool in the background; their handlers dismiss the dialog
 * on success and on failure. A confirmed code returns result 555 and closes the screen, and a
 * mismatched code outlines the field in red.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.FragmentUserConfirmationBinding
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils

class UserConfirmationActivity : BaseActivity() {

    private lateinit var binding: FragmentUserConfirmationBinding
    /**
     * Email from the "UserName" extra; it is shown on screen and also used as the pool username
     * for both confirm and resend.
     */
    private lateinit var userEmail: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.fragment_user_confirmation)

        userEmail = intent?.getStringExtra("UserName").toString()
        // A trailing period is added here, so any later read of this view's text, such as the
        // resend success alert, includes that period.
        findViewById<AppCompatTextView>(R.id.tv_user_email).text = "$userEmail."

        // A true "confirm_user_login" flag requests a fresh code as soon as the screen opens.
        if (intent.hasExtra("confirm_user_login") &&
            intent.getBooleanExtra("confirm_user_login", false)
        ) {
            resendConfirmationCode()
        }
        if (intent.hasExtra("FirstName")) {
            val userName = intent.getStringExtra("FirstName")

            findViewById<AppCompatTextView>(R.id.tv_first_name).text = "Hi $userName,"
            findViewById<AppCompatTextView>(R.id.tv_first_name).visibility = View.VISIBLE
        }
        // addTextWatcher must run to disable the verify button before the user types anything.
        setUpViewListeners()
        addTextWatcher()
    }

    private fun addTextWatcher() {

        findViewById<Button>(R.id.btn_verify).isEnabled = false
        findViewById<EditText>(R.id.et_verification_code).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit puts the white background back on the field, which clears the red outline
            // left by the mismatch dialog. For example, "12345" leaves the button grey and
            // disabled, while "123456" or anything longer makes it blue and enabled.
            override fun afterTextChanged(s: Editable?) {
                findViewById<LinearLayout>(R.id.ll_verificiaton_code).background =
                    ContextCompat.getDrawable(
                            this@UserConfirmationActivity,
                        R.drawable.round_corner_white_cell
                    )
                if (s.toString().length < 6) {
                    findViewById<Button>(R.id.btn_verify).background =
                        ContextCompat.getDrawable(
                                this@UserConfirmationActivity,
                            R.drawable.medlightgrey_round_corner_btn
                        )
                    findViewById<Button>(R.id.btn_verify).isEnabled = false
                } else {
                    findViewById<Button>(R.id.btn_verify).background =
                        ContextCompat.getDrawable(
                            this@UserConfirmationActivity,
                            R.drawable.blue_btn_background
                        )
                    findViewById<Button>(R.id.btn_verify).isEnabled = true
                }
            }
        })
    }

    private fun setUpViewListeners() {
        findViewById<TextView>(R.id.txt_resend_code).setOnClickListener {
            resendConfirmationCode()
        }

        binding.header.ivHeaderArrow.setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.btn_verify).setOnClickListener {
            val verificationCode = findViewById<EditText>(R.id.et_verification_code).text.toString()
            // An empty code shows a toast and never calls the pool.
            if (verificationCode.isNotEmpty()) {
                verifyUserCode(verificationCode)
            } else {
                JCUtils.showToast(
                    "Please enter your verification code.",
                        this@UserConfirmationActivity
                )
            }
        }
    }

    private fun verifyUserCode(verificationCode: String) {
        // When offline, only a network alert appears; no progress dialog is shown and no request
        // is made.
        if (!JCUtils.isNetworkConnected(this)) {
            JCUtils.showNetworkAlert(this)
            return
        }
        ProgressDialogUtils.showDialog(this)
        val handler = object : GenericHandler {
            override fun onSuccess() {
                // 555 is the result code that tells the calling screen the account is now
                // confirmed.
                setResult(555)
                ProgressDialogUtils.dismiss()
                finish()
            }

            override fun onFailure(exception: Exception) {
                // Only a code mismatch gets its own dialog. Other failures show a general error
                // message.
                when (exception) {
                    is CodeMismatchException -> {
                        showWrongVerificationCodedialog()
                    }
                    else -> {
                        JCUtils.showToast(
                            getString(R.string.some_unknown_err),
                            this@UserConfirmationActivity
                        )
                    }
                }
                ProgressDialogUtils.dismiss()
            }
        }
        // The user is looked up by the intent email, and the handler above runs when the pool
        // answers.
        UserLoginDetails.getAwsUserPool(this)?.getUser(userEmail)
            ?.confirmSignUpInBackground(verificationCode, true, handler)
    }

    private fun resendConfirmationCode() {
        if (!JCUtils.isNetworkConnected(this)) {
            JCUtils.showNetworkAlert(this)
            return
        }
        ProgressDialogUtils.showDialog(this)
        val handler = object : VerificationHandler {
            override fun onSuccess(verificationCodeDeliveryMedium: CognitoUserCodeDeliveryDetails?) {
                ProgressDialogUtils.dismiss()
                // This checks only that the extra is present, not its value, so a screen opened
                // with the flag never shows the "code sent" alert, even after a manual resend.
                if (!intent.hasExtra("confirm_user_login")) {
                    JCUtils.showAlert(
                        resources.getString(R.string.verification_code__desc) + " " + findViewById<AppCompatTextView>(
                            R.id.tv_user_email
                        ).text.toString(),
                            this@UserConfirmationActivity
                    )
                }
            }

            override fun onFailure(exception: Exception?) {
                // Too many resend requests get their own toast, and every other error gets the
                // general message.
                if (exception is LimitExceededException) {
                    JCUtils.showToast(
                        getString(R.string.limit_exceeds),
                            this@UserConfirmationActivity
                    )
                } else {
                    JCUtils.showToast(
                        getString(R.string.some_unknown_err),
                            this@UserConfirmationActivity
                    )
                }
                ProgressDialogUtils.dismiss()
            }
        }
        // Unlike the verify handler, a successful resend keeps the screen open so the user can
        // type the new code.
        UserLoginDetails.getAwsUserPool(this)?.getUser(userEmail)
            ?.resendConfirmationCodeInBackground(handler)
    }

    /**
     * Shows the mismatch message, and closing it outlines the field in red until the user types
     * again.
     */
    private fun showWrongVerificationCodedialog() {
        val alertDialog = AlertDialog.Builder(this).apply {
            setTitle("The verification code you entered does not match")
            setMessage("Double check that you have entered the code exactly as it appears.")
            setPositiveButton(
                "Ok"
            ) { dialog, which ->
                dialog.dismiss()
                findViewById<LinearLayout>(R.id.ll_verificiaton_code).background =
                    ContextCompat.getDrawable(
                            this@UserConfirmationActivity,
                        R.drawable.red_outline_round_corner
                    )
            }
        }.create()
        alertDialog.apply {
            // A window feature has to be requested before the dialog is shown, so this comes ahead
            // of show().
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Tapping outside does not close the dialog, so it ends only through the Ok button or
            // back, and only the Ok button sets the red outline.
            setCanceledOnTouchOutside(false)
            show()
        }
    }
}
