/*
 * Sends each remote request of the app through one RequestInterface instance and turns the HTTP
 * outcome into a Result. Every public suspend method passes one private helper to safeApiCall, and
 * that helper makes exactly one apiService call and then checks the response status. A successful
 * status gives Result.Success wrapping the body, which is asserted non-null with !!. Any other
 * status gives Result.Error carrying the text that parseErrorBody pulls out of the error body. The
 * only state is the injected apiService, so the calls do not depend on one another and no order
 * between them is needed.
 */
package com.fenvinex.jennycraigandroid.network

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenvinex.jennycraigandroid.healthapi.models.HealthDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddEditDailyNotesRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddExerciseLogRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddGroceryFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddNewActivityRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddNewCustomFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddScannedSubstituteFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddWaterRequest
import com.fenvinex.jennycraigandroid.model.api.request.CustomFoodListRequest
import com.fenvinex.jennycraigandroid.model.api.request.DailyWeightListRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteLogExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteWeightRequest
import com.fenvinex.jennycraigandroid.model.api.request.EditMotivationRequest
import com.fenvinex.jennycraigandroid.model.api.request.ExercisesListRequest
import com.fenvinex.jennycraigandroid.model.api.request.MeasurementDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.RecentFoodListRequest
import com.fenvinex.jennycraigandroid.model.api.request.ResetGoalRequest
import com.fenvinex.jennycraigandroid.model.api.request.SaveFoodMenuRequest
import com.fenvinex.jennycraigandroid.model.api.request.SaveMeasurementRequest
import com.fenvinex.jennycraigandroid.model.api.request.SaveRapidResultRequest
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorFoodMenuRequest
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorMenuDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorUsedMenuRequest
import com.fenvinex.jennycraigandroid.model.api.request.ServeByFoodNameRequest
import com.fenvinex.jennycraigandroid.model.api.request.ServeByFoodScanningRequest
import com.fenvinex.jennycraigandroid.model.api.request.SetExerciseFavouriteRequest
import com.fenvinex.jennycraigandroid.model.api.request.SettingDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateGoalWeightRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateSettingsRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateSonicWeightVisibilityStatusDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateStartingWeightRequest
import com.fenvinex.jennycraigandroid.model.api.response.AddEditDailyNotesResponse
import com.fenvinex.jennycraigandroid.model.api.response.AddGroceryFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.AddNewExerciseResponse
import com.fenvinex.jennycraigandroid.model.api.response.AddScannedSubstituteFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.AddWaterResponse
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.model.api.response.CustomFoodListResponse
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListResponse
import com.fenvinex.jennycraigandroid.model.api.response.DeleteWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.EditMotivationResponse
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListResponse
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.MeasurementDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.RecentFoodListResponse
import com.fenvinex.jennycraigandroid.model.api.response.ResetGoalResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveMeasurementResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveRapidResultResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorFoodMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorUsedMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SettingsResponse
import com.fenvinex.jennycraigandroid.model.api.response.TrackFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.UpdateSonicWeightStatusResponse
import com.fenvinex.jennycraigandroid.model.api.response.UpdateStartingWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.WeightResponse
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.utils.safeApiCall

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * No field is written after construction; apiService is only read, so the methods share nothing
 * but that one dependency.
 */
class ApiDataSource(private val apiService: RequestInterface) {

    /**
     * Every public wrapper has this shape: the block given to safeApiCall is the helper's own
     * Result, and the status check happens inside the helper, not here.
     */
    suspend fun loadMorePageData(requestObj : SettingDataRequest): Result<SettingsResponse> = safeApiCall {
        getMorePageDataResponse(requestObj)
    }

    /**
     * Shares UpdateSonicWeightStatusResponse with postRequestHealthDataToServer, so both callers
     * receive the same response type even though their requests differ.
     */
    suspend fun updateSonicWeightVisibilityStatus(requestObj : UpdateSonicWeightVisibilityStatusDataRequest): Result<UpdateSonicWeightStatusResponse> = safeApiCall {
        updateSonicWeightVisibilityToServer(requestObj)
    }

    /**
     * Its helper is the only one in the class that writes to the log; the logging and its ordering
     * are explained at postHealthDataToServer.
     */
    suspend fun postRequestHealthDataToServer(requestObj: HealthDataRequest): Result<UpdateSonicWeightStatusResponse> = safeApiCall {
        postHealthDataToServer(requestObj)
    }

    /**
     * The request object is passed through unchanged; no field is checked or defaulted anywhere on
     * this path, so any checking of ResetGoalRequest is left to the caller or the server.
     */
    suspend fun clearTrackingHistory(requestObj : ResetGoalRequest): Result<ResetGoalResponse> = safeApiCall {
        getClearTrackingResponse(requestObj)
    }

    /**
     * Returns CheckUserResponse, the same body type used by updateSonicFlagData, updateFavFood,
     * deleteLogExercise and addExerciseToLog, so one result shape serves five different
     * operations.
     */
    suspend fun updateMoreInfoData(requestObj : UpdateSettingsRequest): Result<CheckUserResponse> = safeApiCall {
        getMoreInfoDataResponse(requestObj)
    }

    /**
     * Reads measurements through getMeasurementdata, while saveMeasurementData writes through
     * newSaveMeasurements and returns a different type; the two paths share no code here.
     */
    suspend fun loadMeasurementData(requestObj: MeasurementDataRequest): Result<MeasurementDataResponse> = safeApiCall {
        getMeasurementData(requestObj)
    }

    suspend fun loadProgressData(requestObj: DailyWeightListRequest): Result<DailyWeightListResponse> = safeApiCall {
        getProgressData(requestObj)
    }

    /**
     * Weight removal goes to apiService.deleteWeight and returns DeleteWeightResponse, a type
     * separate from the ones the two weight updates below return.
     */
    suspend fun deleteUserWeight(requestObj: DeleteWeightRequest): Result<DeleteWeightResponse> = safeApiCall {
        deleteUserAddedWeight(requestObj)
    }

    suspend fun updateStartingWeight(requestObj: UpdateStartingWeightRequest): Result<UpdateStartingWeightResponse> = safeApiCall {
        getUpdateStartingWeightResponse(requestObj)
    }

    /**
     * Returns WeightResponse, while updateStartingWeight returns UpdateStartingWeightResponse, so
     * callers cannot treat the two weight updates as interchangeable.
     */
    suspend fun updateGoalWeight(requestObj: UpdateGoalWeightRequest): Result<WeightResponse> = safeApiCall {
        getUpdateGoalWeightResponse(requestObj)
    }

    suspend fun updateWater(requestObj: AddWaterRequest): Result<AddWaterResponse> = safeApiCall {
        getUpdateWaterResponse(requestObj)
    }

    suspend fun editMotivation(requestObj: EditMotivationRequest): Result<EditMotivationResponse> = safeApiCall {
        getEditMotivationResponse(requestObj)
    }

    /**
     * One call covers both adding and editing a note, because apiService.addEditDailyNotes takes
     * the same request for both; the helper name addDailyNotes names only the first case.
     */
    suspend fun addEditDailyNotes(requestObj: AddEditDailyNotesRequest): Result<AddEditDailyNotesResponse> = safeApiCall {
        addDailyNotes(requestObj)
    }

    /**
     * Takes no parameters, so nothing chosen by the caller reaches the server; the helper calls
     * apiService.updateSonicFlag with no arguments.
     */
    suspend fun updateSonicFlagData(): Result<CheckUserResponse> = safeApiCall {
        updateSonicFlagDataResponse()
    }
    //Track food
    suspend fun getRecentFoodList(requestObj: RecentFoodListRequest): Result<RecentFoodListResponse> = safeApiCall {
        // recentFoodListResponse is the private helper, and apiService.recentFoodList is the
        // endpoint it calls; the two names differ only by the Response suffix.
        recentFoodListResponse(requestObj)
    }

    suspend fun getCustomFoodList(requestObj: CustomFoodListRequest): Result<CustomFoodListResponse> = safeApiCall {
        customFoodListResponse(requestObj)
    }

    /**
     * Both serving-size lookups return FoodServingDataResponse; this one is keyed by
     * ServeByFoodNameRequest and the one below by ServeByFoodScanningRequest, through
     * getFoodservingSize and getFoodservingSizeByScan.
     */
    suspend fun loadServingSizeData(requestObj : ServeByFoodNameRequest): Result<FoodServingDataResponse> = safeApiCall {
        callFoodServingSizeService(requestObj)
    }

    suspend fun loadServingSizeDataByScan(requestObj : ServeByFoodScanningRequest): Result<FoodServingDataResponse> = safeApiCall {
        callFoodServingSizeByScanService(requestObj)
    }

    /**
     * The chain runs updateFavFood, then updateFoodFavourite, then apiService.updateFoodNameDB;
     * search for that last name when tracing this call into RequestInterface.
     */
    suspend fun updateFavFood(requestObj: UpdateFoodRequest): Result<CheckUserResponse> = safeApiCall {
        updateFoodFavourite(requestObj)
    }

    /**
     * deleteFoodFromList and addCustomFood both return TrackFoodResponse, so removing a food and
     * adding a custom one give callers the same result shape.
     */
    suspend fun deleteFoodFromList(requestObj: DeleteFoodRequest): Result<TrackFoodResponse> = safeApiCall {
        deleteFood(requestObj)
    }

    suspend fun addCustomFood(requestObj: AddNewCustomFoodRequest): Result<TrackFoodResponse> = safeApiCall {
        addCustomFoodResponse(requestObj)
    }

    suspend fun addGroceryFood(requestObj: AddGroceryFoodRequest): Result<AddGroceryFoodResponse> = safeApiCall {
        addGroceryFoodResponse(requestObj)
    }

    suspend fun addScannedSubstituteFood(requestObj: AddScannedSubstituteFoodRequest): Result<AddScannedSubstituteFoodResponse> = safeApiCall {
        addScannedSubstituteFoodResponse(requestObj)
    }

    /**
     * The menu, used-menu and food-menu loads are separate calls with separate request types;
     * nothing here chains their results, so any order among them is up to the caller.
     */
    suspend fun loadMenuData(requestObj : SelfMonitorMenuDataRequest): Result<SelfMonitorMenuDataResponse> = safeApiCall {
        callMenuDataService(requestObj)
    }

    suspend fun loadSubMenuData(requestObj : SelfMonitorUsedMenuRequest): Result<SelfMonitorUsedMenuResponse> = safeApiCall {
        callSubMenuDataService(requestObj)
    }

    suspend fun loadFoodMenuData(requestObj : SelfMonitorFoodMenuRequest): Result<SelfMonitorFoodMenuResponse> = safeApiCall {
        callFoodMenuDataService(requestObj)
    }

    /**
     * Saving a menu selection returns SaveFoodResponse, not one of the three menu response types,
     * so a caller wanting fresh menu data must load it again itself.
     */
    suspend fun saveFoodMenuData(requestObj : SaveFoodMenuRequest): Result<SaveFoodResponse> = safeApiCall {
        callSaveFoodMenuDataService(requestObj)
    }

    suspend fun saveMeasurementData(requestObj: SaveMeasurementRequest): Result<SaveMeasurementResponse> = safeApiCall {
        callSaveMeasurementService(requestObj)
    }

    suspend fun deleteLogExercise(requestObj: DeleteLogExerciseRequest): Result<CheckUserResponse> = safeApiCall {
        callDeleteLogExerciseService(requestObj)
    }

    suspend fun saveRapidResultsData(requestObj: SaveRapidResultRequest): Result<SaveRapidResultResponse> = safeApiCall {
        callSaveRapidResultsData(requestObj)
    }

    /**
     * loadExerciseList, setExerciseFav and deleteListExercise all return ExerciseListResponse, so
     * a favourite change or a delete hands back the list type.
     */
    suspend fun loadExerciseList(requestObj: ExercisesListRequest): Result<ExerciseListResponse> = safeApiCall {
        callExerciseListApi(requestObj)
    }

    /**
     * Creating an exercise (newAddExercise, AddNewExerciseResponse) is a different call from
     * logging one through addExerciseToLog, which uses saveExerciseToLog and returns
     * CheckUserResponse.
     */
    suspend fun saveNewExerciseData(requestObj: AddNewActivityRequest): Result<AddNewExerciseResponse> = safeApiCall {
        callAddNewExerciseApi(requestObj)
    }

    suspend fun setExerciseFav(requestObj: SetExerciseFavouriteRequest): Result<ExerciseListResponse> = safeApiCall {
        callSetExerciseFavApi(requestObj)
    }

    suspend fun deleteListExercise(requestObj: DeleteExerciseRequest): Result<ExerciseListResponse> = safeApiCall {
        callDeleteListExerciseApi(requestObj)
    }

    suspend fun addExerciseToLog(requestObj: AddExerciseLogRequest): Result<CheckUserResponse> = safeApiCall {
        addExerciseToDailyLog(requestObj)
    }



    //MARK: API Services
    private suspend fun postHealthDataToServer(requestObj: HealthDataRequest): Result<UpdateSonicWeightStatusResponse> {
        // A marker line is logged before the network call, without the request contents. The log
        // line therefore appears even when the call later fails or throws.
        Log.d("QWERTY", "postHealthDataToServer_req")
        // Calls the apiService member also used by updateSonicWeightVisibilityToServer, here with
        // a HealthDataRequest; the argument type decides which RequestInterface declaration is
        // bound.
        val response = apiService.updateSonicWeightVisibilityStatus(requestObj)
        return when {
            response.isSuccessful -> {
                // A new pretty-printing Gson is built on each successful call only to format the
                // log line; it plays no part in the value returned.
                val gson: Gson = GsonBuilder().setPrettyPrinting().create()
                // body()!! is first evaluated here, before the Success is built; if a successful
                // response has no body, the NullPointerException comes from this log line and this
                // helper returns no Result.
                Log.d("QWERTY", "postHealthDataToServer_res" + gson.toJson(response.body()!!).toString())
                Result.Success(response.body()!!)
            }
            else -> {
                // The error path writes nothing to the log; only the message from parseErrorBody
                // travels back to the caller.
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun updateSonicWeightVisibilityToServer(requestObj: UpdateSonicWeightVisibilityStatusDataRequest): Result<UpdateSonicWeightStatusResponse> {
        val response = apiService.updateSonicWeightVisibilityStatus(requestObj)
        return when {
            response.isSuccessful -> {
                // In every helper, a success status with a null body makes the !! throw
                // NullPointerException instead of returning a Result; what happens to that
                // exception is up to safeApiCall.
                Result.Success(response.body()!!)
            }
            else -> {
                // parseErrorBody reads the error body with ResponseBody.string(), which consumes
                // it, so nothing holding this response can read that error body again.
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callFoodServingSizeService(requestObj : ServeByFoodNameRequest): Result<FoodServingDataResponse> {
        // The error branch passes on only the parsed message; the HTTP status code is not put into
        // the Result, so callers cannot tell a 400 from a 500 through this path.
        val response = apiService.getFoodservingSize(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }


    private suspend fun callMenuDataService(requestObj: SelfMonitorMenuDataRequest): Result<SelfMonitorMenuDataResponse> {
        // Endpoint names here keep their exact casing: the menu loads call newselfMonitor... with
        // a lowercase s, while the save call below uses newSelfMonitorSaveFoodMenu.
        val response = apiService.newselfMonitorMenuData(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callSubMenuDataService(requestObj: SelfMonitorUsedMenuRequest): Result<SelfMonitorUsedMenuResponse> {
        // The used-menu request goes to newselfMonitorUsedMenu; the request type is
        // SelfMonitorUsedMenuRequest, though the public wrapper calls this a sub-menu.
        val response = apiService.newselfMonitorUsedMenu(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callFoodMenuDataService(requestObj: SelfMonitorFoodMenuRequest): Result<SelfMonitorFoodMenuResponse> {
        // The food-menu request goes to newselfMonitorFoodMenu; like the other menu helpers, it
        // keeps nothing from earlier menu calls.
        val response = apiService.newselfMonitorFoodMenu(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callSaveFoodMenuDataService(requestObj: SaveFoodMenuRequest): Result<SaveFoodResponse> {
        // Maps to newSelfMonitorSaveFoodMenu with a capital S, unlike the three menu loads above.
        val response = apiService.newSelfMonitorSaveFoodMenu(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callSaveMeasurementService(requestObj: SaveMeasurementRequest): Result<SaveMeasurementResponse> {
        // Posts SaveMeasurementRequest through newSaveMeasurements; on success the body comes back
        // as SaveMeasurementResponse without any changes.
        val response = apiService.newSaveMeasurements(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callDeleteLogExerciseService(requestObj: DeleteLogExerciseRequest): Result<CheckUserResponse> {
        // Deletes a logged exercise through newDeleteLogExercise; this is a different endpoint
        // from newDeleteExercise, which callDeleteListExerciseApi uses for list entries.
        val response = apiService.newDeleteLogExercise(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callSaveRapidResultsData(requestObj: SaveRapidResultRequest): Result<SaveRapidResultResponse> {
        // Sends SaveRapidResultRequest to newSaveRapidResultData; the public wrapper and this
        // helper differ only in prefix, and both add nothing to the request.
        val response = apiService.newSaveRapidResultData(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callExerciseListApi(requestObj: ExercisesListRequest): Result<ExerciseListResponse> {

        // The exercise list comes from newExerciseList; the favourite and delete helpers below
        // return the same ExerciseListResponse type from their own endpoints.
        val response = apiService.newExerciseList(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callAddNewExerciseApi(requestObj: AddNewActivityRequest): Result<AddNewExerciseResponse> {
        // Creating an exercise calls newAddExercise, and the result is AddNewExerciseResponse, not
        // the list type used by the other exercise helpers.
        val response = apiService.newAddExercise(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callSetExerciseFavApi(requestObj: SetExerciseFavouriteRequest): Result<ExerciseListResponse> {
        // The favourite change is sent to newAddFavouriteExercise; the wrapper name setExerciseFav
        // does not say whether it adds or removes, so that is decided by the request contents and
        // the server.
        val response = apiService.newAddFavouriteExercise(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callDeleteListExerciseApi(requestObj: DeleteExerciseRequest): Result<ExerciseListResponse> {
        // List deletion uses newDeleteExercise, unlike newDeleteLogExercise, which removes an
        // entry from the log.
        val response = apiService.newDeleteExercise(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }


    private suspend fun getMeasurementData(requestObj: MeasurementDataRequest): Result<MeasurementDataResponse> {
        // The endpoint member is getMeasurementdata with a lowercase d, unlike this helper's
        // getMeasurementData.
        val response = apiService.getMeasurementdata(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun getProgressData(requestObj: DailyWeightListRequest): Result<DailyWeightListResponse> {
        // This call goes to apiService.getProgressData; it is not a recursive call, even though
        // the enclosing private helper has the same name.
        val response = apiService.getProgressData(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun deleteUserAddedWeight(requestObj: DeleteWeightRequest): Result<DeleteWeightResponse> {
        // Routes to apiService.deleteWeight; on failure only the parsed message is returned, with
        // no record of which weight entry was affected.
        val response = apiService.deleteWeight(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun getUpdateStartingWeightResponse(requestObj: UpdateStartingWeightRequest): Result<UpdateStartingWeightResponse> {
        // The starting-weight update goes to updateProgressStartingWeight; the goal-weight helper
        // below uses updateProgressGoalWeight.
        val response = apiService.updateProgressStartingWeight(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun getUpdateGoalWeightResponse(requestObj: UpdateGoalWeightRequest): Result<WeightResponse> {
        // Returns the body as WeightResponse, the general weight type, while the starting-weight
        // path has its own response type.
        val response = apiService.updateProgressGoalWeight(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun getUpdateWaterResponse(requestObj: AddWaterRequest): Result<AddWaterResponse> {
        // Water entries go through apiService.updateWater, and AddWaterResponse is returned as it
        // comes.
        val response = apiService.updateWater(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun getEditMotivationResponse(requestObj: EditMotivationRequest): Result<EditMotivationResponse> {
        // The motivation edit is forwarded to apiService.editMotivation; nothing on the success
        // body is checked beyond its being non-null.
        val response = apiService.editMotivation(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun addDailyNotes(requestObj: AddEditDailyNotesRequest): Result<AddEditDailyNotesResponse> {
        // The same endpoint serves both adding and editing, as at the public wrapper; this helper
        // does not tell the two cases apart.
        val response = apiService.addEditDailyNotes(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun getMorePageDataResponse(requestObj: SettingDataRequest): Result<SettingsResponse> {
            // Same logic as the other helpers; only the indentation differs.
            val response = apiService.getMorePageData(requestObj)
            return when {
                response.isSuccessful -> {
                    Result.Success(response.body()!!)
                }
                else -> {
                    Result.Error(parseErrorBody(response.errorBody()))
                }
            }
        }

    private suspend fun getClearTrackingResponse(requestObj: ResetGoalRequest): Result<ResetGoalResponse> {
        // Clearing tracking history goes to apiService.clearTrackingHistory with a
        // ResetGoalRequest; the response type is ResetGoalResponse.
        val response = apiService.clearTrackingHistory(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun getMoreInfoDataResponse(requestObj: UpdateSettingsRequest): Result<CheckUserResponse> {
        // The settings update is sent to updateMoreInfoData and comes back as CheckUserResponse,
        // not SettingsResponse, which only the read call above returns.
        val response = apiService.updateMoreInfoData(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }
    private suspend fun updateSonicFlagDataResponse(): Result<CheckUserResponse> {
        // The only endpoint called with no arguments; whatever identifies the user must be
        // supplied outside this class.
        val response = apiService.updateSonicFlag()
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun recentFoodListResponse(requestObj: RecentFoodListRequest): Result<RecentFoodListResponse> {
        // The recent-food request is passed to apiService.recentFoodList without changes.
        val response = apiService.recentFoodList(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun customFoodListResponse(requestObj: CustomFoodListRequest): Result<CustomFoodListResponse> {
        // The custom-food list comes from apiService.customFoodList and is returned as
        // CustomFoodListResponse.
        val response = apiService.customFoodList(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun callFoodServingSizeByScanService(requestObj : ServeByFoodScanningRequest): Result<FoodServingDataResponse> {
        // The scan-based lookup reaches getFoodservingSizeByScan, which is written with a
        // lowercase s in serving, like the name-based lookup.
        val response = apiService.getFoodservingSizeByScan(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun updateFoodFavourite(requestObj: UpdateFoodRequest): Result<CheckUserResponse> {
        val response = apiService.updateFoodNameDB(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun deleteFood(requestObj: DeleteFoodRequest): Result<TrackFoodResponse> {
        // This calls apiService.deleteFoodFromList, not the public wrapper of the same name in
        // this class, so there is no recursion.
        val response = apiService.deleteFoodFromList(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun addCustomFoodResponse(requestObj: AddNewCustomFoodRequest): Result<TrackFoodResponse> {
        // A new custom food is sent to addCustomFoodName, and the body is typed TrackFoodResponse,
        // the same type the delete path returns.
        val response = apiService.addCustomFoodName(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun addGroceryFoodResponse(requestObj: AddGroceryFoodRequest): Result<AddGroceryFoodResponse> {
        // Grocery items go to addGroceryFoodName; the result has its own AddGroceryFoodResponse
        // type.
        val response = apiService.addGroceryFoodName(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun addScannedSubstituteFoodResponse(requestObj: AddScannedSubstituteFoodRequest): Result<AddScannedSubstituteFoodResponse> {
        // The endpoint name matches the public wrapper, addScannedSubstituteFood; the helper only
        // adds the Response suffix.
        val response = apiService.addScannedSubstituteFood(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }

    private suspend fun addExerciseToDailyLog(requestObj: AddExerciseLogRequest): Result<CheckUserResponse> {
        // Logging an exercise uses saveExerciseToLog; the result is CheckUserResponse, the same
        // type deleteLogExercise returns for removing one.
        val response = apiService.saveExerciseToLog(requestObj)
        return when {
            response.isSuccessful -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(parseErrorBody(response.errorBody()))
            }
        }
    }
    // Reads the "message" field of a JSON error body; falls back to the parse failure's message.
    private fun parseErrorBody(data: ResponseBody?): String? {
        // Stays null only if the caught exception carries no message; every path that completes
        // the parse sets a value.
        var errorMessage: String? = null
        try {
            // With a null body, data?.string() is null and toString() makes the text "null", which
            // JSONObject rejects, so the catch branch runs; an IOException from reading the body
            // is caught the same way.
            val jsonObject = JSONObject(data?.string().toString())
            // getString throws JSONException when "message" is absent, and it turns a number into
            // its text; for example, {"message":"Session expired"} gives "Session expired".
            errorMessage = jsonObject.getString("message")
        } catch (e: Exception) {
            // Any failure puts the exception's own text here, so a plain-text body such as Bad
            // Gateway, or JSON without a message key, reaches Result.Error as a parser message
            // rather than server text.
            errorMessage = e.message
        }
        // The value can be null, so Result.Error may be built with a null message.
        return errorMessage
    }
}
