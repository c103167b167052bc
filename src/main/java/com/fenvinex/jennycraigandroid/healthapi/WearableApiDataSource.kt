/*
 * Fetches wearable activity, weight and token data through wearableApiService and turns each HTTP
 * reply into a Result. Each public suspend method hands a private helper to safeApiCall. The
 * helper calls one service method and returns Result.Success with the body on a 2xx status, or
 * Result.Error with the text from parseErrorBody otherwise. Token fetch and revoke send
 * authHeader, while the data calls send the caller's tokenHeader. The only state is authHeader and
 * the service, so the calls need no particular order.
 */
package com.fenvinex.jennycraigandroid.healthapi

import android.util.Base64
import android.util.Log

import com.google.gson.GsonBuilder
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitActivityData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitCaloriesData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitDistanceData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitStepsData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitWeightResponseObject
import com.fenvinex.jennycraigandroid.model.api.response.FitBitActivitiesResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitWeightResponse
import com.fenvinex.jennycraigandroid.model.ui.FitBitRevokeToken
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.utils.safeApiCall

import java.util.HashMap

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * To call network request, if necessary convert data to json data format and log.
 */
class WearableApiDataSource(private val wearableApiService: WearableApiInterface) {
    // Basic auth header built from "clientId:clientSecret"
    val authHeader = "Basic " + Base64.encodeToString(
        "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".encodeToByteArray(),
        Base64.DEFAULT
    ).trim()

    //get Fitbit data
    suspend fun fetchFitBitActivitiesData(timeStamp: String, tokenHeader: String): Result<FitBitActivitiesResponse> {
        // The helper maps a non-2xx reply to Result.Error itself, before safeApiCall sees the
        // outcome.
        return safeApiCall { callFitBitActivitiesService(timeStamp, tokenHeader) }
    }

    //get Fitbit user token
    suspend fun fetchUserToken(params: HashMap<String, String>): Result<FitBitTokenResponse> {
        // The params go to the token endpoint as given, authenticated with authHeader rather than
        // a user token.
        return safeApiCall { fetchFitBitTokens(params) }
    }

    //revoke Fitbit user token
    suspend fun revokeUserToken(params: HashMap<String, String>): Result<FitBitRevokeToken> {
        // Uses the same authHeader as fetchUserToken, and the caller supplies the revoke
        // parameters.
        return safeApiCall { revokeFitBitTokens(params) }
    }

    //get Fitbit user weight data
    suspend fun fetchFitBitWeightData(timeStamp: String, period: String, tokenHeader: String): Result<FitBitWeightResponse> {
        // The period is forwarded unchanged, unlike fetchFitBitActivitiesDataWeight, which fixes
        // it.
        return safeApiCall { getFitBitWeightData(timeStamp, period, tokenHeader) }
    }

    private suspend fun callFitBitActivitiesService(timeString: String, tokenHeader: String): Result<FitBitActivitiesResponse> {
        // tokenHeader is passed through as is; this class neither adds a prefix to it nor checks
        // it.
        val apiResponse = wearableApiService.getFitBitActivityStepsData(timeString, tokenHeader)
        return if (apiResponse.isSuccessful) {
            // body()!! throws a NullPointerException when a 2xx reply carries no body, so no
            // result is built.
            Log.d("QWERTY","Home_FitBit_Activities")
            Result.Success(
                apiResponse.body()!!
            )
        }else {
            // A failed reply's message comes from the JSON "message" field of its error body when
            // that field is present.
            Result.Error(parseErrorBody(apiResponse.errorBody()))
        }
    }

    private suspend fun fetchFitBitTokens(tokenParams: HashMap<String, String>): Result<FitBitTokenResponse> {
        // Sends authHeader, which is built once when the instance is created, together with the
        // caller's form parameters.
        val apiResponse = wearableApiService.fetchUserTokens(authHeader, tokenParams)
        return if (apiResponse.isSuccessful) {
            Log.d("QWERTY","Home_FitBit_Tokens")
            Result.Success(apiResponse.body()!!)
        }else {
            Result.Error(parseErrorBody(apiResponse.errorBody()))
        }
    }

    private suspend fun revokeFitBitTokens(tokenRevokeParams: HashMap<String, String>): Result<FitBitRevokeToken> {
        val revokedTokenResponse = wearableApiService.revokeUserTokens(authHeader, tokenRevokeParams)
        // A pretty-printing Gson instance is created on every successful revoke, only to format
        // the body for the log.
        return if (revokedTokenResponse.isSuccessful) { val gson = GsonBuilder().setPrettyPrinting().create()
            Log.d("QWERTY","Home_FitBit_RevTokens"+gson.toJson(revokedTokenResponse.body()!!).toString())
            // The result is always token_revoked = true on a 2xx reply, and the body is only
            // logged. A null body still throws here, inside the safeApiCall block.
            Result.Success(FitBitRevokeToken(token_revoked = true))
        }else {
            Result.Error(parseErrorBody(revokedTokenResponse.errorBody()))
        }
    }

    private suspend fun getFitBitWeightData(timeStamp: String, dateFormat: String, tokenHeader: String): Result<FitBitWeightResponse> {
        val weightResponse = wearableApiService.getFitBitWeightData(timeStamp,dateFormat,tokenHeader)
        return if (weightResponse.isSuccessful) {
            Log.d("QWERTY","Home_FitBit_weightData")
            Result.Success(
                weightResponse.body()!!
            )
        }else {
            Result.Error(parseErrorBody(weightResponse.errorBody()))
        }
    }
    /**
     * Reads the error body text, parses it as a JSON object and returns its "message" string. Any
     * failure, such as a body that is not JSON or lacks that key, is caught, and the exception's
     * own message is returned instead, which may be null. Example: a body of {"message":"expired"}
     * gives "expired", and a plain-text body gives the JSON parser's error text.
     */
    private fun parseErrorBody(data: ResponseBody?): String? {
        return try {
            // For a null body, data?.string() is null and toString() gives the text "null", which
            // is not a JSON object, so the catch branch supplies the result. Calling string()
            // consumes the body, so it can be read only once.
            val message = JSONObject(data?.string().toString()).getString("message")
            Log.d("QWERTY","Home_Wearable_Error" + message)
            // This return leaves the function directly, so the value of the try expression is not
            // used on this path.
            return message
        }
        catch (e: Exception) {
            e.message
        }
    }
    /**
     * The steps, calorie and distance fetches share one shape: a start and an end timestamp plus
     * tokenHeader, with the resource name fixed by the helper.
     */
    suspend fun fetchFitBitActivitiesDataSteps(timeStamp_start: String, timeStamp_end: String, tokenHeader: String): Result<FitBitStepsData> {
        return safeApiCall { callFitBitSteps(timeStamp_start,timeStamp_end, tokenHeader) }
    }
    suspend fun fetchFitBitActivitiesDataCalorie(timeStamp_start: String, timeStamp_end: String, tokenHeader: String): Result<FitBitCaloriesData> {
        return safeApiCall { callFitBitCalorieData(timeStamp_start,timeStamp_end, tokenHeader) }
    }
    suspend fun fetchFitBitActivitiesDataDistance(timeStamp_start: String, timeStamp_end: String, tokenHeader: String): Result<FitBitDistanceData> {
        return safeApiCall { callFitBitDistanceData(timeStamp_start,timeStamp_end, tokenHeader) }
    }
    /**
     * Takes only a start timestamp, because callFitBitWeightData fixes the period.
     */
    suspend fun fetchFitBitActivitiesDataWeight(timeStamp_start: String, tokenHeader: String): Result<FitBitWeightResponseObject> {
        return safeApiCall { callFitBitWeightData(timeStamp_start, tokenHeader) }
    }
    /**
     * Calls getActivitiesDataForSpecificTime and returns FitBitActivityData, a different endpoint
     * and type from fetchFitBitActivitiesData, although both take a timestamp and tokenHeader.
     */
    suspend fun fetchFitBitActivityData(timeStamp: String, tokenHeader: String): Result<FitBitActivityData> {
        return safeApiCall { callFitBitActivitiesData(timeStamp, tokenHeader) }
    }


    private suspend fun callFitBitSteps(timeString_start: String,timeString_end:String, tokenHeader: String): Result<FitBitStepsData> {
        // The literal "steps" selects the series, just as the distance helper passes "distance" to
        // its own service method.
        val apiResponse = wearableApiService.getFitBitStepsDataForSpecificTimeSpan("steps",timeString_start,timeString_end,tokenHeader)
        return if (apiResponse.isSuccessful) {
            Log.d("QWERTY","Home_FitBit_Act_span")
            Result.Success(apiResponse.body()!!)
        }else {
            Result.Error(parseErrorBody(apiResponse.errorBody()))
        }
    }
    private suspend fun callFitBitDistanceData(timeString_start: String, timeString_end: String, tokenHeader: String): Result<FitBitDistanceData> {
        val apiResponse = wearableApiService.getFitBitDistanceDataForSpecificTimeSpan("distance", timeString_start, timeString_end, tokenHeader)
        return if (apiResponse.isSuccessful) {
            // The steps, distance, calorie, weight and activity helpers all log the same message,
            // so the log cannot show which of them succeeded.
            Log.d("QWERTY","Home_FitBit_Act_span")
            Result.Success(apiResponse.body()!!)
        }else {
            Result.Error(parseErrorBody(apiResponse.errorBody()))
        }
    }
    private suspend fun callFitBitCalorieData(timeString_start: String, timeString_end: String, tokenHeader: String): Result<FitBitCaloriesData> {
        // The resource name selects the calorie series.
        val apiResponse = wearableApiService.getFitBitCalorieDataForSpecificTimeSpan("calories", timeString_start, timeString_end, tokenHeader)
        return if (apiResponse.isSuccessful) {
            Log.d("QWERTY","Home_FitBit_Act_span")
            Result.Success(apiResponse.body()!!)
        }else {
            Result.Error(parseErrorBody(apiResponse.errorBody()))
        }
    }
    private suspend fun callFitBitWeightData(timeString: String, tokenHeader: String): Result<FitBitWeightResponseObject> {
        // The period argument here is always "1m" whatever the caller needs; fetchFitBitWeightData
        // lets the caller choose the period.
        val apiResponse = wearableApiService.getFitBitWeightDataForSpecificTimeSpan(timeString, "1m", tokenHeader)
        return if (apiResponse.isSuccessful) {
            Log.d("QWERTY","Home_FitBit_Act_span")
            Result.Success(apiResponse.body()!!)
        }else {
            Result.Error(parseErrorBody(apiResponse.errorBody()))
        }
    }


    private suspend fun callFitBitActivitiesData(timeString: String, tokenHeader: String): Result<FitBitActivityData> {
        val apiResponse = wearableApiService.getActivitiesDataForSpecificTime(timeString, tokenHeader)
        return if (apiResponse.isSuccessful) {
            Log.d("QWERTY","Home_FitBit_Act_span")
            // As in the other helpers, a 2xx reply with no body fails at !! instead of producing a
            // Result.
            Result.Success(apiResponse.body()!!)
        }else {
            Result.Error(parseErrorBody(apiResponse.errorBody()))
        }
    }






}
