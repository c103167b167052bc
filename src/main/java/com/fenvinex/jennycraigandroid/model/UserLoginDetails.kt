/*
 * Process-wide holder for the signed-in user's session values and Cognito user pool, plus helpers
 * formatting the current device time as request timestamps. Every screen reading these fields
 * shares the same values until they are reassigned.
 */
package com.fenvinex.jennycraigandroid.model

import android.content.Context
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.services.cognitoidentityprovider.AmazonCognitoIdentityProviderClient
import com.fenvinex.jennycraigandroid.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object UserLoginDetails {
    // User-session
    private var userPool: CognitoUserPool? = null
    var userId = ""
    var userIdToken = ""
    var userSession: CognitoUserSession? = null
    var fingerPrintInLoginFragment = ""
    var rejuvenationRunningDuration = ""

    var userSelectedDate: Date? = null

    /**
     * Builds the pool on the first call and returns that instance afterwards, ignoring later
     * contexts. Its client uses anonymous credentials and the cognito_endpoint resource.
     */
    fun getAwsUserPool(context: Context): CognitoUserPool? {
        if (this.userPool == null) {
            // Create a user pool
            this.userPool = CognitoUserPool(
                context,
                "YOUR_USER_POOL_ID",
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                // The pool's endpoint is a setting, cognito_endpoint, beside the app's other servers.
                AmazonCognitoIdentityProviderClient(AnonymousAWSCredentials(), ClientConfiguration())
                    .apply { setEndpoint(context.getString(R.string.cognito_endpoint)) }
            )
        }
        return this.userPool
    }


    /**
     * Current local date as yyyy-MM-dd, computed on every read; Locale.US keeps digits ASCII.
     */
    val timeStamp: String
        get() {
            val dateFormat = "yyyy-MM-dd"
            val date = SimpleDateFormat(dateFormat, Locale.US)
            return date.format(Calendar.getInstance().time)
        }

    /**
     * Same as timeStamp, with the time of day to the second.
     */
    val timerTimeStamp: String
        get() {
        val dateFormat = "yyyy-MM-dd HH:mm:ss"
        val date = SimpleDateFormat(dateFormat, Locale.US)
        return date.format(Calendar.getInstance().time)
    }
}
