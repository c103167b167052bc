/*
 * Builds the exercise figures for the selected date from the menu service's activity stream,
 * merging in FitBit and Google Fit data when that date is not later than the current time.
 * Minutes, steps, daily and recent lists and the wearable state are each derived from that one
 * merged stream and shared lazily. Wearable reads happen inside the mapping step and block through
 * runBlocking. Refresh, and a successful delete or favourite change, reload through the menu
 * service, which pushes a new value down every derived flow.
 */
package com.fenvinex.jennycraigandroid.bridge

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.gson.Gson
import com.fenvinex.android.bridge.ExerciseService
import com.fenvinex.android.entity.Data
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.entity.mapData
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract
import com.fenvinex.jennycraigandroid.model.api.request.DeleteLogExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.SetExerciseFavouriteRequest
import com.fenvinex.jennycraigandroid.model.api.response.ActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.api.response.addInfo
import com.fenvinex.jennycraigandroid.model.api.response.toActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.toListItem
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.toData
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi
import com.fenvinex.jennycraigandroid.widgets.await
import dagger.Reusable
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.runBlocking

@Reusable
class ExerciseServiceImpl @Inject constructor(
        private val context: Context,
        @Named("legacy") private val keyValueStorageApi: KeyValueStorageApi,
        private val requestInterface: RequestInterface,
        private val wearable: WearableApi,
        private val timeApi: TimeApi,
        private val menuServiceImpl: MenuServiceImpl
) : ExerciseService {

    private val activityInfoFlow = menuServiceImpl.activityInfoFlow
            .mapData {
                val apiDate = timeApi.getSelectedDate()
                // If the selected date lies after the current instant, the server data passes
                // through unchanged, so no wearable data is read.
                if (timeApi.now().before(apiDate)) it else {
                    var response = it
                    // FitBit data is merged first and Google Fit on top of that, so when both are
                    // linked each source's figures are added onto the running result.
                    getFitBitAuth().also { auth ->
                        if (auth.isNotEmpty()) response = addFitBitActivities(response, apiDate, auth)
                    }
                    if (hasGooglePermissions()) response = addGoogleFitActivities(response, apiDate)
                    response
                }
            }

    /**
     * Lazily shared: the upstream mapping, including the wearable reads, runs only once something
     * collects one of these flows.
     */
    override val minutesTotal = activityInfoFlow.mapData(sharingStarted = SharingStarted.Lazily) {
        it.sumOfActivitiesToday
    }
    override val stepsTotal = activityInfoFlow.mapData(sharingStarted = SharingStarted.Lazily) {
        it.dailySteps
    }

    override val dailyActivities: SharedFlow<Data<List<ActivityListItem>>> = activityInfoFlow.mapData(sharingStarted = SharingStarted.Lazily) {
        it.activityList
    }
    override val recentActivities: SharedFlow<Data<List<ActivityListItem>>> = activityInfoFlow.mapData(sharingStarted = SharingStarted.Lazily) {
        it.activityListAll
    }

    /**
     * The emitted activity value is ignored, and the state is rebuilt on each emission, so the
     * "Last Sync" text shows the time of the latest emission.
     */
    override val wearableState = activityInfoFlow.mapData(sharingStarted = SharingStarted.Lazily) {
        currentWearableState()
    }


    override fun refreshExerciseData(showLoading: Boolean) {
        menuServiceImpl.loadMealData(showLoading)
    }

    /**
     * Returns the input untouched when the stored token's scope lacks "activity" or the FitBit
     * call yields no data. The authorisation value is the token type and access token joined by a
     * space.
     */
    private fun addFitBitActivities(activityInfo: ActivityInfo, apiDate: Date, fitBitAuthStr: String) = runBlocking {
        val fitBitAuth = Gson().fromJson(fitBitAuthStr, FitBitTokenResponse::class.java)
        if (!fitBitAuth.scope.contains("activity")) return@runBlocking activityInfo
        val activity = fitBitAuth.token_type + " " + fitBitAuth.access_token
        val dateFitbitData = timeApi.format("yyyy-MM-dd", apiDate)
        wearable.getFitBitActivityStepsData(dateFitbitData, activity).toData().dataOrNull()
                ?.let { fitBitResponse ->
                    var dailySteps = 0
                    var wearableExerciseTime = 0L
                    val listActivities = fitBitResponse.activities?.map {
                        // Each duration is milliseconds truncated to whole minutes before summing,
                        // so 90,000 ms adds 1 minute and 59,999 ms adds none.
                        wearableExerciseTime += TimeUnit.MILLISECONDS.toMinutes(it.duration)
                        it.toListItem()
                    }
                    fitBitResponse.summary?.let { summary ->
                        dailySteps = summary.steps
                        summary.distances.find { it.activity.lowercase(Locale.US) == "total" }
                    }

                    // A missing activity list becomes empty and a missing summary leaves steps at
                    // 0. The recent list is always empty, so FitBit items reach only the daily
                    // list.
                    activityInfo.addInfo(ActivityInfo(0, wearableExerciseTime.toInt(), dailySteps, listActivities
                            ?: listOf(), listOf()))
                } ?: activityInfo
    }

    /**
     * Reads the whole selected day from the Fit history client and folds both bucketed and
     * top-level data sets into the result one by one through addInfo.
     */
    private fun addGoogleFitActivities(activityInfo: ActivityInfo, apiDate: Date) = runBlocking {
        var response = activityInfo
        val calendar = Calendar.getInstance().also {
            it.time = apiDate
        }
        // getFitnessRequest mutates this calendar, leaving it set to midnight of the selected
        // date.
        val fitnessResponse = Fitness.getHistoryClient(context, getGoogleAccount())
                .readData(getFitnessRequest(calendar)).await()
        fitnessResponse.buckets.forEach { bucket ->
            // Extract Data
            bucket.dataSets.forEach {
                response = response.addInfo(it.toActivityInfo())
            }
        }
        fitnessResponse.dataSets.forEach {
            response = response.addInfo(it.toActivityInfo())
        }
        response
    }

    private fun hasGooglePermissions(): Boolean {
        val options = JCConstants.googleFitOptions
        // Uses the account for the extension with the Fit options and asks whether it has been
        // granted those same options.
        val googleSignInAccount = getGoogleAccount(options)
        return GoogleSignIn.hasPermissions(googleSignInAccount, options)
    }

    private fun currentWearableState() = run {
        // FitBit wins when both are linked. Null means no wearable, and connected is derived from
        // that.
        val wt = if (getFitBitAuth().isNotEmpty()) ExerciseContract.WearableType.FITBIT else if (hasGooglePermissions()) ExerciseContract.WearableType.GOOGLE_FIT else null
        val connected = wt != null
        val currentDate = timeApi.now()
        val date = timeApi.format("MMM d, yyyy", currentDate, Locale.getDefault())
        val symbols = DateFormatSymbols(Locale.getDefault())
        // The am/pm markers are forced to lowercase. "hh" counts hours 1–12, so 3:07 pm shows as
        // "03:07pm" and noon as "12:00pm".
        symbols.amPmStrings = arrayOf("am", "pm")
        val time = SimpleDateFormat("hh:mma", Locale.getDefault()).apply {
            dateFormatSymbols = symbols
        }.format(currentDate)

        ExerciseContract.WearableState(connected,
                "Last Sync: $date at $time",
                wt)
    }

    /**
     * An empty string, the default, is the "no FitBit link" signal used by both callers.
     */
    private fun getFitBitAuth(): String = keyValueStorageApi.get("User LoggedIn Details", "")!!

    /**
     * With no options given, the Fit options constant is used.
     */
    private fun getGoogleAccount(options: FitnessOptions? = null) =
            GoogleSignIn.getAccountForExtension(this.context, options
                    ?: JCConstants.googleFitOptions)

    private fun getFitnessRequest(apiCalendar: Calendar): DataReadRequest {
        // End time must be computed first, because apply mutates the same calendar that the start
        // time then resets. The range runs from 00:00:00.000 to 23:59:59.999 in the calendar's
        // time zone.
        val endTime: Long = apiCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis
        val startTime: Long = apiCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        Log.d("TAG", "getFitnessRequest: " + startTime + " :: " + endTime)

        // One-day buckets over a one-day range give a single bucket of aggregated steps, calories,
        // distance, weight and activity segments.
        return DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .aggregate(DataType.AGGREGATE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
                .aggregate(DataType.TYPE_WEIGHT, DataType.AGGREGATE_WEIGHT_SUMMARY)
                .aggregate(DataType.TYPE_ACTIVITY_SEGMENT, DataType.AGGREGATE_ACTIVITY_SUMMARY)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()
    }

    /**
     * Both ids are narrowed with toInt before the request is sent.
     */
    override suspend fun deleteDailyExercise(exerciseItem: ActivityListItem) {
        val request = DeleteLogExerciseRequest(
                exerciseItem.exerciseLogId.toInt(),
                exerciseItem.activityId.toInt()
        ).let { requestInterface.newDeleteLogExercise(it).toData() }

        // On success the data reloads without a loading indicator. An error is rethrown wrapped in
        // an Exception to the caller, and any other state is ignored.
        when (request) {
            is Data.Success -> refreshExerciseData(false)
            is Data.Error -> throw Exception(request.throwable)
            else -> Unit
        }
    }

    /**
     * Follows the same success, error and ignore handling as deleting, with the flag sent as
     * given.
     */
    override suspend fun setExerciseAsFavorite(exerciseId: Int, favoriteFlag: Int) {
        SetExerciseFavouriteRequest(exerciseId, favoriteFlag).let { requestInterface.newAddFavouriteExercise(it).toData() }
                .let {
                    when (it) {
                        is Data.Success -> refreshExerciseData(false)
                        is Data.Error -> throw Exception(it.throwable)
                        else -> Unit
                    }
                }
    }
}
