/*
 * Drives the exercise screen by merging the selected date and day from TimeApi with five
 * ExerciseService data streams into one ViewState, which it exposes as a StateFlow. UI events come
 * in through dispatchViewEvent and travel over a shared flow. A collector started in init hands
 * each one to onViewEvent. The handlers change the selected date and then ask the service to
 * refresh, toggle edit mode, call the service, or emit one-shot navigation actions on navAction.
 * New data reaches the screen only through the combine in fetchData. That combine also derives the
 * loading flag and collects every error into one DisplayErrors action.
 */
package com.fenvinex.android.logic.viewmodel.exercise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvinex.android.bridge.ExerciseService
import com.fenvinex.android.entity.Data
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.entity.isLoading
import com.fenvinex.android.entity.throwableOrNull
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.android.logic.viewmodel.DispatcherProvider
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val SIMPLE_DATE_FORMAT = "MM-dd-yyyy"

class ExerciseViewModel @Inject constructor(
    internal val timeApi: TimeApi,
    internal val exerciseService: ExerciseService,
    internal val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Starts from a default ViewState, so collectors get a value before the combine first emits.
     */
    private val currentStateFlow = MutableStateFlow(ExerciseContract.ViewState())

    val viewState: StateFlow<ExerciseContract.ViewState> = currentStateFlow

    /**
     * Assigning replaces the whole state; handlers read currentState for the last combined values,
     * such as isConnected and isSelectedDateFuture.
     */
    internal var currentState: ExerciseContract.ViewState
        get() = currentStateFlow.value
        set(value) {
            currentStateFlow.value = value
        }

    /**
     * A default MutableSharedFlow has no replay and no buffer, so actions emitted while nothing is
     * collecting are lost.
     */
    private val navActionsFlow = MutableSharedFlow<ExerciseContract.NavAction>()
    val navAction: Flow<ExerciseContract.NavAction> = navActionsFlow

    /**
     * Launches in viewModelScope so non-suspending handlers can emit; pending emissions are
     * cancelled with the ViewModel.
     */
    internal fun sendAction(action: ExerciseContract.NavAction) {
        viewModelScope.launch {
            navActionsFlow.emit(action)
        }
    }

    private val viewEvents = MutableSharedFlow<ExerciseContract.ViewEvent>()

    /**
     * onEach sits upstream of flowOn, so onViewEvent runs on the io dispatcher. The collector
     * starts here, before any event can be dispatched.
     */
    init {
        viewEvents.onEach { onViewEvent(it) }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)

        fetchData()
    }

    private fun fetchData() {
        // combine waits until all seven flows have emitted once, then re-runs on any change. parts
        // keeps argument order: 0 selected date, 1 day string, 2 minutes, 3 steps, 4 daily, 5
        // recent, 6 wearable. Indices 2 to 6 are the five Data results.
        combine(
            timeApi.selectedDateFlow,
            timeApi.selectedDayFlow,
            exerciseService.minutesTotal,
            exerciseService.stepsTotal,
            exerciseService.dailyActivities,
            exerciseService.recentActivities,
            exerciseService.wearableState
        ) { parts: Array<Any?> ->

            @Suppress("UNCHECKED_CAST")
            val responses: List<Data<*>> = parts.slice(2..6) as List<Data<*>>

            // A missing value falls back to "0", false, null or an empty list.
            // isSelectedDateFuture is true only when now is strictly before the selected date. A
            // day string "Tue, 5" gives dayOfWeek "Tue" and selectedDate "5".
            currentStateFlow.update { currentState -> currentState.copy(
                headerState = currentState.headerState.copy(
                    dayOfWeek = extractDay(parts[1] as String),
                    selectedDate = extractDate(parts[1] as String),
                    isSelectedDateFuture = timeApi.now().before(parts[0] as Date),
                    durationMinutes = (parts[2] as Data<Int>).dataOrNull()?.toString() ?: "0",
                    dailyStepsCount = (parts[3] as Data<Int>).dataOrNull()?.let {
                        // Groups digits using the default locale, for example 12345 becomes
                        // "12,345" with comma grouping.
                        String.format(
                            "%,d",
                            it
                        )
                    } ?: "0"
                ),
                wearableState = currentState.wearableState.copy(
                    isConnected = (parts[6] as Data<ExerciseContract.WearableState>).dataOrNull()?.isConnected
                        ?: false,
                    lastSyncInfo = (parts[6] as Data<ExerciseContract.WearableState>).dataOrNull()?.lastSyncInfo,
                    type = (parts[6] as Data<ExerciseContract.WearableState>).dataOrNull()?.type
                ),
                dailyExercise = (parts[4] as Data<List<ActivityListItem>>).dataOrNull().orEmpty(),
                recentExercise = (parts[5] as Data<List<ActivityListItem>>).dataOrNull().orEmpty(),
                isLoading = responses.any { it.isLoading }
            ) }

            // Gathers the throwables from all five results and sends one DisplayErrors only when
            // at least one exists. This repeats on every emission in which an error is still
            // present.
            responses.mapNotNull { it.throwableOrNull() }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    sendAction(ExerciseContract.NavAction.DisplayErrors(it))
                }
        }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    /**
     * Public entry point; the event is handled later by the init collector, not on the caller's
     * thread.
     */
    fun dispatchViewEvent(event: ExerciseContract.ViewEvent) {
        viewModelScope.launch {
            viewEvents.emit(event)
        }
    }

    /**
     * Formats TimeApi's currently selected date as month-day-year.
     */
    fun getSelectedDate(): String = timeApi.format("MM-dd-yyyy", timeApi.getSelectedDate())

    internal fun onViewEvent(event: ExerciseContract.ViewEvent) {
        when (event) {
            ExerciseContract.ViewEvent.UpButtonClicked -> sendAction(ExerciseContract.NavAction.CloseScreen)
            ExerciseContract.ViewEvent.SyncWearableClicked -> onSyncWearableClicked()
            ExerciseContract.ViewEvent.EditExerciseClicked -> onEditExerciseClicked()
            ExerciseContract.ViewEvent.ActivityResultReload -> refreshData()
            ExerciseContract.ViewEvent.NextDayClicked -> onNextDayClicked()
            ExerciseContract.ViewEvent.PreviousDayClicked -> onPreviousDayClicked()
            ExerciseContract.ViewEvent.SelectedDayClicked ->
                sendAction(ExerciseContract.NavAction.DateSelectorDialog)

            is ExerciseContract.ViewEvent.DateSelected -> onDateSelected(event.date)
            is ExerciseContract.ViewEvent.DeleteExerciseConfirm -> deleteExercise(event.exercise)
            is ExerciseContract.ViewEvent.EditExerciseItem -> sendAction(
                ExerciseContract.NavAction.EditExerciseScreen(event.exercise)
            )
            is ExerciseContract.ViewEvent.AddExerciseItem -> {
                // Adding is blocked for future dates. The check uses the last combined header, or
                // the default header before the first emission.
                if (!currentState.headerState.isSelectedDateFuture) {
                    sendAction(ExerciseContract.NavAction.AddExerciseScreen(event.exercise))
                }
            }
            is ExerciseContract.ViewEvent.OnFavoriteClicked ->
                setActivityAsFavorite(event.exerciseId, event.favoriteFlag)
            is ExerciseContract.ViewEvent.OnAllVideos ->
                sendAction(ExerciseContract.NavAction.AllVideos(event.url))
        }
    }

    /**
     * The new date reaches the screen through selectedDateFlow in the combine; refreshData asks
     * the service to reload.
     */
    private fun onNextDayClicked() {
        timeApi.selectNextDayDate()
        refreshData()
    }

    private fun onPreviousDayClicked() {
        timeApi.selectPreviousDayDate()
        refreshData()
    }

    private fun onDateSelected(date: Date) {
        timeApi.setSelectedDate(date)
        refreshData()
    }

    /**
     * Without a connected wearable this opens the sync screen; with one it only reloads data.
     */
    private fun onSyncWearableClicked() {
        if (!currentState.wearableState.isConnected) {
            sendAction(ExerciseContract.NavAction.SyncWearableScreen)
        } else {
            refreshData()
        }
    }

    private fun onEditExerciseClicked() {
        // update applies the toggle atomically, so two rapid clicks flip edit mode twice.
        currentStateFlow.update { it.copy(inEditMode = !it.inEditMode) }
    }

    /**
     * Runs on viewModelScope and moves only the service call to io. Failure clears isLoading and
     * reports the exception. On success isLoading stays true until the next combine emission
     * overwrites it.
     */
    private fun deleteExercise(exercise: ActivityListItem) = viewModelScope.launch {
        try {
            currentState = currentState.copy(isLoading = true)
            withContext(dispatcherProvider.io()) {
                exerciseService.deleteDailyExercise(exercise)
            }
        } catch (exception: Exception) {
            currentState = currentState.copy(isLoading = false)
            sendAction(ExerciseContract.NavAction.DisplayErrors(listOf(exception)))
        }
    }

    /**
     * Uses the same loading and error pattern as deleteExercise, with the flag passed through
     * unchanged.
     */
    private fun setActivityAsFavorite(activityId: Int, isFavoriteFlag: Int) =
        viewModelScope.launch {
            try {
                currentState = currentState.copy(isLoading = true)
                withContext(dispatcherProvider.io()) {
                    exerciseService.setExerciseAsFavorite(activityId, isFavoriteFlag)
                }
            } catch (exception: Exception) {
                currentState = currentState.copy(isLoading = false)
                sendAction(ExerciseContract.NavAction.DisplayErrors(listOf(exception)))
            }
        }

    /**
     * Every reload path in this class goes through here, always passing true.
     */
    private fun refreshData() = exerciseService.refreshExerciseData(true)

    // Part before the first comma, or null when there is no comma
    internal fun extractDay(day: String): String? =
        if (day.contains(','))
            /**
             * "Tue, 5" gives "Tue".
             */
            day.split(",").first()
        else
            null

    // Part after the first comma (first whitespace removed), or the whole string when there is no comma
    internal fun extractDate(date: String): String =
        if (date.contains(','))
            /**
             * The first whitespace anywhere is removed, and only segment 1 is returned. "Tue, 5"
             * gives "5", and "A, B, C" gives "B".
             */
            date.replaceFirst(Regex("\\s"), "").split(",")[1]
        else
            date
}
