/*
 * Wraps the Retrofit WearableApi calls for Fitbit activity steps, weight, token fetch and token
 * revoke, turning each HTTP response into a Result. Each public suspend method runs a matching
 * private method inside safeApiCall. The private method calls the service and returns
 * Result.Success on a 2xx status, or otherwise Result.Error holding the text from parseErrorBody.
 * Token fetch and revoke send the shared authHeader, while the activity and weight calls use the
 * tokenHeader the caller passes in.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit

import android.util.Base64

import com.fenvinex.jennycraigandroid.model.api.response.FitBitActivitiesResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitWeightResponse
import com.fenvinex.jennycraigandroid.model.ui.FitBitRevokeToken
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.utils.safeApiCall

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class WearableApiDataSource(
    private val wearableApiService: WearableApi
) {

    // Basic auth header built from the Fitbit client credentials
    val authHeader: String =
        "Basic " + Base64.encodeToString(
            "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".encodeToByteArray(),
            Base64.DEFAULT
        ).trim()


    suspend fun fetchFitBitActivitiesData(timeStamp: String, tokenHeader: String): Result<FitBitActivitiesResponse> =
        safeApiCall { callFitBitActivitiesService(timeStamp, tokenHeader) }

    suspend fun fetchUserToken(params: HashMap<String, String>): Result<FitBitTokenResponse> =
        safeApiCall { fetchFitBitTokens(params) }

    suspend fun revokeUserToken(params: Map<String, String>): Result<FitBitRevokeToken> {
        return safeApiCall { revokeFitBitTokens(params) }
    }

    suspend fun fetchFitBitWeightData(
        timeStamp: String,
        period: String,
        tokenHeader: String
    ): Result<FitBitWeightResponse> =
        safeApiCall { getFitBitWeightData(timeStamp, period, tokenHeader) }

    private suspend fun callFitBitActivitiesService(timeString: String, tokenHeader: String): Result<FitBitActivitiesResponse> {
        val response = wearableApiService.getFitBitActivityStepsData(timeString, tokenHeader)
        if (response.isSuccessful) {
            return Result.Success(response.body()!!)
        } else {
            return Result.Error(parseErrorBody(response.errorBody()))
        }
    }

    /**
     * params go to the service unchanged, and the request carries the client-level authHeader
     * rather than a user token.
     */
    private suspend fun fetchFitBitTokens(params: HashMap<String, String>): Result<FitBitTokenResponse> {
        val response = wearableApiService.fetchUserTokens(authHeader, params)
        if (response.isSuccessful) {
            return Result.Success(response.body()!!)
        } else {
            return Result.Error(parseErrorBody(response.errorBody()))
        }
    }

    /**
     * Success only records that the revoke call returned a 2xx status; the response body is never
     * read.
     */
    private suspend fun revokeFitBitTokens(params: Map<String, String>): Result<FitBitRevokeToken> {
        val response = wearableApiService.revokeUserTokens(authHeader, params)
        if (response.isSuccessful) {
            return Result.Success(FitBitRevokeToken(true))
        } else {
            return Result.Error(parseErrorBody(response.errorBody()))
        }
    }

    private suspend fun getFitBitWeightData(
        timeStamp: String,
        period: String,
        tokenHeader: String
    ): Result<FitBitWeightResponse> {
        val response = wearableApiService.getFitBitWeightData(timeStamp, period, tokenHeader)
        if (response.isSuccessful) {
            return Result.Success(response.body()!!)
        } else {
            return Result.Error(parseErrorBody(response.errorBody()))
        }
    }

    /**
     * Returns the "message" field of a JSON error body. A null body becomes the text "null", which
     * is not a JSON object, so it falls to the catch. A body without "message" also falls to the
     * catch, and the exception's message, which may itself be null, is returned instead.
     */
    private fun parseErrorBody(data: ResponseBody?): String? {
        return try {
            val jObjError = JSONObject(data?.string().toString())
            jObjError.getString("message")
        } catch (e: Exception) {
            e.message
        }
    }
}
