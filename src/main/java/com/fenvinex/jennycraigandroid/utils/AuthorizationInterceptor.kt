/*
 * OkHttp interceptor that lets requests through unchanged while UserLoginDetails.userSession
 * reports valid, and otherwise refreshes the session before sending. The refresh runs through
 * TokenRefreshHelper with the stored user name and password, and the request is then resent with
 * UserLoginDetails.userIdToken as its Authorization header. TokenRefreshHelper reports the outcome
 * through onRefreshToken. On a failed refresh, it revokes whichever wearable link is present
 * (Google Fit access or a stored FitBitTokenResponse token), then clears preferences and opens
 * LoginActivity as a fresh task.
 */
package com.fenvinex.jennycraigandroid.utils

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.gson.Gson
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(
    private val context: Context,
    private val wearableApi: WearableApi,
    @Named("legacy") private val keyValueStorageApi: KeyValueStorageApi
): Interceptor {

    private val clientId = "YOUR_FITBIT_CLIENT_ID"
    private val clientSecretId = "YOUR_FITBIT_CLIENT_SECRET"
    override fun intercept(chain: Interceptor.Chain): Response {
        when {
            (UserLoginDetails.userSession?.isValid == true) -> {
                return chain.proceed(chain.request())
            }
            else -> {
                // The validity check happens before this lock, so each thread that saw an invalid
                // session runs its own refresh once it enters, one at a time.
                return synchronized(this) {
                    try {
                        // A null stored user name makes the !! throw, and that or any refresh
                        // failure falls to the catch below.
                        TokenRefreshHelper.refreshTokenInMainThread(
                            keyValueStorageApi,
                            keyValueStorageApi.get("Logged_User_Name", "")!!,
                            TokenRefreshHelper.getStoredPassword(context),
                            context,
                            ::onRefreshToken
                        )
                        val requestBuilder = chain.request().newBuilder()
                        // userIdToken is read after the refresh call returns; if it is still null
                        // the !! throws and the catch sends the request without the header.
                        chain.proceed(
                            requestBuilder.header(
                                "Authorization",
                                UserLoginDetails.userIdToken!!
                            ).build()
                        )

                    }
                    catch (exception: Exception) {
                        // The fallback sends the request exactly as it arrived, with no new
                        // Authorization header.
                        chain.proceed(chain.request())
                    }
                }
            }
        }
    }

    /**
     * A true result does nothing; on false, a granted Google Fit permission is handled first and
     * the stored token check is only reached without it.
     */
    private fun onRefreshToken(isTokenGot: Boolean) {
        if (!isTokenGot) {
            val account = GoogleSignIn.getAccountForExtension(context, JCConstants.googleFitOptions)
            if (GoogleSignIn.hasPermissions(account, JCConstants.googleFitOptions)) {
                // Handle Google Fit logout and navigate to the login screen.

                val signInClient = GoogleSignIn.getClient(
                    context,
                    GoogleSignInOptions.Builder()
                        .addExtension(JCConstants.googleFitOptions)
                        .build())
                // Both success and failure of the revoke end in navigateToLogin; on success Fit is
                // also disabled for the last signed-in account when one exists.
                val revokeSignInInfo = signInClient?.revokeAccess()
                        ?.addOnSuccessListener {
                            val lastKnownSignInAccount = GoogleSignIn.getLastSignedInAccount(context)
                            if (lastKnownSignInAccount != null) {
                                Fitness.getConfigClient(context, lastKnownSignInAccount).disableFit()
                            }

                            navigateToLogin()

                        }
                revokeSignInInfo?.addOnFailureListener { navigateToLogin() }
            } else {
                val storedFitBitToken = keyValueStorageApi["User LoggedIn Details", ""]
                // If the stored details don't parse to an object with a non-null access_token, no
                // navigation happens on this path.
                if (!storedFitBitToken.isNullOrEmpty()) {
                    // Handle Fit Bit logout and navigate to the login screen.
                    getStoredFitBitUserDetails()?.let {
                        it.access_token?.let { token ->
                            runCatching {
                                // runCatching swallows any exception from the revoke call, so
                                // navigateToLogin still runs afterwards.
                                wearableApi.revokeUserTokenMainThread(
                                    authHeader,
                                    mapOf("token" to token)
                                ).execute()
                            }
                            navigateToLogin()
                        }
                    }
                } else {
                    navigateToLogin()
                }
            }
        }
    }

    /**
     * Basic credentials are the two client fields joined by a colon; trim drops the trailing
     * newline that Base64.DEFAULT appends.
     */
    private val authHeader: String =
        ("Basic " + Base64.encodeToString("$clientId:$clientSecretId".toByteArray(), android.util.Base64.DEFAULT)).trim()

    /**
     * Reads the same key that onRefreshToken checks, but with a null default, and parses it with
     * Gson into FitBitTokenResponse.
     */
    private fun getStoredFitBitUserDetails() = keyValueStorageApi["User LoggedIn Details", null]?.let {
        Gson().fromJson(it, FitBitTokenResponse::class.java)
    }

    /**
     * Preferences are cleared before the activity starts; NEW_TASK lets a non-Activity context
     * start it, and CLEAR_TASK drops the existing back stack.
     */
    private fun navigateToLogin() {
        JCUtils.clearPreferencesData(context, keyValueStorageApi)
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}
