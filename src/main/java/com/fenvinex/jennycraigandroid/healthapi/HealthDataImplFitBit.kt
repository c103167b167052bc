/*
 * Fetches a person's FitBit steps, calories, distance, weight and activity records, merges them
 * into one HealthData entry per day and posts the batch through ApiDataSource. callStepsApi starts
 * five concurrent fetches, and each result goes through getResponseModel, which appends the
 * records to the matching list on this instance or throws on an error. Once all five fetches
 * finish, saveToServer hands those lists to makeRequestPayload, which matches records to days by
 * their yyyy-MM-dd string. Nothing here clears the lists, so a later call on the same instance
 * also sees records from earlier calls.
 */
package com.fenvinex.jennycraigandroid.healthapi

import com.fenvinex.jennycraigandroid.healthapi.models.ActivityData
import com.fenvinex.jennycraigandroid.healthapi.models.ActivityResponseObject
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitActivityData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitCaloriesData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitDataObject
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitDistanceData
import com.fenvinex.jennycraigandroid.healthapi.models.FitBitStepsData
import com.fenvinex.jennycraigandroid.healthapi.models.HealthData
import com.fenvinex.jennycraigandroid.healthapi.models.HealthDataRequest
import com.fenvinex.jennycraigandroid.model.api.response.FitBitWeightResponse
import com.fenvinex.jennycraigandroid.model.api.response.WeightItem
import com.fenvinex.jennycraigandroid.network.ApiDataSource
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.Result
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class HealthDataImplFitBit(wearableApiInterface: WearableApiInterface, repository: RequestInterface) {

    internal val wearableApiDataSource: WearableApiDataSource =
        WearableApiDataSource(wearableApiInterface)
    private val RepositoryDataSource: ApiDataSource = ApiDataSource(repository)

    /**
     * Filled only by getResponseModel, and read by makeRequestPayload after all fetches have been
     * awaited.
     */
    private val fitBitStepsData = ArrayList<FitBitDataObject>()
    private val fitBitCaloriesData = ArrayList<FitBitDataObject>()
    private val fitBitDistanceData = ArrayList<FitBitDataObject>()
    private val fitBitWeightData = ArrayList<WeightItem>()
    private val fitBitActivitiesData = ArrayList<ActivityResponseObject>()


    fun callStepsApi(timeStamp_start: String, timeStamp_end: String, tokenHeader: String) {

        // The handler only prints. If one async child throws, the whole launch is cancelled, so
        // saveToServer is not reached and nothing is posted for that run.
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {

            val fetchStepsData = async {
                val response =
                    wearableApiDataSource.fetchFitBitActivitiesDataSteps(
                        timeStamp_start,
                        timeStamp_end,
                        tokenHeader
                    )
                getResponseModel(response)
            }

            val fetchCaloriesData = async {
                val response =
                    wearableApiDataSource.fetchFitBitActivitiesDataCalorie(
                        timeStamp_start,
                        timeStamp_end,
                        tokenHeader
                    )
                getResponseModel(response)

            }


            val fetchDistanceData = async {
                val response =
                    wearableApiDataSource.fetchFitBitActivitiesDataDistance(
                        timeStamp_start,
                        timeStamp_end,
                        tokenHeader
                    )
                getResponseModel(response)
            }

            // Unlike steps, calories and distance, weight is requested from timeStamp_end with the
            // period "1m", not from timeStamp_start.
            val fetchWeightData = async {
                val response = wearableApiDataSource.fetchFitBitWeightData(
                    timeStamp_end,
                    "1m",
                    tokenHeader
                )
                getResponseModel(response)

            }


            // Activities are requested with timeStamp_end alone.
            val fetchActivityData = async {
                val response = wearableApiDataSource.fetchFitBitActivityData(
                    timeStamp_end,
                    tokenHeader
                )
                getResponseModel(response)

            }

            // Every fetch must have finished before saveToServer reads the lists. An await on a
            // failed fetch rethrows its exception here.
            fetchStepsData.await()
            fetchCaloriesData.await()
            fetchDistanceData.await()
            fetchWeightData.await()
            fetchActivityData.await()


            // saveToServer does not read its five Unit parameters, so only the two timestamps
            // matter.
            saveToServer(
                Unit,
                Unit,
                Unit,
                Unit,
                Unit,
                timeStamp_start,
                timeStamp_end
            )
        }
    }

    /**
     * Thrown by getResponseModel when a fetch or post returns Result.Error, carrying the error
     * text or an empty message.
     */
    class InternalException(message: String) : Exception(message)

    /**
     * Uses the lists held on this instance and tags every entry with the source "FitBit".
     */
    internal fun saveToServer(
        stepsDone: Unit,
        caloriesDone: Unit,
        distanceDone: Unit,
        weightDone: Unit,
        activitiesDone: Unit,
        timeStamp_start: String,
        timeStamp_end: String
    ) {
        makeRequestPayload(
            timeStamp_start,
            timeStamp_end,
            "FitBit",
            fitBitStepsData,
            fitBitCaloriesData, fitBitDistanceData, fitBitWeightData, fitBitActivitiesData
        )
    }

    private fun makeRequestPayload(
        timeStamp_start: String,
        timeStamp_end: String,
        source: String,
        fitBitStepsData: java.util.ArrayList<FitBitDataObject>,
        fitBitCaloriesData: java.util.ArrayList<FitBitDataObject>,
        fitBitDistanceData: ArrayList<FitBitDataObject>,
        fitBitWeightData: java.util.ArrayList<WeightItem>,
        fitBitActivitiesData: java.util.ArrayList<ActivityResponseObject>
    ) {
        try {

            val healthDataList = ArrayList<HealthData>()

            // Days run from timeStamp_start through DateUtils.getCurrentDate(), not through
            // timeStamp_end.
            val dateList = getDates(timeStamp_start, DateUtils.getCurrentDate())

            for (i in dateList.indices) {
                val date = dateList[i]

                // singleOrNull gives null both when a day has no record and when it has more than
                // one, so duplicate records for a day leave that field empty.
                val stepsForDate = fitBitStepsData.singleOrNull { it.dateTime == date }
                val caloriesForDate = fitBitCaloriesData.singleOrNull { it.dateTime == date }
                val weightForDate = fitBitWeightData.singleOrNull { it.date == date }
                val distanceForDate = fitBitDistanceData.singleOrNull { it.dateTime == date }
                // A match needs DateUtils.convertDateToAFormat to produce the same yyyy-MM-dd text
                // that getDates produces. A day can have any number of activities, including none.
                val activitiesForDate = fitBitActivitiesData.filter {
                    DateUtils.convertDateToAFormat(it.originalStartTime) == date
                }
                val activitiesToAdd = ArrayList<ActivityData>()
                activitiesForDate.forEach {
                    activitiesToAdd.add(
                        ActivityData(
                            activityName = it.activityName,
                            activityDuration = TimeUnit.MILLISECONDS.toMinutes(
                                it.duration
                            )
                                .toString(),
                            Repetitions = it.repetitions,
                            noOfSets = it.noOfSets
                        )
                    )
                }

                val health = HealthData(
                    sourceType = source,
                    timestamp = date,
                    steps = stepsForDate?.value.toString(),
                    floors = 0,
                    caloriesBurned = caloriesForDate?.value,
                    distance = String.format(
                        "%.2f",
                        distanceForDate?.value?.toDouble()
                    ),
                    weight = weightForDate?.weight,
                    0.0f,
                    activityList = activitiesToAdd
                )

                healthDataList.add(health)

            }

            // The post runs in its own coroutine, so the surrounding try/catch never sees its
            // failures. An error result throws InternalException there, and the handler only
            // prints it.
            GlobalScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                val response = RepositoryDataSource.postRequestHealthDataToServer(
                    HealthDataRequest(
                        healthDataList
                    )
                )
                getResponseModel(response)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Lists every day from dateString1 through dateString2 (inclusive) as yyyy-MM-dd.
    private fun getDates(dateString1: String, dateString2: String): List<String> {
        val dateList = ArrayList<String>()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var date1: Date? = null
        var date2: Date? = null

        try {
            date1 = sdf.parse(dateString1)
            date2 = sdf.parse(dateString2)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The Calendars take the device's default time zone, and the parsed dates fall at local
        // midnight, so stepping one DATE at a time moves through calendar days.
        val cal1 = Calendar.getInstance()
        cal1.time = date1

        val cal2 = Calendar.getInstance()
        cal2.time = date2

        // The loop tests with !after, so a day equal to the end is still added, which makes the
        // range inclusive.
        while (!cal1.after(cal2)) {
            dateList.add(outputFormat.format(cal1.time))
            cal1.add(Calendar.DATE, 1)
        }
        return dateList
    }
  
 
    /**
     * Routes a Result.Success payload by its runtime type into the matching list. Payloads of any
     * other type, including the post response, are ignored. These appends happen from several IO
     * coroutines at once.
     */
    internal fun <T> getResponseModel(dataObj: T) {
        if (dataObj is Result.Success<*>) {

            val responseData = dataObj.data
            if (responseData is FitBitStepsData) {
                fitBitStepsData.addAll(responseData.activitySteps)
            } else {
                if (responseData is FitBitCaloriesData) {
                    fitBitCaloriesData.addAll(responseData.activityCalorie)
                } else if (responseData is FitBitDistanceData) {
                    fitBitDistanceData.addAll(responseData.activityDistance)
                } else if (responseData is FitBitWeightResponse) {
                    fitBitWeightData.addAll(responseData.weight)
                }else if (responseData is FitBitActivityData) {
                    fitBitActivitiesData.addAll(responseData.activity)
                }
            }

        } else if (dataObj is Result.Error) {
            val error = dataObj.error
            // A null error message becomes an empty message, so an error result always throws.
            error.let { throw InternalException(it ?: "") }
        }
    }

}
