/*
 * Declares a Retrofit call that posts a report request and hands back the raw, unconverted HTTP
 * response.
 */
package com.fenvinex.jennycraigandroid.network

import com.fenvinex.jennycraigandroid.model.api.request.DnaPdfRequest
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PdfApi {

    @POST("Report")
    fun downLoadDnaPdf(
        @Body body: DnaPdfRequest
    ): Observable<Response<ResponseBody>>

}
