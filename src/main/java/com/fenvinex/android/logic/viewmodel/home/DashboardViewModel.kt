/*
 * Builds the home dashboard's view state from meal-plan, weight, meal-item and fasting streams
 * plus one-time next-appointment and next-order lookups. It turns UI events into navigation
 * actions and analytics calls, and it stops an active fast by itself once the fast reaches
 * overtime. Events come in through dispatchViewEvent, wait in a buffered channel, and are handled
 * one at a time on the IO dispatcher. Navigation actions go out through a shared flow, emitted on
 * the main dispatcher. All state is read and written through currentState, which is backed by the
 * single state flow.
 */
package com.fenvinex.android.logic.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.bridge.MenuService
import com.fenvinex.android.entity.Data
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.entity.isLoading
import com.fenvinex.android.entity.throwableOrNull
import com.fenvinex.android.entity.wrapData
import com.fenvinex.android.logic.analytics.DashboardAnalytics
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.entity.Appointment
import com.fenvinex.android.logic.entity.Order
import com.fenvinex.android.logic.entity.TrackingInfo
import com.fenvinex.android.logic.service.UserService
import com.fenvinex.android.logic.viewmodel.DispatcherProvider
import com.fenvinex.android.logic.viewmodel.zeroSeconds
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * supportedCarriers is only searched by carrier name, ignoring case, when a track-order card is
 * clicked.
 */
class DashboardViewModel @Inject constructor(
    private val timeApi: TimeApi,
    private val supportedCarriers: List<DashboardContract.SupportedCarrier>,
    private val userService: UserService,
    private val menuService: MenuService,
    private val fastingService: FastingService,
    private val analytics: DashboardAnalytics,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * This is the only store of screen state, and every read and write goes through currentState.
     * It starts from a default ViewState until the combine in init fills it.
     */
    private val currentStateFlow: MutableStateFlow<DashboardContract.ViewState> =
        MutableStateFlow(
            DashboardContract.ViewState()
        )
    val viewState: StateFlow<DashboardContract.ViewState> = currentStateFlow
    /**
     * Nothing is replayed to new collectors; up to 100 actions are buffered for active
     * collectors.
     */
    private val navActionsChannel: MutableSharedFlow<DashboardContract.NavAction> =
        MutableSharedFlow(extraBufferCapacity = 100)
    /**
     * Because nothing is replayed, an action emitted while no collector is active is lost rather
     * than delivered later.
     */
    val navActions: Flow<DashboardContract.NavAction> = navActionsChannel
    /**
     * It holds at most 100 pending events, and send suspends once it is full. The init pipeline is
     * its only consumer.
     */
    private val viewEvents = Channel<DashboardContract.ViewEvent>(100)

    init {
        // consumeAsFlow may be collected only once. Events are therefore handled one at a time, in
        // the order they were received.
        viewEvents.consumeAsFlow()
            .onEach { onViewEvent(it) }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)

        // stop an active fasting automatically once it runs into overtime
        fastingService.fastingInfo
            .mapNotNull { it.dataOrNull() }
            .filter { it.isActive && it.isOvertime }
            .mapNotNull { info ->
                info.startTime?.let { startTime ->
                    info.stopTime?.let { stopTime -> Overtime(startTime, stopTime) }
                }
            }
            .distinctUntilChanged()
            .onEach {
                // Overtime is a data class, so the distinctUntilChanged above stops the same
                // start/stop pair only once, however often fastingInfo re-emits it.
                stopFasting(it.startTime, it.stopTime)
                // The fast is stopped whether or not the dialog is shown; showDialog only controls
                // the completion screen.
                if (fastingService.showDialog) {
                    sendAction(DashboardContract.NavAction.DisplayCompleteFasting(it.startTime, it.stopTime))
                }
            }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)

        // combine emits only after all seven sources have emitted at least once, and then again
        // whenever any of them changes. The two fetch flows emit Loading first, so the screen
        // fills before the network calls return. Indices follow the argument order: 0 meal plan, 1
        // weight, 2 completed types, 3 meal items, 4 fasting, 5 appointment, 6 order.
        combine(
            menuService.currentMealPlan,
            menuService.weightInfo,
            menuService.completedMealTypes,
            menuService.allMealItems,
            fastingService.fastingInfo,
            fetchNextAppointment(),
            fetchNextOrder(),
        ) { datas ->
            val currentMealPlan = (datas[0] as Data<String>).dataOrNull()
            val completedMealTypes =
                (datas[2] as Data<Map<DashboardContract.MealType, Boolean>>).dataOrNull()
            val weightInfo = (datas[1] as Data<DashboardContract.WeightInfo>).dataOrNull()
            val fastingInfo = (datas[4] as Data<DashboardContract.FastingInfo>).dataOrNull()
            val upNextMeal =
                (datas[3] as Data<List<DashboardContract.MealItem>>).dataOrNull()?.getUpNextMeal()
            val nextAppointmentDate = (datas[5] as Data<Appointment>).dataOrNull()?.date
            val nextOrder = (datas[6] as Data<Order>).dataOrNull()

            // For example, if the appointment fetch is still Loading while every other source has
            // data, isLoading is true. A loaded fastingInfo can also report loading on its own.
            val isLoading = datas.any { it.isLoading } || (fastingInfo?.isLoading ?: false)

            // copy leaves fields not listed here, such as mealCardType, as they were.
            currentState = currentState.copy(
                currentMealPlan = currentMealPlan,
                completedMealTypes = completedMealTypes,
                weightInfo = weightInfo,
                fastingInfo = fastingInfo,
                upNextMeal = upNextMeal,
                nextAppointment = nextAppointmentDate,
                nextOrder = nextOrder,
                isLoading = isLoading,
            )

            // All errors in one emission are sent together. A source that stays in error is
            // reported again whenever any other source emits.
            datas.mapNotNull { it.throwableOrNull() }.takeIf { it.isNotEmpty() }?.let { throwable ->
                sendAction(DashboardContract.NavAction.DisplayErrors(throwable))
            }
        }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    /**
     * This flow is cold, so each collection calls getNextAppointment again. It emits Loading, then
     * either the result or an Error that wraps any thrown exception.
     */
    private fun fetchNextAppointment(): Flow<Data<Appointment>> =
        flow {
            emit(Data.Loading)
            try {
                emit(userService.getNextAppointment().wrapData())
            } catch (e: Exception) {
                emit(Data.Error(DashboardContract.GetNextAppointmentException(e)))
            }
        }

    private fun fetchNextOrder(): Flow<Data<Order>> =
        flow {
            emit(Data.Loading)
            try {
                emit(userService.getNextOrder().wrapData())
            } catch (e: Exception) {
                emit(Data.Error(DashboardContract.GetNextOrderException(e)))
            }
        }

    /**
     * Example: for items [A,B,C] with only A checked, the reversed list is [C,B,A]. C and B are
     * unchecked, and A at i=2 is checked, so reversedItems[1] = B is returned. If C is checked,
     * null is returned at i=0. Unchecked items before the last checked one are never returned.
     */
    private fun List<DashboardContract.MealItem>.getUpNextMeal(): DashboardContract.MealItem? {
        if (isEmpty()) return null
        val reversedItems = reversed()
        reversedItems.forEachIndexed { i, item ->
            // the item following the last checked one is up next
            if (item.isChecked && i > 0) return reversedItems[i - 1]
            // the last item is already checked
            if (item.isChecked) return null
        }
        // nothing is checked yet
        return first()
    }

    private fun onViewEvent(viewEvent: DashboardContract.ViewEvent) {
        when (viewEvent) {
            is DashboardContract.ViewEvent.MealCardClicked -> onMealCardClicked()
            is DashboardContract.ViewEvent.FastingClicked -> onFastingClicked()
            is DashboardContract.ViewEvent.ActivityCardClicked -> onActivityCardClicked()
            is DashboardContract.ViewEvent.TrackOrderCardClicked -> onTrackOrderCardClicked(
                viewEvent.info
            )
            is DashboardContract.ViewEvent.CtaOrderCardClicked -> onCtaOrderCardClicked()
            is DashboardContract.ViewEvent.BookNextAppointmentCardClicked -> onBookNextAppointmentCardClicked()
            is DashboardContract.ViewEvent.WeightCardClicked -> onWeightCardClicked()
            is DashboardContract.ViewEvent.EditStartTimeClicked -> onEditStartTimeClicked()
            is DashboardContract.ViewEvent.FastingStartTimeSet -> onFastingStartTimeSet(viewEvent.date)
            is DashboardContract.ViewEvent.EditStopTimeClicked -> onEditStopTimeClicked()
            is DashboardContract.ViewEvent.FastingStopTimeSet -> onFastingStopTimeSet(viewEvent.date)
        }
    }

    /**
     * The card type comes from the current state, so both the navigation and the analytics use the
     * same value.
     */
    private fun onMealCardClicked() {
        currentState.mealCardType.also {
            displayMealCardScreen(it)
            trackMealCardClicked(it)
        }
    }

    private fun displayMealCardScreen(mealCardType: DashboardContract.MealCardType) {
        val action: DashboardContract.NavAction = when (mealCardType) {
            // navigate to the water screen for thought tracker
            DashboardContract.MealCardType.TRACK_THOUGHTS -> DashboardContract.NavAction.WaterScreen
            // all of these cards navigate to the menu screen
            DashboardContract.MealCardType.TRACK_MEALS -> DashboardContract.NavAction.MenuScreen
            DashboardContract.MealCardType.GET_STARTED -> DashboardContract.NavAction.MenuScreen
            DashboardContract.MealCardType.UP_NEXT_CARD -> DashboardContract.NavAction.MenuScreen
        }
        sendAction(action)
    }

    private fun trackMealCardClicked(mealCardType: DashboardContract.MealCardType) {
        when (mealCardType) {
            DashboardContract.MealCardType.TRACK_THOUGHTS -> analytics.trackTapTrackThoughts()
            DashboardContract.MealCardType.TRACK_MEALS -> analytics.trackTapTrackMeals()
            DashboardContract.MealCardType.GET_STARTED -> analytics.trackTapGetStarted()
            // An empty string is sent for any missing meal plan, meal name or meal type id.
            DashboardContract.MealCardType.UP_NEXT_CARD -> currentState.also {
                analytics.trackTapUpNext(
                    it.currentMealPlan ?: "",
                    it.upNextMeal?.name ?: "",
                    it.upNextMeal?.type?.serverId ?: "",
                )
            }
        }
    }

    /**
     * This works as a toggle. Known, inactive fasting info starts a fast, and otherwise a fast
     * with a start time is stopped at the current time. If fastingInfo is null, or a fast has no
     * start time, nothing happens.
     */
    private fun onFastingClicked() {
        val fastingInfo = currentState.fastingInfo
        if (fastingInfo != null && !fastingInfo.isActive) startFasting() // Start fasting
        else {
            fastingInfo?.startTime?.run {
                val stopTime = timeApi.now()
                stopFasting(this, stopTime) // Stop fasting
                if (fastingService.showDialog) {
                    sendAction(
                        DashboardContract.NavAction.DisplayCompleteFasting(
                            this,
                            stopTime
                        )
                    )
                }
            }
        }
    }

    private fun startFasting() {
        fastingService.startFasting()
        analytics.trackStartFasting(currentState.currentMealPlan ?: "")
    }

    /**
     * The stop runs in its own coroutine, so callers do not wait for it. Analytics is tracked only
     * after a successful stop and reads the meal plan at that moment. A failure is shown as a
     * one-item error list.
     */
    private fun stopFasting(startTime: Date, stopTime: Date) {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                fastingService.stopFasting(startTime, stopTime)
                analytics.trackStopFasting(currentState.currentMealPlan ?: "")
            } catch (e: Exception) {
                sendAction(DashboardContract.NavAction.DisplayErrors(listOf(e)))
            }
        }
    }

    private fun onActivityCardClicked() {
        sendAction(DashboardContract.NavAction.ActivityScreen)
        analytics.trackTapViewActivity()
    }

    /**
     * If no supported carrier matches, neither analytics nor navigation happens.
     */
    private fun onTrackOrderCardClicked(info: TrackingInfo) {
        supportedCarriers.find {
            it.name.equals(
                info.carrier,
                true
            )
        }
            ?.let {
                analytics.trackTapTrackOrder()
                sendAction(
                    DashboardContract.NavAction.OpenInBrowser(
                        it.trackingUrl(info.trackingNum)
                    )
                )
            }
    }

    private fun onCtaOrderCardClicked() {
        sendAction(DashboardContract.NavAction.ContactScreen)
        analytics.trackTapOrderCardCta()
    }

    private fun onBookNextAppointmentCardClicked() {
        sendAction(DashboardContract.NavAction.ContactScreen)
        analytics.trackTapBookNow(currentState.currentMealPlan ?: "")
    }

    private fun onWeightCardClicked() {
        sendAction(DashboardContract.NavAction.ProgressScreen)
        analytics.trackTapWeightCard()
    }

    /**
     * The analytics event is tracked even when there is no start time to edit.
     */
    private fun onEditStartTimeClicked() {
        currentState.fastingInfo?.startTime?.let {
            sendAction(DashboardContract.NavAction.EditStartTime(it))
        }
        analytics.trackEditStartFasting("home")
    }

    // The input date only contains time but no day information, let's add current day information to it
    private fun onFastingStartTimeSet(date: Date) {
        // Example: at 08:00, picking 22:00 gives a future date, so a day is removed and it becomes
        // 22:00 yesterday. The result is then passed through zeroSeconds before it is saved.
        val fastingStartTimeFix = when {
            // the date is in the future, it happened yesterday (86_400_000 ms = 24 hours)
            date.isInTheFuture() -> Date(date.time - 86_400_000L)
            // Only one day is added. A date more than 48h old therefore stays more than 24h in the
            // past.
            date.isOlderThan24h() -> Date(date.time + 86_400_000L)
            else -> date // the date is only in the past but less than 24h, all good
        }.zeroSeconds()

        // save start fasting time
        fastingService.editFastingStartTime(fastingStartTimeFix)
    }

    /**
     * As with the start time, the analytics event is tracked even when there is no stop time.
     */
    private fun onEditStopTimeClicked() {
        currentState.fastingInfo?.stopTime?.let {
            sendAction(DashboardContract.NavAction.EditStopTime(it))
        }
        analytics.trackEditStopFasting("home")
    }

    // The input date only contains time but no day information, let's add current day information to it
    private fun onFastingStopTimeSet(date: Date) {
        // Example: at 20:00, picking 06:00 today gives a past date, so a day is added and it
        // becomes 06:00 tomorrow.
        val fastingStopTimeFix = when {
            date.isInThePast() -> Date(date.time + 86_400_000L)
            // This branch is only reached for dates that are not in the past. Only one day is
            // removed.
            date.isFurtherThan24h() -> Date(date.time - 86_400_000L) // subtract a day from the date
            else -> date // the date is only in the future but less than 24h, all good
        }.zeroSeconds()

        // save stop fasting time
        fastingService.editFastingStopTime(fastingStopTimeFix)
    }

    /**
     * Each helper calls timeApi.now() on its own, so the reference time can differ slightly
     * between checks. The strict comparisons mean a date exactly at now is neither past nor
     * future, and exactly 24h away is not beyond 24h.
     */
    private fun Date.isInTheFuture() = time > timeApi.now().time
    private fun Date.isInThePast() = timeApi.now().time > time
    private fun Date.isOlderThan24h() = timeApi.now().time - time > 86_400_000L
    private fun Date.isFurtherThan24h() = time - timeApi.now().time > 86_400_000L

    /**
     * Sending happens in a launched coroutine, so the caller never suspends, even when the event
     * buffer is full.
     */
    fun dispatchViewEvent(event: DashboardContract.ViewEvent) {
        viewModelScope.launch {
            viewEvents.send(event)
        }
    }

    /**
     * Because StateFlow ignores a value equal to the current one, setting an unchanged state sends
     * nothing to collectors.
     */
    private var currentState: DashboardContract.ViewState
        get() = currentStateFlow.value
        set(value) {
            currentStateFlow.value = value
        }

    /**
     * Each action is emitted from a new coroutine on the main dispatcher. With the extra buffer,
     * emit does not suspend until 100 actions are waiting for slow collectors.
     */
    private fun sendAction(action: DashboardContract.NavAction) {
        viewModelScope.launch(dispatcherProvider.main()) {
            navActionsChannel.emit(action)
        }
    }

    /**
     * Data-class equality lets distinctUntilChanged recognise a repeated overtime pair.
     */
    private data class Overtime(
        val startTime: Date,
        val stopTime: Date,
    )
}

private const val oneDay = 24 * 60 * 60 * 1000 //86,400,000
private const val viewEventsQueueCapacity = 100
