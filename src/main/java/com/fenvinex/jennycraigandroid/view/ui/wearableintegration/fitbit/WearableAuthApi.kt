/*
 * Declares Retrofit form-encoded POST endpoints for refreshing and revoking OAuth2 tokens, each
 * sending an Authorization header and a field map as the form body. Both return a Call, so the
 * caller decides whether to execute it synchronously or enqueue it; revoke returns the raw
 * ResponseBody.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit

import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface WearableAuthApi {
    @FormUrlEncoded
    @POST("oauth2/token")
    fun refreshToken(
        @Header("Authorization") authorization: String,
        @FieldMap bodyParams: Map<String, String>
    ): Call<FitBitTokenResponse>

    @FormUrlEncoded
    @POST("oauth2/revoke")
    fun revokeUserTokenMainThread(
        @Header("Authorization") authorization: String,
        @FieldMap bodyParams: Map<String, String>
    ): Call<ResponseBody>
}
