/*
 * Retrofit declarations for a wearable service: token fetch, refresh and revoke under oauth2/,
 * plus reads of activity lists, daily activity summaries, time series for a chosen activity type,
 * and weight logs. Suspend methods return Response, so HTTP errors arrive as unsuccessful
 * responses. The two Call-returning methods send nothing until the caller runs execute or enqueue.
 * Path placeholders are filled from the String arguments as given, so callers must format dates
 * and periods themselves.
 */
package com.fenvinex.jennycraigandroid.healthapi

import com.fenvinex.jennycraigandroid.healthapi.models.FitBitActivityData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitCaloriesData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitDistanceData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitStepsData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitWeightResponseObject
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
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

interface WearableApiInterface {

    /*FitBit Services*/
    @POST("oauth2/token")
    suspend fun fetchUserTokens(
        @Header("Authorization") authorization: String,
        @QueryMap bodyParams: HashMap<String, String>
    ): Response<FitBitTokenResponse>

    /**
     * The fixed query asks for 20 entries, newest first, from offset 0; Retrofit appends
     * beforeDate with the timeStamp value after them.
     */
    @GET("1/user/-/activities/list.json?sort=desc&limit=20&offset=0&")
    suspend fun getActivitiesDataForSpecificTime(@Query("beforeDate") timeStamp: String, @Header("Authorization") authorization: String): Response<FitBitActivityData>


    /**
     * Same query-string handling as fetchUserTokens; the ResponseBody is returned raw, without a
     * converter.
     */
    @POST("oauth2/revoke")
    suspend fun revokeUserTokens(
        @Header("Authorization") authorization: String,
        @QueryMap bodyParams: HashMap<String, String>
    ): Response<ResponseBody>

    /**
     * timeStamp is inserted as the date path segment and URL-encoded by Retrofit.
     */
    @GET("1/user/-/activities/date/{time_stamp}.json")
    suspend fun getFitBitActivityStepsData(@Path("time_stamp") timeStamp: String, @Header("Authorization") authorization: String): Response<FitBitActivitiesResponse>


    /**
     * Same URL template as getFitBitWeightDataForSpecificTimeSpan, decoded into a different
     * response type.
     */
    @GET("1/user/-/body/log/weight/date/{base-date}/{period}.json")
    suspend fun getFitBitWeightData(@Path("base-date") timeStamp: String, @Path("period") period: String, @Header("Authorization") authorization: String): Response<FitBitWeightResponse>


    /**
     * The four span methods share one URL template: dataType fills the series segment, and only
     * the declared return type decides how the body is decoded.
     */
    @GET("1/user/-/activities/{type}/date/{time_stamp_start}/{time_stamp_end}.json")
    suspend fun getFitBitStepsDataForSpecificTimeSpan(
        @Path("type") dataType: String,
        @Path("time_stamp_start") timeStamp_start: String,
        @Path("time_stamp_end") timeStamp_end: String,
        @Header("Authorization") authorization: String
    ): Response<FitBitStepsData>

    @GET("1/user/-/activities/{type}/date/{time_stamp_start}/{time_stamp_end}.json")
    suspend fun getFitBitCalorieDataForSpecificTimeSpan(
        @Path("type") dataType: String,
        @Path("time_stamp_start") timeStamp_start: String,
        @Path("time_stamp_end") timeStamp_end: String,
        @Header("Authorization") authorization: String
    ): Response<FitBitCaloriesData>

    @GET("1/user/-/activities/{type}/date/{time_stamp_start}/{time_stamp_end}.json")
    suspend fun getFitBitDistanceDataForSpecificTimeSpan(
        @Path("type") dataType: String,
        @Path("time_stamp_start") timeStamp_start: String,
        @Path("time_stamp_end") timeStamp_end: String,
        @Header("Authorization") authorization: String
    ): Response<FitBitDistanceData>

    @GET("1/user/-/activities/{type}/date/{time_stamp_start}/{time_stamp_end}.json")
    suspend fun getFitBitFloorDataForSpecificTimeSpan(
        @Path("type") dataType: String,
        @Path("time_stamp_start") timeStamp_start: String,
        @Path("time_stamp_end") timeStamp_end: String,
        @Header("Authorization") authorization: String
    ): Response<FitBitCaloriesData>

    @GET("1/user/-/body/log/weight/date/{base-date}/{period}.json")
    suspend fun getFitBitWeightDataForSpecificTimeSpan(
        @Path("base-date") timeStamp: String,
        @Path("period") period: String,
        @Header("Authorization") authorization: String
    ): Response<FitBitWeightResponseObject>

    /**
     * Counterpart of fetchUserTokens that returns a Call, for code outside coroutines.
     */
    @POST("oauth2/token")
    fun refreshToken(
        @Header("Authorization") authorization: String,
        @QueryMap bodyParams: HashMap<String, String>
    ): Call<FitBitTokenResponse>

    /**
     * Call-returning form of revokeUserTokens for code outside coroutines; nothing is sent until
     * the Call is run.
     */
    @POST("oauth2/revoke")
    fun revokeUserTokenMainThread(
        @Header("Authorization") authorization: String,
        @QueryMap bodyParams: HashMap<String, String>
    ): Call<ResponseBody>



}
