/*
 * Drives a weighing screen by turning UI events and scale readings into a single observable view
 * state and one-off navigation actions. UI events are queued in a channel and handled one at a
 * time on the io dispatcher, while scale events arrive from an injected flow. Parsed readings
 * update the weight in the state. A confirm tap saves that weight through the weight service,
 * records analytics, briefly shows a confirmed state and then asks for the success screen. Every
 * state change goes through updateState, and every navigation request goes through sendAction.
 */
package com.fenvinex.android.logic.viewmodel.scale

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvinex.android.logic.analytics.ScaleAnalytics
import com.fenvinex.android.logic.service.WeightService
import com.fenvinex.android.logic.viewmodel.DispatcherProvider
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothAction
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothEvent
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothState
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.ViewEvent
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.ViewState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class ScaleViewModel @Inject constructor(
    bluetoothEventsFlow: Flow<ScaleContract.BluetoothEvent>,
    private val bluetoothActionsFlow: MutableSharedFlow<ScaleContract.BluetoothAction>,
    private val weightService: WeightService,
    private val scaleAnalytics: ScaleAnalytics,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * Holds the only authoritative copy of the view state; currentState below only mirrors the
     * last value written through updateState.
     */
    private val currentStateFlow = MutableStateFlow(ViewState())
    private var currentState = currentStateFlow.value

    private val viewState: Flow<ViewState> = currentStateFlow
    /**
     * It has no replay or buffer, so an action emitted while nothing collects navActions is
     * dropped rather than delivered later.
     */
    private val navActionsFlow: MutableSharedFlow<NavAction> = MutableSharedFlow()
    val navActions: Flow<NavAction> = navActionsFlow

    /**
     * Holds up to 100 pending events, so the check sent from the first onResume waits until the
     * io collector below has started instead of being dropped.
     */
    private val viewEvents = Channel<ViewEvent>(100)

    init {
        // A single collector drains the channel, so view events are handled strictly in arrival
        // order and never in parallel with each other.
        viewEvents
            .consumeAsFlow()
            .onEach { onViewEvent(it) }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)

        // Scale events are collected in a separate coroutine, so they can be handled at the same
        // time as view events.
        bluetoothEventsFlow
            .onEach { onBluetoothEvent(it) }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    private val currentStateValue: ViewState
        get() = currentStateFlow.value

    fun getViewState(): Flow<ViewState> {
        return viewState
    }

    fun dispatchViewEvent(event: ViewEvent) {
        // Sending runs in its own coroutine, so the caller never waits even when the channel's 100
        // slots are full.
        viewModelScope.launch {
            viewEvents.send(event)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    @VisibleForTesting
    internal fun onViewEvent(event: ViewEvent) {
        when (event) {
            ViewEvent.CtaClicked -> ctaClicked()
            ViewEvent.CancelClicked -> cancelClicked()
            is ViewEvent.BluetoothConditionsChecked ->
                bluetoothConditionsChecked(event.isEnabled, event.isPermissionGranted)

            ViewEvent.BleDisabled -> setBluetoothState(BluetoothState.BluetoothDisabled)
            ViewEvent.BluetoothPermissionDenied -> setBluetoothState(BluetoothState.PermissionDenied)

            ViewEvent.ReplaceStartWeightGranted -> confirmWeight(isStartWeight = true)

            // Ignore
            else -> Unit
        }
    }

    /**
     * The when has no else branch, so each scale event type is handled explicitly.
     */
    private fun onBluetoothEvent(event: BluetoothEvent) {
        when (event) {
            BluetoothEvent.ScanningStarted -> setBluetoothState(BluetoothState.Scanning)
            is BluetoothEvent.DataAvailable -> processBluetoothData(event.data)
            // A cancelled scan leaves the Bluetooth state as it is.
            BluetoothEvent.ScanCancelled -> Unit
        }
    }

    @SuppressWarnings("detekt.ComplexCondition")
    private fun ctaClicked() {
        // Branch order matters: a disabled adapter is reported before a missing permission. Only
        // with both fine does the start-weight prompt take precedence over a plain save.
        when {
            currentStateValue.bluetoothState == BluetoothState.BluetoothDisabled -> requestEnableBluetooth()

            currentStateValue.bluetoothState == BluetoothState.PermissionDenied -> requestBluetoothPermission()

            weightService.shouldUpdateStartWeight() -> sendAction(NavAction.ShowStartWeightDialog)

            else -> confirmWeight(isStartWeight = false)
        }
    }

    /**
     * On success the loading flag is cleared first, then isConfirmed is set and held for 1500 ms
     * before ShowSuccessScreen is sent. On failure the error is emitted, loading is still cleared
     * by finally, and no analytics or confirmation follow.
     */
    private fun confirmWeight(isStartWeight: Boolean) = viewModelScope.launch(dispatcherProvider.io()) {
        showLoading()

        try {
            saveWeight(isStartWeight)
        } catch (e: Exception) {
            sendAction(NavAction.DisplayError(e))
            return@launch
        } finally {
            hideLoading()
        }

        scaleAnalytics.trackConfirmWeight()

        showConfirmed(ONE_AND_HALF_SECONDS)

        sendAction(NavAction.ShowSuccessScreen)
    }

    @VisibleForTesting
    internal suspend fun saveWeight(isStartWeight: Boolean) {
        // With no reading received yet, this throws, and confirmWeight turns the exception into a
        // DisplayError action.
        val weight =
            currentStateValue.weight ?: throw IllegalStateException("Weight not present")

        when (isStartWeight) {
            true -> weightService.saveStartWeight(weight)
            false -> weightService.saveWeight(weight)
        }
    }

    @VisibleForTesting
    internal suspend fun showConfirmed(duration: Long) {
        updateState { it.copy(isConfirmed = true) }
        // The caller resumes only after the pause, which is what delays the success navigation.
        delay(duration)
    }

    private fun requestEnableBluetooth() {
        sendAction(NavAction.RequestEnabledBle)
    }

    private fun requestBluetoothPermission() {
        sendAction(NavAction.RequestBluetoothPermission)
    }

    private fun cancelClicked() {
        scaleAnalytics.trackCancel()
        sendAction(NavAction.CloseScreen)
    }

    private fun bluetoothConditionsChecked(
        isEnabled: Boolean,
        isPermissionGranted: Boolean,
    ) {
        // When both checks pass, startScanning sends the scan request and yields null, so the
        // Bluetooth state is cleared until a ScanningStarted event sets Scanning.
        val bluetoothState = when {
            !isEnabled -> BluetoothState.BluetoothDisabled

            !isPermissionGranted -> BluetoothState.PermissionDenied

            else -> startScanning()
        }

        setBluetoothState(bluetoothState)
    }

    private fun startScanning(): Nothing? {
        sendBluetoothAction(BluetoothAction.StartScanning)
        return null
    }

    private fun processBluetoothData(data: String) {
        // For example, readings parsed as 70000 and then 70500 leave previousWeight at 70000 and
        // weight at 70500.
        val weight = weightService.extractWeightInGrams(data)
        if (weight != null) {
            // The previous reading moves into previousWeight before the new one is stored. Data the
            // weight service cannot parse (null) leaves the state unchanged.
            updateState {
                it.copy(
                    previousWeight = it.weight,
                    weight = weight,
                )
            }
        }
    }

    private fun sendBluetoothAction(action: BluetoothAction) {
        viewModelScope.launch {
            bluetoothActionsFlow.emit(action)
        }
    }

    private fun setBluetoothState(bluetoothState: BluetoothState?) {
        updateState { it.copy(bluetoothState = bluetoothState) }
    }

    private fun showLoading() {
        updateState { it.copy(isLoading = true) }
    }

    private fun hideLoading() {
        updateState { it.copy(isLoading = false) }
    }

    private fun updateState(transform: (ViewState) -> ViewState) {
        // updateAndGet applies the transform atomically and retries it under contention, so
        // concurrent updates from the two collectors and confirmWeight do not overwrite each
        // other's fields.
        currentState = currentStateFlow.updateAndGet(transform)
    }

    private fun sendAction(action: NavAction) {
        viewModelScope.launch {
            navActionsFlow.emit(action)
        }
    }
}

/**
 * The time in milliseconds that the confirmed state is shown before the success screen is
 * requested.
 */
private const val ONE_AND_HALF_SECONDS = 1500L
private const val viewEventsQueueCapacity = 100
