/*
 * Turns raw fasting records into screen state, and reacts to edit and duration choices by saving
 * through the fasting service and emitting navigation actions. View events enter through
 * dispatchViewEvent into a buffered channel, which a single collector started in init drains on
 * the IO dispatcher. State lives in one StateFlow, and navigation actions go out through a second
 * channel on the main dispatcher. A save marks the state as loading, then either updates the
 * matching day's duration and asks the screen to dismiss, or reports the error.
 */
package com.fenvinex.android.logic.viewmodel.fasting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.logic.analytics.FastingProgressAnalytics
import com.fenvinex.android.logic.viewmodel.DispatcherProvider
import com.fenvinex.jennycraigandroid.utils.ISO8601_DATE_ONLY
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Capacity of both channels; once 100 items wait unread, send suspends its launched coroutine
 * instead of dropping the item.
 */
private const val queueCapacity = 100

class FastingProgressViewModel @Inject constructor(
    private val fastingService: FastingService,
    private val analytics: FastingProgressAnalytics,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private val currentStateFlow = MutableStateFlow(FastingProgressContract.ViewState())
    val viewState: StateFlow<FastingProgressContract.ViewState> = currentStateFlow

    /**
     * Buffer between dispatchViewEvent and the collector in init; consumeAsFlow allows only that
     * one collector.
     */
    private val viewEvents = Channel<FastingProgressContract.ViewEvent>(queueCapacity)

    /**
     * Holds up to 100 pending actions until collected, so a screen that subscribes late
     * still receives them; each action is delivered once.
     */
    private val navActionsChannel = Channel<FastingProgressContract.NavAction>(queueCapacity)
    val navActions: Flow<FastingProgressContract.NavAction> = navActionsChannel.receiveAsFlow()

    private var currentState: FastingProgressContract.ViewState
        get() = currentStateFlow.value
        set(value) {
            currentStateFlow.value = value
        }

    /**
     * The collector lives as long as viewModelScope, and flowOn runs onViewEvent and its handlers
     * on the IO dispatcher.
     */
    init {
        viewEvents
            .consumeAsFlow()
            .onEach(::onViewEvent)
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    private fun onViewEvent(event: FastingProgressContract.ViewEvent) {
        when (event) {
            is FastingProgressContract.ViewEvent.FastingDetails -> onFastingDetails(event.details)
            is FastingProgressContract.ViewEvent.EditClicked -> onEditClicked(event.date, event.durationInSeconds)
            is FastingProgressContract.ViewEvent.DurationSet -> onDurationSet(event.date, event.durationInSeconds)
        }
    }

    /**
     * Replaces the whole list: "00:00:59" becomes 59 seconds and is dropped, and "01:30:00"
     * becomes 5400 seconds and is kept; entries whose parsed date is null are also removed.
     */
    private fun onFastingDetails(details: List<FastingProgressContract.RawFastingDetail>) {
        currentStateFlow.update { state -> state.copy(
            fastingDetails = details
                .map {
                    FastingProgressContract.FastingDetail(
                        ISO8601_DATE_ONLY.parse(it.date),
                        it.duration.toSeconds()
                    )
                }
                .filter { it.date != null && it.durationInSeconds >= 60 }
        ) }
    }

    private fun onEditClicked(date: Date, durationInSeconds: Int) {
        analytics.trackEditFasting()
        sendAction(FastingProgressContract.NavAction.DisplayEditFasting(FastingProgressContract.FastingDetail(date, durationInSeconds)))
    }

    /**
     * Loading is set before the save begins, and the finally block clears it whether the save
     * succeeds or fails.
     */
    private fun onDurationSet(date: Date, durationInSeconds: Int) {
        currentStateFlow.update { it.copy(isLoading = true) }

        // A date at 07:45 becomes 12:00 on the same day, while its seconds and milliseconds are
        // left as they were.
        val calendarAtNoon = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 12)
            // reading the time makes the calendar recompute its fields before the next change
            time
            set(Calendar.MINUTE, 0)
        }
        val dateAtNoon = calendarAtNoon.time

        // End equals noon plus the duration, so 57600 seconds (16 h) ends at 04:00 on the next
        // day.
        val dateAtEndOfDuration = Calendar.getInstance().apply {
            time = dateAtNoon
            add(Calendar.SECOND, durationInSeconds)
        }.time

        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                fastingService.save(dateAtNoon, dateAtEndOfDuration)

                // Local state changes only after save returns, and updateAndGet hands back the
                // exact list now in state for the dismiss action.
                val newDetails = currentStateFlow.updateAndGet { state ->
                    state.copy(fastingDetails = state.fastingDetails.map {
                        it.updateDuration(durationInSeconds, calendarAtNoon)
                    })
                }.fastingDetails
                sendAction(FastingProgressContract.NavAction.DismissPostData(newDetails))
            } catch (e: Exception) {
                // Any exception from save goes to the screen as an action, and the stored
                // durations stay unchanged.
                sendAction(FastingProgressContract.NavAction.DisplayError(e))
            } finally {
                currentStateFlow.update { it.copy(isLoading = false) }
            }
        }
    }

    // Only the detail on the selected day gets the new duration
    private fun FastingProgressContract.FastingDetail.updateDuration(
        durationInSeconds: Int,
        selectedCalendar: Calendar,
    ) = takeIf {
        // Days are compared by year, month and day of month in the default time zone; if no detail
        // falls on that day, nothing is added.
        !Calendar.getInstance().apply { time = it.date }
            .isEqualTo(selectedCalendar, Calendar.YEAR, Calendar.MONTH, Calendar.DATE)
    } ?: copy(durationInSeconds = durationInSeconds)

    // Parses "hh:mm:ss"; anything unparsable counts as 0
    private fun String.toSeconds() = try {
        // "16:30:00" gives 16*3600 + 30*60 + 0 = 59400; fewer than three parts throws and yields
        // 0, and parts after the third are ignored.
        split(':').map { it.toInt() }.let {
            it[0] * 60 * 60 + it[1] * 60 + it[2]
        }
    } catch (e: Exception) {
        0
    }

    private fun Calendar.isEqualTo(otherCalendar: Calendar, vararg fields: Int) =
        fields.all { get(it) == otherCalendar.get(it) }

    /**
     * Launching means callers never suspend, even when the event buffer is full.
     */
    fun dispatchViewEvent(event: FastingProgressContract.ViewEvent) {
        viewModelScope.launch {
            viewEvents.send(event)
        }
    }

    private fun sendAction(action: FastingProgressContract.NavAction) {
        // The action waits in the buffer until the screen collects navActions.
        viewModelScope.launch(dispatcherProvider.main()) {
            navActionsChannel.send(action)
        }
    }
}
