/*
 * Checks ExerciseViewModel's header, lists, day navigation and error handling. It runs against a
 * stub ExerciseService whose replaying flows the test fills, with the clock fixed at 2026-03-10
 * 10:00. The stub counts refreshExerciseData calls, and its delete and favorite calls do nothing.
 * The default locale is forced to US for each test, so formatted numbers and dates are
 * predictable, and the original locale is restored afterwards.
 */
package com.fenvinex.android.logic.viewmodel

import com.fenvinex.android.bridge.ExerciseService
import com.fenvinex.android.entity.Data
import com.fenvinex.android.logic.FakeTimeApi
import com.fenvinex.android.logic.TestDispatchers
import com.fenvinex.android.logic.collectInto
import com.fenvinex.android.logic.date
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract.NavAction
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract.ViewEvent
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseViewModel
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ExerciseViewModelTest {
    private val dispatchers = TestDispatchers()
    private val timeApi = FakeTimeApi(date("2026-03-10 10:00"))
    private var refreshed = 0
    private val walk = ActivityListItem("1", "Walk", "30", "7", "cardio", "2", 1, 0, "", "", 0)
    private val service = object : ExerciseService {
        override val recentActivities = MutableSharedFlow<Data<List<ActivityListItem>>>(replay = 1)
        override val dailyActivities = MutableSharedFlow<Data<List<ActivityListItem>>>(replay = 1)
        override val minutesTotal = MutableSharedFlow<Data<Int>>(replay = 1)
        override val stepsTotal = MutableSharedFlow<Data<Int>>(replay = 1)
        override val wearableState = MutableSharedFlow<Data<ExerciseContract.WearableState>>(replay = 1)
        override fun refreshExerciseData(showLoading: Boolean) {
            refreshed++
        }
        override suspend fun deleteDailyExercise(exerciseItem: ActivityListItem) = Unit
        override suspend fun setExerciseAsFavorite(exerciseId: Int, favoriteFlag: Int) = Unit
    }
    private lateinit var viewModel: ExerciseViewModel
    private lateinit var actions: List<NavAction>
    /**
     * Read when the test instance is created, before setUp changes it, so tearDown restores the
     * JVM's own default.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // Set before the view model is built, so any formatter it creates uses US grouping, for
        // example 12345 as "12,345".
        Locale.setDefault(Locale.US)
        dispatchers.setUp()
        viewModel = ExerciseViewModel(timeApi, service, dispatchers)
        actions = viewModel.navAction.collectInto(dispatchers.scope)
    }

    @After
    fun tearDown() {
        dispatchers.tearDown()
        Locale.setDefault(locale)
    }

    /**
     * Fills every service flow for one day. A given error is sent through recentActivities as
     * Data.Error; otherwise that list is Data.Empty.
     */
    private fun emitDay(day: String, selected: java.util.Date, error: Throwable? = null) {
        timeApi.selectedDateFlow.tryEmit(selected)
        timeApi.selectedDayFlow.tryEmit(day)
        service.minutesTotal.tryEmit(Data.Success(45))
        service.stepsTotal.tryEmit(Data.Success(12345))
        service.dailyActivities.tryEmit(Data.Success(listOf(walk)))
        service.recentActivities.tryEmit(error?.let { Data.Error(it) } ?: Data.Empty)
        service.wearableState.tryEmit(Data.Success(ExerciseContract.WearableState(isConnected = true)))
    }

    @Test
    fun dayHeaderTotalsAndListsComeFromTheServices() {
        emitDay("Today, Mar 10", date("2026-03-10 00:00"))
        val state = viewModel.viewState.value
        // The label "Today, Mar 10" is split into "Today" and "Mar 10", and 12345 steps is shown
        // with grouping as "12,345".
        assertEquals(ExerciseContract.HeaderState("Today", "Mar 10", false, "45", "12,345"), state.headerState)
        assertEquals(listOf(walk), state.dailyExercise)
        // A Data.Empty result for recent activities leaves that list empty.
        assertTrue(state.recentExercise.isEmpty())
        assertTrue(state.wearableState.isConnected)
        assertFalse(state.isLoading)
    }

    @Test
    fun dateArrowsChangeTheSelectedDayAndReload() {
        viewModel.dispatchViewEvent(ViewEvent.PreviousDayClicked)
        // Moving back from the selected 03-10 gives 03-09, reported in MM-dd-yyyy form. Two steps
        // forward then reach 03-11.
        assertEquals("03-09-2026", viewModel.getSelectedDate())
        viewModel.dispatchViewEvent(ViewEvent.NextDayClicked)
        viewModel.dispatchViewEvent(ViewEvent.NextDayClicked)
        assertEquals("03-11-2026", viewModel.getSelectedDate())
        // Three clicks give three refreshes, so building the view model triggered no counted
        // refresh.
        assertEquals(3, refreshed)
    }

    @Test
    fun futureDayRefusesAddingAndErrorsAreShown() {
        val failure = IllegalStateException("offline")
        emitDay("Mar 12", date("2026-03-12 00:00"), failure)
        // A label without a comma gives no day-of-week, and the whole label becomes the date.
        assertEquals(null, viewModel.viewState.value.headerState.dayOfWeek)
        assertEquals("Mar 12", viewModel.viewState.value.headerState.selectedDate)
        viewModel.dispatchViewEvent(ViewEvent.AddExerciseItem(walk))
        // 03-12 is after the clock's day, so adding an exercise produces no AddExerciseScreen
        // action.
        assertTrue(actions.none { it is NavAction.AddExerciseScreen })
        // The error from recentActivities becomes the latest action, a DisplayErrors holding that
        // throwable.
        assertEquals(NavAction.DisplayErrors(listOf(failure)), actions.last())
    }
}
