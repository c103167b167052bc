package com.fenvinex.jennycraigandroid.utils

import android.util.Base64
import com.google.gson.Gson
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableAuthApi
import javax.inject.Named
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

// Our custom Token Authenticator
// This authenticator will only be called when response have 401 code
class TokenAuthenticator(
    private val fitBitClient: WearableAuthApi,
    @Named("legacy") private val keyValueStorageApi: KeyValueStorageApi
) : Authenticator {

    /**
     * Base64.DEFAULT appends a line break, which trim removes so it cannot end up inside the
     * header value.
     */
    val authHeader = "Basic ${Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".encodeToByteArray(), Base64.DEFAULT).trim()}"

    /**
     * Returning null makes OkHttp give up and deliver the 401. A request is retried with the new
     * Authorization header. Calls refused together come here one at a time: a refresh token is
     * taken once, so a call whose token another call has already renewed retries with the stored
     * one instead of refreshing again.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        val storedToken = getStoredFitBitUserDetails()?.let { "${it.token_type} ${it.access_token}" }
        val updatedToken = storedToken.takeIf { it != response.request().header("Authorization") } ?: getNewToken()
        return if (updatedToken != null) {
            response.request().newBuilder()
                .header("Authorization", updatedToken)
                .build()
        } else {
            null
        }
    }
    private fun getNewToken(): String? {
        // get stored token info
        val encodedTokenInPref = keyValueStorageApi.get("User LoggedIn Details", null)
        if (encodedTokenInPref.isNullOrEmpty()) {
            // don't have refresh token
            return null
        } else {
            // refresh the token
            val refreshTokenResponse: retrofit2.Response<FitBitTokenResponse> =
                fitBitClient.refreshToken(authHeader, prepareRequestParams()).execute()

            return if (refreshTokenResponse.isSuccessful) {
                val tokenResponse = refreshTokenResponse.body()
                // The whole response is stored so a later refresh can read its refresh_token.
                val token = Gson().toJson(refreshTokenResponse.body()!!)
                keyValueStorageApi.set("User LoggedIn Details", token)

                "${tokenResponse?.token_type} ${tokenResponse?.access_token}"
            } else {
                // After a failed refresh the stored details are blanked, so the next 401 stops at
                // the empty check instead of refreshing again.
                val response = getStoredFitBitUserDetails()

                if (response != null) {
                    keyValueStorageApi.set("User LoggedIn Details", "")
                }
                null
            }
        }
    }

    private fun prepareRequestParams(): Map<String, String> {
        val refreshToken = getStoredFitBitUserDetails()?.refresh_token

        return mapOf(
            "grant_type" to "refresh_token",
            "refresh_token" to (refreshToken ?: ""),
        )
    }

    private fun getStoredFitBitUserDetails(): FitBitTokenResponse? {
        val fitBitDetails = keyValueStorageApi.get("User LoggedIn Details", null)

        // fitbit details (non-null and non-empty)
        return if (fitBitDetails.isNullOrEmpty().not()) {
            Gson().fromJson(fitBitDetails, FitBitTokenResponse::class.java)
        } else {
            null
        }
    }
}
