/*
 * Shared test helpers. A dispatcher provider runs all view-model work on one
 * TestCoroutineDispatcher, and a flow collector gathers emissions into a list. A date parser turns
 * short strings into dates. In-memory fakes of TimeApi and FastingService round these out. Their
 * public mutable fields let a test set inputs, such as the clock, the selected day or a failure to
 * throw, and then read back which calls were made.
 */
package com.fenvinex.android.logic

import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.entity.Data
import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.viewmodel.DispatcherProvider
import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.test.TestCoroutineDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain

/** Runs the view models' main and io work at once on one test dispatcher. */
class TestDispatchers : DispatcherProvider {
    /**
     * A TestCoroutineDispatcher runs launched coroutines at once. Delays only pass when the test
     * advances virtual time.
     */
    val dispatcher = TestCoroutineDispatcher()
    val scope = CoroutineScope(dispatcher)
    override fun main() = dispatcher
    override fun io() = dispatcher
    /**
     * Call setUp before building any view model, so that its work on Dispatchers.Main lands on the
     * test dispatcher. tearDown puts the real main dispatcher back for later tests.
     */
    fun setUp() = Dispatchers.setMain(dispatcher)
    fun tearDown() {
        Dispatchers.resetMain()
        dispatcher.cleanupTestCoroutines()
    }
}

/**
 * Returns the list at once and appends each emission as it arrives. On the eager test dispatcher,
 * collection starts before the call returns, so values replayed by a SharedFlow are already in the
 * list.
 */
fun <T> Flow<T>.collectInto(scope: CoroutineScope): MutableList<T> =
    mutableListOf<T>().also { list -> onEach { list.add(it) }.launchIn(scope) }

/**
 * Parses in the JVM's default time zone, so "2026-03-10 10:00" is local wall-clock time. Malformed
 * text throws.
 */
fun date(text: String): Date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text)!!

/**
 * The clock never moves by itself; now changes only when a test assigns it. The selected day
 * starts out equal to now.
 */
class FakeTimeApi(var now: Date) : TimeApi {
    var selected: Date = now
    /**
     * replay = 1 keeps the last emitted value, so a collector that subscribes after tryEmit still
     * receives it.
     */
    override val selectedDayFlow = MutableSharedFlow<String>(replay = 1)
    override val selectedDateFlow = MutableSharedFlow<Date>(replay = 1)
    override fun now() = now
    /**
     * Compares calendar days only. For example, 2026-03-10 00:00 and 2026-03-10 23:59 are equal.
     */
    override fun areDaysEqual(date1: Date, date2: Date) =
        format("yyyyMMdd", date1) == format("yyyyMMdd", date2)
    /**
     * A null timeZone leaves the formatter in the default zone.
     */
    override fun format(pattern: String, date: Date, locale: Locale, timeZone: String?): String =
        SimpleDateFormat(pattern, locale).apply { timeZone?.let { setTimeZone(TimeZone.getTimeZone(it)) } }
            .format(date)
    override fun parse(pattern: String, timeString: String, locale: Locale): Date =
        SimpleDateFormat(pattern, locale).parse(timeString)!!
    override fun toDate(milliseconds: Long) = Date(milliseconds)
    override fun getSelectedDate() = selected
    override fun setSelectedDate(date: Date) {
        selected = date
    }
    /**
     * Calendar.DATE arithmetic rolls over month ends. For example, the day before 2026-03-01 is
     * 2026-02-28.
     */
    override fun selectNextDayDate() = setSelectedDate(addDays(selected, 1))
    override fun selectPreviousDayDate() = setSelectedDate(addDays(selected, -1))
    private fun addDays(date: Date, days: Int) =
        Calendar.getInstance().apply { time = date; add(Calendar.DATE, days) }.time
}

/**
 * Records what a view model asks of the fasting service. isFasting is always false and both
 * fasting times are null. Only the Date overloads of stopping, and save, record anything.
 */
class FakeFastingService : FastingService {
    override val fastingInfo = MutableSharedFlow<Data<DashboardContract.FastingInfo>>(replay = 1)
    override val startFastingTime: Date? = null
    override val stopFastingTime: Date? = null
    override var showDialog = true
    var started = 0
    val stopped = mutableListOf<Pair<Date, Date>>()
    val saved = mutableListOf<Pair<Date, Date>>()
    var editedStart: Date? = null
    var editedStop: Date? = null
    var failure: Exception? = null
    override fun editFastingStartTime(date: Date) {
        editedStart = date
    }
    override fun editFastingStopTime(date: Date) {
        editedStop = date
    }
    override fun startFasting() {
        started++
    }
    override fun isFasting() = false
    override suspend fun stopFasting() = Unit
    override suspend fun stopFasting(startDate: Date, stopDate: Date) {
        // The stored failure is thrown before recording, so a failed stop leaves stopped
        // unchanged.
        failure?.let { throw it }
        stopped.add(startDate to stopDate)
    }
    /**
     * This overload and the no-argument stopFasting do nothing and record nothing.
     */
    override suspend fun stopFasting(startString: String, stopString: String) = Unit
    override suspend fun save(startDate: Date, stopDate: Date) {
        // As with stopping, a set failure throws before the pair is added to saved.
        failure?.let { throw it }
        saved.add(startDate to stopDate)
    }
    override fun onSignIn() = Unit
    override fun onSignOut() = Unit
}
