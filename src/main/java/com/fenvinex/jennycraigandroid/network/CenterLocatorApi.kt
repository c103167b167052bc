/*
 * Declares a Retrofit GET that finds centers for an address, decoded into a list and delivered
 * through an RxJava Observable.
 */
package com.fenvinex.jennycraigandroid.network

import com.fenvinex.jennycraigandroid.model.api.response.CenterLocatorData
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Query

interface CenterLocatorApi {
    @GET("locations")
    fun getCenterLocatorData(@Query("addr") address: String): Observable<ArrayList<CenterLocatorData>>
}
