/*
 * Builds food-list, favourite, delete, serving-size and add-food requests for the other-food
 * screens. Each request is sent through an ApiDataSource in a coroutine on the base class scope.
 * Every result goes through one shared handler, which picks a LiveData by the runtime type of the
 * successful payload and its successful flag, posts failures to error, and then hides the loading
 * indicator. The serving and add methods show the indicator before launching; the list, favourite
 * and delete methods do not, but their completion still posts GONE. logEvent stands apart and maps
 * a category and food type to an analytics action name.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.fenvinex.jennycraigandroid.base.BaseViewModel
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.AddGroceryFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddNewCustomFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.AddScannedSubstituteFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.CustomFoodListRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteFoodRequest
import com.fenvinex.jennycraigandroid.model.api.request.RecentFoodListRequest
import com.fenvinex.jennycraigandroid.model.api.request.ServeByFoodNameRequest
import com.fenvinex.jennycraigandroid.model.api.request.ServeByFoodScanningRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateFoodRequest
import com.fenvinex.jennycraigandroid.model.api.response.AddGroceryFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.AddScannedSubstituteFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.model.api.response.CustomFoodListResponse
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.RecentFoodListResponse
import com.fenvinex.jennycraigandroid.model.api.response.TrackFoodResponse
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * No method returns a value; observers read every result from the LiveData fields below.
 */
class OtherFoodViewModel @Inject constructor(mPostApi: RequestInterface) : BaseViewModel() {


    /**
     * Built here from the injected interface, so each instance of this view model owns its own
     * data source.
     */
    private val mRepository: ApiDataSource = ApiDataSource(mPostApi)
    /**
     * Holds View.VISIBLE or View.GONE, set only through showProgressBar and hideProgressBar.
     */
    var loadingVisibility: MutableLiveData<Int> = MutableLiveData()

    val errorMessage: MutableLiveData<String> = MutableLiveData()

    val mRecentFoodListObj: MutableLiveData<RecentFoodListResponse> = MutableLiveData()
    val mCustomFoodListObj: MutableLiveData<CustomFoodListResponse> = MutableLiveData()

    /**
     * Set to true when a CheckUserResponse, TrackFoodResponse or AddGroceryFoodResponse comes back
     * with successful equal to 1, so observers reload; nothing here sets it to false.
     */
    val mRefreshData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Unlike the other result fields, this one is also posted null when the serving response
     * reports failure, so observers must handle null.
     */
    val foodServingDataResponse:MutableLiveData<FoodServingDataResponse> = MutableLiveData()
    val scannedSubstituteFoodResponse:MutableLiveData<AddScannedSubstituteFoodResponse> = MutableLiveData()
    val error:MutableLiveData<String> = MutableLiveData()

    fun getRecentOtherFoodList(
        foodListType: String
    ) {
        scope.launch {
            val request = RecentFoodListRequest(
                foodListType
            )

            // getResponseModel posts a successful RecentFoodListResponse to mRecentFoodListObj.
            getResponseModel(mRepository.getRecentFoodList(request))
        }

    }

    fun getcustomOtherFoodList(
        foodListType: String
    ) {
        scope.launch {
            val request = CustomFoodListRequest(
                foodListType
            )

            getResponseModel(mRepository.getCustomFoodList(request))
        }

    }


    /**
     * The food id is sent in its string form, so 42 becomes "42", and isFavourite is passed
     * through unchanged.
     */
    fun updateFavFoodList(
        foodId: Int, isFavourite: String
    ) {
        scope.launch {
            val request = UpdateFoodRequest(
                foodId.toString(),
                "",
                isFavourite
            )

            getResponseModel(mRepository.updateFavFood(request))
        }

    }

    /**
     * The caller builds the delete request, and the type of the response decides which LiveData,
     * if any, is updated.
     */
    fun deleteFood(obj: DeleteFoodRequest) {
        scope.launch {
            getResponseModel(mRepository.deleteFoodFromList(obj))
        }
    }


    /**
     * The loading indicator is posted before the coroutine starts, and a successful response lands
     * in foodServingDataResponse.
     */
    fun loadServingByFoodName(foodDetailsDataObj: FoodDetailsDataNew, nixItemId: String) {
        showProgressBar()
        val request = ServeByFoodNameRequest(
            foodName = foodDetailsDataObj.foodName,
            foodType = foodDetailsDataObj.foodType,
            timeStamp = foodDetailsDataObj.timeStamp,
            brandName = foodDetailsDataObj.brandName,
            nix_item_id = nixItemId,
        )
        scope.launch {
            getResponseModel(mRepository.loadServingSizeData(request))
        }

    }

    /**
     * Same flow as loadServingByFoodName, but the lookup is keyed by UPC code, and the result
     * reaches the same foodServingDataResponse field.
     */
    fun loadServingByScanningFood(foodDetailsDataObj: FoodDetailsDataNew, upcCode: String) {
        showProgressBar()
        // currentTimeStamp is read from the global login state at call time, not taken from
        // foodDetailsDataObj.
        val request = ServeByFoodScanningRequest(
            upcCode = upcCode,
            foodType = foodDetailsDataObj.foodType,
            timeStamp = foodDetailsDataObj.timeStamp,
            menuType = foodDetailsDataObj.menuType,
            currentTimeStamp = UserLoginDetails.timerTimeStamp,
            foodName_org = foodDetailsDataObj.foodName_org
        )
        scope.launch {
            getResponseModel(mRepository.loadServingSizeDataByScan(request))
        }

    }

    fun addCustomFood(requestObj: AddNewCustomFoodRequest) {
        showProgressBar()
        scope.launch {
            getResponseModel(mRepository.addCustomFood(requestObj))
        }
    }

    fun addGroceryFood(requestObj: AddGroceryFoodRequest) {
        showProgressBar()
        scope.launch {
            getResponseModel(mRepository.addGroceryFood(requestObj))
        }
    }


    /**
     * A reply with successful other than 1 posts nothing, so hiding the loader is the only sign
     * that the call finished.
     */
    fun addScannedSubstituteFood(requestObj: AddScannedSubstituteFoodRequest) {
        showProgressBar()
        scope.launch {
            getResponseModel(mRepository.addScannedSubstituteFood(requestObj))
        }
    }

    /**
     * postValue lets this run from any thread. Clearing errorMessage resets an earlier message,
     * but request failures are posted to error, not to errorMessage.
     */
    private fun showProgressBar() {
        loadingVisibility.postValue(View.VISIBLE)
        errorMessage.postValue(null)
    }

    /**
     * Switches to the main dispatcher before posting GONE; because postValue is used, the value is
     * still delivered asynchronously.
     */
    private suspend fun hideProgressBar() {
        withContext(Dispatchers.Main) {
            loadingVisibility.postValue(View.GONE)
        }
    }


    /**
     * Generic so each repository call can pass its result straight in; a value that is neither
     * Result.Success nor Result.Error only hides the loader.
     */
    private suspend fun <T> getResponseModel(dataObj: T) {
        if (dataObj is Result.Success<*>) {
            // Dispatch is by the payload's runtime type. A payload of an unlisted type, or a
            // listed one with successful not equal to 1, is dropped silently, except
            // FoodServingDataResponse, which posts null.
            when (val data = (dataObj as? Result.Success<*>)?.data) {
                is RecentFoodListResponse -> if (data.successful == 1) mRecentFoodListObj.postValue(
                    data
                )
                is CustomFoodListResponse -> if (data.successful == 1) mCustomFoodListObj.postValue(
                    data
                )
                is CheckUserResponse -> if (data.successful == 1) mRefreshData.postValue(true)
                is TrackFoodResponse -> if (data.successful == 1) mRefreshData.postValue(true)
                is AddGroceryFoodResponse -> if (data.successful == 1) mRefreshData.postValue(true)
                is FoodServingDataResponse -> if (data.successful == 1) foodServingDataResponse.postValue(data) else foodServingDataResponse.postValue(null)
                is AddScannedSubstituteFoodResponse -> if (data.successful == 1) scannedSubstituteFoodResponse.postValue(data)
            }
        } else if (dataObj is Result.Error) {
            // Only the error string of Result.Error is published, on the error field.
            error.postValue((dataObj as Result.Error).error)
        }
        // Runs after success, failure and unmatched types alike, so the loader is hidden once any
        // response is handled.
        hideProgressBar()
    }


    /**
     * Only exact category matches select an action name; any other category falls to the else
     * branch.
     */
    fun logEvent(category: String, foodType: String, foodName: String, saveFoodType: String) {
        val actionType = when {
            category == "FreshAndFreeAdditions" -> "fresh_and_free"
            category == "OtherFoods" -> "add_other_food"
            category == "Grocery" -> {
                // Checks run top to bottom with case-sensitive contains, and the first match wins.
                // A food type of "Protein Fruit" gives add_protein, and "Limited" with a capital L
                // falls through to grocery.
                when {
                    foodType.contains("Protein") -> "add_protein"
                    foodType.contains("Fruit") -> "add_fruit"
                    foodType.contains("Vegetable") -> "add_vegetables"
                    foodType.contains("Fats") -> "add_healthy_fat"
                    foodType.contains("Milk") -> "add_milk"
                    foodType.contains("Starch") -> "add_starch"
                    foodType.contains("limited") -> "add_limited_food"
                    else -> "grocery"
                }
            }
            else -> ""
        }

        // saveFoodType and foodName pass through unchanged; only actionType is derived here.
        EventsAnalyticsTracker.trackFoodEvents(actionType, saveFoodType, foodName)
    }

}
