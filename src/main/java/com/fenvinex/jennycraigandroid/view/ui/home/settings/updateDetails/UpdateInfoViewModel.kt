/*
 * Runs the account-settings edits for a signed-in user: profile fields go through the app's REST
 * data source in a coroutine, while email and password changes go through the Cognito user pool's
 * background calls. Each public action first checks connectivity and shows the network alert when
 * offline; otherwise it posts VISIBLE to loadingVisibility and clears errorMessage before starting
 * work. Results reach the screen only as posts to the MutableLiveData fields. Changing email takes
 * two calls in order: changeUserEmailAttribute has a code sent for the new address, then
 * verifyAttribute confirms that code for the same current email.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window

import androidx.lifecycle.MutableLiveData

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.UpdateAttributesHandler
import com.amazonaws.services.cognitoidentityprovider.model.AliasExistsException
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.base.BaseViewModel
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.UpdateSettingsRequest
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.utils.TokenRefreshHelper

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * keyValueStorageApi is injected under the "legacy" name and kept as a field, while mPostApi is
 * used only to build mRepository.
 */
class UpdateInfoViewModel @Inject constructor(@field:Named("legacy")
    private val keyValueStorageApi: KeyValueStorageApi, mPostApi: RequestInterface
) : BaseViewModel() {

    /**
     * Holds View.VISIBLE or View.GONE, so an observer can pass it straight to a progress view.
     */
    var loadingVisibility: MutableLiveData<Int> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    private val mRepository: ApiDataSource = ApiDataSource(mPostApi)
    /**
     * These flags are posted true on success and false on failure by the matching action below, so
     * observers must read the value and not just the change.
     */
    val mChangeEmailCodeSuccess = MutableLiveData<Boolean>()
    val mEmailCodeMatchSuccess = MutableLiveData<Boolean>()
    /**
     * Only ever posted true, from the Ok button of a dialog with an empty title.
     */
    val mNotifyActivityFinish = MutableLiveData<Boolean>()
    val mNotifyPasswordChangeSuccess = MutableLiveData<Boolean>()
    val mNotifyFieldsUpdatedSuccess = MutableLiveData<Boolean>()

    /**
     * Sends one key/value pair as an UpdateSettingsRequest; the repository call suspends inside
     * scope, and its Result is routed through getResponseModel.
     */
    fun updateFieldsInfo(keyValue: String, keyName: String, context: Context) {
        if (JCUtils.isNetworkConnected(context)) {
            showProgressBar()
            scope.launch {
                val updateSettingsResponse = mRepository.updateMoreInfoData(
                    UpdateSettingsRequest(
                        keyValue, keyName
                    )
                )
                getResponseModel(updateSettingsResponse)
            }
        } else {
            noInternetAvailable(context)
        }
    }

    /**
     * Cognito callbacks can arrive off the main thread, which is why every LiveData update here
     * uses postValue.
     */
    fun changeUserEmailAttribute(newEmail: String, currentEmail: String, context: Context) {
        if (JCUtils.isNetworkConnected(context)) {
            showProgressBar()
            val userAttributes = CognitoUserAttributes()
            userAttributes.addAttribute("email", newEmail)
            // The user is looked up by the current email, so the new address is only an attribute
            // value until verified; the !! throws if the pool is null.
            UserLoginDetails.getAwsUserPool(context)!!.getUser(currentEmail)
                .updateAttributesInBackground(
                    userAttributes,
                    object : UpdateAttributesHandler {
                        override fun onSuccess(attributesVerificationList: MutableList<CognitoUserCodeDeliveryDetails>?) {
                            mChangeEmailCodeSuccess.postValue(true)
                            loadingVisibility.postValue(View.GONE)
                            showMessageDialog(
                                "A reset code has been emailed to you. Please check your email and return to enter your code.",
                                "Reset Code",
                                context
                            )
                        }

                        // Only AliasExistsException gets a dialog; any other failure just hides
                        // the spinner and posts false.
                        override fun onFailure(exception: Exception?) {
                            loadingVisibility.postValue(View.GONE)
                            mChangeEmailCodeSuccess.postValue(false)
                            if (exception is AliasExistsException) {
                                showMessageDialog(
                                    "This email address is in use on a different account. Please log out and log back in using this email address or contact 800-555-0100 for assistance.",
                                    "Email Already Exists",
                                    context
                                )
                            }
                        }
                    })
        } else {
            noInternetAvailable(context)
        }
    }

    /**
     * Verifies the "email" attribute of the user found by currentEmail, using the code sent by
     * changeUserEmailAttribute.
     */
    fun verifyAttribute(currentEmail: String, verificationCode: String, context: Context, newEmail: String) {
        if (JCUtils.isNetworkConnected(context)) {
            showProgressBar()
            UserLoginDetails.getAwsUserPool(context)!!.getUser(currentEmail)
                .verifyAttributeInBackground(
                    "email",
                    verificationCode,
                    object : GenericHandler {
                        override fun onSuccess() {
                            mEmailCodeMatchSuccess.postValue(true)
                        }

                        override fun onFailure(exception: Exception?) {
                            mEmailCodeMatchSuccess.postValue(false)
                            if (exception is CodeMismatchException) {
                                JCUtils.showToast(
                                    "The reset code entered does not match the emailed code.",
                                    context
                                )
                            }
                            // The spinner is hidden after the toast on every failure, whatever the
                            // exception type.
                            loadingVisibility.postValue(View.GONE)
                        }
                    })
        } else {
            noInternetAvailable(context)
        }
    }

    /**
     * Every call in this class passes a non-empty title, so dialogs raised here never post
     * mNotifyActivityFinish.
     */
    fun showMessageDialog(message: String, titleMessage: String, context: Context) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(titleMessage)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, _ ->
            dialog.dismiss()
            // A dialog without a title closes the screen once acknowledged
            if (titleMessage.isEmpty()) {
                mNotifyActivityFinish.postValue(true)
            }
        }
        val alert = alertDialog.create()
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancel disabled, back presses and outside taps cannot close the dialog, so the Ok
        // handler is the only way out.
        alert.setCancelable(false)
        alert.show()
    }

    /**
     * Unlike the email calls, the user here is found by UserLoginDetails.userId.
     */
    fun changeAwsPassword(oldPassword: String, newPassword: String, context: Context) {
        if (JCUtils.isNetworkConnected(context)) {
            showProgressBar()
            val handler = object : GenericHandler {
                override fun onSuccess() {
                    loadingVisibility.postValue(View.GONE)
                    // The new password is stored only after success, so a failed change leaves the
                    // stored value as it was.
                    TokenRefreshHelper.storePassword(context, newPassword)
                    mNotifyPasswordChangeSuccess.postValue(true)
                    JCUtils.showToast("Your password was successfully reset", context)
                }

                // Cognito's own localized message is shown as the toast, so wrong-password and
                // policy errors reach the user verbatim.
                override fun onFailure(exception: Exception) {
                    loadingVisibility.postValue(View.GONE)
                    mNotifyPasswordChangeSuccess.postValue(false)
                    JCUtils.showToast(
                        exception.localizedMessage, context
                    )
                }
            }

            UserLoginDetails.getAwsUserPool(context)!!.getUser(UserLoginDetails.userId)
                .changePasswordInBackground(oldPassword, newPassword, handler)
        } else {
            noInternetAvailable(context)
        }
    }

    /**
     * For example, a Success holding a CheckUserResponse with successful 1 posts true, and 0 or
     * any other number posts false; a Success with any other data type posts no flag but still
     * hides the spinner, and an Error goes to onResponseError.
     */
    private suspend fun <T> getResponseModel(dataObj: T) {
        when (dataObj) {
            is Result.Success<*> -> {
                when (val responseModel = dataObj.data) {
                    is CheckUserResponse -> {
                        if (responseModel.successful == 1) {
                            mNotifyFieldsUpdatedSuccess.postValue(true)
                        } else {
                            mNotifyFieldsUpdatedSuccess.postValue(false)
                        }
                    }
                }
                hideProgressBar()
            }
            is Result.Error -> {
                onResponseError(dataObj.error)
            }
        }
    }

    /**
     * The spinner is hidden before the message is posted; a null error string is posted as is.
     */
    private suspend fun onResponseError(error: String?) {
        hideProgressBar()
        errorMessage.postValue(error)
    }

    /**
     * Clearing errorMessage here keeps a message from an earlier request from showing while the
     * new one runs.
     */
    private fun showProgressBar() {
        loadingVisibility.postValue(View.VISIBLE)
        errorMessage.postValue(null)
    }

    /**
     * Posts GONE from the main dispatcher, so callers must be in a coroutine, as getResponseModel
     * and onResponseError are.
     */
    private suspend fun hideProgressBar() {
        withContext(Dispatchers.Main) {
            loadingVisibility.postValue(View.GONE)
        }
    }

    /**
     * Every public action calls this when JCUtils reports no connection, and then does no other
     * work.
     */
    private fun noInternetAvailable(context: Context) {
        JCUtils.showNetworkAlert(context)
    }
}
