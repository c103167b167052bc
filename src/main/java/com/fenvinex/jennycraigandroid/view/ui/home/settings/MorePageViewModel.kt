/*
 * Backs the settings "More" page: it loads settings for the current date as soon as it is created,
 * and can send a sonic-weight visibility status update. Both requests run in coroutines on scope
 * through ApiDataSource, and both results go through the shared getResponseModel. That method
 * checks the payload type and posts to LiveData that the view observes. Each request first shows
 * progress and clears errorMessage, and each handled outcome hides progress again.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.fenvinex.jennycraigandroid.base.BaseViewModel
import com.fenvinex.jennycraigandroid.model.api.request.SettingDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateSonicWeightVisibilityStatusDataRequest
import com.fenvinex.jennycraigandroid.model.api.response.SettingData
import com.fenvinex.jennycraigandroid.model.api.response.SettingsResponse
import com.fenvinex.jennycraigandroid.model.api.response.UpdateSonicWeightStatusResponse
import com.fenvinex.jennycraigandroid.model.ui.DnaResultDetails
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.Result
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MorePageViewModel @Inject constructor(mPostApi: RequestInterface)
    : BaseViewModel() {

    /**
     * Every network call in this class goes through this repository, which wraps the injected
     * request interface.
     */
    private val mRepository: ApiDataSource = ApiDataSource(mPostApi)

    /**
     * Holds View.VISIBLE while a request is pending and View.GONE once it is handled.
     */
    var loadingVisibility: MutableLiveData<Int> = MutableLiveData()

    val errorMessage = MutableLiveData<String>()
    val settingsData = MutableLiveData<SettingsResponse>()
    val sonicWeightStatus = MutableLiveData<UpdateSonicWeightStatusResponse>()
    val maintenanceError = MutableLiveData<Boolean>()

    /**
     * Set only by a successful settings response that has userDnaData; a later response without
     * DNA data leaves the earlier value in place.
     */
    var mDnaData: DnaResultDetails? = null

init {

    // Runs the first load when the ViewModel is constructed, so the view does not have to start
    // it.
    loadMorePageData()
}

    fun loadMorePageData() {
        // Called before launch on the caller's thread; postValue lets this work from any thread.
        showProgressBar()
        scope.launch {
            val body = SettingDataRequest(JCUtils.getCurrentDate())
            val result = mRepository.loadMorePageData(body)
            getResponseModel(result)
        }
    }

    /**
     * The status is passed into the request unchanged; the outcome arrives on sonicWeightStatus or
     * maintenanceError.
     */
    fun updateSonicWeightVisibilityStatus(status: Int) {
        showProgressBar()
        scope.launch {
            val body = UpdateSonicWeightVisibilityStatusDataRequest(status)
            val result = mRepository.updateSonicWeightVisibilityStatus(body)
            getResponseModel(result)
        }
    }

    /**
     * A Success whose data is neither response type matches no branch and posts nothing.
     */
    private suspend fun <T> getResponseModel(dataObj: T) {
        when (dataObj) {
            is Result.Success<*> -> {
                when (dataObj.data) {
                    is SettingsResponse -> {
                        val response = dataObj.data
                        if (response.successful == 1) {
                            if(response.userDnaData != null){
                                // Formats as the full month name, an unpadded day and a four-digit
                                // year, in US locale.
                                val formatter = SimpleDateFormat("MMMM d, yyyy", Locale.US)
                                // DNA details use setting entries 1 to 3 plus the user's kit data
                                mDnaData = DnaResultDetails(
                                    (response.settingData[1]!! as SettingData).fieldValue,
                                    (response.settingData[2]!! as SettingData).fieldValue,
                                    (response.settingData[3]!! as SettingData).fieldValue,
                                    response.userDnaData.kitId,
                                    response.userDnaData.kitStatus,
                                    formatter.format(
                                        JCUtils.convertStringToDate(
                                            response.userDnaData.kitRegistrationDate[0] as String
                                        )
                                    ),
                                    response.userDnaData.reportPdf
                                )
                            }
                            // Progress is hidden before the data is posted.
                            hideProgressBar()
                            settingsData.postValue(response)
                        } else {
                            // An unsuccessful response counts as maintenance only when it carries
                            // a messageType; otherwise its message is the error.
                            if (response.messageType != null) {
                                hideProgressBar()
                                maintenanceError.postValue(true)
                            } else {
                                onResponseError(response.message)
                            }
                        }
                    }
                    is UpdateSonicWeightStatusResponse -> {
                        val response = dataObj.data
                        // Unlike settings, any value other than 1 is treated as maintenance,
                        // whether or not a message is present.
                        if (response.successful != 1) {
                            hideProgressBar()
                            maintenanceError.postValue(true)
                        } else {
                            hideProgressBar()
                            sonicWeightStatus.postValue(response)
                        }
                    }
                }

            }
            is Result.Error -> {
                // The error text goes to errorMessage unchanged.
                onResponseError(dataObj.error)
            }

        }

    }

    /**
     * Hides progress first, then posts the message, which may be null.
     */
    private suspend fun onResponseError(error: String?) {
        hideProgressBar()
        errorMessage.postValue(error)
    }

    private fun showProgressBar() {
        loadingVisibility.postValue(View.VISIBLE)
        // Posting null clears an earlier error before the new request runs.
        errorMessage.postValue(null)
    }

    private suspend fun hideProgressBar() {
        // Because this switches dispatcher, it is a suspend function and can be called only from
        // coroutines such as those in getResponseModel.
        withContext(Dispatchers.Main) {
            loadingVisibility.postValue(View.GONE)
        }
    }
}
