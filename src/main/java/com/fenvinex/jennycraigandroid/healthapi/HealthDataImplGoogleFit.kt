/*
 * Reads a user's weight and activity history from Google Fit and posts it to the server as one
 * health-data request per day. Constructing the class starts the whole process: the weight read
 * runs first, and its completion starts the date-span read of steps, calories, distance and
 * activities. Each read's success listener sorts data points into instance lists that both reads
 * share. The success listener of the second read then groups those lists by date string and sends
 * the payload through ApiDataSource. It only logs the server's reply.
 */
package com.fenvinex.jennycraigandroid.healthapi

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.gson.GsonBuilder
import com.fenvinex.jennycraigandroid.healthapi.models.ActivityData
import com.fenvinex.jennycraigandroid.healthapi.models.ActivityResponseObject
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitDataObject
import com.fenvinex.jennycraigandroid.healthapi.models.HealthData
import com.fenvinex.jennycraigandroid.healthapi.models.HealthDataRequest
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.GoogleFitResponse
import com.fenvinex.jennycraigandroid.model.api.response.MutableActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.UpdateSonicWeightStatusResponse
import com.fenvinex.jennycraigandroid.model.api.response.WeightItem
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.JCApplication
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.Result
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Construction alone starts both Google Fit reads and the upload, so each new instance sends
 * another request. StartDate is the earliest date string that is read and reported.
 */
class HealthDataImplGoogleFit(
    private val context: Context,
    private val StartDate: String,
    repository: RequestInterface
) {
    /**
     * This field is only read, through a safe call in extractRespectiveDataSet; while it is null,
     * the daily-step adjustment there is skipped.
     */
    private var activityDataObj: MutableActivityInfo? = null
    private val RepositoryDataSource: ApiDataSource = ApiDataSource(repository)

    /**
     * Scratch holder: each matching data point overwrites its step, calorie or distance field, and
     * the new value is then turned into a string for the matching list.
     */
    private var googleFitObj: GoogleFitResponse =
        GoogleFitResponse()
    /**
     * These lists are filled by the success listeners of both reads and are never cleared, so one
     * instance keeps adding to them.
     */
    private var listOfSteps = ArrayList<FitBitDataObject>()
    private var listOfCalorie = ArrayList<FitBitDataObject>()
    private var listOfDistance = ArrayList<FitBitDataObject>()
    private var listOfWeight = ArrayList<WeightItem>()
    private var activitiesDataList = ArrayList<ActivityResponseObject>()

    init {
        Log.d(
            "QWERTY",
            StartDate
        )
        getGoogleFitData()
    }

    private fun getGoogleFitData() {
        // The weight read starts on the IO dispatcher, and the activity read starts only once
        // the weight read has completed. Each task's listeners run when its own read completes.
        GlobalScope.launch(Dispatchers.IO) {
            // addOnCompleteListener fires on failure as well as success, so the activity read and
            // the upload still run when the weight read fails.
            weightReadRequest().addOnCompleteListener { fetchGoogleFitData() }
        }
    }

    /**
     * Both history clients use this account, which is tied to the fitness options in JCConstants.
     */
    private fun getGoogleAccount(): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(context, JCConstants.googleFitOptions)

    /**
     * this function fetches GoogleFit Data starting at StartDate
     * and makes request object to send to the Server
     * **/
    internal fun fetchGoogleFitData(): Task<DataReadResponse> {
        val cal = Calendar.getInstance()
        // The `!!` throws NullPointerException when no date is selected, so
        // UserLoginDetails.userSelectedDate must be set before this runs.
        cal.time = UserLoginDetails.userSelectedDate!!
        val readRequest =
            HealthUtil.getInstance(context).queryDateSpanFitnessData(StartDate)
        return Fitness.getHistoryClient(context, getGoogleAccount()).readData(readRequest)
            .addOnSuccessListener { response ->
                // The aggregate query puts datasets into buckets, so flatten into a
                // single list of datasets
                if (response.buckets.isNotEmpty()) {
                    for (bucket in response.buckets) {
                        for (dataSet in bucket.dataSets) {
                            extractRespectiveDataSet(dataSet)
                        }
                    }
                } else if (response.dataSets.isNotEmpty()) {
                    for (dataSet in response.dataSets) {
                        extractRespectiveDataSet(dataSet)
                    }
                }

                // The payload is built from whatever the lists hold when this read succeeds.
                // The weight read has already completed by then, so its entries are included.
                makeRequestPayload(
                    StartDate,"GoogleFit",
                        listOfSteps,
                        listOfCalorie,
                        listOfDistance,
                        listOfWeight,
                        activitiesDataList
                    )

            }
            .addOnFailureListener { e ->
                Log.e("TAG", "There was a problem reading the data.", e)
            }
    }

    /**
     * This method reads raw weight data from Google Fit server
     * **/
    internal fun weightReadRequest(): Task<DataReadResponse> {

        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.time = UserLoginDetails.userSelectedDate!!
        // Calendar.MONTH is zero-based and the day is one past the selected day: for a selected 31
        // March the query gets (year, 2, 32).
        val readRequest =
            HealthUtil.getInstance(context).weightReadQuery(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH) + 1
            )
        // The application context is used here instead of the constructor's context.
        return Fitness.getHistoryClient(
            JCApplication.applicationContext(),
            getGoogleAccount()
        )
            .readData(readRequest)
            .addOnSuccessListener { response ->
                readWeightData(response)
            }
            .addOnFailureListener { e ->
                Log.e("TAG", "There was a problem reading the data.", e)
            }
    }

    /**
     * This method reads raw weight data from Google Fit,
     * converts it to pounds and adds the results to listOfWeight.
     */
    private fun readWeightData(dataReadResult: DataReadResponse) {
        if (dataReadResult.dataSets.isNotEmpty()) {
            for (dataSet in dataReadResult.dataSets) {
                for (dp in dataSet.dataPoints) {
                    // Each field of each weight point becomes its own WeightItem, and both date
                    // arguments are that point's start day. A point with two fields therefore
                    // gives two entries for the same day.
                    for (field in dp.dataType.fields) {
                        listOfWeight.add(
                            WeightItem(
                                0.0,
                                DateUtils.convertMillisToDateString(
                                    dp.getStartTime(
                                        TimeUnit.MILLISECONDS)
                                ),
                                0L,
                                DateUtils.convertMillisToDateString(
                                    dp.getStartTime(
                                        TimeUnit.MILLISECONDS)
                                ),
                                convertKgToLbs(
                                    dp.getValue(field)
                                        .asFloat())))
                        Log.d("TAG", "readWeightData: WeightInside "+listOfWeight.size)
                    }
                }
            }
            Log.d("TAG", "readWeightData: WeightInside "+listOfWeight.size)
        }
    }

    private fun convertKgToLbs(weightInKg: Float): Float {
        // Fixed locale so the formatted value can always be parsed back
        val weightInKgFormatted = String.format(Locale.US, "%.1f", weightInKg * 2.20462)
        return weightInKgFormatted.toFloat()
    }

    /**
     * Sorts the data points of a data set into the steps, calories,
     * distance and activity lists.
     */
    private fun extractRespectiveDataSet(dataSet: DataSet) {
        var dataPoints: ArrayList<DataPoint> = arrayListOf()
        for (dp in dataSet.dataPoints) {
            for (field in dp.dataType.fields) {
                // The list a data point goes to is chosen by field name, not data type. A point
                // that carries several of these fields is added to each matching list.
                if (field.name == Field.FIELD_STEPS.name) {
                    googleFitObj.userStepCount = dp.getValue(Field.FIELD_STEPS).asInt().toLong()
                    // If the object is set but its dailySteps is null, the `!!` throws.
                    activityDataObj?.let { it.changedDailySteps = dp.getValue(Field.FIELD_STEPS).asInt() + it.dailySteps!! }

                    // Entries are keyed by the start day of the point as a date string.
                    // makeRequestPayload later matches that key against each requested date.
                    val fitBitStepObject = FitBitDataObject(
                        DateUtils.convertMillisToDateString(
                            dp
                                .getStartTime(TimeUnit.MILLISECONDS)
                        ),
                        googleFitObj.userStepCount.toString()
                    )
                    listOfSteps.add(fitBitStepObject)
                    Log.d("TAG", "extractRespectiveDataSet: "+listOfSteps.size)

                }
                if (field.name == Field.FIELD_CALORIES.name) {
                    // toLong truncates toward zero, so 1523.8 calories is stored as "1523";
                    // distance below is truncated the same way.
                    googleFitObj.totalCaloriesBurned =
                        dp.getValue(Field.FIELD_CALORIES).asFloat().toLong()

                    val fitBitStepObject = FitBitDataObject(
                        DateUtils.convertMillisToDateString(
                            dp
                                .getStartTime(TimeUnit.MILLISECONDS)
                        ),
                        googleFitObj.totalCaloriesBurned.toString()
                    )
                    listOfCalorie.add(fitBitStepObject)

                }
                if (field.name == Field.FIELD_DISTANCE.name) {
                    googleFitObj.totalDistanceTravelled = dp.getValue(
                        Field.FIELD_DISTANCE
                    ).asFloat().toLong()

                    val fitBitStepObject = FitBitDataObject(
                        DateUtils.convertMillisToDateString(
                            dp
                                .getStartTime(TimeUnit.MILLISECONDS)
                        ),
                        googleFitObj.totalDistanceTravelled.toString()
                    )
                    listOfDistance.add(fitBitStepObject)
                }
                // Points whose activity value is one of these seven codes are left out of the
                // activity list. Each comparison reads the value from the point again.
                if (field.name == Field.FIELD_ACTIVITY.name
                    && dp.getValue(Field.FIELD_ACTIVITY).asInt() != 111
                    && dp.getValue(Field.FIELD_ACTIVITY).asInt() != 112
                    && dp.getValue(Field.FIELD_ACTIVITY).asInt() != 3
                    && dp.getValue(Field.FIELD_ACTIVITY).asInt() != 4
                    && dp.getValue(Field.FIELD_ACTIVITY).asInt() != 110
                    && dp.getValue(Field.FIELD_ACTIVITY).asInt() != 72
                    && dp.getValue(Field.FIELD_ACTIVITY).asInt() != 109
                ) {
                    val duration = TimeUnit.MILLISECONDS.toMinutes(dp.getValue(Field.FIELD_DURATION).asInt().toLong())
                    // The duration is converted from milliseconds to whole minutes, truncated:
                    // 95000 ms gives 1. Repetitions and sets are sent as 0. The start time is kept
                    // as a millisecond string that makeRequestPayload parses back with toLong.
                    val fitbitActivityObject = ActivityResponseObject(
                        HealthUtil.getInstance(context).getActivityName(dp.getValue(Field.FIELD_ACTIVITY).asInt()),
                        TimeUnit.MILLISECONDS.toMinutes(dp.getValue(Field.FIELD_DURATION).asInt().toLong()),
                        0,
                        0,
                        dp.getStartTime(TimeUnit.MILLISECONDS).toString()
                    )
                    activitiesDataList.add(fitbitActivityObject)
                }
            }
        }
    }

    /**
     * Builds one HealthData entry per date and posts them to the server.
     */
    private fun makeRequestPayload(
        timeStamp_start: String,
        source: String,
        fitBitStepsData: ArrayList<FitBitDataObject>,
        fitBitCaloriesData: ArrayList<FitBitDataObject>,
        fitBitDistanceData: ArrayList<FitBitDataObject>,
        fitBitWeightData: ArrayList<WeightItem>,
        fitBitActivitiesData: ArrayList<ActivityResponseObject>

    ) {
        var healthData: HealthData?
        try {
            val healthDataList = arrayListOf<HealthData>()
            val healthDataRequest: HealthDataRequest
            // Each date string returned by getDates is compared as text with the date strings made
            // by convertMillisToDateString. Both must therefore use the same format for any entry
            // to match.
            for (item in DateUtils.getDates(DateUtils.getCurrentDate(), timeStamp_start)) {
                // singleOrNull gives null when a day has zero entries or more than one. Two step
                // entries for one day, for example from repeated reads into the same lists, leave
                // that day's steps empty.
                val stepsObject = fitBitStepsData.singleOrNull { it.dateTime == item }
                val caloriesObject = fitBitCaloriesData.singleOrNull { it.dateTime == item }
                // When a day has several weights, the last one added wins.
                val weightObject = fitBitWeightData.lastOrNull { it.date == item }
                val distanceObject = fitBitDistanceData.singleOrNull { it.dateTime == item }

                // Activities are matched by turning their stored millisecond start time back into
                // a date string.
                val recordedActivity = fitBitActivitiesData.filter {
                    DateUtils.convertMillisToDateString(
                        it.originalStartTime.toLong()
                    ) == item
                }
                val activityDataList = arrayListOf<ActivityData>()
                for (recordedActivityDataObj in recordedActivity) {
                    activityDataList.add(
                        ActivityData(
                            recordedActivityDataObj.activityName,
                            recordedActivityDataObj.duration.toString(),
                            recordedActivityDataObj.repetitions,
                            recordedActivityDataObj.noOfSets
                        )
                    )
                }

                // floors and waist are always sent as zero.
                healthData = HealthData(
                    sourceType = source,
                    timestamp = item,
                    steps = stepsObject?.value.toString(),
                    floors = 0,
                    caloriesBurned = caloriesObject?.value,
                    distance = distanceObject?.value.toString(),
                    weight = weightObject?.weight,
                    waist = 0.00f,
                    activityList = activityDataList
                )
                healthDataList.add(healthData)
            }
            // All days go out in a single request.
            healthDataRequest = HealthDataRequest(healthData = healthDataList)
            // The post runs in its own coroutine on the default dispatcher. The surrounding try
            // does not catch exceptions thrown inside it, because launch returns before the post
            // runs.
            GlobalScope.launch {
                val response =
                    RepositoryDataSource.postRequestHealthDataToServer(healthDataRequest)
                getResponseModel(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A successful reply is only logged, as pretty-printed JSON, when its data is an
     * UpdateSonicWeightStatusResponse; any other success data is ignored. Errors are logged and
     * nothing is retried.
     */
    private fun <T> getResponseModel(
        dataObj: T
    ) {
        when (dataObj) {
            is Result.Success<*> -> {
                when (dataObj.data) {
                    is UpdateSonicWeightStatusResponse -> {
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        val data = gson.toJson(dataObj.data).toString()
                        Log.d("Successsssss", data)
                    }
                }
            }
            is Result.Error -> {
                Log.d("home_wearable_error", dataObj.error.toString())
            }
        }
    }
}
