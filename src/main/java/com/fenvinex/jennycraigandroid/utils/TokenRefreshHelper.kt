/*
 * Signs a user in to a Cognito user pool with a user name and password, or reuses a session that
 * is still valid. On success it saves the ID token and user name to KeyValueStorageApi,
 * UserLoginDetails and JCPREFS, and keeps the password in a separate AWSKeyValueStore.
 * getSessionFromAws runs the session request in the background and reports a success flag and a
 * reason. refreshTokenInMainThread runs it in the caller's thread and reports only a flag. Both
 * send success through saveDataToPrefs before they set UserLoginDetails.userSession and call their
 * listener.
 */
package com.fenvinex.jennycraigandroid.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amazonaws.internal.keyvaluestore.AWSKeyValueStore
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import java.io.IOException

object TokenRefreshHelper {
    /**
     * Calls mListener once per outcome with (success, reason). The reason is "UserNotConfirmed"
     * only when a password was given and Cognito rejects the user as unconfirmed; in every other
     * case it is empty.
     */
    fun getSessionFromAws(
        keyValueStorageApi: KeyValueStorageApi,
        userName: String,
        mContext: Context,
        mListener: (Boolean, String) -> Unit,
        password: String
    ) {
        try {
            val userPool = UserLoginDetails.getAwsUserPool(mContext)
            // A null pool throws here, and the catch below turns that into (false, "").
            val user = userPool!!.getUser(userName)

            // Cognito reuses or refreshes the cached session where it can, and asks
            // getAuthenticationDetails only when a full sign-in with the password is needed.
            user.getSessionInBackground(object : AuthenticationHandler {
                override fun onSuccess(
                    userSession: CognitoUserSession?,
                    newDevice: CognitoDevice?
                ) {

                    // Storage is written before the listener runs, so the listener can already
                    // read the new token.
                    saveDataToPrefs(keyValueStorageApi, userSession!!.idToken, userName, mContext, password)
                    UserLoginDetails.userSession = userSession

                    mListener(true, "")
                }

                override fun getAuthenticationDetails(
                    authenticationContinuation: AuthenticationContinuation,
                    userId: String?
                ) {

                    val authenticationDetails = AuthenticationDetails(userId, password, null)
                    authenticationContinuation.setAuthenticationDetails(authenticationDetails)
                    authenticationContinuation.continueTask()

                }

                override fun getMFACode(multiFactorAuthenticationContinuation: MultiFactorAuthenticationContinuation) {
                    multiFactorAuthenticationContinuation.continueTask()
                }

                override fun authenticationChallenge(continuation: ChallengeContinuation?) {

                }

                override fun onFailure(exception: Exception) {
                    // With an empty password no toast is shown, and even an unconfirmed user is
                    // reported as (false, "").
                    if (password.isNotEmpty()) {
                        when (exception) {
                            is NotAuthorizedException -> {
                                JCUtils.showToast(exception.errorMessage, mContext)
                            }
                            is UserNotFoundException -> {
                                JCUtils.showToast(
                                    exception.errorMessage,
                                    mContext
                                )
                            }
                            is UserNotConfirmedException -> {
                                // Returning here skips the generic call below, so the listener
                                // fires only once.
                                mListener(false, "UserNotConfirmed")
                                return
                            }
                        }
                    }
                    // NotAuthorized and UserNotFound fall through to here after their toast.
                    mListener(false, "")
                }
            })
        } catch (ex: java.lang.Exception) {
            // This only catches what is thrown while the request is set up; the callbacks above
            // run later, outside this try.
            ex.printStackTrace()
            mListener(false, "")
        }
    }

    /**
     * Throws if Cognito returned no ID token. The token is written under "Logged_User_Token" and
     * the user name under both "Logged_User_Name" and "emailId", then mirrored into
     * UserLoginDetails.
     */
    private fun saveDataToPrefs(
        keyValueStorageApi: KeyValueStorageApi,
        idToken: CognitoIdToken?,
        userName: String,
        mContext: Context,
        password: String
    ) {
        keyValueStorageApi.set("Logged_User_Token", idToken!!.jwtToken)
        keyValueStorageApi.set("Logged_User_Name", userName)
        keyValueStorageApi.set("emailId", userName)


        UserLoginDetails.userIdToken = idToken.jwtToken
        UserLoginDetails.userId = userName

        // The JCPREFS edit is only applied at the end, after the password has been handled.
        val prefs = mContext.getSharedPreferences("JCPREFS", Context.MODE_PRIVATE).edit()
        prefs.putString("emailId", userName)

        // An empty password leaves the stored one unchanged, so a refresh that passes "" does not
        // erase it.
        if (password.isNotEmpty()) {
            storePassword(mContext, password)
        }
        // An earlier version kept a copy of the password here in clear
        keyValueStorageApi.remove("password")
        // apply() writes the edit to disk asynchronously.
        prefs.apply()
    }

    /**
     * The member's password, kept encrypted under a key that the Android keystore holds. A password
     * that an earlier version kept in clear in JCPREFS moves into it on the first read.
     */
    fun getStoredPassword(context: Context): String {
        // Returns "" when no password is stored in either place.
        val prefs = context.getSharedPreferences("JCPREFS", Context.MODE_PRIVATE)
        prefs.getString("password", null)?.let {
            // The password is copied into the secure store before it is removed from JCPREFS, so a
            // failure in between still leaves one copy.
            storePassword(context, it)
            prefs.edit().remove("password").apply()
        }
        return passwordStore(context).get("password") ?: ""
    }

    /**
     * Replaces any earlier value under "password".
     */
    fun storePassword(context: Context, password: String) = passwordStore(context).put("password", password)

    /**
     * A new instance is made on each call, but the same store name means they all read and write
     * the same data.
     */
    private fun passwordStore(context: Context) = AWSKeyValueStore(context, "JCPREFS_secure", true)

    /**
     * Calls refreshTokenListener with true straight away if the cached session is still valid.
     * Otherwise it asks Cognito for a session in the caller's thread.
     */
    fun refreshTokenInMainThread(
        keyValueStorageApi: KeyValueStorageApi,
        userName: String,
        password: String,
        mContext: Context,
        refreshTokenListener: (Boolean) -> Unit
    ) {

        if (UserLoginDetails.userSession != null && UserLoginDetails.userSession
                ?.isValid == true
        ) {
            refreshTokenListener(true)
            return
        }

        val userPool = UserLoginDetails.getAwsUserPool(mContext)
        // There is no try here, so a null pool throws to the caller, unlike in getSessionFromAws.
        val user = userPool!!.getUser(userName)
        user.getSession(object : AuthenticationHandler {
            override fun onSuccess(userSession: CognitoUserSession?, newDevice: CognitoDevice?) {
                saveDataToPrefs(keyValueStorageApi, userSession!!.idToken, userName, mContext, password)
                UserLoginDetails.userSession = userSession
                refreshTokenListener(true)
            }

            override fun getAuthenticationDetails(
                authenticationContinuation: AuthenticationContinuation,
                userId: String?
            ) {
                // A failure while continuing sign-in is only printed.
                try {
                    val authenticationDetails = AuthenticationDetails(userId, password, null)
                    authenticationContinuation.setAuthenticationDetails(authenticationDetails)
                    authenticationContinuation.continueTask()
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

            }

            override fun getMFACode(multiFactorAuthenticationContinuation: MultiFactorAuthenticationContinuation) {
                multiFactorAuthenticationContinuation.continueTask()
            }

            override fun authenticationChallenge(continuation: ChallengeContinuation?) {
            }

            override fun onFailure(exception: Exception) {
                // A pool that cannot be reached (no network) has refused nothing: the member stays
                // signed in and the request goes on to fail with its own network error.
                if (exception.cause is IOException) return
                // Toasts are posted to the main looper because this callback may run off the main
                // thread; any other exception only reports false.
                when (exception) {
                    is NotAuthorizedException -> {
                        showErrorMessage(exception.errorMessage, mContext)
                    }
                    is UserNotFoundException -> {
                        showErrorMessage(exception.errorMessage, mContext)
                    }
                    is UserNotConfirmedException -> {
                        showErrorMessage(exception.errorMessage, mContext)
                    }
                }

                refreshTokenListener(false)
            }
        })
    }

    /**
     * Posting to the main looper lets a toast be shown from any thread.
     */
    private fun showErrorMessage(message: String, context: Context) {
        Handler(Looper.getMainLooper()).post {
            JCUtils.showToast(message, context)
        }
    }


}
