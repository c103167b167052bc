/*
 * Runs the dialog that ends a fast. The UI calls dispatchViewEvent, each event is queued in a
 * channel, and the events are handled one at a time on the IO dispatcher. Handlers replace the
 * immutable ViewState exposed through viewState. Start and stop dates are clamped against each
 * other and passed through zeroSeconds. Save calls FastingService.stopFasting in a coroutine and
 * reports the outcome as a one-off NavAction on the main dispatcher.
 */
package com.fenvinex.android.logic.viewmodel.fasting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.viewmodel.DispatcherProvider
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.NavAction
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewEvent
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewState
import com.fenvinex.android.logic.viewmodel.zeroSeconds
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
import kotlinx.coroutines.launch

/**
 * Used both as the event channel's capacity and as the extra buffer for navigation actions.
 */
private const val queueCapacity: Int = 100

class StopFastingViewModel @Inject constructor(
    private val timeApi: TimeApi, private val fastingService: FastingService,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val currentStateFlow: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = currentStateFlow

    /**
     * Nothing is replayed to new collectors, and emit never suspends until more than 100 are
     * buffered.
     */
    private val navActionsChannel: MutableSharedFlow<NavAction> = MutableSharedFlow(extraBufferCapacity = queueCapacity)
    val navActions: Flow<NavAction> = navActionsChannel

    /**
     * A single collector drains the channel, so events are handled strictly in the order they were
     * sent. The collector lives as long as viewModelScope.
     */
    private val viewEvents: Channel<ViewEvent> =
        Channel<ViewEvent>(
            queueCapacity
        ).also { channel ->
            channel.consumeAsFlow()
                .onEach { onViewEvent(it) }
                .flowOn(dispatcherProvider.io())
                .launchIn(viewModelScope)
        }

    /**
     * Each assignment publishes a new value to every collector of viewState.
     */
    private var currentState: ViewState
        get() = currentStateFlow.value
        set(newState) { currentStateFlow.value = newState }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.InitDialog -> {
                initDialog(viewEvent.startDate, viewEvent.stopDate)
            }

            is ViewEvent.StartTimeSet -> {
                onStartTimeSet(viewEvent.date)
            }

            is ViewEvent.StopTimeSet -> {
                onStopTimeSet(viewEvent.date)
            }

            ViewEvent.Save -> {
                save()
            }

            ViewEvent.DontShowThisAgain -> {
                onDontShowThisAgain()
            }
        }
    }

    /**
     * Each date is normalized against the other date as it was passed in, not against its
     * normalized form. A null date stays null.
     */
    private fun initDialog(startDate: Date?, stopDate: Date?) {
        currentState = currentState.copy(
            startDate = startDate?.let { normalizeStartDate(it, stopDate) },
            stopDate = stopDate?.let { normalizeStopDate(it, startDate) })
    }

    private fun onStartTimeSet(date: Date) {
        currentState =
            currentState.copy(startDate = normalizeStartDate(date, currentState.stopDate))
    }

    private fun onStopTimeSet(date: Date) {
        currentState =
            currentState.copy(stopDate = normalizeStopDate(date, currentState.startDate))
    }

    /**
     * Does nothing unless both dates are set. isLoading stays true until stopFasting returns or
     * throws.
     */
    private fun save() {
        val startDate = currentState.startDate ?: return
        val stopDate = currentState.stopDate ?: return
        currentState = currentState.copy(isLoading = true)
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                fastingService.stopFasting(startDate, stopDate)
                sendAction(NavAction.Dismiss)
            } catch (e: Exception) {
                sendAction(NavAction.DisplayError(e))
            } finally {
                currentState = currentState.copy(isLoading = false)
            }
        }
    }

    private fun onDontShowThisAgain() {
        // save only launches the work, so showDialog is set to false before stopFasting finishes,
        // and also when no save happens at all.
        save()
        fastingService.showDialog = false
    }

    private fun normalizeStartDate(startDate: Date, stopDate: Date?): Date =
        when {
            // For example, a start of 10:30 with a stop of 09:00 becomes 09:00.
            stopDate?.time?.let { startDate.time > it } == true -> Date(stopDate.time)
            else -> startDate
        }.zeroSeconds()

    private fun normalizeStopDate(stopDate: Date, startDate: Date?): Date =
        when {
            startDate?.time?.let { stopDate.time < it } == true -> Date(startDate.time)
            // A stop in the future is cut back to now only when a start is known. For example,
            // with a start of 08:00, a stop of 23:00 and now at 20:15, the stop becomes 20:15.
            startDate?.time != null && timeApi.now().time < stopDate.time -> timeApi.now()
            else -> stopDate
        }.zeroSeconds()

    fun dispatchViewEvent(event: ViewEvent) {
        // Launching the send lets callers return at once. When the channel is full, only this
        // coroutine suspends.
        viewModelScope.launch { viewEvents.send(event) }
    }

    private fun sendAction(action: NavAction) {
        // With no collector subscribed, the action is lost, because nothing is replayed.
        viewModelScope.launch(dispatcherProvider.main()) {
            navActionsChannel.emit(action)
        }
    }
}
