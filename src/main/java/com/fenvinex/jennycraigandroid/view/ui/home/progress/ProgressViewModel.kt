/*
 * Holds shared state for the progress screens: it loads progress data for the selected range and
 * date, deletes weights and updates the sonic flag. All three requests go through
 * getResponseModel, which branches on the response type and posts results to LiveData. A
 * successful DailyWeightListResponse first posts the rejuvenation list, weight info and milestone.
 * It then merges wearable weights fetched on the IO dispatcher and posts the merged response to
 * mWeightGraphData and dailyWeightResponse, then hides the progress bar. Loading starts in init.
 * showProgressBar and onResponseError drive loadingVisibility and errorMessage.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.jennycraigandroid.base.BaseViewModel
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.DailyWeightListRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteWeightRequest
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListResponse
import com.fenvinex.jennycraigandroid.model.api.response.DeleteWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.ProgressWeightInfo
import com.fenvinex.jennycraigandroid.model.api.response.RejuvenationListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeightMilestone
import com.fenvinex.jennycraigandroid.model.api.response.newWeightList
import com.fenvinex.jennycraigandroid.model.ui.ProgressSelectedMonthItem
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.Result
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val API_TIME_FORMAT = "yyyy-MM-dd"

class ProgressViewModel @Inject constructor(
    mPostApi: RequestInterface,
    private val timeApi: TimeApi,
    private val menuServiceImpl: MenuServiceImpl,
) : BaseViewModel() {
    private val mRepository = ApiDataSource(mPostApi)

    val mWeightProgressInfo = MutableLiveData<ProgressWeightInfo>()
    val mWeightGraphData = MutableLiveData<List<DailyWeightListItem>>()
    val mDeleteWeightResponse = MutableLiveData<DeleteWeightResponse>()
    val mRejuvenationList = MutableLiveData<ArrayList<RejuvenationListItem>>()
    val dailyWeightResponse = MutableLiveData<DailyWeightListResponse>()
    var loadingVisibility = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String?>()
    val mMonthSegmentData = MutableLiveData<ArrayList<ProgressSelectedMonthItem>>()
    val isSonicDataUpdated = MutableLiveData<Int>()

    val progressMileStoneAchieved = MutableLiveData<WeightMilestone>()

    /**
     * Written from two coroutines: once when the response arrives, and again with the merged
     * response.
     */
    @Volatile
    private var weightListResponse: DailyWeightListResponse? = null

    /**
     * The default of 1 matches the preselected "1 Month" button. It is sent with each progress
     * request, and the fragment sets it before calling loadProgressData.
     */
    var mButtonSelected = 1

    init {
        // Starting the load at construction means the first observers get the data from LiveData
        // without asking for it.
        loadProgressData()
    }

    fun loadProgressData() {
        showProgressBar()

        scope.launch {
            // The request is built inside the coroutine, so mButtonSelected and the selected date
            // are read when the coroutine runs.
            val dailyWeightListRequest = DailyWeightListRequest(
                UserLoginDetails.timeStamp,
                mButtonSelected, timeStampForApi()
            )
            getResponseModel(mRepository.loadProgressData(dailyWeightListRequest))
        }
    }

    fun deleteUserAddedWeight(weight: String, date: String, s: String) {
        showProgressBar()

        scope.launch {
            val deleteWeightRequest = DeleteWeightRequest(weight, date, s)
            getResponseModel(mRepository.deleteUserWeight(deleteWeightRequest))
        }
    }

    /**
     * Chooses the branch by the runtime type of dataObj and then of its data. Any other
     * combination falls through without posting anything.
     */
    suspend fun <T> getResponseModel(dataObj: T) {
        when (dataObj) {
            is Result.Success<*> -> {
                val data = dataObj.data

                when (data) {
                    is DailyWeightListResponse -> {

                        // Cached before the success check; the merge below works on the local
                        // data rather than this field.
                        weightListResponse = data

                        if (data.successful == 1) {
                            // These are posted before the wearable merge, so rejuvenation and
                            // weight info observers do not wait for the wearable fetch.
                            mRejuvenationList.postValue(data.rejuvenationList)
                            mWeightProgressInfo.postValue(data.weightInfo)
                            if (data.mileStonePresent == 1) {
                                progressMileStoneAchieved.postValue(data.mileStone)
                            } else {
                                // Posting null clears a milestone left from an earlier response.
                                progressMileStoneAchieved.postValue(null)
                            }
                            // Only a value of 1 is ever posted here, never 0.
                            if (data.isSonic == 1) {
                                isSonicDataUpdated.postValue(data.isSonic)
                            }

                            // The progress bar stays visible until the merged response is posted,
                            // and mWeightGraphData is posted before dailyWeightResponse.
                            viewModelScope.launch {
                                val wearableData = withContext(Dispatchers.IO) {
                                    menuServiceImpl.fetchWearableWeightData()
                                }
                                // Merge the wearable weights into the server weight list
                                val wearableWeightList = data.weightList.plus(
                                    wearableData
                                )

                                val mergedResponse = data.copy(
                                    weightList = wearableWeightList
                                )
                                weightListResponse = mergedResponse
                                mWeightGraphData.postValue(mergedResponse.newWeightList())
                                dailyWeightResponse.postValue(mergedResponse)
                                hideProgressBar()
                            }

                        } else {
                            onResponseError(data.message)
                        }


                    }
                    is DeleteWeightResponse -> {
                        mDeleteWeightResponse.postValue(data)
                        hideProgressBar()
                    }
                }
            }
            is Result.Error -> {
                onResponseError(dataObj.error)
            }
        }
    }


    fun updateSonicFlag() {
        GlobalScope.launch {
            getResponseModel(mRepository.updateSonicFlagData())
        }
    }


    /**
     * Formats the selected date as yyyy-MM-dd with Locale.US, so the digits stay ASCII whatever
     * the device locale.
     */
    fun timeStampForApi(): String {
        return timeApi.format(API_TIME_FORMAT, timeApi.getSelectedDate(), Locale.US)
    }

    private suspend fun onResponseError(error: String?) {
        hideProgressBar()
        errorMessage.postValue(error)
    }

    private fun showProgressBar() {
        loadingVisibility.postValue(View.VISIBLE)
        // Each new request starts by clearing any earlier error message.
        errorMessage.postValue(null)
    }

    private suspend fun hideProgressBar() {
        withContext(Dispatchers.Main) { loadingVisibility.postValue(View.GONE) }
    }
}
