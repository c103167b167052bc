/*
 * Saves starting and daily weights to the server and, only after a save succeeds, pushes the new
 * value into MenuServiceImpl so its cached menu data stays in step. Request fields the caller does
 * not supply come from the latest cached SelfMonitorMenuDataResponse, or from today's date and
 * zeros when nothing is cached. Dates are sent as yyyy-MM-dd strings formatted through TimeApi,
 * and a nonzero server error code is raised as an exception.
 */
package com.fenvinex.jennycraigandroid.api

import com.fenvinex.android.entity.Data
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.api.WeightApi
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.model.api.request.UpdateCurrentWeightRequest
import com.fenvinex.jennycraigandroid.model.api.request.UpdateStartingWeightRequest
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorMenuDataResponse
import com.fenvinex.jennycraigandroid.model.api.response.startingWeight
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.toData
import com.fenvinex.jennycraigandroid.utils.toLbs
import kotlinx.coroutines.flow.SharedFlow
import java.util.Date
import javax.inject.Inject

class WeightApiImpl @Inject constructor(
    private val requestInterface: RequestInterface,
    private val menuServiceImpl: MenuServiceImpl,
    private val timeApi: TimeApi,
) : WeightApi {

    private val weightListFlow: SharedFlow<Data<SelfMonitorMenuDataResponse>> = menuServiceImpl.menuDataFlow

    /**
     * Returns an empty string when no menu data is cached yet.
     */
    override fun getStartWeightDate(): String =
        weightListFlow.getResponse()?.startingWeight()?.timeStamp ?: ""

    override suspend fun saveStartWeight(weightInGrams: Int) {
        val current = weightListFlow.getResponse()

        val userCurrentWeight = current?.weightInfo

        // Keeps the stored start date; only a first start weight gets today's date.
        val weightInGramsConverted = userCurrentWeight?.startingWeightDate
            ?: timeApi.format(
                API_DATE_FORMAT,
                timeApi.now()
            ) //init with now if none provided

        val userLbsWeight = weightInGrams.toLbs().toFloat()
        // Computed from the cached starting and goal weights, not the new one; 0 when nothing is
        // cached.
        val halfwayGoalWeight = userCurrentWeight?.getHalfwayGoalWeight() ?: 0.0f

        val resultBody = UpdateStartingWeightRequest(
            startingWeight = userLbsWeight,
            startingWeightDate = weightInGramsConverted,
            halfWayGoalWeight = halfwayGoalWeight,
            todayWeight = userCurrentWeight?.todayWeight ?: 0.0f,
            currentDate = timeApi.format(
                API_DATE_FORMAT,
                timeApi.now()
            ),
            timeStamp = timeApi.format(
                API_DATE_FORMAT,
                timeApi.getSelectedDate()
            )
        ).let {
            requestInterface.updateProgressStartingWeight(it).toData()
        }

        // Data.Error rethrows its cause; a success whose body has a nonzero error code throws with
        // its message.
        when (resultBody) {
            is Data.Error -> throw Exception(resultBody.throwable)
            is Data.Success -> if (resultBody.data.error != 0) {
                throw Exception(resultBody.data.message)
            }
            else -> {}
        }

        // Runs only after the server accepted the value, so a failed save leaves the cache
        // unchanged.
        menuServiceImpl.updateStartingWeight(userLbsWeight)

    }

    override suspend fun saveWeight(weightInGrams: Int, date: Date, type: WeightApi.WeightType) {
        val selectedDate = timeApi.format(API_DATE_FORMAT, date)
        val userLbsWeight = weightInGrams.toLbs().toFloat()
        // The same date with its time, rendered in UTC for the cached entry.
        val entryDate = timeApi.format(UTC_DATE_FORMAT, date, timeZone = "UTC")

        // The starting weight is sent as 0, and the selected date fills every date field.
        val resultBody = requestInterface.coUpdateCurrentWeight(
            UpdateCurrentWeightRequest(
                currentWeight = userLbsWeight,
                currentWeightDate = selectedDate,
                startingWeight = 0.0f,
                timeStamp = selectedDate,
                WtType = type.toApiStringValue(),
                currentDate = selectedDate,
            )
        )
        if (resultBody.error != 0) {
            throw Exception(resultBody.message)
        }

        menuServiceImpl.updateCurrentWeight(userLbsWeight, selectedDate, entryDate)

    }

}
