/*
 * Retrofit declaration of one suspend POST that sends HealthData as the request body; HTTP error
 * codes come back inside the Response and are not thrown.
 */
package com.fenvinex.jennycraigandroid.healthapi

import com.fenvinex.jennycraigandroid.healthapi.models.HealthData
import com.fenvinex.jennycraigandroid.healthapi.models.HealthDataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface NetworkServiceClient {

    @POST("user/healthdata")
    suspend fun postHealthData(@Body body:HealthData):Response<HealthDataResponse>

}
