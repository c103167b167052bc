/*
 * Tracks one fasting window kept in key-value storage and publishes its live state as a replaying
 * flow. A one-second ticker, which passes ticks only while signed in, drives three things:
 * reloading meal data when the local calendar day changes, recomputing fasting info on every tick,
 * and copying the current meal plan name into storage. Start and stop times are stored as ISO8601
 * strings. Starting a fast sets both; stopping one posts them to the server and clears them only
 * after the save succeeds. The stored plan name decides whether fasting is enabled and how long a
 * new fast lasts.
 */
package com.fenvinex.jennycraigandroid.bridge

import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.entity.Data
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.entity.wrapData
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.FastingInfo
import com.fenvinex.jennycraigandroid.model.api.request.SaveFastingRequest
import com.fenvinex.jennycraigandroid.network.RequestInterface
import com.fenvinex.jennycraigandroid.utils.ISO8601
import com.fenvinex.jennycraigandroid.utils.toData
import dagger.Reusable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

private const val MEAL_PLAN = "meal_plan"
private const val USER_SELECTED_START_DATE = "user_selected_start_date"
private const val USER_SELECTED_STOP_DATE = "user_selected_stop_date"
private const val SHOW_DIALOG = "show_dialog"

@Reusable
class FastingServiceImpl @Inject constructor(
    private val timeApi: TimeApi,
    private val menuServiceImpl: MenuServiceImpl,
    private val requestInterface: RequestInterface,
    private val keyValueStorageApi: KeyValueStorageApi,
) : FastingService {
    /**
     * Shared between the ticker coroutines and callers. isLoggedIn gates the ticker, and isLoading
     * is copied into every FastingInfo built here.
     */
    private var isLoggedIn = false
    private var isLoading = false

    // emits time updates only when logged in
    private val timeFlow = ticker(delayMillis = 1000, initialDelayMillis = 0)
        .receiveAsFlow()
        .filter { isLoggedIn }
        .map { timeApi.now() }
        .shareIn(GlobalScope, SharingStarted.Eagerly)

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and replayCache holds the latest value.
     * Seeding it with Data.Empty means replayCache[0] always exists when emitFastingData reads it.
     */
    private val fastingInfoFlow = MutableSharedFlow<Data<FastingInfo>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    ).apply {
        tryEmit(Data.Empty)
    }

    /**
     * The day number adds the default zone offset before dividing, so it rolls over at local
     * midnight. For example, at UTC+2, 23:00 UTC is 01:00 local and already counts as the next
     * day. The first signed-in tick always passes distinctUntilChanged and triggers a load. These
     * collectors run in GlobalScope, and this class never cancels them.
     */
    init {
        // reload meal data whenever the day changes
        timeFlow
            .map { TimeUnit.DAYS.convert(it.time + TimeZone.getDefault().getOffset(it.time), TimeUnit.MILLISECONDS) }
            .distinctUntilChanged()
            .onEach {
                menuServiceImpl.loadMealData(false, timeApi.now())
            }
            .launchIn(GlobalScope)

        timeFlow
            .onEach {
                // Runs on every signed-in tick, so the elapsed and remaining times refresh once
                // per second.
                emitFastingData(it)
            }
            .launchIn(GlobalScope)

        menuServiceImpl
            .currentMealPlan
            .distinctUntilChangedBy { it.dataOrNull() }
            .onEach {
                // When the plan has no data, the return@onEach branch removes the key and skips
                // set. distinctUntilChangedBy keeps an unchanged plan from being rewritten.
                keyValueStorageApi.set(
                    MEAL_PLAN,
                    it.dataOrNull() ?: return@onEach keyValueStorageApi.remove(MEAL_PLAN),
                )
            }
            .launchIn(GlobalScope)
    }

    override fun onSignIn() {
        isLoggedIn = true
    }

    /**
     * The inactive info is built from the stored plan before that plan is removed. Because ticks
     * stop once isLoggedIn is false, this emission stays as the replayed value.
     */
    override fun onSignOut() {
        isLoggedIn = false
        val mealPlan = keyValueStorageApi.get(MEAL_PLAN, null)
        fastingInfoFlow.tryEmit(
            inactiveFastingInfo(mealPlan = mealPlan)
        )
        keyValueStorageApi.remove(MEAL_PLAN)
        removeFastingTimeStamps()
    }

    /**
     * The stop time is taken from the device Calendar, while the start time comes from timeApi. An
     * "RR Max" plan gives 50,400,000 ms. A missing or unmatched plan gives 0, so the fast shows as
     * overtime on the next tick.
     */
    override fun startFasting() {
        val now = timeApi.now()
        editFastingStartTime(date = now)

        val fastingDurationMs = fastingDuration(
            mealPlan = keyValueStorageApi.get(MEAL_PLAN, null)
        )
        val cal = Calendar.getInstance().apply {
            add(Calendar.MILLISECOND, fastingDurationMs.toInt())
        }

        editFastingStopTime(cal.time)
    }

    override fun editFastingStartTime(date: Date) {
        keyValueStorageApi.set(
            USER_SELECTED_START_DATE,
            ISO8601.format(date)
        )
    }

    override fun editFastingStopTime(date: Date) {
        keyValueStorageApi.set(
            USER_SELECTED_STOP_DATE,
            ISO8601.format(date)
        )
    }

    /**
     * Only the start key counts; a stop time stored alone does not mean fasting.
     */
    override fun isFasting(): Boolean {
        return keyValueStorageApi
            .get(USER_SELECTED_START_DATE, null) != null
    }

    private suspend fun saveRequest(startString: String, stopString: String) {
        val saveResponse = requestInterface.saveFasting(
            SaveFastingRequest(
                startTime = startString,
                endTime = stopString,
                rapidType = "Rejuvenation"
            )
        )
        // Success returns normally, Error rethrows its own throwable, and any other state fails
        // with a generic exception.
        when (val data = saveResponse.toData()) {
            is Data.Success -> Unit
            is Data.Error -> throw data.throwable
            else -> throw Exception("Unknown error")
        }
    }

    override suspend fun stopFasting(startDate: Date, stopDate: Date) {
        val startString = ISO8601.format(startDate)
        val stopString = ISO8601.format(stopDate)

        stopFasting(startString, stopString)
    }

    /**
     * isLoading stays true for the whole request, so ticks during it emit a loading state. The
     * timestamps are removed only if the save succeeds. The finally block resets the flag on
     * failure too.
     */
    override suspend fun stopFasting(startString: String, stopString: String) {
        isLoading = true

        try {
            saveRequest(startString, stopString)
            removeFastingTimeStamps()
        } finally {
            isLoading = false
        }
    }

    override suspend fun stopFasting() {
        val startFastingTime = keyValueStorageApi.get(USER_SELECTED_START_DATE, null)
        val stopFastingTime = ISO8601.format(timeApi.now())

        // With no start stored, any leftover stop key is cleared and nothing is sent to the
        // server.
        if (startFastingTime == null) {
            removeFastingTimeStamps()
            return
        }

        stopFasting(
            startString = startFastingTime,
            stopString = stopFastingTime
        )
    }

    /**
     * Posts a window without touching the stored timestamps or isLoading.
     */
    override suspend fun save(startDate: Date, stopDate: Date) {
        val startString = ISO8601.format(startDate)
        val stopString = ISO8601.format(stopDate)

        saveRequest(startString, stopString)
    }

    private fun removeFastingTimeStamps() {
        keyValueStorageApi.remove(USER_SELECTED_START_DATE)
        keyValueStorageApi.remove(USER_SELECTED_STOP_DATE)
    }

    override val startFastingTime: Date? get() =
        keyValueStorageApi
            .get(USER_SELECTED_START_DATE, null)
            ?.let(ISO8601::parse)

    override val stopFastingTime: Date? get() =
        keyValueStorageApi
            .get(USER_SELECTED_STOP_DATE, null)
            ?.let(ISO8601::parse)

    private suspend fun emitFastingData(currentTime: Date) {
        val mealPlan = keyValueStorageApi.get(MEAL_PLAN, null)
        val lastEmittedData = fastingInfoFlow.replayCache[0]
        val inactiveFastingInfo = inactiveFastingInfo(mealPlan = mealPlan)

        if (isFasting().not()) {
            // The inactive state is emitted only when it differs from the replayed value, so an
            // idle service does not emit every second. An active state is always emitted because
            // its times change.
            if (lastEmittedData != inactiveFastingInfo) {
                fastingInfoFlow.emit(inactiveFastingInfo)
            }
            return
        }

        val startFastingTime = keyValueStorageApi
            .get(USER_SELECTED_START_DATE, null)
            ?.let(ISO8601::parse)
            ?: return
        val stopFastingTime = keyValueStorageApi
            .get(USER_SELECTED_STOP_DATE, null)
            ?.let(ISO8601::parse)

        // A start without a stop cannot give a duration, so both keys are cleared and the state
        // drops to inactive.
        if (stopFastingTime == null) {
            removeFastingTimeStamps()
            fastingInfoFlow.emit(inactiveFastingInfo)
            return
        }

        // Example: start at 08:00 and stop at 20:00 give a duration of 12 h. At 21:00 the elapsed
        // time is 13 h, the remaining time is -1 h, and isOvertime is true. Exactly at 20:00 the
        // remaining time is 0, which is not yet overtime.
        val fastingDuration = stopFastingTime.time - startFastingTime.time
        val timeElapsedInFasting = currentTime.time - startFastingTime.time
        val remainingTimeInFasting = fastingDuration - timeElapsedInFasting
        val isFastingComplete = remainingTimeInFasting < 0

        fastingInfoFlow.emit(
            FastingInfo(
                isActive = true,
                isEnabled = mealPlan?.isFastingEnabled() ?: false,
                timeRemaining = remainingTimeInFasting,
                elapsedTime = timeElapsedInFasting,
                startTime = startFastingTime,
                stopTime = stopFastingTime,
                isOvertime = isFastingComplete,
                isLoading = isLoading,
            ).wrapData()
        )
    }

    /**
     * Defaults to true until a value is stored.
     */
    override var showDialog: Boolean
        get() = keyValueStorageApi.get(SHOW_DIALOG, true)
        set(value) {
            keyValueStorageApi.set(SHOW_DIALOG, value)
        }

    override val fastingInfo: SharedFlow<Data<FastingInfo>> = fastingInfoFlow

    // Fasting plan durations, in hours.
    private val fastingPlanHours = mapOf(
        "Rapid Results" to 12,
        "RR Max" to 14,
        "Max up" to 14
    )

    /**
     * Picks the first key found in the plan name, ignoring case, in map order. "RR Max Plus"
     * matches "RR Max" and gives 14 h. A name containing both "Rapid Results" and "Max up" gets 12
     * h.
     */
    private fun fastingDuration(mealPlan: String?): Long {
        if (mealPlan == null) return 0
        return fastingPlanHours.entries.firstOrNull { mealPlan.contains(it.key, ignoreCase = true) }?.value?.let {
            TimeUnit.HOURS.toMillis(it.toLong())
        } ?: 0L
    }

    /**
     * Uses the same substring rule as fastingDuration, so a plan is enabled exactly when it has a
     * nonzero duration.
     */
    private fun String.isFastingEnabled(): Boolean {
        return fastingPlanHours.any { contains(it.key, ignoreCase = true) }
    }

    /**
     * The current isLoading is part of this value, so the inactive comparison in emitFastingData
     * also emits when only the loading flag changes.
     */
    private fun inactiveFastingInfo(
        mealPlan: String?,
    ): Data<FastingInfo> {
        val fastingInfo = FastingInfo(
            isActive = false,
            isEnabled = mealPlan?.isFastingEnabled() ?: false,
            timeRemaining = null,
            elapsedTime = 0L,
            startTime = null,
            stopTime = null,
            isOvertime = false,
            isLoading = isLoading,
        )
        return fastingInfo.wrapData()
    }
}
