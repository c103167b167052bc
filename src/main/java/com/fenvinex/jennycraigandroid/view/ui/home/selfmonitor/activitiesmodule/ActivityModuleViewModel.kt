/*
 * Sends exercise requests (listing, creating, logging to the daily log, favouriting and deleting)
 * through ApiDataSource on coroutines and reports the outcomes to observers as LiveData. Each call
 * method may show the progress indicator, launches its repository call, and passes the result to
 * getResponseModel. getResponseModel hides the indicator and routes the payload by its type to the
 * matching LiveData, to maintenanceError or to the error message. showProgressBar also clears any
 * earlier error, so a new request never starts with a stale message. timeStampForAPI turns the
 * user-selected day, or today, into a day string.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule

import android.view.View
import androidx.lifecycle.MutableLiveData

import com.fenvinex.jennycraigandroid.base.BaseViewModel
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.AddExerciseLogRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddNewActivityRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteLogExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.ExercisesListRequest
import com.fenvinex.jennycraigandroid.model.api.request.SetExerciseFavouriteRequest
import com.fenvinex.jennycraigandroid.model.api.response.AddNewExerciseResponse
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListResponse
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.Result

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View Model Class for Activity Module
 */
class ActivityModuleViewModel @Inject constructor(private val mPostApi: RequestInterface) : BaseViewModel(){

    /**
     * Built from the injected interface, and every call method goes through it.
     */
    private val mRepository = ApiDataSource(mPostApi)

    /**
     * Holds View.VISIBLE while a request that showed the progress bar is pending, and View.GONE
     * once any result has been handled.
     */
    var mLoadingVisibility: MutableLiveData<Int> =
        MutableLiveData()
    /**
     * Reset to null by showProgressBar and set to the error text by onResponseError.
     */
    private val mErrorMessage = MutableLiveData<String>()
    val mExerciseListResponse: MutableLiveData<ExerciseListResponse> = MutableLiveData()
    val mAddNewExerciseResponse: MutableLiveData<AddNewExerciseResponse> = MutableLiveData()
    val mAddExerciseToDailyLogResponse: MutableLiveData<CheckUserResponse> = MutableLiveData()
    /**
     * Posted true only when a handled response has successful other than 1 and a non-null
     * messageType. Nothing here ever posts false.
     */
    val maintenanceError: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Get ExerciseList List
     */
    fun callExerciseListData(exerciseListReq: ExercisesListRequest) {
        // No progress bar is shown for list loads, yet getResponseModel still posts GONE when the
        // result arrives.
        scope.launch {
            val exerciseListObj = mRepository.loadExerciseList(exerciseListReq)
            getResponseModel(exerciseListObj)
        }
    }

    /**
     * Save New Exercise Data
     */
    fun callAddNewExerciseData(addExerciseReq: AddNewActivityRequest){
        showProgressBar()
        scope.launch {
            val exerciseObj = mRepository.saveNewExerciseData(addExerciseReq)
            getResponseModel(exerciseObj)
        }
    }

    /**
     * Add Exercise to Daily Log Data
     */
    fun callAddExerciseToDailyLog(addExerciseToLogRequest: AddExerciseLogRequest){
        showProgressBar()
        scope.launch {
            val exerciseObj = mRepository.addExerciseToLog(addExerciseToLogRequest)
            getResponseModel(exerciseObj)
        }
    }

    /**
     * Set Exercise Fav Data
     */
    fun callSetExerciseFavData(requestObj: SetExerciseFavouriteRequest){
        // This result updates LiveData only if its payload is one of the three response types that
        // getResponseModel checks.
        scope.launch{
            val listExerciseResult = mRepository.setExerciseFav(requestObj)
            getResponseModel(listExerciseResult)
        }
    }

    /**
     * Delete List Exercise Data
     */
    fun callDeleteListExercise(requestObj: DeleteExerciseRequest){
        // Unlike the other call methods, this one launches in GlobalScope.
        GlobalScope.launch {
            val deleteListExerciseResult = mRepository.deleteListExercise(requestObj)
            getResponseModel(deleteListExerciseResult)
        }
    }

    /**
     * Delete Exercise from Log request
     */
    fun deleteLogExercise(request: DeleteLogExerciseRequest){
        showProgressBar()
        scope.launch {
            val deleteExerciseLog = mRepository.deleteLogExercise(request)
            getResponseModel(deleteExerciseLog)
        }
    }

    /**
     * Takes any repository return value as T. A Result.Success carrying ExerciseListResponse with
     * successful 1 is posted to mExerciseListResponse. With successful 0 and a null messageType,
     * nothing but GONE is posted. Any other value only hides the progress bar.
     */
    suspend fun <T> getResponseModel(dataObj: T) {
        // Runs first, so the indicator is cleared on every path, including payload types that
        // match no branch.
        hideProgressBar()
        when (dataObj) {
            is Result.Success<*> -> {
                val data = dataObj.data
                // get Exercise List Data
                if (data is ExerciseListResponse) {
                    val response = data
                    // Any value other than 1 counts as failure. Without a messageType the failure
                    // is dropped and no LiveData changes.
                    if (response.successful!=1) {
                        if( response.messageType!=null) {
                            (maintenanceError as MutableLiveData).postValue(true)
                        }
                    }else {
                        mExerciseListResponse.postValue(data)
                    }
                } else if (data is AddNewExerciseResponse) { // Add New Exercise Response
                    val response = data
                    if (response.successful!=1) {
                        if( response.messageType!=null) {
                            (maintenanceError as MutableLiveData).postValue(true)
                        }
                    }else {
                        mAddNewExerciseResponse.postValue(data)
                    }
                } else if (data is CheckUserResponse) { // Add Exercise to Daily Log
                    val response = data
                    if (response.successful!=1) {
                        if( response.messageType!=null) {
                            (maintenanceError as MutableLiveData).postValue(true)
                        }
                    }else {
                        mAddExerciseToDailyLogResponse.postValue(data)
                    }
                }
            }
            is Result.Error -> {
                val error = dataObj.error
                // onResponseError hides the progress bar a second time before posting the error
                // text, which may be null.
                onResponseError(error)
            }
        }
    }

    internal suspend fun onResponseError(error: String?){
        hideProgressBar()
        mErrorMessage.postValue(error)
    }

    private fun showProgressBar() {
        // postValue lets this run on any thread; the value reaches observers later on the main
        // thread.
        mLoadingVisibility.postValue(View.VISIBLE)
        mErrorMessage.postValue(null)
    }

    internal suspend fun hideProgressBar() {
        // postValue already delivers on the main thread, so this switch only makes the caller
        // suspend until the post has been queued.
        withContext(Dispatchers.Main) {
            mLoadingVisibility.postValue(View.GONE)
        }
    }

    /**
     * Both Calendar.getInstance and SimpleDateFormat use the device's default time zone. Locale.US
     * keeps the digits ASCII whatever the device locale.
     */
    fun timeStampForAPI(): String {
        val selectedDate: Calendar = Calendar.getInstance()

        // With no selected date, the calendar keeps the current moment, so today's day is
        // returned.
        if (UserLoginDetails.userSelectedDate != null) {
            val date: Date = (UserLoginDetails.userSelectedDate as Date?)!!
            selectedDate.time = date
        }

        val dateFormatGmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return dateFormatGmt.format(selectedDate.time)
    }
}
