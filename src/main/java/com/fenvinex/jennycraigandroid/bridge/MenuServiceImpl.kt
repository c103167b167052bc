/*
 * Caches the dashboard's menu, used-menu and food-menu responses for the selected date in three
 * replaying shared flows, and derives the values the dashboard reads from them. loadMealData runs
 * a cascading fetch: the menu data comes first, its selected menu id gates the used-menu request,
 * and the calorie value, week name and day name taken from that response feed the food-menu
 * request. Weights from Fitbit and Google Fit are merged into the menu data's weight list, and
 * health data is synced at most once a day. The update functions patch the latest cached value and
 * emit it again, and sign-out clears all three caches.
 */
package com.fenvinex.jennycraigandroid.bridge

import android.content.SharedPreferences
import android.content.Context
import android.util.Log
import com.flurry.android.FlurryAgent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.gson.Gson
import com.fenvinex.android.bridge.MenuService
import com.fenvinex.android.entity.Data
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.entity.mapData
import com.fenvinex.android.entity.wrapData
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import com.fenvinex.jennycraigandroid.healthapi.DateUtils
import com.fenvinex.jennycraigandroid.healthapi.HealthDataImplFitBit
import com.fenvinex.jennycraigandroid.healthapi.HealthDataImplGoogleFit
import com.fenvinex.jennycraigandroid.healthapi.WearableApiInterface
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorFoodMenuRequest
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorMenuDataRequest
import com.fenvinex.jennycraigandroid.model.api.request.SelfMonitorUsedMenuRequest
import com.fenvinex.jennycraigandroid.model.api.response.ActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.api.response.MenuItemItem
import com.fenvinex.jennycraigandroid.model.api.response.ProgressDialItem
import com.fenvinex.jennycraigandroid.model.api.response.RapidResultItem
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorFoodMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorUsedMenuResponse
import com.fenvinex.jennycraigandroid.model.api.response.mostRecentWeightObject
import com.fenvinex.jennycraigandroid.model.api.response.selectedMenu
import com.fenvinex.jennycraigandroid.model.api.response.selectedMenuId
import com.fenvinex.jennycraigandroid.model.api.response.startingWeight
import com.fenvinex.jennycraigandroid.model.api.response.updateCurrentWeight
import com.fenvinex.jennycraigandroid.model.api.response.updateRapidResultItem
import com.fenvinex.jennycraigandroid.model.api.response.updateStartingWeight
import com.fenvinex.jennycraigandroid.model.api.response.selectedSubMenuItem
import com.fenvinex.jennycraigandroid.model.api.response.selectedWeekItem
import com.fenvinex.jennycraigandroid.model.api.response.selectedDayItem
import com.fenvinex.jennycraigandroid.model.api.response.toListItem
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.ISO8601_DATE_ONLY
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.convertKgToLbs
import com.fenvinex.jennycraigandroid.utils.toData
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi
import com.fenvinex.jennycraigandroid.widgets.awaitData
import dagger.Reusable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every public value is built with mapData over one of the three flows below, so emitting into a
 * source flow is the only way to change what subscribers see.
 */
@Reusable
class MenuServiceImpl @Inject constructor(
    private val context: Context,
    private val timeApi: TimeApi,
    private val requestInterface: RequestInterface,
    private val wearableApi: WearableApi,
    @Named("legacy")
    private val legacySharedPref: SharedPreferences,
    private val mWearablePostApi: WearableApiInterface
) : MenuService {

    /**
     * SimpleDateFormat is not thread-safe, and several coroutines use this one instance, so each
     * parse or format is wrapped in synchronized on the formatter itself.
     */
    private val apiDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends: a slow subscriber loses older values and
     * still gets the newest.
     */
    internal val menuDataFlow = MutableSharedFlow<Data<SelfMonitorMenuDataResponse>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Unlike menuDataFlow, this flow keeps the default overflow policy, so an emit can suspend
     * while a subscriber is slow.
     */
    private val usedMenuDataFlow = MutableSharedFlow<Data<SelfMonitorUsedMenuResponse>>(
        replay = 1
    )
    /**
     * Same policy as usedMenuDataFlow; it is the source of progress dials, meal items and
     * completed meal types.
     */
    private val foodMenuDataFlow = MutableSharedFlow<Data<SelfMonitorFoodMenuResponse>>(
        replay = 1
    )

    /**
     * The seeding runs in its own coroutine, so it may finish after the constructor returns; until
     * then there is nothing in the replay caches.
     */
    init {
        GlobalScope.launch {
            // seed cache
            menuDataFlow.emit(Data.Empty)
            usedMenuDataFlow.emit(Data.Empty)
            foodMenuDataFlow.emit(Data.Empty)
        }
    }

    /**
     * Passing now() also stores it as the selected date before any request is built.
     */
    override fun onSignIn() {
        loadMealData(apiDate = timeApi.now())
    }

    /**
     * After a reset, new subscribers get no value until the next emission, not even Data.Empty,
     * because the init seeding is not repeated.
     */
    override fun onSignOut() {
        menuDataFlow.resetReplayCache()
        usedMenuDataFlow.resetReplayCache()
        foodMenuDataFlow.resetReplayCache()
    }

    /**
     * Each derived flow replays its last mapped value, so late dashboard subscribers do not wait
     * for the next emission.
     */
    internal val activityInfoFlow: SharedFlow<Data<ActivityInfo>> = menuDataFlow.mapData(replay = 1) { menuData ->
        menuData.activityInfo
    }

    internal val rapidResultsFlow: SharedFlow<Data<RapidResultItem>> = usedMenuDataFlow.mapData(replay = 1) { usedMenu ->
        usedMenu.rapidresult
    }

    /**
     * Holds the selected menu's name, or null when no menu is selected.
     */
    override val currentMealPlan = menuDataFlow.mapData(replay = 1) { menuData ->
        getSelectedMealPlan(menuData)
    }

    override val weightInfo = menuDataFlow.mapData(replay = 1) { menuData ->
        val current = menuData.mostRecentWeightObject
        // The current weight and its date come from the same most recent weight object, so they
        // always describe the same entry; the date is parsed with the shared formatter under its
        // lock.
        DashboardContract.WeightInfo(
            startingWeight = menuData.startingWeight()?.weight,
            currentWeight = current?.weight,
            currentWeightDate = current?.timeStamp?.let { synchronized(apiDateFormatter) { apiDateFormatter.parse(it) } }
        )
    }

    /**
     * Maps each meal type to whether all of its valid items are checked; see getCheckedMealTypes.
     */
    override val completedMealTypes = foodMenuDataFlow.mapData(replay = 1) { foodResponse ->
        getCheckedMealTypes(foodResponse)
    }

    /**
     * Flattens every menu section into meal items, tagging each item with its section's menu id so
     * toMealItem can resolve its meal type.
     */
    override val allMealItems = foodMenuDataFlow.mapData(replay = 1) { foodResponse ->
        foodResponse.menufoodList.flatMap { menu ->
            menu.menuItem.validItems()
                .map { it.toMealItem(menu.menu) }
        }
    }

    /**
     * These setters replace the whole cached response; the emit runs in a separate coroutine, so
     * it is not finished when the call returns.
     */
    internal fun setMenuDataResponse(menuDataResponse: SelfMonitorMenuDataResponse) =
        GlobalScope.launch {
            menuDataFlow.emit(menuDataResponse.wrapData())
        }
    internal fun setFoodDataResponse(foodMenuResponse: SelfMonitorFoodMenuResponse) =
        GlobalScope.launch {
            foodMenuDataFlow.emit(foodMenuResponse.wrapData())
        }

    /**
     * Only progressDial is replaced; the rest of the latest food response is kept.
     */
    internal fun updateProgressDialItems(dialItems: ArrayList<ProgressDialItem>) = GlobalScope.launch {
        foodMenuDataFlow.emit(
            foodMenuDataFlow.getLatest().dataOrNull()?.copy(progressDial = dialItems).wrapData()
        )
    }

    /**
     * When no menu data is cached, dataOrNull is null, the update is skipped and the null is
     * passed to wrapData as it is.
     */
    internal fun updateStartingWeight(startingWeight: Float) = GlobalScope.launch {
        val curMenuData = menuDataFlow.getLatest()
        // The starting weight is stamped with today's date, not with the selected date.
        val weightTimeStamp = timeApi.format("yyyy-MM-dd", timeApi.now())
        val updatedMenuData = curMenuData.dataOrNull()
            ?.updateStartingWeight(startingWeight, weightTimeStamp)
        menuDataFlow.emit(updatedMenuData.wrapData())
    }

    /**
     * weightDate and utcDate are passed straight to updateCurrentWeight; this function does not
     * validate or reformat them.
     */
    internal fun updateCurrentWeight(currentWeight: Float, weightDate: String, utcDate: String) = GlobalScope.launch {
        val curMenuData = menuDataFlow.getLatest()
        val updatedMenuData = curMenuData.dataOrNull()
            ?.updateCurrentWeight(currentWeight, weightDate, utcDate)
        menuDataFlow.emit(updatedMenuData.wrapData())
    }

    /**
     * Patches only the rapid-results part of the used-menu response; rapidResultsFlow then
     * re-derives from it.
     */
    internal fun updateRapidResultItem(rapidResultItem: RapidResultItem) = GlobalScope.launch {
        val curUsedMenuData = usedMenuDataFlow.getLatest()
        val updatedUsedMenuData = curUsedMenuData.dataOrNull()
            ?.updateRapidResultItem(rapidResultItem)
        usedMenuDataFlow.emit(updatedUsedMenuData.wrapData())
    }

    /**
     * Returns the launched Job; a new call does not cancel a running one, so two loads can
     * interleave their emissions.
     */
    internal fun loadMealData(
        showLoading: Boolean = true,
        apiDate: Date? = null
    ) = GlobalScope.launch {
        // The selected date is set before any request, because loadMenuData, loadSubMenuData and
        // loadFoodData all read it from timeApi.
        if (apiDate != null) {
            timeApi.setSelectedDate(apiDate)
        }

        // Set showLoading to false for a silent refresh: subscribers keep the old data until the
        // new results arrive.
        if (showLoading) {
            menuDataFlow.emit(Data.Loading)
            usedMenuDataFlow.emit(Data.Loading)
            foodMenuDataFlow.emit(Data.Loading)
        }
        // prepare for cascading data fetches
        val menuData1 = loadMenuData()

        // This launches its own coroutine and is not awaited; it, not this function, emits the
        // menu result (raw on failure, with wearable weights added on success), so menu data can
        // arrive after the used-menu and food results.
        loadWearableWeightData(menuData1)

        // Without a successful menu response that has a selected menu id, the dependent requests
        // cannot be built, so both dependent flows are set to Empty.
        if (menuData1 !is Data.Success || menuData1.data.selectedMenuId() == null) {
            usedMenuDataFlow.emit(Data.Empty)
            foodMenuDataFlow.emit(Data.Empty)
            return@launch
        }

        // Runs on this coroutine's dispatcher and returns at once if a sync already happened
        // today.
        syncHealthData()

        // These start as empty strings, not null; if no meal plan name is found below they stay
        // empty, pass the null check and are sent as empty strings to loadFoodData.
        var calorieValue: String? = ""
        var weekName: String? = ""
        var dayName: String? = ""
        val menuId = menuData1.data.selectedMenuId().toString()
        // A selected menu id with no resolvable menu name counts as no plan: the used-menu flow
        // becomes Empty and no sub-menu request is made.
        if (getSelectedMealPlan(menuData1.data) == null) {
            usedMenuDataFlow.emit(Data.Empty)
        } else {
            // The used-menu result is emitted first, whatever its outcome; the chain then walks
            // sub-menu, week and day, and a missing level makes each later value null.
            loadSubMenuData(menuId).also { usedMenuData ->
                usedMenuDataFlow.emit(usedMenuData)
            }.let { (it as? Data.Success)?.data?.selectedSubMenuItem() }
                .let {
                    calorieValue = it?.calorieValue
                    it?.selectedWeekItem()
                }
                .let {
                    weekName = it?.weekName
                    it?.selectedDayItem()
                }
                .also {
                    dayName = it?.dayName
                }
        }

        // A null here means the used-menu call failed or had no selected sub-menu, week or day, so
        // the food request is skipped.
        if (calorieValue == null || weekName == null || dayName == null) {
            foodMenuDataFlow.emit(Data.Empty)
            return@launch
        }

        // submit
        val foodMenuData =
            loadFoodData(menuId, calorieValue as String, weekName as String, dayName as String)
        // The food result is emitted as returned, including a failed Data value.
        foodMenuDataFlow.emit(foodMenuData)
    }

    /**
     * Reads the same stored JSON string that getFitBitAuth reads and parses it as a token; a
     * missing or empty value gives null.
     */
    private fun getFitBitToken(): FitBitTokenResponse? {
        val userSettingsJSONString =
            legacySharedPref.getString("User LoggedIn Details", "") ?: return null

        if (userSettingsJSONString.isEmpty())
            return null
        val userSettings = Gson().fromJson(
            userSettingsJSONString,
            FitBitTokenResponse::class.java
        )
        return userSettings
    }

    /**
     * Also writes the current date into UserLoginDetails.userSelectedDate as a side effect,
     * besides returning it formatted as a date-only string.
     */
    fun timeStampForAPI(): String {
        val calendar = Calendar.getInstance()
        UserLoginDetails.userSelectedDate = calendar.time
        Log.d("QWERTY", "Home_APIDate" + ISO8601_DATE_ONLY.format(calendar.time))
        return ISO8601_DATE_ONLY.format(calendar.time)
    }

    /**
     * Uses the default account for the shared fitness options; true only if those options are
     * already granted.
     */
    private fun isGoogleFitConnected(): Boolean {
        val fitnessOptions = JCConstants.googleFitOptions

        return GoogleSignIn.hasPermissions(getGoogleAccount(), fitnessOptions)
    }

    /**
     * Fitbit takes precedence: Google Fit is tried only when no stored Fitbit token exists.
     */
    private fun syncHealthData() {
        // hasSyncToday compares calendar dates in the local time zone, so a new sync can run as
        // soon as the local day changes.
        if (hasSyncToday()) {
            return
        }

        // today holds the date 30 days before now, and it is used as the start of the sync range.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -30)
        val today = calendar.time

        val fitBitToken = getFitBitToken()
        if (fitBitToken != null) {
            // The header value is the token type, one space, then the token; for token type
            // "Bearer" and token "abc" it is "Bearer abc".
            val accessToken: String = fitBitToken.token_type + " " + fitBitToken.access_token
            try {
                val healthDataImplFitBit =
                    HealthDataImplFitBit(mWearablePostApi, requestInterface)
                healthDataImplFitBit.callStepsApi(
                    ISO8601_DATE_ONLY.format(today),
                    DateUtils.getTomorrowDate(),
                    accessToken
                )
            } catch (e: HealthDataImplFitBit.InternalException) {
                // The error is logged and not rethrown, so control still reaches saveSyncDate and
                // today counts as synced.
                FlurryAgent.onError("MenuServiceImpl.syncHealthData", "HealthDataImplFitBit.callStepsApi", e)
            }
        } else if (isGoogleFitConnected()) {
            // Only the start date string is passed; the object is built with the context and
            // request interface, and its result is not kept here.
            val selectedDate = ISO8601_DATE_ONLY.format(today)
            HealthDataImplGoogleFit(context, selectedDate, requestInterface)
        } else {
            // not connected
            return
        }
        // Reached after the Fitbit and Google Fit paths only; with neither connected the early
        // return leaves the date unsaved, so the next load tries again.
        saveSyncDate()
    }

    /**
     * Records today's date so health data is synced at most once a day
     */
    private fun saveSyncDate() {
        val legacySharedPref = this.legacySharedPref
        val editor = legacySharedPref.edit()
        // Stored in the same date-only format that tryToParseDate reads back.
        val dateString = ISO8601_DATE_ONLY.format(Date())
        editor.putString("LAST_SYNC_DATE", dateString)
        editor.apply()
    }

    /**
     * A missing or unparseable stored date returns false, so the sync runs instead of being
     * skipped.
     */
    private fun hasSyncToday(): Boolean {
        val lastSyncDateString = legacySharedPref.getString("LAST_SYNC_DATE", null)
            ?: return false
        val lastSyncDate = tryToParseDate(lastSyncDateString)
            ?: return false
        val lastSyncCalendar = Calendar.getInstance()
        lastSyncCalendar.time = lastSyncDate
        val today = Calendar.getInstance()
        // Year, month and day of month must all match; for example, the same day number in another
        // month gives false.
        return isEqualTo(
            today,
            lastSyncCalendar,
            Calendar.YEAR,
            Calendar.MONTH,
            Calendar.DAY_OF_MONTH
        )
    }

    /**
     * Any parse exception is turned into null, which hasSyncToday treats as "not synced".
     */
    private fun tryToParseDate(lastSyncDateString: String): Date? {
        return try {
            ISO8601_DATE_ONLY.parse(lastSyncDateString)
        } catch (e: Exception) {
            null
        }
    }

    private fun isEqualTo(
        calendar: Calendar,
        otherCalendar: Calendar,
        vararg fields: Int
    ): Boolean {
        // Returns false at the first field that differs; with no fields given, the loop does
        // nothing and the result is true.
        for (field in fields) {
            if (calendar[field] != otherCalendar[field]) {
                return false
            }
        }

        return true
    }

    // region wearable
    internal fun loadWearableWeightData(
        menuData: Data<SelfMonitorMenuDataResponse> = menuDataFlow.getLatest()
    ) = GlobalScope.launch {
        // The default argument reads the latest cached menu data when it is called, so a call
        // without arguments re-enriches whatever is cached now.
        val data = menuData.dataOrNull()
        // Missing data or error == 1 skips the wearable fetch, and the value passed in is emitted
        // unchanged.
        if (data == null || data.error == 1) {
            menuDataFlow.emit(menuData)
            return@launch
        }

        // Only readings newer than the starting weight's ctimeStamp are kept by the wearable
        // loaders.
        val weightTimeStamp = data.startingWeight()?.ctimeStamp
        val weightResponse = fetchWearableWeightData(weightTimeStamp)
        // Wearable readings are appended after the server weights; a null server list counts as
        // empty.
        val menuDataWithWeightList: SelfMonitorMenuDataResponse = data.copy(
            weightList = (data.weightList ?: listOf()) + weightResponse
        )
        // send menu data
        menuDataFlow.emit(menuDataWithWeightList.wrapData())
    }
    /**
     * Returns Fitbit readings followed by Google Fit readings; each part is sorted newest first,
     * but the joined list is not sorted again.
     */
    internal suspend fun fetchWearableWeightData(
        startingTimeStamp: String? =
            menuDataFlow.getLatest().dataOrNull()?.startingWeight()?.ctimeStamp
    ): List<DailyWeightListItem> {
        // The selected date is read once and used for both the future-date check and the request
        // ranges.
        val selectedDate = timeApi.getSelectedDate()
        val selectedDateOnly = timeApi.format("yyyy-MM-dd", selectedDate)
        val today = timeApi.now()
        // A selected date later than now gives no readings.
        if (today.before(selectedDate)) {
            return emptyList()
        }

        // Without a starting weight timestamp the newer-than filter has nothing to compare
        // against, so nothing is fetched.
        if (startingTimeStamp.isNullOrEmpty()) {
            return emptyList()
        }

        // fetch fitbit data
        val fitBitAuth = getFitBitAuth()
        // Any non-empty stored login string counts as Fitbit auth; loadFitbitWeightData then
        // checks its scope.
        val fitbitData = if (fitBitAuth.isNotEmpty())
            loadFitbitWeightData(selectedDateOnly, startingTimeStamp, fitBitAuth)
        else emptyList()

        // fetch googlefit data
        val googleFitData = if (!hasGooglePermissions())
            // Google Fit is read only when its permissions are already granted; no permission
            // request is started here.
            emptyList()
        else loadGoogleFitWeightData(startingTimeStamp, selectedDate)

        // For example, two Fitbit readings and one Google Fit reading give three items, the Fitbit
        // ones first.
        return fitbitData + googleFitData
    }
    /**
     * All three loaders run on Dispatchers.IO and turn the network response into Data with toData.
     */
    private suspend fun loadMenuData(): Data<SelfMonitorMenuDataResponse> {
        return withContext(Dispatchers.IO) {
            // The request date is the selected date in yyyy-MM-dd form, under the formatter lock.
            val formattedDate = synchronized(apiDateFormatter) { apiDateFormatter.format(timeApi.getSelectedDate()) }
            val timeStamp = UserLoginDetails.timeStamp
            // the API takes the app version as its digits only
            val filteredAppVersion = "5.0.6-release".filter {
                it.isDigit()
            }
            // "5.0.6-release" with its non-digits removed becomes "506", so the request carries
            // the integer 506.
            requestInterface.newselfMonitorMenuData(
                SelfMonitorMenuDataRequest(
                    formattedDate,
                    timeStamp,
                    filteredAppVersion.toInt()
                )
            ).toData()
        }
    }

    /**
     * menuId is the string form of the selected menu id from the menu response.
     */
    private suspend fun loadSubMenuData(
        menuId: String
    ): Data<SelfMonitorUsedMenuResponse> {
        return withContext(Dispatchers.IO) {
            val formattedDate = synchronized(apiDateFormatter) { apiDateFormatter.format(timeApi.getSelectedDate()) }
            requestInterface.newselfMonitorUsedMenu(
                SelfMonitorUsedMenuRequest(
                    menuId,
                    formattedDate,
                    UserLoginDetails.timeStamp,
                    UserLoginDetails.timerTimeStamp
                )
            ).toData()
        }
    }

    /**
     * The four keys come from the cascade in loadMealData: the menu id, then the calorie value,
     * week name and day name taken from the used-menu response.
     */
    private suspend fun loadFoodData(
        menuId: String,
        calorieValue: String,
        weekName: String,
        dayName: String
    ): Data<SelfMonitorFoodMenuResponse> {
        return withContext(Dispatchers.IO) {
            val formattedDate = synchronized(apiDateFormatter) { apiDateFormatter.format(timeApi.getSelectedDate()) }
            requestInterface.newselfMonitorFoodMenu(
                SelfMonitorFoodMenuRequest(
                    weekName,
                    dayName,
                    menuId,
                    calorieValue,
                    formattedDate
                )
            ).toData()
        }
    }

    /**
     * fitBitAuth is the stored login JSON, parsed again here for its scope and token.
     */
    private suspend fun loadFitbitWeightData(
        apiTime: String,
        startWeightTime: String,
        fitBitAuth: String
    ): List<DailyWeightListItem> {
        val userSettings = Gson().fromJson(
            fitBitAuth,
            FitBitTokenResponse::class.java
        )
        // A plain substring test: a scope that includes weight anywhere in its text passes.
        val isFitbitSynced: Boolean = userSettings.scope.contains("weight")
        if (!isFitbitSynced) return emptyList()

        val accessToken: String = userSettings.token_type + " " + userSettings.access_token
        // apiTime, the fixed "1m" argument and the token header are passed as they are; a failed
        // call gives no data and so an empty list.
        val fitbitResponse = withContext(Dispatchers.IO) {
            wearableApi.getFitBitWeightData(apiTime, "1m", accessToken)
                .toData()
        }

        val fitBitResponse = fitbitResponse.dataOrNull()
            ?: return  emptyList()

        if (fitBitResponse.weight == null) return emptyList()

        // Each reading is tagged with the source "Fitbit" before it is filtered.
        return fitBitResponse.weight
            .map { it.toListItem("Fitbit") }
            .filter {
                // Timestamps are compared as strings; in the zero-padded yyyy-MM-dd HH:mm:ss form
                // that order matches time order.
                it.weight > 0
                        && startWeightTime < it.ctimeStamp
            }.sortedByDescending { it.ctimeStamp }
    }

    /**
     * Reads at most 10 weight points from the first millisecond of the epoch to the end of the
     * selected day, then keeps those newer than the starting weight.
     */
    private suspend fun loadGoogleFitWeightData(
        startWeightTime: String,
        selectedDate: Date
    ): List<DailyWeightListItem> {
        // The history client uses the account from getGoogleAccount with the default fitness
        // options.
        val googleWeightRequest = getGoogleWeightReadRequest(selectedDate)
        val googleFitTask = Fitness.getHistoryClient(context, getGoogleAccount())
            .readData(googleWeightRequest)

        val googleFitResponse = googleFitTask.awaitData()
            .dataOrNull()
                ?: return emptyList()

        // Each field of each data point becomes one item, so a point with several fields yields
        // several items.
        return googleFitResponse.dataSets?.flatMap { dataSet ->
            dataSet.dataPoints.flatMap { eachDatapoint ->
                eachDatapoint.dataType.fields.map { eachField ->
                    val startTime = Date(eachDatapoint.getStartTime(TimeUnit.MILLISECONDS))
                    // The date stamp uses the default time zone, while the full timestamp below is
                    // formatted in UTC.
                    val dateStamp = timeApi.format("yyyy-MM-dd", startTime)
                    val timeStamp =
                        timeApi.format("yyyy-MM-dd HH:mm:ss", startTime, timeZone = "UTC")
                    // Values are converted from kilograms to pounds, and each item gets a new
                    // random UUID, so reloading gives different ids for the same reading.
                    DailyWeightListItem(
                        convertKgToLbs(eachDatapoint.getValue(eachField).asFloat()),
                        dateStamp,
                        timeStamp,
                        UUID.randomUUID().toString(),
                        0,
                        1,
                        "GoogleFit"
                    )
                }
            }
        }
                ?.filter {
                    // Same filter and ordering as the Fitbit readings: positive weights newer than
                    // the starting weight, newest first.
                    it.weight > 0
                            && startWeightTime < it.ctimeStamp
                }?.sortedByDescending { it.ctimeStamp }
            ?: emptyList()
    }

    /**
     * A missing key gives the default "", which the caller treats as not connected.
     */
    private fun getFitBitAuth() = legacySharedPref.getString("User LoggedIn Details", "")!!

    private fun hasGooglePermissions(): Boolean {
        val googleFitOptions = JCConstants.googleFitOptions
        return GoogleSignIn.hasPermissions(
            getGoogleAccount(googleFitOptions),
            googleFitOptions
        )
    }

    /**
     * With no options given, falls back to the shared Google Fit options, so both permission
     * checks look up the same account.
     */
    private fun getGoogleAccount(options: FitnessOptions? = null): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(context, options ?: JCConstants.googleFitOptions)

    private fun getGoogleWeightReadRequest(selectedDate: Date): DataReadRequest {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        // set time to end of day
        calendar[Calendar.HOUR_OF_DAY] = 23
        // Together these fields set the end of the range to 23:59:59.999 of the selected day in
        // the default time zone.
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        val endTime = calendar.timeInMillis
        // The range starts at 1 ms, so it covers all history up to the end of the selected day,
        // capped at 10 points.
        val weightRequest = DataReadRequest.Builder()
            .read(DataType.TYPE_WEIGHT)
            .setTimeRange(1, endTime, TimeUnit.MILLISECONDS)
            .setLimit(10)
            .build()
        return weightRequest
    }
    // endregion

    private fun getSelectedMealPlan(menuData: SelfMonitorMenuDataResponse): String? {
        // Null when no menu is selected or when the selected menu has no name.
        return menuData.selectedMenu()?.menuName
    }

    /**
     * For example, two breakfast sections, both fully checked, and one lunch section with an
     * unchecked item give breakfast true and lunch false.
     */
    private fun getCheckedMealTypes(foodMenu: SelfMonitorFoodMenuResponse): Map<DashboardContract.MealType, Boolean> {
        // A section counts only if its menu maps to a meal type and it has at least one valid
        // item; a type that is missing is absent from the map, not false.
        return foodMenu.menufoodList
            .filter { food ->
                val hasMealType = food.menu.toMealType() != null
                val hasItems = food.menuItem.validItems().isNotEmpty()
                hasMealType && hasItems
            }.groupBy(
                keySelector = { it.menu.toMealType()!! },
                valueTransform = { menu ->
                    menu.menuItem.validItems().all { item ->
                        item.isSelected == "1"
                    }
                }
            )
            .mapValues { foodItemSelection -> foodItemSelection.value.all { it } }
            // keep meal types in the order they appear in the response
            .toSortedMap(Comparator { first, second ->
                foodMenu.menufoodList.indexOfFirst { it.menu == first.serverId }
                    .compareTo(foodMenu.menufoodList.indexOfFirst { it.menu == second.serverId })
            })
    }

    /**
     * Matches the menu id exactly against each meal type's serverId; an unknown id gives null.
     */
    private fun String?.toMealType() =
        DashboardContract.MealType.values().firstOrNull { it.serverId == this }

    /**
     * image falls back to a food-type image when empty. largeImage has no fallback, so empty
     * becomes null.
     */
    private fun MenuItemItem.toMealItem(menuId: String?) = DashboardContract.MealItem(
        id = foodId,
        type = menuId.toMealType(),
        name = foodName,
        image = foodImageURL.takeUnless { it.isNullOrEmpty() } ?: foodType?.fallbackImage(),
        largeImage = foodImageURL2x.takeUnless { it.isNullOrEmpty() },
        isChecked = isSelected == "1"
    )

    /**
     * Checks the type sets in a fixed order (milk, fruit, veggies, fat, protein) and returns the
     * first match's image; a type in no set gives null.
     */
    private fun String.fallbackImage(): String? {
        return when {
            MILK_TYPES.contains(this) -> "https://static-assets.example/images/grocery/AppCard-Milk.png"
            FRUIT_TYPES.contains(this) -> "https://static-assets.example/images/grocery/AppCard-Fruit.png"
            VEGGIES_TYPES.contains(this) -> "https://static-assets.example/images/grocery/AppCard-Veggies.png"
            FAT_TYPES.contains(this) -> "https://static-assets.example/images/grocery/AppCard-Fat.png"
            PROTEIN_TYPES.contains(this) -> "https://static-assets.example/images/grocery/AppCard-Protein.png"
            else -> null
        }
    }

    /**
     * Drops entries whose foodId is in NOT_FOOD_IDS, whose name is empty, or whose name contains
     * "@="; both the meal items and the completed meal types use this filter.
     */
    private fun List<MenuItemItem>.validItems() =
        filterNot {
            NOT_FOOD_IDS.contains(it.foodId) || it.foodName.isEmpty() || it.foodName.contains("@=")
        }
}
