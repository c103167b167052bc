/*
 * Drives the self-monitoring day screen: it loads the selected date's menu data from the server,
 * walks the user down through menu, calorie level, week, day and food menu choices, and
 * automatically saves which foods are checked. Every server call runs in a coroutine whose result
 * goes through getResponseModel, which dispatches on the response type and updates LiveData fields
 * for the view. The same dispatcher also updates shared state: foodMenuArray, mProgressDialArray,
 * the selected-menu strings, activityDataObj and weightArray. It also merges the server's activity
 * and weight data with readings from Fitbit or Google Fit when one is connected and the date is
 * not in the future. The shared calender must be set (the init block reads currentDate first)
 * before timeStampForAPI is used. The selection fields must be filled before callSaveFoodMenu
 * builds its request.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.jennycraigandroid.base.BaseViewModel
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.DeleteLogExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.DeleteWeightRequest
import com.fenvinex.jennycraigandroid.model.api.request.SaveFoodMenuItem
import com.fenvinex.jennycraigandroid.model.api.request.SaveFoodMenuRequest
import com.fenvinex.jennycraigandroid.model.api.request.SaveRapidResultRequest
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorFoodMenuRequest
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorMenuDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorUsedMenuRequest
import com.fenvinex.jennycraigandroid.model.api.request.SetExerciseFavouriteRequest
import com.fenvinex.jennycraigandroid.model.api.request.SwappedFoodItem
import com.fenvinex.jennycraigandroid.model.api.response.ActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.AddNewExerciseResponse
import com.fenvinex.jennycraigandroid.model.api.response.CheckUserResponse
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.DaysItem
import com.fenvinex.jennycraigandroid.model.api.response.DeleteWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitActivitiesResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.api.response.FitBitWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.GoogleFitResponse
import com.fenvinex.jennycraigandroid.model.api.response.MeasurementInfo
import com.fenvinex.jennycraigandroid.model.api.response.MenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.MenuPurchased
import com.fenvinex.jennycraigandroid.model.api.response.MenufoodListItem
import com.fenvinex.jennycraigandroid.model.api.response.ProgressDialItem
import com.fenvinex.jennycraigandroid.model.api.response.RapidResultItem
import com.fenvinex.jennycraigandroid.model.api.response.SaveFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveMeasurementResponse
import com.fenvinex.jennycraigandroid.model.api.response.SaveRapidResultResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorFoodMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorUsedMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SubMenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeekDayItem
import com.fenvinex.jennycraigandroid.model.api.response.WeightInfo
import com.fenvinex.jennycraigandroid.model.api.response.WeightItem
import com.fenvinex.jennycraigandroid.model.api.response.WeightMilestone
import com.fenvinex.jennycraigandroid.model.api.response.setSelectedMenuItem
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCApplication
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.utils.convertFitBitResponseToWeightArray
import com.fenvinex.jennycraigandroid.utils.convertKgToLbs
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApiDataSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Injected view model for the self-monitor screen. Server calls go through ApiDataSource, Fitbit
 * calls go through WearableApiDataSource, and food and progress-dial results are also pushed to
 * MenuServiceImpl so other screens see them.
 */
class SelfMonitorViewModel
@Inject
constructor(
    private val context: Context,
    private val menuInterfaceImpl: MenuServiceImpl,
    postApi: RequestInterface,
    mWearablePostApi: WearableApi,
    @Named("legacy") private val keyValueStorageApi: KeyValueStorageApi
) : BaseViewModel() {

    // Wraps the wearable API. Only the Fitbit activity and weight fetches use it.
    private val mWearableRepository: WearableApiDataSource = WearableApiDataSource(mWearablePostApi)
    // Wraps the main request interface. Every menu, food, weight and exercise call goes through
    // it.
    private val repository = ApiDataSource(postApi)
    // Written only when a SaveMeasurementResponse succeeds. It is not exposed publicly.
    private var measurementObj = MutableLiveData<MeasurementInfo>()

    // showProgressBar posts null here, which clears any earlier message. onResponseError posts the
    // error text.
    val errorMessage = MutableLiveData<String>()
    // Holds View.VISIBLE or View.GONE. It has no initial value, so it stays null until a show or
    // hide is posted.
    var loadingVisibility = MutableLiveData<Int>()
    // Set to VISIBLE when the menu data has no selected or purchased menu. Set to GONE once a food
    // menu loads.
    val chooseMenuMessageVisibility = MutableLiveData<Int>()
    // Public slot for the rapid-result item. None of the methods in this class read or write it.
    var mRapidResult: RapidResultItem? = null
    // When set, a successful food menu response re-applies this plan to menuDataResponse through
    // setSelectedMenuItem before handing it to the bridge.
    var selectedPlanItem: MenuListItem? = null
    // Last successful menu-data response. postSubMenuData reads its calorieLevel, and the
    // food-menu branch republishes it.
    var menuDataResponse: SelfMonitorMenuDataResponse? = null
    // When false, the next food menu response keeps each section's expanded state. The food-menu
    // branch sets it back to true after every successful load.
    var mIsFoodMenuReset = true
    // Menu id as a string, set by getMenuMenuSelectedPosition. callSaveFoodMenu calls toInt() on
    // it with !!, so a save throws if it is null or not numeric.
    var selectedMenu: String? = ""
    // Week name taken from the selected WeekDayItem. It is sent with food saves, except when the
    // menu is "5".
    var selectedWeek: String? = ""
    // Calorie value of the chosen sub-menu entry. It is sent with food saves, except when the menu
    // is "5".
    var selectedCalorie: String? = ""
    // Sent with food saves, but no method in this class assigns it. Callers must set it
    // themselves.
    var selectedDay: String? = ""
    var mLastCalorieTime = ""
    // Starts as GONE in init. This class never changes it afterwards.
    val calorieMessageVisibility = MutableLiveData<Int>()
    // Posted with every successful food menu response. callSaveFoodMenu reads its current value to
    // forward it to the bridge.
    val foodMenuData = MutableLiveData<SelfMonitorFoodMenuResponse>()
    val saveFoodMenuResponse = MutableLiveData<SaveFoodResponse>()
    // Each post carries a payload and the index of its selected entry. The payload is the menu
    // data, a sub-menu response, a calorie item or a week item, depending on the step.
    val userMenuResponse = MutableLiveData<MenuResponse>()
    // Posted only when the menu data reports mileStonePresent == 1.
    val mileStoneAchieved = MutableLiveData<WeightMilestone>()
    // Posted true only when the menu data reports isSonic == 1.
    val showConsultantMessage = MutableLiveData<Boolean>()
    // Tells the view to redraw the progress dial. The second flag reports whether every dial entry
    // is checked.
    val mNotifyProgressDial = MutableLiveData<ProgressDialResponse>()
    // The food menu currently on screen. The food-menu branch replaces its contents in place, and
    // the save builder and completion checks read it.
    var foodMenuArray = arrayListOf<MenufoodListItem>()
    // One entry per meal for the progress dial. refreshProgressDialDataLocally assumes the entries
    // are in the same meal order that callSaveFoodMenu uses.
    var mProgressDialArray = arrayListOf<ProgressDialItem>()

    /*
        * update delete weights
         */
    val mDeleteWeightResponse = MutableLiveData<DeleteWeightResponse>()
    // Posted from the menu data's weightInfo on every successful menu load.
    var weightDataObj = MutableLiveData<WeightInfo>()

    // Working list of server weights plus wearable weights for the current date.
    // clearDataHolderObjects empties it at the start of each menu-data post, so readings do not
    // pile up across reloads.
    private var weightArray = arrayListOf<DailyWeightListItem>()
    // Receives either the server weight list alone or the merged, sorted server and wearable list.
    val dailyWeightListResponse = MutableLiveData<ArrayList<DailyWeightListItem>>()

    // Activity info the view observes. It is posted after any wearable data has been merged in.
    var activitiesObj = MutableLiveData<ActivityInfo>()
    // Working copy of the server's activity info. Fitbit or Google Fit results are added to it
    // with copy(), and it is then posted to activitiesObj. If it is null, every merge leaves it
    // null.
    private var activityDataObj: ActivityInfo? = null

    // Posted true when a menu-data or food-menu response is unsuccessful but carries a
    // messageType.
    val maintenanceError = MutableLiveData<Boolean>()
    // Posted true after successful check-user, add-exercise or exercise-list responses.
    val refreshData = MutableLiveData<Boolean>()

    val saveRapidResultsResponse = MutableLiveData<SaveRapidResultResponse>()

    // Collects Google Fit steps, calories and distance across the data sets of one read. It is
    // replaced with a fresh object after each activity data set has been summarised.
    private lateinit var googleFitObj: GoogleFitResponse

    // Google Fit counts as connected only when the extension account holds every permission in
    // JCConstants.googleFitOptions.
    private fun isGoogleFitConnected() =
        GoogleSignIn.hasPermissions(getGoogleAccount(), JCConstants.googleFitOptions)

    // Get calendar data
    var calender: Calendar? = null
    // sets current date and time as initial starting time

    init {
        // Order matters here. Reading currentDate assigns calender, which loadMenuData then needs
        // through timeStampForAPI. googleFitObj is only assigned after the first load has been
        // launched.
        calorieMessageVisibility.value = View.GONE
        currentDate
        loadMenuData()
        googleFitObj = GoogleFitResponse()
    }

    // Formats calender with the "yyyy-MM-dd" pattern under Locale.US, so the digits are always
    // ASCII, as in a four-digit year, month and day joined by hyphens. This string is the date key
    // for every server and Fitbit request.
    fun timeStampForAPI(): String {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Side effect: stores the calendar's date back into UserLoginDetails.userSelectedDate. The
        // Google Fit readers later dereference it with !!.
        UserLoginDetails.userSelectedDate = calender?.time
        return fmt.format(calender!!.time)
    }

    // Each read replaces calender with a fresh Calendar set to now. It then moves the calendar to
    // the user's chosen date if one is stored, so any read resets the shared calendar.
    val currentDate: String get() {
        // initialize calendar object to get current date
        calender = Calendar.getInstance()

        if (UserLoginDetails.userSelectedDate != null && calender != null) {
            calender!!.time = UserLoginDetails.userSelectedDate!!
        }

        // The display text comes from JCUtils.formatDate. The API format is produced separately by
        // timeStampForAPI.
        return JCUtils.formatDate(calender?.time)
    }

    // Shows the spinner and sends the delete. The DeleteWeightResponse branch posts the result and
    // hides the spinner whether or not the delete succeeded.
    fun deleteUserAddedWeight(weight: String, date: String, s: String) {
        showProgressBar()
        this.scope.launch {
            val responseObj = repository.deleteUserWeight(
                DeleteWeightRequest(weight, date, s))
            getResponseModel(responseObj)
        }
    }

    // First step of the screen's data chain. A successful response is stored in menuDataResponse
    // and passed to postMenuResponseData, which picks the menu and triggers the wearable merges.
    // The request sends the API date, the login timestamp and the fixed value 635.
    fun loadMenuData() {
        val request =
            SelfMonitorMenuDataRequest(
                timeStampForAPI(),
                UserLoginDetails.timeStamp,
                635
            )
        showProgressBar()
        scope.launch {
            val responseObj = repository.loadMenuData(request)
            getResponseModel(responseObj)
        }
    }

    // Launched in GlobalScope rather than this view model's scope, so it is not cancelled when the
    // view model is cleared. getResponseModel has no branch for this result's type, so success is
    // not reported.
    fun updateSonicFlag() {
        GlobalScope.launch {
            val responseObj = repository.updateSonicFlagData()
            getResponseModel(responseObj)
        }
    }

    // Loads the calorie levels for a menu. On success, postSubMenuData picks the selected level
    // and posts it through userMenuResponse.
    fun loadSubMenuData(menuId: String) {
        // Shows the spinner only if the last value set is GONE. A null value, meaning never set,
        // skips this, as does a VISIBLE value.
        if (loadingVisibility.value == View.GONE) {
            showProgressBar()
        }
        val request =
            SelfMonitorUsedMenuRequest(
                menuId,
                timeStampForAPI(),
                UserLoginDetails.timeStamp,
                UserLoginDetails.timerTimeStamp
            )
        scope.launch {
            val responseObj = repository.loadSubMenuData(request)
            getResponseModel(responseObj)
        }
    }

    // Requests the foods for the chosen week, day, menu and calorie level without showing the
    // spinner. The food-menu branch hides it, rebuilds foodMenuArray and then auto-saves the
    // selections.
    fun loadFoodMenuData(
        week: String,
        day: String,
        menuId: String,
        calorieValue: String
    ) {
        val request =
            SelfMonitorFoodMenuRequest(
                week,
                day,
                menuId,
                calorieValue,
                timeStampForAPI()
            )
        scope.launch {
            val responseObj = repository.loadFoodMenuData(request)
            getResponseModel(responseObj)
        }
    }

    // Shows the spinner and deletes an exercise log. getResponseModel has no branch for this
    // response's type, so only an error result hides the spinner.
    fun deleteLogExercise(request: DeleteLogExerciseRequest) {
        showProgressBar()
        scope.launch {
            val responseObj = repository.deleteLogExercise(request)
            getResponseModel(responseObj)
        }
    }

    // No spinner is shown here, but a successful SaveRapidResultResponse posts the result and
    // hides one if it is visible.
    fun callSaveRapidResultsData(saveRapidResultsReq: SaveRapidResultRequest) {
        scope.launch {
            val responseObj = repository.saveRapidResultsData(saveRapidResultsReq)
            getResponseModel(responseObj)
        }
    }

    // Shows the spinner. A successful ExerciseListResponse or AddNewExerciseResponse triggers
    // refreshData, and any other response type leaves the spinner as it is.
    fun callSetExerciseFavData(requestObj: SetExerciseFavouriteRequest) {
        showProgressBar()
        scope.launch {
            val responseObj = repository.setExerciseFav(requestObj)
            getResponseModel(responseObj)
        }
    }

    // Builds a food save request from the checked items in foodMenuArray, optionally logs
    // analytics, and sends it. The selection fields and foodMenuArray must already be filled. The
    // food-menu branch calls this automatically after every successful load.
    fun callSaveFoodMenu(
        rapidResultTimeStamp: String,
        selfStart: Int,
        isNourishmentEdit: Int,
        swappedFoodObj: SwappedFoodItem?,
        isFlurryEvent: Boolean,
        type: Int
    ) {
       // An empty timestamp is sent unchanged. A non-empty one must contain a space and at least
       // one colon, or the split indexing below throws.
       var foodTimeStamp: String = rapidResultTimeStamp
        if(rapidResultTimeStamp.isNotEmpty()) {
            // keep only hours and minutes, seconds are reset to 00
            val timeSplit = rapidResultTimeStamp.split(" ")
            val dayTime = timeSplit[1]
            val hourMin = dayTime.split(":")
            // Keeps the date part and hours:minutes and forces the seconds to 00. For example, a
            // time part of 14:37:52 becomes 14:37:00, and the date part is left untouched.
            foodTimeStamp = timeSplit[0] + " " + hourMin[0] + ":" + hourMin[1] + ":00"
        }
        // One id list per meal. Each id list is sent as a string, such as "[12, 34]" for two
        // checked foods or "[]" for none.
        val limitedFoodsList = arrayListOf<Int>()
        val rechargeFoodsList = arrayListOf<Int>()
        val snack1FoodsList = arrayListOf<Int>()
        val snack2FoodsList = arrayListOf<Int>()
        val snack3FoodsList = arrayListOf<Int>()
        val lunchFoodsList = arrayListOf<Int>()
        val breakfastFoodsList = arrayListOf<Int>()
        val dinnerFoodsList = arrayListOf<Int>()
        // Food names collected only for the analytics events. Limited Foods has no name list.
        var breakfastFlurryName = arrayListOf<String>()
        var rechargeFlurryName = arrayListOf<String>()
        var lunchFlurryName = arrayListOf<String>()
        var dinnerFlurryName = arrayListOf<String>()
        var snack1FlurryFoodName = arrayListOf<String>()
        var snack2FlurryFoodName = arrayListOf<String>()
        var snack3FlurryFoodName = arrayListOf<String>()
        // Collects every item whose isSelected is exactly "1", grouped by its section's menu name.
        // Items with an empty foodId are skipped. A non-numeric foodId makes toInt() throw, and
        // sections with other names are ignored.
        for (i in foodMenuArray.indices) {
            val menuItem = foodMenuArray[i].menuItem
            for (j in menuItem.indices) {
                when (menuItem[j].isSelected) {
                    "1" -> {
                        when (foodMenuArray[i].menu) {
                            "Limited Foods" -> {
                                if (menuItem[j].foodId.isNotEmpty()) {
                                    limitedFoodsList.add(menuItem[j].foodId.toInt())
                                }
                            }
                            "Recharge" -> {
                                if (menuItem[j].foodId.isNotEmpty()) {
                                    rechargeFoodsList.add(menuItem[j].foodId.toInt())
                                    rechargeFlurryName.add(menuItem[j].foodName)
                                }
                            }
                            "Snack-1" -> {
                                if (menuItem[j].foodId.isNotEmpty()) {
                                    snack1FoodsList.add(menuItem[j].foodId.toInt())
                                    snack1FlurryFoodName.add(menuItem[j].foodName)
                                }
                            }
                            "Snack-2" -> {
                                if (menuItem[j].foodId.isNotEmpty()) {
                                    snack2FoodsList.add(menuItem[j].foodId.toInt())
                                    snack2FlurryFoodName.add(menuItem[j].foodName)
                                }
                            }
                            "Snack-3" -> {
                                if (menuItem[j].foodId.isNotEmpty()) {
                                    snack3FoodsList.add(menuItem[j].foodId.toInt())
                                    snack3FlurryFoodName.add(menuItem[j].foodName)
                                }
                            }
                            "Lunch" -> {
                                if (menuItem[j].foodId.isNotEmpty()) {
                                    lunchFoodsList.add(menuItem[j].foodId.toInt())
                                    lunchFlurryName.add(menuItem[j].foodName)
                                }
                            }
                            "Breakfast" -> {
                                if (menuItem[j].foodId.isNotEmpty()) {
                                    breakfastFoodsList.add(menuItem[j].foodId.toInt())
                                    breakfastFlurryName.add(menuItem[j].foodName)
                                }
                            }
                            "Dinner" -> {
                                if (menuItem[j].foodId.isNotEmpty()) {
                                    dinnerFoodsList.add(menuItem[j].foodId.toInt())
                                    dinnerFlurryName.add(menuItem[j].foodName)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The automatic save after a food menu load passes false here, so only user-triggered
        // saves send analytics.
        if (isFlurryEvent) {
            trackFoodItemEvent(
                rechargeFlurryName, breakfastFlurryName, lunchFlurryName,
                dinnerFlurryName, snack1FlurryFoodName, snack2FlurryFoodName, snack3FlurryFoodName
            )
        }

        // Entries are added in a fixed order. A menu with a Recharge section sends Recharge,
        // Breakfast, Lunch, Snack-2, Dinner (five entries). Any other menu sends Breakfast,
        // Snack-1, Lunch, Snack-2, Dinner, Snack-3 (six entries).
        val foodMenuItemListObj = arrayListOf<SaveFoodMenuItem>()
        var saveFoodMenuRequest: SaveFoodMenuRequest
        var hasRechargeMenu = false

        if (foodMenuArray.any {
                it.menu == "Recharge"
            }
        ) {
            hasRechargeMenu = true
            // The third argument is 1 only when every Recharge item before the sentinel id is
            // checked and Recharge is not the swapped menu. Otherwise it is 0.
            val rechargeMenuItem = SaveFoodMenuItem(
                rechargeFoodsList.toString(),
                "Recharge",
                checkAllFoodItemsSelected("Recharge", swappedFoodObj)
            )
            foodMenuItemListObj.add(rechargeMenuItem)
        }

        val breakfastMenuItem = SaveFoodMenuItem(
            breakfastFoodsList.toString(),
            "Breakfast",
            checkAllFoodItemsSelected("Breakfast", swappedFoodObj)
        )
        foodMenuItemListObj.add(breakfastMenuItem)

        // Snack-1 and Snack-3 are left out whenever a Recharge section exists, even if the menu
        // also has those sections.
        if (!hasRechargeMenu) {
            val snack1MenuItem = SaveFoodMenuItem(
                snack1FoodsList.toString(),
                "Snack-1",
                checkAllFoodItemsSelected("Snack-1", swappedFoodObj)
            )
            foodMenuItemListObj.add(snack1MenuItem)
        }

        val lunchMenuItem = SaveFoodMenuItem(
            lunchFoodsList.toString(),
            "Lunch",
            checkAllFoodItemsSelected("Lunch", swappedFoodObj)
        )
        foodMenuItemListObj.add(lunchMenuItem)

        val snack2MenuItem = SaveFoodMenuItem(
            snack2FoodsList.toString(),
            "Snack-2",
            checkAllFoodItemsSelected("Snack-2", swappedFoodObj)
        )
        foodMenuItemListObj.add(snack2MenuItem)

        val dinnerMenuItem = SaveFoodMenuItem(
            dinnerFoodsList.toString(),
            "Dinner",
            checkAllFoodItemsSelected("Dinner", swappedFoodObj)
        )
        foodMenuItemListObj.add(dinnerMenuItem)

        if (!hasRechargeMenu) {
            val snack3MenuItem = SaveFoodMenuItem(
                snack3FoodsList.toString(),
                "Snack-3",
                checkAllFoodItemsSelected("Snack-3", swappedFoodObj)
            )
            foodMenuItemListObj.add(snack3MenuItem)
        }

        // For menu "5" the week, day and calorie fields are sent empty, checkedall is 0 and
        // substitutes is null. Every other menu sends the stored selections, the whole-menu
        // completion flag and the swap details.
        when(selectedMenu) {
            "5" -> {
                saveFoodMenuRequest = SaveFoodMenuRequest(timeStampForAPI(), "",
                    foodMenuItemListObj, selectedMenu!!.toInt(), "", "", foodTimeStamp, selfStart,
                    isNourishmentEdit, checkedall = 0, substitutes = null, startTime = type)
            } else -> {
            saveFoodMenuRequest = SaveFoodMenuRequest(timeStampForAPI(), selectedWeek,
                foodMenuItemListObj, selectedMenu!!.toInt(), selectedDay, selectedCalorie,
                foodTimeStamp, selfStart, isNourishmentEdit, checkedall = checkAllFoodItemSelected(),
                substitutes = swappedFoodObj, startTime = type)
            }
        }

        // Launched in GlobalScope, so the save continues even if the view model is cleared. On
        // success the SaveFoodResponse branch posts to saveFoodMenuResponse.
        GlobalScope.launch {
            val responseObj = repository.saveFoodMenuData(saveFoodMenuRequest)
            getResponseModel(responseObj)
        }

        // The current food menu is pushed to the bridge straight away, without waiting for the
        // save to finish.
        foodMenuData.value?.let {
            menuInterfaceImpl.setFoodDataResponse(it)
        }
    }

    // Returns 1 or 0 for one meal section. It returns 0 when foodMenuArray is empty. Otherwise it
    // starts at 1 and drops to 0 when that section has an unchecked item, or when the section is
    // the swapped menu. A menu name that matches no section yields 1.
    private fun checkAllFoodItemsSelected(menuName: String, swappedFoodObj: SwappedFoodItem?): Int {
        var isAllItemChecked = 0
        if (foodMenuArray.size > 0) {
            isAllItemChecked = 1
            for (i in foodMenuArray.indices) {
                val menuItem = foodMenuArray[i].menuItem
                for (j in menuItem.indices) {
                    if (foodMenuArray[i].menu == menuName) {
                        // Reaching the sentinel foodId ends the scan of this section and keeps the
                        // current result. For example, if the items are [checked, sentinel,
                        // unchecked], the result stays 1. If the sentinel comes first, even the
                        // swap check is skipped.
                        if (menuItem[j].foodId == "11111111") {
                            break
                        } else {
                            if (menuItem[j].isSelected == "0") {
                                isAllItemChecked = 0
                                break
                            }
                            // Check if the current menu is same us swapped menu or not
                            // Even if one food from the current menu has been swapped,
                            // mark the menu complete as not complete
                            if (swappedFoodObj != null && foodMenuArray[i].menu == swappedFoodObj.menuType) {
                                isAllItemChecked = 0
                                break
                            }
                        }
                    }
                }
            }
        }
        return isAllItemChecked
    }

    // Copies each dial item's isChecked into changeStartViewChecked: 1 stays 1 and any other value
    // becomes 0. It then hands the whole list to the bridge. An empty list sends nothing.
    private fun prepareProgressDialFinalViewData() {
        if (mProgressDialArray.size > 0) {
            for (item in mProgressDialArray) {
                if (item.isChecked == 1) {
                    item.changeStartViewChecked = 1
                } else {
                    item.changeStartViewChecked = 0
                }
            }
            menuInterfaceImpl.updateProgressDialItems(mProgressDialArray)
        }
    }

    // Recomputes one meal's completion after a tap. It updates the dial only when the value
    // differs from the stored isChecked, then reports whether every meal is now checked.
    fun refreshProgressDialData(category: String, swappedFoodObj: SwappedFoodItem?) {
        var index = -1
        // dataArray is the same list object as mProgressDialArray, not a copy. Both names see the
        // same changes.
        val dataArray = mProgressDialArray
        val indexPosition: Int = mProgressDialArray.size
        val isMealSelected =
            checkAllFoodItemsSelected(
                category,
                swappedFoodObj
            )// 0 - incomplete and 1 - complete
        // The loop does not stop early, so if several entries match the category (ignoring case),
        // the last one wins. With no match, index stays -1 and nothing happens.
        for (j in 0 until indexPosition) {
            if (dataArray[j].mealType.equals(category, ignoreCase = true)) {
                index = j
            }
        }
        if (index != -1) {
            if (dataArray[index].isChecked != isMealSelected) {
                mProgressDialArray[index].changeIsChecked = isMealSelected
                prepareProgressDialFinalViewData()
                // Every entry must have a non-zero isChecked for the second flag to be true. An
                // empty dial would count as all selected, but an empty dial never gets this far
                // because index would be -1.
                val allMealsSelected = dataArray.all {
                    it.isChecked != 0
                }
                if(allMealsSelected) {
                    mNotifyProgressDial.postValue(ProgressDialResponse(true, true))
                } else {
                    mNotifyProgressDial.postValue(ProgressDialResponse(true, false))
                }

            }
        }
    }

    // Recomputes every meal's completion by position in the dial. Positions follow the save order:
    // 0–4 for a Recharge menu, 0–5 otherwise. The dial must hold at least that many entries, or
    // indexing throws.
    fun refreshProgressDialDataLocally(foodMenuArray: ArrayList<MenufoodListItem>) {
        // The parameter shadows the field. The Recharge test uses the list passed in, while each
        // completion check reads the field foodMenuArray.
        if (foodMenuArray.any {
                it.menu == "Recharge"
            }
        ) {
            mProgressDialArray[0].changeIsChecked = checkAllFoodItemsSelected("Recharge", null)
            mProgressDialArray[1].changeIsChecked =
                checkAllFoodItemsSelected("Breakfast", null)
            mProgressDialArray[2].changeIsChecked =
                checkAllFoodItemsSelected("Lunch", null)
            mProgressDialArray[3].changeIsChecked =
                checkAllFoodItemsSelected("Snack-2", null)
            mProgressDialArray[4].changeIsChecked =
                checkAllFoodItemsSelected("Dinner", null)
        } else {
            mProgressDialArray[0].changeIsChecked =
                checkAllFoodItemsSelected("Breakfast", null)
            mProgressDialArray[1].changeIsChecked =
                checkAllFoodItemsSelected("Snack-1", null)
            mProgressDialArray[2].changeIsChecked =
                checkAllFoodItemsSelected("Lunch", null)
            mProgressDialArray[3].changeIsChecked =
                checkAllFoodItemsSelected("Snack-2", null)
            mProgressDialArray[4].changeIsChecked =
                checkAllFoodItemsSelected("Dinner", null)
            mProgressDialArray[5].changeIsChecked =
                checkAllFoodItemsSelected("Snack-3", null)
        }

        prepareProgressDialFinalViewData()
        // Always posts false for the all-meals flag, even when every meal is complete.
        mNotifyProgressDial.postValue(ProgressDialResponse(true, false))
    }

    // Sends one analytics event for each of the seven meal types, including Recharge and all three
    // snacks, whether or not the menu has those sections. Each event carries the checked count and
    // the names.
    private fun trackFoodItemEvent(
        rechargeSelectedName: ArrayList<String>, breakFastSelectedName: ArrayList<String>,
        lunchSelectedName: ArrayList<String>,
        dinnerSlectedName: ArrayList<String>,
        snack1Name: ArrayList<String>,
        snack2Name: ArrayList<String>,
        snack3Name: ArrayList<String>
    ) {
        val paramsRecharge = HashMap<String?, Any?>()
        val paramsBreakFast = HashMap<String?, Any?>()
        val paramsLunch = HashMap<String?, Any?>()
        val paramsDinner = HashMap<String?, Any?>()
        val paramsSnack1 = HashMap<String?, Any?>()
        val paramsSnack2 = HashMap<String?, Any?>()
        val paramsSnack3 = HashMap<String?, Any?>()
        paramsRecharge["food_checked_count"] = rechargeSelectedName.size
        paramsRecharge["user_add_food"] = rechargeSelectedName
        EventsAnalyticsTracker.trackFoodItem(
            "meal_combination_Recharge",
            JCUtils.getStringFromHashMap(paramsRecharge)
        )

        paramsBreakFast["food_checked_count"] = breakFastSelectedName.size
        paramsBreakFast["user_add_food"] = breakFastSelectedName
        EventsAnalyticsTracker.trackFoodItem("meal_combination_Breakfast",
            JCUtils.getStringFromHashMap(paramsBreakFast))

        paramsLunch["food_checked_count"] = lunchSelectedName.size
        paramsLunch["user_add_food"] = lunchSelectedName
        EventsAnalyticsTracker.trackFoodItem("meal_combination_Lunch",
            JCUtils.getStringFromHashMap(paramsLunch))

        paramsDinner["food_checked_count"] = dinnerSlectedName.size
        paramsDinner["user_add_food"] = dinnerSlectedName
        EventsAnalyticsTracker.trackFoodItem("meal_combination_Dinner",
            JCUtils.getStringFromHashMap(paramsDinner))

        paramsSnack1["food_checked_count"] = snack1Name.size
        paramsSnack1["user_add_food"] = snack1Name
        EventsAnalyticsTracker.trackFoodItem("meal_combination_Snacks1",
            JCUtils.getStringFromHashMap(paramsSnack1))

        paramsSnack2["food_checked_count"] = snack2Name.size
        paramsSnack2["user_add_food"] = snack2Name
        EventsAnalyticsTracker.trackFoodItem("meal_combination_Snacks2",
            JCUtils.getStringFromHashMap(paramsSnack2))

        paramsSnack3["food_checked_count"] = snack3Name.size
        paramsSnack3["user_add_food"] = snack3Name
        EventsAnalyticsTracker.trackFoodItem("meal_combination_Snacks3",
            JCUtils.getStringFromHashMap(paramsSnack3))
    }

    // Whole-menu completion flag for the save request. It returns 1 unless some item outside
    // Limited Foods is unchecked. Unlike the per-meal check, it returns 1 for an empty menu and
    // does not treat the sentinel id specially.
    private fun checkAllFoodItemSelected(): Int {
        var isAllItemChecked = 1
        if (foodMenuArray.size > 0) {
            for (i in foodMenuArray.indices) {
                val menuItem = foodMenuArray[i].menuItem
                if (foodMenuArray[i].menu != "Limited Foods") {
                    for (j in menuItem.indices) {
                        if (menuItem[j].isSelected == "0") {
                            isAllItemChecked = 0
                            break
                        }
                    }
                }
            }
        }
        return isAllItemChecked
    }

    // Central handler for every repository result. It matches Result.Success by the payload's
    // type, and any type not listed is silently ignored. A Result.Error hides the spinner and
    // posts the error text.
    suspend fun <T> getResponseModel(dataObj: T) {
        when (dataObj) {
            is Result.Success<*> -> {
                when (val data = dataObj.data) {
                    is SelfMonitorMenuDataResponse -> {
                        // An unsuccessful menu-data response with no messageType is ignored, and
                        // the spinner stays visible.
                        if (data.successful == 1) {
                            menuDataResponse = data
                            // Passes the response on to choose the menu, reset the holders and
                            // start the wearable merges.
                            postMenuResponseData(data)
                        } else {
                            if (data.messageType != null) {
                                hideProgressBar()
                                maintenanceError.postValue(true)
                            }
                        }
                    }
                    is SelfMonitorUsedMenuResponse -> {
                        // Unsuccessful sub-menu responses are ignored, and nothing hides the
                        // spinner for them.
                        if (data.successful == 1) {
                            postSubMenuData(data)
                        }
                    }
                    is SelfMonitorFoodMenuResponse -> {
                        // A successful food menu ends the load chain. It hides the spinner,
                        // republishes the menu data with the selected plan, replaces the food and
                        // dial lists, restores section expansion if needed, then triggers an
                        // automatic save.
                        if (data.successful == 1) {
                            hideProgressBar()
                            if (menuDataResponse != null) {
                                menuDataResponse?.let {
                                    if (selectedPlanItem != null) {
                                        menuDataResponse =
                                            it.setSelectedMenuItem(selectedPlanItem!!)
                                    }

                                    // menuDataResponse cannot be null here, because it was checked
                                    // just above and reassigned only from a non-null receiver.
                                    menuInterfaceImpl.setMenuDataResponse(menuDataResponse!!)
                                    menuInterfaceImpl.setFoodDataResponse(data)
                                }
                            }
                            // Snapshot of the previous sections, taken before the list is
                            // replaced, so their expanded state can be copied onto the new ones.
                            var tempFoodMenuArray = arrayListOf<MenufoodListItem>()
                            tempFoodMenuArray.addAll(foodMenuArray)

                            if (foodMenuArray.size > 0) {
                                // Contents are replaced in place, so the same list object stays
                                // shared with anything holding a reference to it.
                                foodMenuArray.clear()
                                foodMenuArray.addAll(data.menufoodList)
                                mProgressDialArray.clear()
                                mProgressDialArray.addAll(data.progressDial)

                            } else {
                                foodMenuArray.addAll(data.menufoodList)
                                mProgressDialArray.addAll(data.progressDial)

                            }

                            // Expansion state is copied index by index, and only when the old and
                            // new menus have the same number of sections and mIsFoodMenuReset is
                            // false. For example, 6 old and 6 new sections copy; 6 old and 5 new
                            // reset.
                            if (tempFoodMenuArray.isNotEmpty() && tempFoodMenuArray.size == foodMenuArray.size) {
                                if (!mIsFoodMenuReset) {
                                    for (i in 0 until tempFoodMenuArray.size) {
                                        foodMenuArray[i]
                                            .changeIsExpanded = tempFoodMenuArray[i].isExpanded
                                    }
                                }
                            }

                            prepareProgressDialFinalViewData()

                            foodMenuData.postValue(data)
                            mIsFoodMenuReset = true
                            chooseMenuMessageVisibility.postValue(View.GONE)

                            // Saves the freshly loaded menu's selections, using the timer
                            // timestamp, with selfStart 0, no edit flag, no swap, no analytics and
                            // type 0.
                            callSaveFoodMenu(UserLoginDetails.timerTimeStamp, 0, 0, null, false, 0)
                        } else {
                            if (data.messageType != null) {
                                hideProgressBar()
                                maintenanceError.postValue(true)
                            }
                        }
                    }
                    is DeleteWeightResponse -> {
                        // Posted and the spinner hidden whatever the successful flag says.
                        mDeleteWeightResponse.postValue(data)
                        hideProgressBar()
                    }
                    is SaveFoodResponse -> {
                        if (data.successful == 1) {
                            saveFoodMenuResponse.postValue(data)
                        }
                    }
                    is SaveMeasurementResponse -> {
                        if (data.successful == 1) {
                            measurementObj.postValue(data.measurementInfo)
                            hideProgressBar()
                        }
                    }
                    is CheckUserResponse -> {
                        if (data.successful == 1) {
                            refreshData.postValue(true)
                        }
                    }
                    is SaveRapidResultResponse -> {
                        if (data.successful == 1) {
                            saveRapidResultsResponse.postValue(data)
                            hideProgressBar()
                        }
                    }
                    is AddNewExerciseResponse -> {
                        if (data.successful == 1) {
                            refreshData.postValue(true)
                        }
                    }
                    is ExerciseListResponse -> {
                        if (data.successful == 1) {
                            refreshData.postValue(true)
                        }
                    }
                    is FitBitActivitiesResponse -> {
                        // Turns each Fitbit activity into a list row. Durations arrive in
                        // milliseconds and are truncated to whole minutes, so 1,830,000 ms becomes
                        // "30". Distance is formatted to two decimals under Locale.US, for example
                        // 3.14159 becomes "3.14".
                        val summariesResponse = data.activities
                        val fitBitActivitiesArray =
                            arrayListOf<ActivityListItem>()
                        var totalActivityTime = 0L
                        if (summariesResponse.size > 0) {
                            for (i in summariesResponse.indices) {
                                fitBitActivitiesArray.add(
                                    ActivityListItem(
                                        activityId =
                                            summariesResponse[i].activityId.toString(),
                                        activityName =
                                            summariesResponse[i].name,
                                        activityDuration =
                                            TimeUnit
                                                .MILLISECONDS.toMinutes(
                                                    summariesResponse[i].duration
                                                ).toString(),
                                        exerciseLogId = summariesResponse[i].logId,
                                        exerciseType = "",
                                        activityDistance =
                                            String.format(Locale.US, "%.2f", summariesResponse[i].distance),
                                        userId =
                                            summariesResponse[i].activityParentId,
                                        favorite =
                                            if (summariesResponse[i].isFavorite) 1 else 0,
                                        ofSet = "",
                                        repitition = "",
                                        dailySteps = summariesResponse[i].steps,
                                        isWearableConnected = true,
                                        wearableConnectedName = "Fitbit",
                                        isWearableSummary = false,
                                        wearableCalorie = summariesResponse[i].calories.toString()
                                    )
                                )
                                // The total adds the already-truncated minutes. Two activities of
                                // 90,000 ms each give 1 + 1 = 2, not 3.
                                totalActivityTime +=
                                    TimeUnit
                                        .MILLISECONDS.toMinutes(summariesResponse[i].duration)
                            }
                        }
                        val fitBitSummariesResponse = data.summary
                        fitBitSummariesResponse?.let { summaryObj ->
                            var totalDistanceTravelled = 0.0
                            // Uses the summary distance whose activity name is "total", ignoring
                            // case. If there is none, the summary row shows "0.00".
                            val totalTraveledObj =
                                summaryObj.distances.find { it.activity.toLowerCase() == "total" }
                            totalTraveledObj?.let {
                                totalDistanceTravelled = it.distance
                            }
                            // The summary row is inserted at position 0, so it appears above the
                            // per-activity rows, which are in the order Fitbit returned them.
                            fitBitActivitiesArray.add(
                                0,
                                ActivityListItem(activityId = "",
                                    activityName = "Fitbit",
                                    activityDuration = totalActivityTime.toString(),
                                    exerciseLogId = "",
                                    exerciseType = "",
                                    activityDistance = String.format(Locale.US, "%.2f", totalDistanceTravelled),
                                    userId = 0,
                                    favorite = 0,
                                    ofSet = "",
                                    repitition = "",
                                    dailySteps = summaryObj.steps,
                                    isWearableConnected = true,
                                    wearableConnectedName = "Fitbit",
                                    isWearableSummary = true,
                                    wearableCalorie = summaryObj.caloriesOut.toString(),
                                    wearableSteps = summaryObj.steps.toString(),
                                    wearableFloors = summaryObj.floors.toString()
                                )
                            )
                        }

                        if (fitBitActivitiesArray.size > 0) {
                            // Merges only when there is at least one row. Minutes and steps are
                            // added to the server values, and the Fitbit rows are appended after
                            // the server's activity list. If activityDataObj is null, it stays
                            // null.
                            activityDataObj = activityDataObj?.copy(
                                sumOfActivitiesToday = activityDataObj?.sumOfActivitiesToday?.plus(
                                    totalActivityTime.toInt()
                                ) ?: 0,
                                dailySteps = activityDataObj?.dailySteps?.plus(
                                    fitBitSummariesResponse?.steps ?: 0
                                ) ?: 0,
                                activityList = activityDataObj?.activityList?.toMutableList()?.apply {
                                    addAll(fitBitActivitiesArray)
                                } ?: listOf()
                            )
                        }
                        // Posted even when nothing was merged, so the view always receives the
                        // server activity info for this date.
                        activitiesObj.postValue(activityDataObj)
                    }
                    is FitBitWeightResponse -> {
                        if (data.weight.size > 0) {
                            // weightArray already holds the server weights added in
                            // postMenuResponseData, so Fitbit readings are merged into that list.
                            postWearablePlusServerWeights(data.weight, "Fitbit")
                        } else {
                            dailyWeightListResponse.postValue(weightArray)
                        }
                    }
                }
            }
            is Result.Error -> onResponseError(dataObj.error)
        }
    }

    private fun postSubMenuData(data: SelfMonitorUsedMenuResponse) {
        // Picks the calorie level marked selected, or else the level stored in the menu data, and
        // records it in selectedCalorie. The index is -1 if neither is found.
        val position =
            getCalorieMenuSelectedPosition(data.subMenuList, menuDataResponse?.calorieLevel)
        userMenuResponse.postValue(MenuResponse(data, position))
    }

    // Posts the week list only when some week is marked selected. Otherwise it just hides the
    // spinner and leaves selectedWeek unchanged.
    fun checkWeekSelected(weekMenuObj: SubMenuListItem) {
        val menuSelectedIndex = getWeekMenuSelectedPosition(weekMenuObj.weekDay)
        if (menuSelectedIndex != -1) {
            userMenuResponse.postValue(MenuResponse(weekMenuObj, menuSelectedIndex))
        } else {
            loadingVisibility.postValue(View.GONE)
        }
    }

    // Relabels the seven days of the chosen week as consecutive day numbers. It then posts the
    // list with the index of the selected day.
    fun setDaysAsPerWeekSelection(daysMenuList: WeekDayItem) {
        val menuSelectedIndex: Int
        val copyDaysMenuList = ArrayList<DaysItem>()

        // The first digit found in check order sets the starting day number. A name containing "2"
        // gives 8, so the labels run Day 8 to Day 14. A name containing both "1" and "3" gives 1.
        // A name with none of the digits 1–5 gives 0, so the labels run Day 0 to Day 6.
        val initialDay: Int =
            when {
                daysMenuList.weekName.contains("1") -> {
                    1
                }
                daysMenuList.weekName.contains("2") -> {
                    8
                }
                daysMenuList.weekName.contains("3") -> {
                    15
                }
                daysMenuList.weekName.contains("4") -> {
                    22
                }
                daysMenuList.weekName.contains("5") -> {
                    29
                }
                else -> 0
            }

        // Reads indices 0 to 6, so Days must hold at least seven entries. Any entries beyond the
        // seventh are dropped when the list is replaced below.
        for (i in 0..6) {
            val daysItem =
                DaysItem(daysMenuList.Days[i].dayName, daysMenuList.Days[i].isSelected,
                    "Day " + (initialDay + i))
            copyDaysMenuList.add(daysItem)
        }
        daysMenuList.Days.clear()
        daysMenuList.Days.addAll(copyDaysMenuList)
        menuSelectedIndex = getDaysMenuSelectedPosition(daysMenuList.Days)
        userMenuResponse.postValue(MenuResponse(daysMenuList, menuSelectedIndex))
    }

    // Resets the activity and weight holders so a reload does not add wearable data on top of the
    // previous date's merged totals.
    private fun clearDataHolderObjects() {
        if (activityDataObj != null) {
            activityDataObj = null
        }
        if (weightArray.size > 0) {
            weightArray.clear()
        }
    }

    // Handles a successful menu-data response. It selects the menu, resets the holders, posts
    // weight info, then either merges wearable data or posts the server activity and weight lists
    // as they are. Finally it posts milestone, sonic and menu selection updates.
    internal suspend fun postMenuResponseData(finalMenu: SelfMonitorMenuDataResponse) {
        // Runs first because it also sets selectedMenu, which later food saves depend on.
        val menuSelectedIndex = getMenuMenuSelectedPosition(finalMenu.menuList ?: emptyList(),
            finalMenu.menuPurchased)
        // clear view under activity and details
        clearDataHolderObjects()
        activityDataObj = finalMenu.activityInfo
        weightDataObj.postValue(finalMenu.weightInfo)

        // Get access token for fitbit - this is used if user has connected fit bit device
        var accessToken = ""
        val fitBitResponseObj = getFitBitToken()

        // Wearable data is fetched only for today or past dates. A future date always takes the
        // server-only path.
        val isFutureDate = JCUtils.isFutureDate(timeStampForAPI(), context, false)
        // activities + weights ===> get activities, verify weight
        // weights + activities ===> get weights, verify activities
        // only activities ===> get activities alone
        // only weights ===> update all weights activities existing weight activity
        // none ===> update weight and activities with server data itself
        if (fitBitResponseObj != null && !isFutureDate) {
            val scopeValue = fitBitResponseObj.scope
            // The authorization value is the token type and the access token joined by one space.
            accessToken =
                fitBitResponseObj.token_type + " " + fitBitResponseObj.access_token
            // The granted scopes are tested by substring. A scope string containing "activity"
            // triggers the activity fetch, and one containing "weight" triggers the weight fetch.
            if (scopeValue.contains("activity")) {
                // Fetch activities data from fit bit api
                fetchFitBitActivitiesData(accessToken)
            } else {
                activitiesObj.postValue(activityDataObj)
            }

            if (scopeValue.contains("weight")) {
                // Server weights are placed in weightArray first, so the Fitbit branch can merge
                // into them and sort.
                weightArray.addAll(finalMenu.weightList ?: emptyList())
                fetchFitBitWeightData(accessToken)
            } else {
                // Without weight scope, only the server's weight list is posted, copied into a new
                // list.
                val weightObj =
                    ArrayList<DailyWeightListItem>()
                finalMenu.weightList?.let {
                    weightObj.addAll(it)
                }
                dailyWeightListResponse.postValue(weightObj)
            }
        } else if (isGoogleFitConnected() && !isFutureDate) {
            // Seeds server weights before the asynchronous Google Fit reads. Those reads merge
            // into this list when they return.
            weightArray.addAll(finalMenu.weightList ?: emptyList())
            // Fetch data from google fit api
            fetchGoogleFitData()
        } else {
            activitiesObj.postValue(activityDataObj)
            dailyWeightListResponse.postValue(ArrayList<DailyWeightListItem>().apply {
                finalMenu.weightList?.let {
                    addAll(it)
                }
            })
        }

        // show milestone modal if mileStone to be shown --- check interface implementation
        if (finalMenu.mileStonePresent == 1) {
            mileStoneAchieved.postValue(finalMenu.mileStone)
        }

        // show consultant off to sonic message if possible
        if (finalMenu.isSonic == 1) {
            showConsultantMessage.postValue(true)
        }

        // Posted on every successful load, even when no menu is selected, in which case the index
        // is -1.
        userMenuResponse.postValue(MenuResponse(finalMenu, menuSelectedIndex))

        // With no selected or purchased menu, the load chain stops here. The spinner is hidden and
        // the choose-menu prompt is shown. Otherwise the spinner stays up until a food menu loads.
        if (menuSelectedIndex == -1) {
            hideProgressBar()
            chooseMenuMessageVisibility.postValue(View.VISIBLE)
        }
    }

    // Picks the menu marked isSelected "1". If there is none, it picks the menu whose id matches
    // the purchased menu. A null menuPurchased is compared as null.
    private fun getMenuMenuSelectedPosition(
        list: List<MenuListItem>,
        menuPurchased: MenuPurchased? = null
    ): Int {
        var selectedItemPos = list.indexOfFirst { it.isSelected == "1" }
        if (selectedItemPos == -1) {
            selectedItemPos = list.indexOfFirst { it.menuId == menuPurchased?.menuId }
        }
        if (selectedItemPos > -1) {
            // Stored as the string form of menuId, which callSaveFoodMenu later parses back with
            // toInt().
            selectedMenu = list[selectedItemPos].menuId.toString()
        }
        return selectedItemPos
    }

    // Same pattern for calorie levels: the explicit selection first, then the level stored in the
    // menu data.
    private fun getCalorieMenuSelectedPosition(
        list: List<SubMenuListItem>,
        calorieLevel: String? = null
    ): Int {
        var selectedItemPos = list.indexOfFirst { it.isSelected == "1" }
        if (selectedItemPos == -1) {
            selectedItemPos = list.indexOfFirst { it.calorieValue == calorieLevel }
        }
        if (selectedItemPos > -1) {
            selectedCalorie = list[selectedItemPos].calorieValue
        }
        return selectedItemPos
    }

    // Only an explicit "1" counts for weeks. There is no fallback.
    private fun getWeekMenuSelectedPosition(list: List<WeekDayItem>): Int {
        val selectedItemPos = list.indexOfFirst { it.isSelected == "1" }
        if (selectedItemPos > -1) {
            selectedWeek = list[selectedItemPos].weekName
        }
        return selectedItemPos
    }

    // Unlike the other finders, this one does not store the result, so selectedDay is not set from
    // here.
    private fun getDaysMenuSelectedPosition(list: List<DaysItem>): Int {
        return list.indexOfFirst { it.isSelected == "1" }
    }

    // True as soon as any item in any section, Limited Foods included, has isSelected "1". An
    // empty menu gives false.
    fun checkAnyFoodItemSelected(): Boolean {
        if (foodMenuArray.size > 0) {
            for (i in foodMenuArray.indices) {
                val menuItem = foodMenuArray[i].menuItem
                for (j in menuItem.indices) {
                    if (menuItem[j].isSelected == "1") {
                        return true
                    }
                }
            }
        }
        return false
    }

    // Uses postValue, so it can be called from any thread. The update reaches observers later, on
    // the main thread.
    fun showProgressBar() {
        loadingVisibility.postValue(View.VISIBLE)
        errorMessage.postValue(null)
    }

    // Switches to the main dispatcher before posting the GONE value. This makes it a suspend call
    // that only coroutines can make.
    internal suspend fun hideProgressBar() {
        withContext(Dispatchers.Main) { loadingVisibility.postValue(View.GONE) }
    }

    // Shows the error text and hides the spinner. A null error posts null, which the view treats
    // like a cleared message.
    internal suspend fun onResponseError(error: String?) {
        hideProgressBar()
        errorMessage.postValue(error)
    }

    // Marked suspend but does not wait. It launches a new coroutine in scope and returns straight
    // away, and the date is read when that coroutine starts.
    internal suspend fun fetchFitBitActivitiesData(accessToken: String) {
        scope.launch {
            val currentDate = timeStampForAPI()
            val responseObj =
                mWearableRepository.fetchFitBitActivitiesData(currentDate, accessToken)
            getResponseModel(responseObj)
        }
    }

    // Asks Fitbit for the weight log of the period "1m" ending at the selected date. The response
    // is merged by the FitBitWeightResponse branch.
    internal suspend fun fetchFitBitWeightData(accessToken: String) {
        scope.launch {
            val currentDate = timeStampForAPI()
            val noOfDays = "1m"
            val responseObj = mWearableRepository.fetchFitBitWeightData(currentDate, noOfDays,
                accessToken)
            getResponseModel(responseObj)
        }
    }

    // Reads the saved Fitbit token JSON under the key "User LoggedIn Details". Null or empty means
    // no Fitbit link. Malformed JSON makes Gson's fromJson throw.
    private fun getFitBitToken(): FitBitTokenResponse? {
        // get access token and its related details if the user has fitbit key
        val fitBitDetails = keyValueStorageApi.get("User LoggedIn Details", "")
        fitBitDetails?.let {
            if (it.isNotEmpty()) {
                return Gson().fromJson(it, FitBitTokenResponse::class.java)
            }
            return null
        }
        return null
    }

    // Starts two independent Google Fit reads: the recent-weight read and the one-day aggregate
    // read. Each posts its own results when it completes. userSelectedDate must be non-null, which
    // holds once timeStampForAPI has run.
    private fun fetchGoogleFitData(): Task<DataReadResponse> {
        val cal = Calendar.getInstance()
        cal.time = UserLoginDetails.userSelectedDate!!
        weightReadRequest()
        val readRequest =
            queryDateFitnessData(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
        return Fitness.getHistoryClient(context, getGoogleAccount())
            .readData(readRequest)
            .addOnSuccessListener {
                // With bucketing by day, results usually arrive in buckets. The flat dataSets are
                // used only when there are no buckets.
                if (it.buckets.isNotEmpty()) {
                    for (bucket in it.buckets) {
                        for (dataSet in bucket.dataSets) {
                            extractRespectiveDataSet(dataSet)
                        }
                    }
                } else if (it.dataSets.isNotEmpty()) {
                    for (dataSet in it.dataSets) {
                        extractRespectiveDataSet(dataSet)
                    }
                }
            }
            .addOnFailureListener {}
    }

    // Folds one Google Fit data set into the activity state. Steps go both into activityDataObj
    // and into googleFitObj, while calories and distance go only into googleFitObj. Activity
    // segments become rows, and each call ends by posting activitiesObj.
    private fun extractRespectiveDataSet(dataSet: DataSet) {
        val activityDataArray = arrayListOf<ActivityListItem>()
        var totalActivityDuration = 0L
        var isActivity = false
        val dataPoints = dataSet.dataPoints
        for (dataPoint in dataPoints) {
            for (field in dataPoint.dataType.fields) {
                when {
                    field.name == Field.FIELD_STEPS.name -> {
                        googleFitObj.userStepCount =
                            dataPoint.getValue(Field.FIELD_STEPS).asInt().toLong()
                        activityDataObj = activityDataObj?.copy(
                            dailySteps = activityDataObj?.dailySteps?.plus(
                                dataPoint.getValue(Field.FIELD_STEPS).asInt()
                            ) ?: 0
                        )
                    }
                    field.name == Field.FIELD_CALORIES.name -> {
                        googleFitObj.totalCaloriesBurned =
                            dataPoint.getValue(Field.FIELD_CALORIES).asFloat().toLong()
                    }
                    field.name == Field.FIELD_DISTANCE.name -> {
                        // toLong drops the fraction, so a distance of 1523.8 is stored as 1523.
                        googleFitObj.totalDistanceTravelled =
                            dataPoint.getValue(Field.FIELD_DISTANCE).asFloat().toLong()
                    }
                    field.name == Field.FIELD_ACTIVITY.name -> {
                        isActivity = true
                        // skip sleep, still and unknown activity types
                        if (dataPoint.getValue(Field.FIELD_ACTIVITY).asInt() != 111 &&
                            dataPoint.getValue(Field.FIELD_ACTIVITY).asInt() != 112
                        ) {
                            if (dataPoint.getValue(Field.FIELD_ACTIVITY).asInt() != 3 &&
                                dataPoint.getValue(Field.FIELD_ACTIVITY).asInt() != 4 &&
                                dataPoint.getValue(Field.FIELD_ACTIVITY).asInt() != 110
                            ) {
                                // According to the name table in getActivityName, these two codes
                                // are Sleeping and Light sleep. The code 110 checked just above is
                                // Deep sleep.
                                if (dataPoint.getValue(Field.FIELD_ACTIVITY).asInt() != 72 &&
                                    dataPoint.getValue(Field.FIELD_ACTIVITY).asInt() != 109
                                ) {
                                    // The segment's duration field is in milliseconds and is
                                    // truncated to minutes, so 2,700,000 becomes 45. It is
                                    // converted through asInt() first.
                                    totalActivityDuration += TimeUnit
                                        .MILLISECONDS.toMinutes(
                                            dataPoint.getValue(Field.FIELD_DURATION).asInt()
                                                .toLong()
                                        )
                                    activityDataArray.add(
                                        ActivityListItem("",
                                            getActivityName(
                                                dataPoint.getValue(Field.FIELD_ACTIVITY)
                                                    .asInt()
                                            ),
                                            TimeUnit
                                                .MILLISECONDS.toMinutes(
                                                    dataPoint.getValue(
                                                        Field.FIELD_DURATION
                                                    ).asInt().toLong()
                                                ).toString(),
                                            "",
                                            "",
                                            "",
                                            0,
                                            0,
                                            "",
                                            "",
                                            0,
                                            true,
                                            "GoogleFit",
                                            false,
                                            wearableSteps = "",
                                            wearableFloors = ""
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // A summary row is added only if this data set had an activity field. It uses whatever
        // steps, calories and distance googleFitObj has collected from data sets handled earlier
        // in the same read.
        if (isActivity) {
            activityDataArray.add(0,
                ActivityListItem(activityId = "",
                    activityName = "GoogleFit",
                    activityDuration =
                        totalActivityDuration
                            .toString(),
                    exerciseLogId = "",
                    exerciseType = "",
                    activityDistance = googleFitObj.totalDistanceTravelled.toString(),
                    userId = 0,
                    favorite = 0,
                    ofSet = "",
                    repitition = "",
                    isWearableConnected = true,
                    isWearableSummary = true,
                    dailySteps = 0,
                    wearableConnectedName = "GoogleFit",
                    wearableCalorie = googleFitObj.totalCaloriesBurned.toString(),
                    wearableSteps = googleFitObj.userStepCount.toString(),
                    wearableFloors = "0"
                )
            )
            // Adds the active minutes to the server total and appends the rows after the server's
            // activities. If activityDataObj is null, it stays null.
            activityDataObj = activityDataObj?.copy(
                sumOfActivitiesToday = activityDataObj?.sumOfActivitiesToday?.plus(
                    totalActivityDuration.toInt()
                ) ?: 0,
                activityList = activityDataObj?.activityList?.toMutableList()?.apply {
                    addAll(activityDataArray)
                } ?: listOf()
            )
            // Cleared so the next activity summary does not reuse these totals.
            googleFitObj = GoogleFitResponse()
        }
        activitiesObj.postValue(activityDataObj)
    }

    // Returns the Google account granted the configured fitness options for this app's context.
    private fun getGoogleAccount(): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(context, JCConstants.googleFitOptions)

    // Builds a request for the whole local day, from 00:00:00.000 to 23:59:59.999, of the given
    // date, with one one-day bucket. It aggregates steps, calories, distance, weight and activity
    // segments. The month is Calendar's zero-based value, as passed in.
    private fun queryDateFitnessData(
        pastYear: Int,
        pastMonth: Int,
        pastDay: Int
    ): DataReadRequest {
        val cal = Calendar.getInstance(java.util.Locale.getDefault())
        cal[Calendar.YEAR] = pastYear
        cal[Calendar.MONTH] = pastMonth
        cal[Calendar.DAY_OF_MONTH] = pastDay
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        val endTime = cal.timeInMillis
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val startTime = cal.timeInMillis
        return DataReadRequest.Builder()
            .aggregate(
                DataType.TYPE_STEP_COUNT_DELTA,
                DataType.AGGREGATE_STEP_COUNT_DELTA
            )
            .aggregate(
                DataType.TYPE_CALORIES_EXPENDED,
                DataType.AGGREGATE_CALORIES_EXPENDED
            )
            .aggregate(
                DataType.AGGREGATE_DISTANCE_DELTA,
                DataType.AGGREGATE_DISTANCE_DELTA
            )
            .aggregate(
                DataType.TYPE_WEIGHT,
                DataType.AGGREGATE_WEIGHT_SUMMARY
            )
            .aggregate(
                DataType.TYPE_ACTIVITY_SEGMENT,
                DataType.AGGREGATE_ACTIVITY_SUMMARY
            )
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
            .build()
    }

    // Reads raw weight points from the start of the epoch up to the end of the day after the
    // selected date. The results go to readWeightData.
    private fun weightReadRequest(): Task<DataReadResponse> {
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.time = UserLoginDetails.userSelectedDate!!
        val queryRequest =
            weightReadQuery(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH) + 1
            )
        return Fitness.getHistoryClient(
                JCApplication.applicationContext(),
                getGoogleAccount()
            )
            .readData(queryRequest)
            .addOnSuccessListener { readWeightData(it) }
            .addOnFailureListener {}
    }

    private fun weightReadQuery(
        pastYear: Int,
        pastMonth: Int,
        pastDay: Int
    ): DataReadRequest {
        val cal = Calendar.getInstance(java.util.Locale.getDefault())
        cal[Calendar.YEAR] = pastYear
        cal[Calendar.MONTH] = pastMonth
        cal[Calendar.DAY_OF_MONTH] = pastDay
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        val endTime = cal.timeInMillis
        // The start time of 1 ms covers all history, and the result is capped at 10 points.
        return DataReadRequest.Builder()
            .read(DataType.TYPE_WEIGHT)
            .setTimeRange(1, endTime, TimeUnit.MILLISECONDS)
            .setLimit(10)
            .build()
    }

    // Converts each Google Fit weight value from kilograms to pounds, dated by the point's start
    // time. The local list shadows the field of the same name.
    private fun readWeightData(dataReadResult: DataReadResponse) {
        val weightArray = arrayListOf<WeightItem>()
        if (dataReadResult.dataSets.isNotEmpty()) {
            for (dataSet in dataReadResult.dataSets) {
                for (dp in dataSet.dataPoints) {
                    for (field in dp.dataType.fields) {
                        weightArray.add(
                            WeightItem(
                                bmi = 0.0,
                                date = JCUtils.millisToDateConverter(dp.getStartTime(
                                    TimeUnit.MILLISECONDS)),
                                logId = 0L,
                                time = "",
                                weight = convertKgToLbs(dp.getValue(field).asFloat())
                            )
                        )
                    }
                }
            }
        }
        if (weightArray.size > 0) {
            postWearablePlusServerWeights(weightArray, "GoogleFit")
        } else {
            // With no Google Fit weights, the field list is posted. It holds the server weights
            // added in postMenuResponseData.
            dailyWeightListResponse.postValue(this.weightArray)
        }
    }

    // Converts the wearable readings, appends them to the server weights in weightArray, sorts
    // with WeightTimeStampComparator, and posts the list in reverse of that order.
    private fun postWearablePlusServerWeights(
        wearableArray: ArrayList<WeightItem>,
        type: String
    ) {
        val weightObjects =
            convertFitBitResponseToWeightArray(wearableArray, type)
        weightArray.addAll(weightObjects)
        weightArray.sortWith(WeightTimeStampComparator())
        // Posted as a new list, so later changes to weightArray do not alter what observers
        // already received.
        dailyWeightListResponse.postValue(ArrayList(weightArray.reversed()))
    }

    // Lookup table from Google Fit activity codes to display names. The map is rebuilt on every
    // call.
    private fun getActivityName(key: Int): String {
        val activityList = HashMap<Int, String>()
        activityList[9] = "Aerobics"
        activityList[119] = "Archery"
        activityList[10] = "Badminton"
        activityList[11] = "Baseball"
        activityList[12] = "Basketball"
        activityList[13] = "Biathlon"
        activityList[1] = "Biking"
        activityList[14] = "Handbiking"
        activityList[15] = "Mountain biking"
        activityList[16] = "Road biking"
        activityList[17] = "Spinning"
        activityList[18] = "Stationary biking"
        activityList[19] = " Utility biking"
        activityList[20] = "Boxing"
        activityList[21] = "Calisthenics"
        activityList[22] = "Circuit training"
        activityList[23] = "Cricket"
        activityList[113] = "Crossfit"
        activityList[106] = "Curling"
        activityList[24] = "Dancing"
        activityList[102] = "Diving"
        activityList[117] = "Elevator"
        activityList[25] = "Elliptical"
        activityList[103] = "Ergometer"
        activityList[118] = "Escalator"
        activityList[26] = "Fencing"
        activityList[27] = "Football"
        activityList[28] = "Football (Australian)"
        activityList[29] = "Football (Soccer)"
        activityList[30] = "Frisbee"
        activityList[31] = "Gardening"
        activityList[32] = "Golf"
        activityList[122] = "Guided Breathing"
        activityList[33] = "Gymnastics"
        activityList[34] = "Handball"
        activityList[114] = "HIIT"
        activityList[35] = "Hiking"
        activityList[36] = "Hockey"
        activityList[37] = "Horseback riding"
        activityList[38] = "Housework"
        activityList[104] = "Ice skating"
        activityList[0] = "In vehicle"
        activityList[115] = "Interval Training"
        activityList[39] = "Jumping rope"
        activityList[41] = "Kettlebell training"
        activityList[42] = "Kickboxing"
        activityList[43] = "Kitesurfing"
        activityList[44] = "Martial arts"
        activityList[45] = "Meditation"
        activityList[46] = "Mixed martial arts"
        activityList[47] = "P90X exercises"
        activityList[108] = "Other"
        activityList[48] = "Paragliding"
        activityList[49] = "Pilates"
        activityList[50] = "Polo"
        activityList[51] = "Racquetball"
        activityList[52] = "Rock climbing"
        activityList[53] = "Rowing"
        activityList[54] = "Rowing machine"
        activityList[55] = "Rugby"
        activityList[8] = "Running"
        activityList[56] = "Jogging"
        activityList[57] = "Running on sand"
        activityList[58] = "Running (treadmill)"
        activityList[59] = "Sailing"
        activityList[60] = "Scuba diving"
        activityList[61] = "Skateboarding"
        activityList[62] = "Skating"
        activityList[63] = "Cross skating"
        activityList[105] = "Indoor skating"
        activityList[64] = "Inline skating (rollerblading)"
        activityList[65] = "Skiing"
        activityList[66] = "Back-country skiing"
        activityList[67] = "Cross-country skiing"
        activityList[68] = "Downhill skiing"
        activityList[69] = "Kite skiing"
        activityList[70] = "Roller skiing"
        activityList[71] = "Sledding"
        activityList[72] = "Sleeping"
        activityList[109] = "Light sleep"
        activityList[110] = "Deep sleep"
        activityList[111] = "REM sleep"
        activityList[112] = "Awake (during sleep cycle)"
        activityList[73] = "Snowboarding"
        activityList[74] = "Snowmobile"
        activityList[75] = "Snowshoeing"
        activityList[120] = "Softball"
        activityList[76] = "Squash"
        activityList[77] = "Stair climbing"
        activityList[78] = "Stair-climbing machine"
        activityList[79] = "Stand-up paddleboarding"
        activityList[3] = "Still (not moving)"
        activityList[80] = "Strength training"
        activityList[81] = "Surfing"
        activityList[82] = "Swimming"
        activityList[84] = "Swimming (open water)"
        activityList[83] = "Swimming (swimming pool)"
        activityList[85] = "Table tennis (ping pong)"
        activityList[86] = "Team sports"
        activityList[87] = "Tennis"
        activityList[5] = "Tilting (sudden device gravity change)"
        activityList[88] = "Treadmill (walking or running)"
        activityList[4] = "Unknown (unable to detect activity)"
        activityList[89] = "Volleyball"
        activityList[90] = "Volleyball (beach)"
        activityList[91] = "Volleyball (indoor)"
        activityList[92] = "Wakeboarding"
        activityList[7] = "Walking"
        activityList[93] = "Walking (fitness)"
        activityList[94] = "Nording walking"
        activityList[95] = "Walking (treadmill)"
        activityList[116] = "Walking (stroller)"
        activityList[96] = "Waterpolo"
        activityList[97] = "Weightlifting"
        activityList[98] = "Wheelchair"
        activityList[99] = "Windsurfing"
        activityList[100] = "Yoga"
        activityList[101] = "Zumba"
        return activityList[key].toString()
    }

    // menuData holds whichever object the current selection step produced. selectedPosition is -1
    // when that step found no selection.
    data class MenuResponse(val menuData: Any, val selectedPosition: Int)

    // refreshData is always true where this class posts it. allMealsSelected is true only when
    // every dial entry is checked.
    data class ProgressDialResponse(val refreshData: Boolean, val allMealsSelected: Boolean)
}
