/*
 * Declares the Retrofit endpoints for the Fitbit web API: OAuth token fetch, refresh and revoke,
 * plus daily activity and weight logs. Every method takes the Authorization header value from its
 * caller. The token and revoke calls send their parameters as a query map, not a request body.
 * Suspend methods return a Response for coroutine callers, while refreshToken and
 * revokeUserTokenMainThread return a Call that the caller must execute or enqueue itself.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit

import com.fenvinex.jennycraigandroid.model.api.response.FitBitActivitiesResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitWeightResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface WearableApi {

    @POST("oauth2/token")
    fun refreshToken(
        @Header("Authorization") authorization: String,
        @QueryMap bodyParams: Map<String, String>
    ): Call<FitBitTokenResponse>

    /**
     * The date string replaces {time_stamp} as given, so the caller must supply it in the format
     * the server expects.
     */
    @GET("1/user/-/activities/date/{time_stamp}.json")
    suspend fun getFitBitActivityStepsData(
        @Path("time_stamp") timeStamp: String,
        @Header("Authorization") authorization: String
    ): Response<FitBitActivitiesResponse>

    /**
     * Both path values are inserted as given, so the caller must format the base date and period
     * as the server expects.
     */
    @GET("1/user/-/body/log/weight/date/{base-date}/{period}.json")
    suspend fun getFitBitWeightData(
        @Path("base-date") timeStamp: String,
        @Path("period") period: String,
        @Header("Authorization") authorization: String
    ): Response<FitBitWeightResponse>


    @POST("oauth2/revoke")
    suspend fun revokeUserTokens(
        @Header("Authorization") authorization: String,
        @QueryMap bodyParams: Map<String, String>
    ): Response<ResponseBody>


    @POST("oauth2/revoke")
    fun revokeUserTokenMainThread(
        @Header("Authorization") authorization: String,
        @QueryMap bodyParams: Map<String, String>
    ): Call<ResponseBody>


    @POST("oauth2/token")
    suspend fun fetchUserTokens(
        @Header("Authorization") authorization: String,
        @QueryMap bodyParams: HashMap<String, String>
    ): Response<FitBitTokenResponse>

}
