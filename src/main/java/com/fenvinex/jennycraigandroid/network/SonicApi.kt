/*
 * Declares Retrofit calls for account sign-up, sign-in and a settings update, all returning RxJava
 * Observables. Three of them carry the user's email in an x-mp-user-email header that the caller
 * supplies on each call.
 */
package com.fenvinex.jennycraigandroid.network

import com.fenvinex.jennycraigandroid.model.api.request.ConfirmAwsUserRequest
import com.fenvinex.jennycraigandroid.model.api.request.SigninSonicRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateSettingsUsernameRequest
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.model.api.response.NotifySigninResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SonicApi {
    @POST("user/signup")
    fun confirmAwsUser(
        @Body confirmAwsUserRequest: ConfirmAwsUserRequest
    ): Observable<CheckUserResponse>

    /**
     * sonicSignin and userSignin take the same header and request type and decode the same
     * response type, but they post to different paths.
     */
    @POST("newuser/sonicregistrationnew")
    fun sonicSignin(
        @Header("x-mp-user-email") xMpUserEmail: String,
        @Body signinSonicRequest: SigninSonicRequest
    ): Observable<NotifySigninResponse>

    @POST("newuser/signinnew")
    fun userSignin(
        @Header("x-mp-user-email") xMpUserEmail: String,
        @Body signinSonicRequest: SigninSonicRequest
    ): Observable<NotifySigninResponse>

    @POST("newuser/updatesetting")
    fun updateSettingsUsernameData(
        @Header("x-mp-user-email") xMpUserEmail: String,
        @Body updateSettingsUsernameRequest: UpdateSettingsUsernameRequest
    ): Observable<CheckUserResponse>
}
