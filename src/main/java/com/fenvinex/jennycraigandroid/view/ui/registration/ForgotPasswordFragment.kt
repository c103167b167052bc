/*
 * Collects an email address, prefilling it from stored preferences or from the "UserName"
 * argument, and on the send action validates it and probes Cognito by trying to sign in with a
 * random password. The result of that attempt picks the next screen or message, and both handler
 * callbacks dismiss the progress dialog that was opened just before the probe. Each callback
 * returns early if the view is gone.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException
import com.amazonaws.services.cognitoidentityprovider.model.PasswordResetRequiredException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentForgotPasswordBinding
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils

import kotlinx.android.synthetic.main.fragment_forgot_password.*
import java.util.UUID

class ForgotPasswordFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and used for the header arrow; the other views are reached through
     * synthetic properties.
     */
    private lateinit var binding: FragmentForgotPasswordBinding


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        with(binding)
        {
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_send_reset_link.setOnClickListener(this)
        binding.header.ivHeaderArrow.setOnClickListener(this)
        cl_root_password_reset_cont.setOnClickListener(this)
        //Keyboard auto open
        JCUtils.openKeyboard(et_email, view.context)
        val pref = view.context.getSharedPreferences("JCPREFS", Context.MODE_PRIVATE)
        if (pref.getString("emailId", "")!="")
        {
            et_email.setText(pref.getString("emailId", ""))
        }
        else if (arguments?.getString("UserName")?.isEmpty() == false)
        et_email.setText(arguments?.getString("UserName") as String)

        et_email.setSelection(et_email.text.toString().length)

    }


    /**
     * Handles the three views registered in onViewCreated; any other id does nothing.
     */
    override fun onClick(v: View?) {


        when (v?.id) {
            R.id.tv_send_reset_link -> {
                val emailId = et_email.text.toString()
                // Whitespace-only input counts as empty, and the validity check and the probe both
                // use the trimmed text.
                if (emailId.trim().isEmpty()){
                    JCUtils.showToast("Please enter email address",requireView().context)
                }else{

                    if (JCUtils.isEmailValid(et_email.text.toString().trim())) {
                        // With no connection, only the network alert is shown and no progress
                        // dialog is opened.
                        if (JCUtils.isNetworkConnected(requireView().context)){
                            ProgressDialogUtils.showDialog(requireView().context)
                            // Signs in with a random password that no account has; the failure type tells
                            // whether the user exists
                            checkUserAvailable(et_email.text.toString().trim(),password = UUID.randomUUID().toString())
                        }else{
                            noInternetAvailable()

                        }

                    } else {
                        JCUtils.showToast("Please enter a valid email address",requireView().context)
                    }
                }


            }
            R.id.cl_root_password_reset_cont -> {
                JCUtils.hideKeyboardFrom(requireActivity(), requireView())
            }
            R.id.iv_header_arrow -> {
                // Delegates to the activity, whose back handling pops a pushed screen or finishes.
                activity?.onBackPressed()
            }
        }


    }


    companion object {
        /**
         * Stores the email under "UserName", the key onViewCreated reads for prefilling.
         */
        fun startForgotPasswordFragment(email:String): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()
            val args = Bundle()
            args.putString("UserName", email)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The handler captures userName and password. Cognito calls getAuthenticationDetails to
     * collect the credentials, then reports through onSuccess or onFailure.
     */
    private fun checkUserAvailable(userName: String, password: String) {

        val authenticationHandler = object : AuthenticationHandler {
            override fun onSuccess(userSession: CognitoUserSession?, newDevice: CognitoDevice?) {
                ProgressDialogUtils.dismiss()
                // Returns early when the view was destroyed while the request ran, so no
                // transaction starts from a fragment without a view.
                if (view == null) return
                fragmentManager?.beginTransaction()
                    ?.replace(
                        R.id.fl_login_container
                        ,
                        PasswordResetFragment.newInstance(userName)
                    )
                    ?.addToBackStack("ResetPassword")?.commit()

            }

            override fun authenticationChallenge(continuation: ChallengeContinuation?) {
            }

            override fun getAuthenticationDetails(
                authenticationContinuation: AuthenticationContinuation,
                userId: String?
            ) {
                // Sends the random password with the user id Cognito passes back, and no
                // validation data.
                val details = AuthenticationDetails(userId, password, null)
                authenticationContinuation.setAuthenticationDetails(details)
                authenticationContinuation.continueTask()
            }

            override fun getMFACode(multiFactorAuthenticationContinuation: MultiFactorAuthenticationContinuation) {
                multiFactorAuthenticationContinuation.continueTask()
            }

            override fun onFailure(exception: Exception) {
                ProgressDialogUtils.dismiss()
                // The early return also keeps requireView from throwing in the alert branches
                // below.
                if (view == null) return

                when (exception)
                {
                    is UserNotFoundException -> {
                        // An unknown user shows the not-found alert and stays on this screen.
                        JCUtils.showAlert(getString(R.string.user_not_found_excptn),requireView().context)
                    }
                    is UserNotConfirmedException -> {
                        showDialog()
                    }
                    is NotAuthorizedException, is PasswordResetRequiredException -> {
                        fragmentManager?.beginTransaction()
                            ?.replace(
                                R.id.fl_login_container
                                ,
                                PasswordResetFragment.newInstance(userName)
                            )
                            ?.addToBackStack("ResetPassword")?.commit()
                    }
                    else -> {
                        // Falls back to toString when the exception has no localized message.
                        JCUtils.showAlert(exception.localizedMessage ?: exception.toString(), requireView().context)
                    }
                }

            }

        }
        // Runs the sign-in in the background and reports to the handler above.
        UserLoginDetails.getAwsUserPool(requireView().context)!!.getUser(userName)
            .getSessionInBackground(authenticationHandler)

    }

    /**
     * Shows the unconfirmed-user message with an OK button that only dismisses it. The title bar
     * is removed, and touching outside does not close it.
     */
    private fun showDialog() {
        val builder1 = AlertDialog.Builder(requireView().context)
        builder1.setMessage(getString(R.string.user_not_confirmed))

        builder1.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
        }

        val alert11 = builder1.create()
        // requestWindowFeature has to be called before show, which installs the window content.
        alert11.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert11.setCanceledOnTouchOutside(false)

        alert11.show()
    }


    /**
     * Called when the send action finds no connection.
     */
    private fun noInternetAvailable(){
        JCUtils.showNetworkAlert(requireView().context)
    }



}
