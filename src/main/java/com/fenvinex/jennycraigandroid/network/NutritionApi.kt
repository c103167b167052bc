/*
 * Declares two Retrofit calls to the same instant-search endpoint that differ only in which query
 * flags they send; each returns the decoded search result as an RxJava Observable.
 */
package com.fenvinex.jennycraigandroid.network

import com.fenvinex.jennycraigandroid.model.api.response.SearchFoodResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface NutritionApi {
    /**
     * Null branded or branded_type values are left out of the URL, so (null, null, 1, true,
     * "apple") yields ?branded_region=1&common=true&query=apple.
     */
    @GET("v2/search/instant")
    fun getOtherAndFreshFoodData(
        @Query("branded") coBranded : Boolean?,
        @Query("branded_type") coBrandedType: Int?,
        @Query("branded_region") coBrandedRegion : Int,
        @Query("common") coCommon : Boolean,
        @Query("query") coQuery: String): Observable<SearchFoodResponse>

    @GET("v2/search/instant")
    fun getGroceryFoodData(
        @Query("branded") coBranded : Boolean?,
        @Query("branded_type") coBrandedType: Int?,
        @Query("common_grocery") coCommonGrocery : Int,
        @Query("branded_region") coBrandedRegion : Int,
        @Query("common") coCommon : Int,
        @Query("common_restaurant") coCommonRestaurent : Int,
        @Query("query") coQuery: String): Observable<SearchFoodResponse>
}
