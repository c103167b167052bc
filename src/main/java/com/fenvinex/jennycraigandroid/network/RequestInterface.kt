/*
 * Declares the main set of Retrofit endpoints for user, weight, food, exercise, water, measurement
 * and settings data, each a relative path resolved against the base URL of whichever Retrofit
 * instance builds the interface. Older calls return RxJava Observables that run only when
 * subscribed; newer ones are suspend functions for coroutines. Most suspend calls wrap their
 * result in Response, so an HTTP error status reaches the caller as an unsuccessful Response
 * instead of an exception, and the caller must check isSuccessful and a possibly null body.
 */
package com.fenvinex.jennycraigandroid.network

import com.fenvinex.jennycraigandroid.healthapi.models.HealthDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddEditDailyNotesRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddExerciseLogRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddFoodLogWithServingRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddGroceryFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddNewActivityRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddNewCustomFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddScannedSubstituteFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddWaterRequest
import com.fenvinex.jennycraigandroid.model.api.request.ConfirmAwsUserRequest
import com.fenvinex.jennycraigandroid.model.api.request.CustomFoodListRequest
import com.fenvinex.jennycraigandroid.model.api.request.DailyWeightListRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteLogExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteWeightRequest
import com.fenvinex.jennycraigandroid.model.api.request.EditMotivationRequest
import com.fenvinex.jennycraigandroid.model.api.request.ExercisesListRequest
import com.fenvinex.jennycraigandroid.model.api.request.MeasurementDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.PdfMenuRequest
import com.fenvinex.jennycraigandroid.model.api.request.RecentFoodListRequest
import com.fenvinex.jennycraigandroid.model.api.request.ResetGoalRequest
import com.fenvinex.jennycraigandroid.model.api.request.SaveFastingRequest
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
import com.fenvinex.jennycraigandroid.model.api.request.UpdateCurrentWeightRequest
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
import com.fenvinex.jennycraigandroid.model.api.response.CenterLocatorData
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserRegistered
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.model.api.response.CustomFoodListResponse
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListResponse
import com.fenvinex.jennycraigandroid.model.api.response.DeleteWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.EditMotivationResponse
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListResponse
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.MeasurementDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.MenusPdfResponse
import com.fenvinex.jennycraigandroid.model.api.response.RecentFoodListResponse
import com.fenvinex.jennycraigandroid.model.api.response.ResetGoalResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveFastingResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveMeasurementResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveRapidResultResponse
import com.fenvinex.jennycraigandroid.model.api.response.SearchFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorFoodMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorUsedMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SettingsResponse
import com.fenvinex.jennycraigandroid.model.api.response.TrackFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.UpdateSonicWeightStatusResponse
import com.fenvinex.jennycraigandroid.model.api.response.UpdateStartingWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.UserAppointmentsResponse
import com.fenvinex.jennycraigandroid.model.api.response.UserOrdersResponse
import com.fenvinex.jennycraigandroid.model.api.response.WeightResponse
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations alone; the interface holds no state,
 * so as far as it is concerned calls can be made in any order.
 */
interface RequestInterface {
    /**
     * Takes no arguments; Retrofit still issues a POST and sends an empty body because none is
     * declared.
     */
    @POST("newuser/checkregistered")
    fun checkUserExist(): Observable<CheckUserRegistered>

    /**
     * Uses the same relative path as SonicApi.confirmAwsUser; which server each one reaches
     * depends on the Retrofit instance that creates the interface.
     */
    @POST("user/signup")
    fun confirmAwsUser(
        @Body confirmAwsUserRequest: ConfirmAwsUserRequest
    ): Observable<CheckUserResponse>

    /**
     * Rx form of the weight update; coUpdateCurrentWeight posts the same
     * UpdateCurrentWeightRequest to the same path as a suspend call, so a change to that request
     * type affects both.
     */
    @POST("updatednewhome/updatecurrentweight")
    fun updateCurrentWeight(
        @Body updateCurrentWeightRequest: UpdateCurrentWeightRequest
    ): Observable<WeightResponse>

    //CO UPDATE CURRENT WEIGHT
    @POST("updatednewhome/updatecurrentweight")
    suspend fun coUpdateCurrentWeight(
        @Body updateCurrentWeightRequest: UpdateCurrentWeightRequest
    ): WeightResponse

    /**
     * The Response wrapper keeps the status code and error body available; a 4xx or 5xx reply does
     * not throw but leaves body() null and errorBody() set.
     */
    @POST("updatednewhome/addgroceryfood")
    suspend fun addGroceryFoodName(
        @Body addGroceryFoodRequest: AddGroceryFoodRequest
    ): Response<AddGroceryFoodResponse>

    /**
     * Shares its TrackFoodResponse result type with deleteFoodFromList.
     */
    @POST("updatednewhome/addfood")
    suspend fun addCustomFoodName(
        @Body addNewCustomFoodRequest: AddNewCustomFoodRequest
    ): Response<TrackFoodResponse>

    //Update new daily notes
    @POST("newuser/addusernotes")
    suspend fun addEditDailyNotes(
        @Body addEditDailyNotesRequest: AddEditDailyNotesRequest
    ): Response<AddEditDailyNotesResponse>

    /**
     * Deletion goes through POST with a request body rather than an HTTP DELETE, as do the other
     * delete calls in this interface.
     */
    @POST("updatednewhome/deletefood")
    suspend fun deleteFoodFromList(
        @Body request: DeleteFoodRequest
    ): Response<TrackFoodResponse>

    /**
     * customFoodList posts to listfood while recentFoodList posts to listallfood; the paths differ
     * by one word, so check which one a screen needs before swapping calls.
     */
    @POST("updatednewhome/listfood")
    suspend fun customFoodList(
        @Body customFoodListRequest: CustomFoodListRequest
    ): Response<CustomFoodListResponse>

    /**
     * Several writes here share the CheckUserResponse result type: this food update, the
     * log-exercise delete, the exercise-log save, the settings update, the food log with serving
     * and the popup flag reset.
     */
    @POST("updatednewhome/updatefood")
    suspend fun updateFoodNameDB(
        @Body updateFoodRequest: UpdateFoodRequest
    ): Response<CheckUserResponse>

    /**
     * The body's type, RecentFoodListRequest, governs what is serialized; the parameter name has
     * no effect on the request.
     */
    @POST("updatednewhome/listallfood")
    suspend fun recentFoodList(
        @Body updateFoodRequest: RecentFoodListRequest
    ): Response<RecentFoodListResponse>

    //newSelfMonitorUsedMenu api calling
    @POST("updatednewhome/usedmenu")
    suspend fun newselfMonitorUsedMenu(
        @Body selfMonitorUsedMenuRequest: SelfMonitorUsedMenuRequest
    ): Response<SelfMonitorUsedMenuResponse>

    /**
     * Posts to updatedfoodmenu; the save counterpart, newSelfMonitorSaveFoodMenu, posts to
     * updatedsavefoodmenu, and each has its own request and response types.
     */
    @POST("updatednewhome/updatedfoodmenu")
    suspend fun newselfMonitorFoodMenu(
        @Body selfMonitorFoodMenuRequest: SelfMonitorFoodMenuRequest
    ): Response<SelfMonitorFoodMenuResponse>

    //newSelfMonitorMenuData api calling
    @POST("updatednewhome/selfmonitor")
    suspend fun newselfMonitorMenuData(
        @Body selfMonitorMenuDataRequest: SelfMonitorMenuDataRequest
    ): Response<SelfMonitorMenuDataResponse>

    //updatedsavefoodmenu api calling
    @POST("updatednewhome/updatedsavefoodmenu")
    suspend fun newSelfMonitorSaveFoodMenu(
        @Body SaveFoodMenuRequest: SaveFoodMenuRequest
    ): Response<SaveFoodResponse>

    //deleteexercise api calling
    @POST("updatednewhome/deleteexercise")
    suspend fun newDeleteExercise(
        @Body deleteExerciseRequest: DeleteExerciseRequest
    ): Response<ExerciseListResponse>

    //newAddFavouriteExercise api calling
    @POST("updatednewhome/updateexercise")
    suspend fun newAddFavouriteExercise(
        @Body deleteExerciseRequest: SetExerciseFavouriteRequest
    ): Response<ExerciseListResponse>

    //deletelogexercise api calling
    @POST("updatednewhome/deletelogexercise")
    suspend fun newDeleteLogExercise(
        @Body deleteLogExerciseRequest: DeleteLogExerciseRequest
    ): Response<CheckUserResponse>

    //newSaveRapidResultData api calling
    @POST("updatednewhome/saverapidresults")
    suspend fun newSaveRapidResultData(
        @Body saveRapidResultRequest: SaveRapidResultRequest
    ): Response<SaveRapidResultResponse>

    //newExerciseList api calling
    @POST("updatednewhome/listexercise")
    suspend fun newExerciseList(
        @Body exercisesListRequest: ExercisesListRequest
    ): Response<ExerciseListResponse>

    //newAddExercise api calling
    @POST("updatednewhome/saveexercise")
    suspend fun newAddExercise(
        @Body addNewActivityRequest: AddNewActivityRequest
    ): Response<AddNewExerciseResponse>

    //saveExerciseToLog api calling
    @POST("updatednewhome/saveexerciselog")
    suspend fun saveExerciseToLog(
        @Body addExerciseLogRequest: AddExerciseLogRequest
    ): Response<CheckUserResponse>

    //getMorePageData api calling
    @POST("newuser/getsettingnew")
    suspend fun getMorePageData(
        @Body settingDataRequest: SettingDataRequest
    ): Response<SettingsResponse>

    //updateMoreInfoData api calling
    @POST("newuser/updatesetting")
    suspend fun updateMoreInfoData(
        @Body updateSettingsRequest: UpdateSettingsRequest
    ): Response<CheckUserResponse>

    //updateProgressStartingWeight api calling
    @POST("updatednewhome/updatestartingweight")
    suspend fun updateProgressStartingWeight(
        @Body updateStartingWeightRequest: UpdateStartingWeightRequest
    ): Response<UpdateStartingWeightResponse>

    //updateProgressGoalWeight api calling
    @POST("updatednewhome/updategoalweight")
    suspend fun updateProgressGoalWeight(
        @Body updateGoalWeightRequest: UpdateGoalWeightRequest
    ): Response<WeightResponse>

    //getProgressData api calling
    @POST("updatednewhome/newdailyweightlist")
    suspend fun getProgressData(
        @Body dailyWeightListRequest: DailyWeightListRequest
    ): Response<DailyWeightListResponse>

    //editMotivation api calling
    @POST("newuser/updatemotivation")
    suspend fun editMotivation(
        @Body editMotivationRequest: EditMotivationRequest
    ): Response<EditMotivationResponse>

    //deleteWeight api calling
    @POST("updatednewhome/deleteweight")
    suspend fun deleteWeight(
        @Body deleteWeightRequest: DeleteWeightRequest
    ): Response<DeleteWeightResponse>

    //resetUserGoal api calling
    @POST("newuser/resetusergoal")
    suspend fun clearTrackingHistory(
        @Body resetGoalRequest: ResetGoalRequest
    ): Response<ResetGoalResponse>

    /**
     * Posts under the newuser/ prefix rather than updatednewhome/; both prefixes are plain
     * relative segments appended to the base URL.
     */
    @POST("newuser/savewater")
    suspend fun updateWater(
        @Body addWaterRequest: AddWaterRequest
    ): Response<AddWaterResponse>

    /**
     * Declared identically in CenterLocatorApi; only the Retrofit instance building each interface
     * decides the host. The addr value is URL-encoded as a query parameter, and because the
     * Observable is cold, nothing is sent until it is subscribed.
     */
    @GET("locations")
    fun getCenterLocatorData(@Query("addr") address: String): Observable<ArrayList<CenterLocatorData>>

    /**
     * Returns the body directly with no Response wrapper, so an HTTP error status throws an
     * HttpException and callers must catch it around the suspend call.
     */
    @GET("user/orders")
    suspend fun getUserOrders(): UserOrdersResponse

    /**
     * Has the same unwrapped, parameterless GET shape as getUserOrders, so it also throws on an
     * error status.
     */
    @GET("user/appointments")
    suspend fun getUserAppointments(): UserAppointmentsResponse

    /**
     * Rx call that posts a PdfMenuRequest and returns a decoded MenusPdfResponse, unlike
     * PdfApi.downLoadDnaPdf, which returns the raw response body.
     */
    @POST("foodmenu/getpdfmenu")
    fun getMenuPdfUrl(
        @Body pdfMenuRequest: PdfMenuRequest
    ): Observable<MenusPdfResponse>

    /**
     * The parameter name mentions scanned substitutes, but the body sent is an
     * AddFoodLogWithServingRequest posted to adduserfoodlog.
     */
    @POST("updatednewhome/adduserfoodlog")
    suspend fun addFoodWithServing(
        @Body addScannedSubstituteFoodRequest: AddFoodLogWithServingRequest
    ): Response<CheckUserResponse>

    /**
     * The body sent is the AddScannedSubstituteFoodRequest; the parameter name refers to a custom
     * food request, but only the type matters to serialization.
     */
    @POST("updatednewhome/addsubstitution")
    suspend fun addScannedSubstituteFood(
        @Body addNewCustomFoodRequest: AddScannedSubstituteFoodRequest
    ): Response<AddScannedSubstituteFoodResponse>

    /**
     * The result comes wrapped in Response, so a failed status shows up in isSuccessful rather
     * than as a thrown exception.
     */
    @POST("updatednewhome/userfasting")
    suspend fun saveFasting(
        @Body saveFastingRequest: SaveFastingRequest
    ): Response<SaveFastingResponse>

    /**
     * Two serving-size lookups share FoodServingDataResponse: this one keys on a food name and the
     * next on scanning data, each with its own request type and fooddb path.
     */
    @POST("fooddb/servingbyfoodname")
    suspend fun getFoodservingSize(
        @Body serveByFoodNameRequest: ServeByFoodNameRequest
    ): Response<FoodServingDataResponse>

    @POST("fooddb/servingbyscanning")
    suspend fun getFoodservingSizeByScan(
        @Body serveByFoodNameRequest: ServeByFoodScanningRequest
    ): Response<FoodServingDataResponse>

    /**
     * Reads measurements with a POST; newSaveMeasurements is the write path, posting to
     * savemeasurements with separate request and response types.
     */
    @POST("newuser/usermeasurements")
    suspend fun getMeasurementdata (
        @Body measurementDataRequest: MeasurementDataRequest
    ): Response<MeasurementDataResponse>

    /**
     * Takes no arguments, so from this method's side every call is the same empty-bodied POST to
     * resetpopupflag.
     */
    @POST("newuser/resetpopupflag")
    suspend fun updateSonicFlag (): Response<CheckUserResponse>

    /**
     * Overloaded with the next method by parameter type: passing a HealthDataRequest selects
     * user/healthdata, while an UpdateSonicWeightVisibilityStatusDataRequest selects
     * newuser/displaysonicweight. Both decode UpdateSonicWeightStatusResponse.
     */
    @POST("user/healthdata")
    suspend fun updateSonicWeightVisibilityStatus(@Body healthDataRequest: HealthDataRequest): Response<UpdateSonicWeightStatusResponse>

    /**
     * Kotlin picks the overload at compile time from the argument's static type, so the request
     * type at the call site fixes which URL is hit.
     */
    @POST("newuser/displaysonicweight")
    suspend fun updateSonicWeightVisibilityStatus(@Body updateSonicWeightVisibilityStatusDataRequest: UpdateSonicWeightVisibilityStatusDataRequest): Response<UpdateSonicWeightStatusResponse>

    /**
     * Write counterpart to getMeasurementdata; the SaveMeasurementRequest body goes to
     * savemeasurements, and the Response must be checked for success.
     */
    @POST("newuser/savemeasurements")
    suspend fun newSaveMeasurements (
        @Body measurementDataRequest: SaveMeasurementRequest
    ): Response<SaveMeasurementResponse>

}
