/*
 * Fetches and saves body measurements through an ApiDataSource built on the injected
 * RequestInterface, running each call in the base class's coroutine scope. Both calls feed their
 * Result into one dispatcher, getResponseModel. It posts a successful payload to the LiveData that
 * matches its response type and posts failures to progressErrorMessage. The date sent with a
 * fetch, and the date shown to the user, both come from UserLoginDetails.userSelectedDate when it
 * is set and otherwise from the current time.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements

import androidx.lifecycle.MutableLiveData
import com.fenvinex.jennycraigandroid.base.BaseViewModel
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.MeasurementDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.SaveMeasurementRequest
import com.fenvinex.jennycraigandroid.model.api.response.MeasurementDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveMeasurementResponse
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.Result
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class MeasurementViewModel @Inject constructor(mPostApi: RequestInterface) : BaseViewModel() {

    /**
     * The repository is built here from the injected api rather than injected itself, so each view
     * model has its own ApiDataSource.
     */
    private val mRepository: ApiDataSource = ApiDataSource(mPostApi)
    val mMeasurementData = MutableLiveData<MeasurementDataResponse>()
    val mSaveMeasurementResponse = MutableLiveData<SaveMeasurementResponse>()
    val progressErrorMessage = MutableLiveData<String>()

    fun getMeasurementData() {
        // The request date is computed when the call is made, so a change to userSelectedDate
        // affects the next fetch.
        scope.launch {
            getResponseModel(
                mRepository.loadMeasurementData(
                    MeasurementDataRequest(
                        timeStampForAPI()
                    )
                )
            )
        }
    }

    fun saveMeasurementData(saveMeasurementObj: SaveMeasurementRequest) {
        scope.launch {
            getResponseModel(
                mRepository.saveMeasurementData(saveMeasurementObj)
            )
        }
    }

    /**
     * Dispatches on the runtime type of the Success payload. A payload whose successful flag is
     * not 1 is dropped without any error being posted, and payload types other than the two listed
     * are ignored.
     */
    private fun <T> getResponseModel(dataObj: T) {
        if (dataObj is Result.Success<*>) {
            when (dataObj.data) {
                is MeasurementDataResponse ->{
                    if (dataObj.data.successful == 1)
                        mMeasurementData.postValue(dataObj.data)
                }
                is SaveMeasurementResponse -> {
                    if(dataObj.data.successful == 1)
                        mSaveMeasurementResponse.postValue(dataObj.data)
                }
            }

        } else if (dataObj is Result.Error) {
            // postValue is used because it can be called from any thread, so this works whatever
            // dispatcher the scope runs on.
            progressErrorMessage.postValue(dataObj.error)
        }
    }

    fun timeStampForAPI(): String {
        val c: Calendar = Calendar.getInstance()
        if (UserLoginDetails.userSelectedDate != null)
            c.time = UserLoginDetails.userSelectedDate!!
        // Locale.US keeps the year-month-day digits in ASCII form whatever the device locale is.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return simpleDateFormat.format(c.time)
    }

    /**
     * Resolves the same date as timeStampForAPI but formats it through JCUtils.formatDate for
     * display instead of the API pattern.
     */
    fun getCurrentDate(): String {
        val c: Calendar = Calendar.getInstance()
        if (UserLoginDetails.userSelectedDate != null)
            c.time = UserLoginDetails.userSelectedDate!!
        return JCUtils.formatDate(c.time)
    }
}
