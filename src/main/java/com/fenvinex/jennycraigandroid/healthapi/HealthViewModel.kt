/*
 * Posts a health data record through the repository and reports failures as text through
 * errorMessage. The request runs on the IO dispatcher and the result is checked on the main
 * thread. Unsuccessful responses and thrown exceptions both end in onError.
 */
package com.fenvinex.jennycraigandroid.healthapi

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvinex.jennycraigandroid.healthapi.models.HealthData
import com.fenvinex.jennycraigandroid.healthapi.models.HealthDataResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class HealthViewModel(private val mainRepository: HealthRepository) : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    /**
     * Each postHealthData call overwrites this, so onCleared cancels only the most recent request.
     */
    var job: Job? = null//coroutines

    /**
     * Receives exceptions the launched coroutine throws, such as network failures from the suspend
     * call, and turns them into errorMessage text instead of letting them escape; cancellation is
     * not reported here.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    fun postHealthData(requestModel: HealthData) {
        Log.d("QWERTY","Health_data")
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response: Response<HealthDataResponse> = mainRepository.postHealthData(requestModel)
            withContext(Dispatchers.Main) {
                // True only for 2xx codes; a 404 with reason Not Found posts "Error : Not Found "
                // with its trailing space.
                if (response.isSuccessful) {
                    Log.d("QWERTY","Health_data"+"postHealthData: ${response.body()}")
                } else {
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }



    // May be called from a background thread by the exception handler
    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
