package com.fenvinex.jennycraigandroid.network

import android.content.Context
import android.content.Intent
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.utils.TokenRefreshHelper
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.Response

class RefreshTokenInterceptor (val context: Context,@Named("legacy") private val keyValueStorageApi: KeyValueStorageApi) : Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val userSession = UserLoginDetails.userSession

        if(null != userSession && userSession.isValid) {
            return chain.proceed(chain.request())
        }

        // When the session is no longer valid, refresh the token before proceeding
        synchronized(this){

            TokenRefreshHelper.refreshTokenInMainThread(
                keyValueStorageApi,
                getUsername(),
                TokenRefreshHelper.getStoredPassword(context),
                context,
                ::checkSession
            )

            val requestBuilder = chain.request().newBuilder()
            requestBuilder.header("Authorization", UserLoginDetails.userIdToken!!)

            return chain.proceed(requestBuilder.build())
        }

    }

    private fun checkSession(success: Boolean) {
        if (!success) {
            logout()
        }
    }

    private fun logout() {
        UserLoginDetails.rejuvenationRunningDuration = ""
        // To get if the tutorial slider shown in preference
        val tutorial = keyValueStorageApi.get("tutorialShown", false)

        // To get the users profile picture in preference
        val userImg = keyValueStorageApi.get("USERIMAGE_PATH", "")

        // To get user Pool
        val userPool = UserLoginDetails.getAwsUserPool(context)!!

        // To get the CognitoUser
        val cognitoUser = userPool.getUser(getUsername())
        //Signing out from the user
        cognitoUser.signOut()

        //Clearing the Preferences
        keyValueStorageApi.clear()

        // After clear set tutorial and userImg again in preferences
        keyValueStorageApi.set("tutorialShown", tutorial)
        keyValueStorageApi.set("USERIMAGE_PATH", userImg!!)

        //Setting user Selected date
        UserLoginDetails.userSelectedDate = null

        //Setting User Session
        UserLoginDetails.userSession = null

        // Replace with login Activity
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    //Method to read the logged-in username from storage
    private fun getUsername (): String {
        return keyValueStorageApi.get("Logged_User_Name", "")!!
    }


}
