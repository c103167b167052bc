/*
 * Drives DashboardViewModel with view events and fake fasting emissions while the clock is fixed
 * at 2026-03-10 10:00. It checks starting and stopping a fast, the automatic stop of an overtime
 * fast, how edited times are kept near now, and error reporting. The menu flows are stubs filled
 * once in setUp. Navigation actions are gathered by collecting on the test dispatcher's scope.
 * setUp must swap the main dispatcher before the view model is built, so that all its work runs on
 * the test dispatcher.
 */
package com.fenvinex.android.logic.viewmodel

import com.fenvinex.android.bridge.MenuService
import com.fenvinex.android.entity.Data
import com.fenvinex.android.logic.FakeFastingService
import com.fenvinex.android.logic.FakeTimeApi
import com.fenvinex.android.logic.TestDispatchers
import com.fenvinex.android.logic.analytics.DashboardAnalytics
import com.fenvinex.android.logic.api.UserApi
import com.fenvinex.android.logic.collectInto
import com.fenvinex.android.logic.date
import com.fenvinex.android.logic.entity.Appointment
import com.fenvinex.android.logic.entity.Order
import com.fenvinex.android.logic.service.UserService
import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.NavAction
import com.fenvinex.android.logic.viewmodel.home.DashboardContract.ViewEvent
import com.fenvinex.android.logic.viewmodel.home.DashboardViewModel
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class DashboardViewModelTest {
    private val dispatchers = TestDispatchers()
    private val timeApi = FakeTimeApi(date("2026-03-10 10:00"))
    private val fasting = FakeFastingService()
    private val menu = object : MenuService {
        override val weightInfo = MutableSharedFlow<Data<DashboardContract.WeightInfo>>(replay = 1)
        override val allMealItems = MutableSharedFlow<Data<List<DashboardContract.MealItem>>>(replay = 1)
        override val completedMealTypes =
            MutableSharedFlow<Data<Map<DashboardContract.MealType, Boolean>>>(replay = 1)
        override val currentMealPlan = MutableSharedFlow<Data<String>>(replay = 1)
        override fun onSignIn() = Unit
        override fun onSignOut() = Unit
    }
    private val userApi = object : UserApi {
        override suspend fun getAppointments(): List<Appointment?> =
            listOf(Appointment(date("2026-03-20 09:00")), null, Appointment(date("2026-03-12 09:00")))
        override suspend fun getOrders(): List<Order?> = emptyList()
    }
    /**
     * A reflection proxy whose every call returns null, so analytics are silent. A method with a
     * primitive return type would throw on unboxing.
     */
    private val analytics = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(DashboardAnalytics::class.java)
    ) { _, _, _ -> null } as DashboardAnalytics
    private lateinit var viewModel: DashboardViewModel
    private lateinit var actions: List<NavAction>

    @Before
    fun setUp() {
        dispatchers.setUp()
        viewModel = DashboardViewModel(
            timeApi, emptyList(), UserService(userApi, timeApi), menu, fasting, analytics, dispatchers
        )
        // Collection starts before any event is sent, so no navigation action emitted later is
        // missed.
        actions = viewModel.navActions.collectInto(dispatchers.scope)
        // The menu flows replay their last value, so the view model receives them whenever its
        // collectors subscribe.
        menu.currentMealPlan.tryEmit(Data.Success("Plan"))
        menu.weightInfo.tryEmit(Data.Empty)
        menu.completedMealTypes.tryEmit(Data.Empty)
        menu.allMealItems.tryEmit(Data.Empty)
    }

    @After
    fun tearDown() = dispatchers.tearDown()

    private fun emitFasting(info: DashboardContract.FastingInfo) {
        fasting.fastingInfo.tryEmit(Data.Success(info))
        // Runs all work the emission queued, including delayed work, before the caller asserts.
        dispatchers.dispatcher.advanceUntilIdle()
    }

    /**
     * The fast starts at 2026-03-09 20:00 and is planned to end at 2026-03-10 12:00, so the 10:00
     * clock lies inside it.
     */
    private fun fastingInfo(active: Boolean, overtime: Boolean = false) = DashboardContract.FastingInfo(
        isActive = active, isEnabled = true, timeRemaining = null, elapsedTime = 0,
        startTime = date("2026-03-09 20:00"), stopTime = date("2026-03-10 12:00"),
        isOvertime = overtime, isLoading = false,
    )

    @Test
    fun fastingButtonStartsThenStopsAtNow() {
        emitFasting(fastingInfo(active = false))
        viewModel.dispatchViewEvent(ViewEvent.FastingClicked)
        assertEquals(1, fasting.started)

        emitFasting(fastingInfo(active = true))
        viewModel.dispatchViewEvent(ViewEvent.FastingClicked)
        // Stopping an active fast uses its start (03-09 20:00) and the current time (03-10 10:00),
        // and the same pair is shown in DisplayCompleteFasting.
        assertEquals(listOf(date("2026-03-09 20:00") to timeApi.now), fasting.stopped)
        assertTrue(NavAction.DisplayCompleteFasting(date("2026-03-09 20:00"), timeApi.now) in actions)
        // Of the two non-null appointments, the earlier one (03-12 09:00) is chosen over 03-20.
        assertEquals(date("2026-03-12 09:00"), viewModel.viewState.value.nextAppointment)
    }

    @Test
    fun overtimeFastStopsByItself() {
        // With the dialog turned off, an active overtime fast is stopped as soon as it is emitted,
        // using its planned stop time of 12:00 rather than now.
        fasting.showDialog = false
        emitFasting(fastingInfo(active = true, overtime = true))
        assertEquals(listOf(date("2026-03-09 20:00") to date("2026-03-10 12:00")), fasting.stopped)
        assertTrue(actions.none { it is NavAction.DisplayCompleteFasting })
    }

    @Test
    fun editedTimesAreKeptWithinADayOfNow() {
        // a start picked later than now was yesterday; a start more than a day ago moves forward
        viewModel.dispatchViewEvent(ViewEvent.FastingStartTimeSet(date("2026-03-10 22:00")))
        // 03-10 22:00 lies twelve hours after the 10:00 clock, so it moves back one day to 03-09
        // 22:00.
        assertEquals(date("2026-03-09 22:00"), fasting.editedStart)
        viewModel.dispatchViewEvent(ViewEvent.FastingStartTimeSet(date("2026-03-08 22:00")))
        // 03-08 22:00 is 36 hours before now, so it moves forward one day to the same 03-09 22:00.
        assertEquals(date("2026-03-09 22:00"), fasting.editedStart)
        // a stop picked before now is tomorrow; one more than a day ahead moves back
        viewModel.dispatchViewEvent(ViewEvent.FastingStopTimeSet(date("2026-03-10 06:00")))
        // 03-10 06:00 is four hours before now, so it becomes 03-11 06:00.
        assertEquals(date("2026-03-11 06:00"), fasting.editedStop)
        viewModel.dispatchViewEvent(ViewEvent.FastingStopTimeSet(date("2026-03-12 06:00")))
        // 03-12 06:00 is 44 hours ahead, so it moves back to 03-11 06:00.
        assertEquals(date("2026-03-11 06:00"), fasting.editedStop)
    }

    @Test
    fun failedStopIsShownAsError() {
        fasting.failure = IllegalStateException("offline")
        emitFasting(fastingInfo(active = true))
        viewModel.dispatchViewEvent(ViewEvent.FastingClicked)
        // The exception thrown by stopFasting reaches the screen as the only error in
        // DisplayErrors, and nothing is recorded as stopped.
        assertEquals(listOf(fasting.failure), (actions.first { it is NavAction.DisplayErrors } as NavAction.DisplayErrors).errors)
    }
}
