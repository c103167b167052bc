/*
 * Runs ScaleViewModel against a real WeightService whose WeightApi, key-value storage and
 * analytics are test doubles. Bluetooth events arrive through a replaying flow, and scan requests
 * are read from a second, non-replaying flow. The tests check how the enabled and permission flags
 * pick the state and the button's action, and how JSON readings become weights in grams. They also
 * cover confirming a reading as a scale weight or as a replacement start weight, and the error
 * raised when there is no reading. Every emitted ViewState and NavAction is kept in a list for the
 * assertions.
 */
package com.fenvinex.android.logic.viewmodel

import com.fenvinex.android.logic.FakeTimeApi
import com.fenvinex.android.logic.TestDispatchers
import com.fenvinex.android.logic.analytics.ScaleAnalytics
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.api.WeightApi
import com.fenvinex.android.logic.collectInto
import com.fenvinex.android.logic.date
import com.fenvinex.android.logic.service.LAST_SCALE_WEIGHT
import com.fenvinex.android.logic.service.WeightService
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothAction
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothEvent
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothState
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.ViewEvent
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.ViewState
import com.fenvinex.android.logic.viewmodel.scale.ScaleViewModel
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ScaleViewModelTest {
    private val dispatchers = TestDispatchers()
    private val timeApi = FakeTimeApi(date("2026-03-10 10:00"))
    private val saved = mutableListOf<String>()
    private var startWeightDate = "2026-01-01"
    private val stored = mutableMapOf<String, Any>()
    private val weightApi = object : WeightApi {
        override suspend fun saveWeight(weightInGrams: Int, date: Date, type: WeightApi.WeightType) {
            // Records the weight type and grams as one string, for example "SCALE 71500".
            saved.add("$type $weightInGrams")
        }
        override suspend fun saveStartWeight(weightInGrams: Int) {
            saved.add("START $weightInGrams")
        }
        // A var, so a test can make the start weight date fall on the clock's day.
        override fun getStartWeightDate() = startWeightDate
    }
    /**
     * Records only "set" calls, keyed by the first argument. Every other method, including reads,
     * returns null.
     */
    private val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KeyValueStorageApi::class.java)) { _, method, args ->
        if (method.name == "set") stored[args[0] as String] = args[1]
        null
    } as KeyValueStorageApi
    /**
     * Moshi without custom adapters is used to read the reading JSON.
     */
    private val weightService = WeightService(weightApi, storage, timeApi, Moshi.Builder().build())
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScaleAnalytics::class.java)) { _, _, _ -> null } as ScaleAnalytics
    /**
     * Events replay their last value to late subscribers. Actions do not replay, so only
     * collectors already running see them.
     */
    private val bluetoothEvents = MutableSharedFlow<BluetoothEvent>(replay = 1)
    private val bluetoothActions = MutableSharedFlow<BluetoothAction>()
    private lateinit var viewModel: ScaleViewModel
    private lateinit var states: List<ViewState>
    private lateinit var actions: List<NavAction>

    @Before
    fun setUp() {
        dispatchers.setUp()
        viewModel = ScaleViewModel(bluetoothEvents, bluetoothActions, weightService, analytics, dispatchers)
        states = viewModel.getViewState().collectInto(dispatchers.scope)
        actions = viewModel.navActions.collectInto(dispatchers.scope)
    }

    @After
    fun tearDown() = dispatchers.tearDown()

    /**
     * Builds a successful reading such as {"code":0,"details":{"weight":71.5}}.
     */
    private fun reading(kg: Double) = """{"code":0,"details":{"weight":$kg}}"""

    @Test
    fun bluetoothConditionsDecideTheState() {
        // Collection starts before the check event, so the StartScanning request is not lost.
        val scans = bluetoothActions.collectInto(dispatchers.scope)
        viewModel.dispatchViewEvent(ViewEvent.BluetoothConditionsChecked(isEnabled = false, isPermissionGranted = true))
        assertEquals(BluetoothState.BluetoothDisabled, states.last().bluetoothState)
        viewModel.dispatchViewEvent(ViewEvent.CtaClicked)
        assertEquals(NavAction.RequestEnabledBle, actions.last())

        viewModel.dispatchViewEvent(ViewEvent.BluetoothConditionsChecked(isEnabled = true, isPermissionGranted = false))
        viewModel.dispatchViewEvent(ViewEvent.CtaClicked)
        assertEquals(NavAction.RequestBluetoothPermission, actions.last())

        viewModel.dispatchViewEvent(ViewEvent.BluetoothConditionsChecked(isEnabled = true, isPermissionGranted = true))
        // When Bluetooth is enabled and permission is granted, the state is cleared and scanning
        // is requested. Scanning appears as the state only once the ScanningStarted event arrives.
        assertNull(states.last().bluetoothState)
        assertEquals(listOf(BluetoothAction.StartScanning), scans)
        bluetoothEvents.tryEmit(BluetoothEvent.ScanningStarted)
        assertEquals(BluetoothState.Scanning, states.last().bluetoothState)
    }

    @Test
    fun readingsAreKeptInGramsAndConfirmedAsScaleWeight() {
        bluetoothEvents.tryEmit(BluetoothEvent.DataAvailable(reading(72.3456)))
        bluetoothEvents.tryEmit(BluetoothEvent.DataAvailable("""{"code":1}"""))
        bluetoothEvents.tryEmit(BluetoothEvent.DataAvailable(reading(71.5)))
        // 72.3456 kg becomes 72345 g, with the fraction cut off rather than rounded. The code 1
        // reading is ignored, and 71.5 kg becomes 71500 g, while the earlier reading becomes
        // previousWeight.
        assertEquals(ViewState(previousWeight = 72345, weight = 71500), states.last())

        viewModel.dispatchViewEvent(ViewEvent.CtaClicked)
        // Virtual time is moved on by 1500 ms, so work the confirmation schedules with a delay in
        // that window runs before the checks.
        dispatchers.dispatcher.advanceTimeBy(1500)
        assertEquals(listOf("SCALE 71500"), saved)
        // The confirmed grams are also written to storage under LAST_SCALE_WEIGHT.
        assertEquals(71500, stored[LAST_SCALE_WEIGHT])
        assertTrue(states.any { it.isConfirmed })
        assertEquals(NavAction.ShowSuccessScreen, actions.last())
    }

    @Test
    fun startWeightOfTodayIsOfferedForReplacement() {
        // The start weight date now equals the clock's day, so confirming offers to replace the
        // start weight.
        startWeightDate = "2026-03-10"
        bluetoothEvents.tryEmit(BluetoothEvent.DataAvailable(reading(80.0)))
        viewModel.dispatchViewEvent(ViewEvent.CtaClicked)
        assertEquals(NavAction.ShowStartWeightDialog, actions.last())
        viewModel.dispatchViewEvent(ViewEvent.ReplaceStartWeightGranted)
        dispatchers.dispatcher.advanceTimeBy(1500)
        // After the replacement is granted, the reading is saved as the start weight (80 kg as
        // 80000 g) instead of as a scale weight.
        assertEquals(listOf("START 80000"), saved)
    }

    @Test
    fun confirmingWithoutAReadingShowsAnError() {
        viewModel.dispatchViewEvent(ViewEvent.CtaClicked)
        // With no reading, confirming emits a single DisplayError holding an
        // IllegalStateException, and nothing is saved.
        assertTrue((actions.single() as NavAction.DisplayError).exception is IllegalStateException)
        assertTrue(saved.isEmpty())
    }
}
