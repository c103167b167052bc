/*
 * Covers the stop-fasting sheet and the fasting progress list, both backed by the recording
 * FakeFastingService. StopFastingViewModel is checked for how picked times are clamped against
 * each other and the clock, then for stopping with the chosen range. FastingProgressViewModel is
 * checked for parsing raw duration strings, saving an edited duration, and keeping the list when
 * the save fails.
 */
package com.fenvinex.android.logic.viewmodel

import com.fenvinex.android.logic.FakeFastingService
import com.fenvinex.android.logic.FakeTimeApi
import com.fenvinex.android.logic.TestDispatchers
import com.fenvinex.android.logic.analytics.FastingProgressAnalytics
import com.fenvinex.android.logic.collectInto
import com.fenvinex.android.logic.date
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressContract
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressContract.FastingDetail
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressContract.RawFastingDetail
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressViewModel
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewEvent
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test

class FastingViewModelsTest {
    private val dispatchers = TestDispatchers()
    private val fasting = FakeFastingService()

    @Before
    fun setUp() = dispatchers.setUp()

    @After
    fun tearDown() = dispatchers.tearDown()

    @Test
    fun stopSheetKeepsStopAfterStartAndNotLaterThanNow() {
        val viewModel = StopFastingViewModel(FakeTimeApi(date("2026-03-10 10:00")), fasting, dispatchers)
        val actions = viewModel.navActions.collectInto(dispatchers.scope)

        viewModel.dispatchViewEvent(ViewEvent.InitDialog(date("2026-03-09 20:00"), date("2026-03-10 12:00")))
        // The planned stop (12:00) is later than the 10:00 clock, so the sheet opens with now as
        // the stop time.
        assertEquals(date("2026-03-10 10:00"), viewModel.viewState.value.stopDate)
        viewModel.dispatchViewEvent(ViewEvent.StopTimeSet(date("2026-03-09 18:00")))
        // A stop at 03-09 18:00 falls before the 20:00 start, so it is raised to 20:00.
        assertEquals(date("2026-03-09 20:00"), viewModel.viewState.value.stopDate)
        viewModel.dispatchViewEvent(ViewEvent.StartTimeSet(date("2026-03-09 21:00")))
        // A start of 21:00 would pass the current 20:00 stop, so the start stays at 20:00.
        assertEquals(date("2026-03-09 20:00"), viewModel.viewState.value.startDate)

        viewModel.dispatchViewEvent(ViewEvent.StopTimeSet(date("2026-03-10 08:00")))
        // DontShowThisAgain stops with the current range (20:00 to 08:00), dismisses the sheet,
        // turns the dialog flag off and clears loading.
        viewModel.dispatchViewEvent(ViewEvent.DontShowThisAgain)
        assertEquals(listOf(date("2026-03-09 20:00") to date("2026-03-10 08:00")), fasting.stopped)
        assertEquals(listOf(StopFastingContract.NavAction.Dismiss), actions)
        assertFalse(fasting.showDialog)
        assertFalse(viewModel.viewState.value.isLoading)
    }

    @Test
    fun progressListsFastsAndSavesAnEditedDuration() {
        val viewModel = FastingProgressViewModel(fasting, object : FastingProgressAnalytics {
            override fun trackEditFasting() = Unit
        }, dispatchers)
        val actions = viewModel.navActions.collectInto(dispatchers.scope)

        viewModel.dispatchViewEvent(FastingProgressContract.ViewEvent.FastingDetails(listOf(
            RawFastingDetail("2026-03-08", "16:30:00"),
            RawFastingDetail("2026-03-09", "00:00:59"),
            RawFastingDetail("2026-03-10", "broken"),
        )))
        // "16:30:00" parses to 16 × 3600 + 30 × 60 = 59400 seconds. The "00:00:59" entry and the
        // unparseable one are both left out of the list.
        assertEquals(listOf(FastingDetail(date("2026-03-08 00:00"), 59400)), viewModel.viewState.value.fastingDetails)

        // 5400 seconds is 1 h 30 min, saved as 12:00 to 13:30 on the entry's day.
        viewModel.dispatchViewEvent(FastingProgressContract.ViewEvent.DurationSet(date("2026-03-08 00:00"), 5400))
        assertEquals(listOf(date("2026-03-08 12:00") to date("2026-03-08 13:30")), fasting.saved)
        val updated = listOf(FastingDetail(date("2026-03-08 00:00"), 5400))
        assertEquals(updated, viewModel.viewState.value.fastingDetails)
        // The dismiss action carries the same updated list that the view state now shows.
        assertEquals(FastingProgressContract.NavAction.DismissPostData(updated), actions.last())
    }

    @Test
    fun failedSaveKeepsTheListAndShowsTheError() {
        val viewModel = FastingProgressViewModel(fasting, object : FastingProgressAnalytics {
            override fun trackEditFasting() = Unit
        }, dispatchers)
        val actions = viewModel.navActions.collectInto(dispatchers.scope)
        viewModel.dispatchViewEvent(FastingProgressContract.ViewEvent.FastingDetails(listOf(RawFastingDetail("2026-03-08", "16:30:00"))))
        // The failure is set only after the list loads, so only the save fails.
        fasting.failure = IllegalStateException("offline")
        viewModel.dispatchViewEvent(FastingProgressContract.ViewEvent.DurationSet(date("2026-03-08 00:00"), 5400))
        // The failed save leaves the original 59400 seconds in place.
        assertEquals(59400, viewModel.viewState.value.fastingDetails.single().durationInSeconds)
        assertEquals(FastingProgressContract.NavAction.DisplayError(fasting.failure!!), actions.last())
        assertFalse(viewModel.viewState.value.isLoading)
    }
}
