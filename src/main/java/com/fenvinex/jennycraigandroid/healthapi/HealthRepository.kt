/*
 * Passes a HealthData request unchanged to the injected NetworkServiceClient and returns its
 * Retrofit Response as a suspend call, so it must run inside a coroutine.
 */
package com.fenvinex.jennycraigandroid.healthapi

import com.fenvinex.jennycraigandroid.healthapi.models.HealthData
import com.fenvinex.jennycraigandroid.healthapi.models.HealthDataResponse
import retrofit2.Response

class HealthRepository(private val retrofitService: NetworkServiceClient) {

    suspend fun postHealthData(requestModel: HealthData): Response<HealthDataResponse> {
        return retrofitService.postHealthData(requestModel)
    }
}
