/*
 * Drives the Progress area end to end under Robolectric, from a signed-in home screen: weight
 * header, chart and history, weight edits, fasting history, measurements, and the Rapid Results
 * calorie times. Each test seeds data into StubServer, clicks through the real screens, then
 * checks both what the views show and what `api/_state` holds. StubServer answers a request
 * without a token as the last user named, so `claim()` is called right before every click that
 * makes the app write to the server. The app's work finishes asynchronously, so every check goes
 * through `waitFor`, which advances the main looper until a condition holds.
 */
package com.fenvinex.jennycraigandroid.jobs

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import com.fenvinex.android.logic.viewmodel.home.DashboardViewModel
import com.fenvinex.jennycraigandroid.view.adapter.progress.EditFastingDialogFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressMeasurementFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressNourishmentFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorRapidResultsFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements.MeasurementActivity
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.view.ui.home.MileStoneFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressWeightFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.UpdateProgressWeightActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.UpdateWeightActivity
import com.fenvinex.jennycraigandroid.views
import com.github.mikephil.charting.charts.LineChart
import io.github.jitinsharma.bottomnavbar.BottomNavBar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The progress jobs from the app's start (signed-in user on MainActivity) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProgressJobsTest {
    /**
     * A getter rather than a stored value, so each test reads the application Robolectric built
     * for that test.
     */
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "progress@example.com"
    /**
     * A date `n` days from now, in `pattern`. The `Long` literal keeps `n * 86_400_000L` from
     * overflowing `Int`. For example, `day(-3)` is the ISO date three days back, and `day(0,
     * "M/d")` is today's month and day without zero padding, as the measurement table shows it.
     */
    private fun day(n: Int, pattern: String = "yyyy-MM-dd") = SimpleDateFormat(pattern, Locale.US).format(Date(System.currentTimeMillis() + n * 86_400_000L))

    @Before
    fun setUp() {
        // Clears users, weights and other records left by earlier tests, so each test sees only
        // what it seeds.
        StubServer.reset()
        // Keeps the pool's tokens in memory instead of persistent storage for the run.
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        // Lets `AppRunner.start()` land on `MainActivity` signed in; `openHome` casts to that and
        // would throw otherwise.
        AppRunner.rememberMember(email)
    }

    /**
     * Polls `cond` for up to 20 seconds and fails with `what` in the message. Each round moves the
     * main looper 50 ms of fake time and then sleeps 50 ms of real time. Background work can then
     * finish and its posted callbacks run.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** What a centre would have recorded: a start weight, a goal, and two weigh-ins since. */
    private fun seed() {
        // Start 200 on day -60, goal 150, and weigh-ins of 200, 198 and 196 on days -60, -20 and
        // -3. 196 is the latest weigh-in, so the header later reads a loss of 200 - 196 = 4.0.
        StubServer.post("api/_seed", """{"email":"$email",
            "profile":{"startingWeight":200.0,"startingWeightDate":"${day(-60)}","goalWeight":150.0},
            "weights":[{"weight":200,"date":"${day(-60)}","isCentered":0},{"weight":198,"date":"${day(-20)}","isCentered":0},
              {"weight":196,"date":"${day(-3)}","isCentered":0}]}""")
    }

    /** The stand-in takes a request without a token as the last user named: this test's user is named again. */
    private fun claim() = StubServer.post("api/_seed", """{"email":"$email"}""")
    /**
     * Whole server state for this test's user, fetched after `claim()` so it is read as them.
     */
    private fun state() = JSONObject(claim().let { StubServer.get("api/_state") })
    /**
     * Dates are `yyyy-MM-dd` strings, so sorting them as text gives date order, oldest first.
     */
    private fun weights(): List<Pair<String, Double>> = state().getJSONArray("weights").let { a ->
        (0 until a.length()).map { a.getJSONObject(it).let { w -> w.getString("date") to w.getDouble("weight") } } }.sortedBy { it.first }

    /**
     * The cast throws if `fl_container` does not hold Progress yet; callers wait for it first.
     */
    private fun progress(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_container) as ProgressFragment
    /**
     * `first()` throws until the weight tab is attached, which `openProgress` waits for.
     */
    private fun weightTab(main: FragmentActivity) = progress(main).childFragmentManager.fragments.filterIsInstance<ProgressWeightFragment>().first()
    private fun text(main: FragmentActivity, id: Int) = weightTab(main).requireView().findViewById<TextView>(id).text.toString()
    private fun history(main: FragmentActivity) = weightTab(main).requireView().findViewById<RecyclerView>(R.id.rv_weight_history)
    /**
     * Only the row texts with id `tv_weight_entry`, in the order `views()` returns them, such as
     * "196.0 lbs".
     */
    private fun historyTexts(main: FragmentActivity) = views(history(main)).filter { it.id == R.id.tv_weight_entry }.map { (it as TextView).text.toString() }
    /**
     * 0 while the chart has no data set, so waits can test `> 0`.
     */
    private fun chartPoints(main: FragmentActivity) =
        weightTab(main).requireView().findViewById<LineChart>(R.id.progress_weight_chart).data?.getDataSetByIndex(0)?.entryCount ?: 0

    /** Signed in on the home screen, once it holds the day's menu (Progress builds its tabs from it). */
    private fun openHome(loaded: (DashboardContract.ViewState) -> Boolean = { it.mealCardType != DashboardContract.MealCardType.GET_STARTED }): MainActivity {
        // Throws if the app starts on any screen other than `MainActivity`.
        val main = AppRunner.start() as MainActivity
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_container)!!
        // `ViewModelProvider(home)` is scoped to the home fragment, so it returns that fragment's
        // own `DashboardViewModel`. The default `loaded` waits until the meal card has left
        // `GET_STARTED`.
        waitFor("the day's menu loaded") { loaded(ViewModelProvider(home).get(DashboardViewModel::class.java).viewState.value) }
        return main
    }

    /** Then the bottom bar's Progress item, with the weight tab loaded. */
    private fun openProgress(): MainActivity {
        val main = openHome()
        // Seeded after home has loaded, so the Progress tab fetches the seeded weights when it
        // opens.
        seed()
        // Item 1 of the bottom bar opens Progress.
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[1].performClick()
        // Safe calls throughout: early rounds may still see the home fragment, or a weight tab
        // whose view or adapter is not set yet.
        waitFor("the progress weight tab") {
            (main.supportFragmentManager.findFragmentById(R.id.fl_container) as? ProgressFragment)?.childFragmentManager
                ?.fragments?.filterIsInstance<ProgressWeightFragment>()?.firstOrNull()?.view?.let { history(main).adapter != null } == true
        }
        return main
    }

    /** A button under a history row, revealed by swiping it open. */
    private fun rowButton(main: FragmentActivity, entry: String, button: Int) = generateSequence(views(history(main))
        .first { (it as? TextView)?.text == entry }) { it.parent as? View }.first { it.id == R.id.swipe_weight_item }.findViewById<View>(button).performClick()
    /**
     * Header in a fixed order: starting weight, goal, last weigh-in, amount lost or gained, and
     * status text.
     */
    private fun header(main: FragmentActivity) = listOf(R.id.txt_progress_starting_weight, R.id.txt_progress_goal_weight,
        R.id.txt_progress_last_weight_in, R.id.txt_progress_weight_loss, R.id.tv_progress_status).map { text(main, it) }

    @Test
    fun weightTabShowsHeaderChartAndHistory_andSwipeDeletes() {
        val main = openProgress()
        waitFor("the header") { text(main, R.id.txt_progress_last_weight_in) == "196.0" && chartPoints(main) > 0 }
        // 200 - 196 = 4.0 lost, with the "lost" status string.
        assertEquals(listOf("200.0", "150.0", "196.0", "4.0", ctx.getString(R.string.progress_weight_lost)), header(main))
        // one month (the default): the history and the chart hold the weights the stand-in gave
        waitFor("the history") { historyTexts(main).containsAll(listOf("196.0 lbs", "198.0 lbs")) }
        // One chart point per history row for the default one-month period.
        assertEquals(historyTexts(main).size, chartPoints(main))

        // swipe the 198 row open and delete it
        rowButton(main, "198.0 lbs", R.id.tv_delete_wt)
        // The positive button sends the delete, so this user is named first.
        claim()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until the -20 day is gone from the server and from the list, while the -3 row
        // stays.
        waitFor("the weight deleted") { weights().none { it.first == day(-20) } && "198.0 lbs" !in historyTexts(main) && "196.0 lbs" in historyTexts(main) }
    }

    @Test
    fun updateWeight_refusesEmpty_savesWithTick_reachesMilestone_andProgressFollows() {
        val main = openProgress()
        // The add icon on the weight tab opens `UpdateWeightActivity`.
        weightTab(main).requireView().findViewById<View>(R.id.imageView_add_weight_history).performClick()
        val update = AppRunner.follow(main) as UpdateWeightActivity
        val field = update.findViewById<EditText>(R.id.et_weight_value)
        // an empty value is refused
        update.findViewById<View>(R.id.tv_savelog).performClick()
        // With the field empty, saving only shows a toast.
        assertEquals("Please enter weight", ShadowToast.getTextOfLatestToast())
        // 194: six pounds under the start, a new five-pound milestone
        field.setText("194")
        claim()
        update.findViewById<View>(R.id.tv_savelog).performClick()
        // Today's weigh-in stored as 194.0.
        waitFor("the weight stored") { weights().contains(day(0) to 194.0) }
        // the milestone screen opens only when the tick's animation ends
        waitFor("the milestone screen") { update.supportFragmentManager.findFragmentById(R.id.update_weight_container) is MileStoneFragment }

        // back on Progress the new weight leads the header
        claim()
        // The test reloads Progress itself before reading the new weight.
        progress(main).reloadData()
        waitFor("the new weight on Progress") { text(main, R.id.txt_progress_last_weight_in) == "194.0" }
        // 200 - 194 = 6.0 lost.
        assertEquals(listOf("200.0", "150.0", "194.0", "6.0", ctx.getString(R.string.progress_weight_lost)), header(main))
    }

    /** The screen a tap on [from] started for a result, built; [close] hands its result back as the system does. */
    private var request: Intent? = null
    private fun follow(from: Activity): Activity {
        // Peeks first so a screen that has not started yet is waited for instead of read as null.
        waitFor("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        // Takes the started-for-result entry off the queue, keeping its intent for `close`.
        request = shadowOf(from).nextStartedActivityForResult?.intent
        return AppRunner.follow(from)
    }
    private fun close(child: Activity, parent: Activity) {
        // `finish()` has been called, so the result code and data are final.
        waitFor("the screen to close") { child.isFinishing }
        // Delivers the child's result to `parent`, as the system would when the child closes.
        shadowOf(parent).receiveResult(request!!, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }
    /**
     * Opens the start or goal editor through `view`, types `value` and saves. It returns the
     * screen so the caller can check a refusal toast or `close` it.
     */
    private fun editWeight(main: MainActivity, view: Int, value: String): UpdateProgressWeightActivity {
        weightTab(main).requireView().findViewById<View>(view).performClick()
        val edit = follow(main) as UpdateProgressWeightActivity
        edit.findViewById<EditText>(R.id.et_weight_value).setText(value)
        claim()
        edit.findViewById<View>(R.id.tv_savelog).performClick()
        return edit
    }
    /**
     * Clicks the period label whose text is `name`, such as "1 Week", in the weight tab's period
     * list.
     */
    private fun period(main: FragmentActivity, name: String) {
        views(weightTab(main).requireView().findViewById(R.id.rv_progress_month))
            .first { it.id == R.id.txt_month_name && (it as TextView).text == name }.performClick()
    }

    @Test
    fun editHistoryEntry_withoutMilestone_returnsToProgress() {
        val main = openProgress()
        waitFor("the history") { "198.0 lbs" in historyTexts(main) }
        rowButton(main, "198.0 lbs", R.id.tv_edit_wt)
        // Editing a history row opens `UpdateWeightActivity`, not the progress-weight editor.
        val edit = follow(main) as UpdateWeightActivity
        edit.findViewById<EditText>(R.id.et_weight_value).setText("197")
        claim()
        edit.findViewById<View>(R.id.tv_savelog).performClick()
        // the screen asks before replacing that day's weight
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // no new five-pound mark: the screen closes with its result instead of the milestone screen
        close(edit, main)
        assertTrue(edit.supportFragmentManager.findFragmentById(R.id.update_weight_container) !is MileStoneFragment)
        // Only the day -20 weight changed, 198 to 197.
        assertEquals(listOf(day(-60) to 200.0, day(-20) to 197.0, day(-3) to 196.0), weights())
        // The month view holds days -3 and -20, newest first; day -60 falls outside it.
        waitFor("the edited entry on Progress") { historyTexts(main) == listOf("196.0 lbs", "197.0 lbs") }
    }

    @Test
    fun startAndGoalWeightEdits_headerFollows_andHistoryFiltersByPeriod() {
        val main = openProgress()
        // A 210 weigh-in 250 days back, which only the one-year period reaches.
        StubServer.post("api/_seed", """{"email":"$email","weights":[{"weight":210,"date":"${day(-250)}","isCentered":0}]}""")
        waitFor("the header") { text(main, R.id.txt_progress_last_weight_in) == "196.0" }
        // a start weight under the last weigh-in turns the loss into a gain
        close(editWeight(main, R.id.view_start_weight, "190"), main)
        waitFor("the new start weight") { text(main, R.id.txt_progress_starting_weight) == "190.0" }
        assertEquals(listOf("190.0", "150.0", "196.0", "6.0", ctx.getString(R.string.progress_weight_gain)), header(main))
        // a goal not under the start is refused by the screen; a lower one is saved
        val goal = editWeight(main, R.id.view_goal_weight, "195")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your goal weight must be less than your start weight"))
        goal.findViewById<EditText>(R.id.et_weight_value).setText("160")
        // The same screen saves the 160 retry. `editWeight` already claimed this user, and no
        // other user has been named since.
        goal.findViewById<View>(R.id.tv_savelog).performClick()
        close(goal, main)
        waitFor("the new goal") { text(main, R.id.txt_progress_goal_weight) == "160.0" }
        assertEquals(160.0, state().getJSONObject("profile").getDouble("goalWeight"), 0.0)

        // the history for a week, six months and a year (a month is the default, seen above)
        for ((name, shown) in listOf("1 Week" to listOf("196.0 lbs"), "6 Months" to listOf("196.0 lbs", "198.0 lbs", "190.0 lbs"),
                "1 Year" to listOf("196.0 lbs", "198.0 lbs", "190.0 lbs", "210.0 lbs"))) {
            // Each period change refetches the history, so this user is named before it.
            claim()
            period(main, name)
            waitFor("the history for $name") { historyTexts(main) == shown }
            assertEquals(shown.size, chartPoints(main))
        }
    }

    /**
     * Clicks the Progress tab whose label equals the string `title`; throws if none matches.
     */
    private fun tab(main: FragmentActivity, title: Int) = progress(main).requireView().findViewById<TabLayout>(R.id.progress_tabs).let { t ->
        (0 until t.tabCount).map { t.getTabAt(it)!! }.first { it.text == ctx.getString(title) }.view.performClick() }
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString().trim() }
    private fun nourishment(main: FragmentActivity) = progress(main).childFragmentManager.fragments.filterIsInstance<ProgressNourishmentFragment>().first()
    /**
     * Records a fast for this user straight on the server, as the fasting screen would.
     */
    private fun fast(start: String, end: String) = claim().let {
        StubServer.post("api/updatednewhome/userfasting", """{"startTime":"$start","endTime":"$end","rapidType":"Rejuvenation"}""") }

    @Test
    fun fastingHistory_showsFastsAverageAndChart_byPeriod_andEditsOne() {
        // Fasts of 12 h, 16 h and 14 h 30. The month average is (720 + 960 + 870) / 3 = 850
        // minutes, which is 14 hours 10 minutes.
        fast("${day(-10)}T08:00:00", "${day(-10)}T20:00:00")         // 12 h
        fast("${day(-3)}T20:00:00", "${day(-2)}T12:00:00")           // 16 h
        fast("${day(-2)}T21:30:00", "${day(-1)}T12:00:00")           // 14 h 30
        val main = openProgress()
        val fasting = { nourishment(main).requireView() }
        tab(main, R.string.progress_tab_rejuvenation)
        val average = { fasting().findViewById<TextView>(R.id.txt_average_rejuvenation).text.toString() }
        val bars = { fasting().findViewById<BarChart>(R.id.rejuvenation_bar).data?.getDataSetByIndex(0)?.entryCount ?: 0 }
        // Keeps only texts ending in "h" or "m", which are the duration cells of the fasting rows.
        val rows = { texts(fasting().findViewById(R.id.rv_rejuvenation_details)).filter { it.endsWith("m") || it.endsWith("h") } }
        waitFor("the month's fasts") { average() == "14 hours 10 minutes" && rows().size == 3 }
        // Rows are newest first by start: day -2 (14h 30m), day -3 (16h), day -10 (12h).
        assertEquals(listOf("14h 30m", "16h", "12h"), rows())
        assertEquals(3, bars())
        // one week leaves out the fast ten days ago
        claim()
        views(fasting().findViewById(R.id.rv_progress_month_nourishment)).first { (it as? TextView)?.text == "1 Week" }.performClick()
        // The day -10 fast drops out, so the average is (960 + 870) / 2 = 915 minutes, which is 15
        // hours 15 minutes.
        waitFor("the week's fasts") { average() == "15 hours 15 minutes" && rows() == listOf("14h 30m", "16h") && bars() == 2 }
        // edit the 14 h 30 fast to 13 h 45
        val row = views(fasting().findViewById(R.id.rv_rejuvenation_details)).first { (it as? TextView)?.text == "14h 30m" }
        // Walks up from the row's text to its swipe layout and clicks the edit control inside it.
        generateSequence(row) { it.parent as? View }.first { it.id == R.id.swipe_reveal_layout }.findViewById<View>(R.id.edit_text_view).performClick()
        val nf = nourishment(main)
        // The edit sheet is added under the tag `HOME_BOTTOM_SHEET` in the nourishment fragment's
        // child manager.
        waitFor("the edit sheet") { nf.childFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET") != null }
        val sheet = (nf.childFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET") as EditFastingDialogFragment).requireView()
        // The sheet opens prefilled with the fast's hours and minutes.
        assertEquals(listOf("14", "30"), listOf(R.id.hours_edit_text, R.id.minutes_edit_text).map { sheet.findViewById<EditText>(it).text.toString() })
        sheet.findViewById<EditText>(R.id.hours_edit_text).setText("13")
        sheet.findViewById<EditText>(R.id.minutes_edit_text).setText("45")
        claim()
        sheet.findViewById<View>(R.id.cta_button).performClick()
        // (825 + 960) / 2 = 892.5 minutes, shown as 14 hours 52 minutes, with the half minute
        // dropped.
        waitFor("the edited fast") { rows() == listOf("13h 45m", "16h") && average() == "14 hours 52 minutes" }
        // The sheet has dismissed itself after saving.
        assertTrue(nf.childFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET") == null)
        // saved as from noon of its day
        val stored = state().getJSONArray("fasting").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            .map { it.getString("startTime").take(16) + " " + it.getString("endTime").take(16) }
        // `take(16)` cuts the seconds, leaving `yyyy-MM-ddTHH:mm`. Noon of day -2 plus 13 h 45
        // ends at 01:45 on day -1.
        assertTrue(stored.contains("${day(-2)}T12:00 ${day(-1)}T01:45"))
    }

    @Test
    fun measurements_savedFromQuickTrack_showInTheProgressTable() {
        val main = openProgress()
        // An earlier set (bust 40, abdomen 36, waist 34, hips 42), 30 days back, to compare the
        // new one against.
        StubServer.post("api/_seed", """{"email":"$email","measurements":[{"bustchest":40,"abdomen":36,"waist":34,"hips":42,
            "timeStamp":"${day(-30)}","isSonic":0}]}""")
        main.findViewById<BottomNavBar>(R.id.bottomBar).centerButton!!.performClick()
        claim()
        // The centre button shows a popup window; its measurement item opens
        // `MeasurementActivity`.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.txt_popup_measurement).performClick()
        val screen = follow(main) as MeasurementActivity
        // The screen shows the last stored set before a new one can be added.
        waitFor("the last measurements") { screen.findViewById<TextView>(R.id.tv_bustchest).text.startsWith("40.0") }
        screen.findViewById<View>(R.id.tv_addnew_measurement_values).performClick()
        waitFor("the edit screen") { screen.supportFragmentManager.findFragmentById(R.id.ll_measurement_parent) != null }
        for ((id, v) in listOf(R.id.et_bust_chest to "38", R.id.et_abdomen to "35", R.id.et_waist to "33", R.id.et_hips to "40"))
            screen.findViewById<EditText>(id).setText(v)
        claim()
        screen.findViewById<View>(R.id.txt_submit_measurement).performClick()
        // (40 - 38) + (36 - 35) + (34 - 33) + (42 - 40) = 6.0 inches lost.
        waitFor("the measurements saved") { screen.findViewById<TextView>(R.id.tv_total_inches_lost).text.toString() == "6.0" }
        assertEquals(2, state().getJSONArray("measurements").length())
        screen.findViewById<View>(R.id.tv_backbtn_measurement).performClick()
        // Returning to `MainActivity` makes it reload, so this user is named before the result is
        // delivered.
        close(screen, main.also { claim() })
        tab(main, R.string.progress_tab_measurements)
        val tab = { progress(main).childFragmentManager.fragments.filterIsInstance<ProgressMeasurementFragment>().first().requireView() }
        // Each row's cells are joined in column order: date, bust, waist, abdomen, hips. The
        // header row's date cell is empty, which gives it a leading space.
        val table = { tab().findViewById<RecyclerView>(R.id.rv_measurements_view).let { rv -> (0 until rv.childCount).map { i ->
            listOf(R.id.tv_measurement_date, R.id.tv_bustchest_value, R.id.tv_waist_value, R.id.tv_abdomen_value, R.id.tv_hips_value)
                .joinToString(" ") { rv.getChildAt(i).findViewById<TextView>(it).text.toString() } } } }
        // Four rows: the header, the two dated sets, and the Lost row.
        waitFor("the table") { table().size == 4 }
        assertEquals(listOf(" Bust Waist Abdomen Hips", "${day(-30, "M/d")} 40.0 34.0 36.0 42.0", "${day(0, "M/d")} 38.0 33.0 35.0 40.0", "Lost 2.0 1.0 1.0 2.0"), table())
        assertEquals("Total Inches Lost: 6.0", tab().findViewById<TextView>(R.id.tv_total_lostinches_value).text.toString())
    }

    /**
     * Opens the quick-track popup and returns its nourishment item without clicking it, so tests
     * can check its visibility.
     */
    private fun nourishmentEntry(main: MainActivity): View {
        main.findViewById<BottomNavBar>(R.id.bottomBar).centerButton!!.performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById(R.id.txt_popup_nourishment)
    }

    @Test
    fun rapidResults_memberOnAMenuWithoutThem_getsNoNourishmentEntry() {
        StubServer.post("api/_seed", """{"email":"$email","profile":{"menuId":5}}""")
        // a menu without weeks has no day's foods: its plan, once all has loaded
        assertEquals(View.GONE, nourishmentEntry(openHome { it.currentMealPlan == "Maintenance Menu" && !it.isLoading }).visibility)
    }

    @Test
    fun rapidResults_entryFromTheQuickTrackPopup_savesNourishmentAndRejuvenationTimes() {
        val main = openHome()
        val entry = nourishmentEntry(main)
        assertEquals(View.VISIBLE, entry.visibility)
        claim()
        entry.performClick()
        // Clicking the entry puts `SelfMonitorFragment` in the main container.
        val self = main.supportFragmentManager.findFragmentById(R.id.fl_container) as SelfMonitorFragment
        val tabs = self.requireView().findViewById<TabLayout>(R.id.tabs)
        // The entry selects the last of the four tabs, index 3.
        waitFor("the Nourishment tab selected") { tabs.tabCount == 4 && tabs.selectedTabPosition == 3 }
        val rapid = self.childFragmentManager.fragments.filterIsInstance<SelfMonitorRapidResultsFragment>().first().requireView()
        // times today, both before now: the first calorie at a third of the day so far, the last at two thirds
        val now = Calendar.getInstance().let { it[Calendar.HOUR_OF_DAY] * 60 + it[Calendar.MINUTE] }
        val (first, last) = listOf(now / 3, now * 2 / 3)
        // Opens the time picker behind `field`, sets `m` minutes as hour and minute, and confirms.
        fun pick(field: Int, m: Int) {
            rapid.findViewById<View>(field).performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(m / 60, m % 60) }
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        }
        claim()
        pick(R.id.txt_first_cal_time, first)
        // The expected stored time has unpadded hour and minute, so 300 minutes is expected as
        // "5:0:00" after the date.
        waitFor("the first calorie time stored") { state().getJSONObject("rapid").optJSONObject(day(0))?.optString("firstCalorieTime") == "${day(0)} ${first / 60}:${first % 60}:00" }
        pick(R.id.txt_last_cal_time, last)
        waitFor("the last calorie time stored and shown") {
            // Saving the last calorie time also shows its edit control.
            state().getJSONObject("rapid").getJSONObject(day(0)).optString("lastCalorieTime") == "${day(0)} ${last / 60}:${last % 60}:00" &&
                rapid.findViewById<View>(R.id.txt_last_cal_time_edit).visibility == View.VISIBLE
        }
        assertEquals(listOf(first, last).map { clock(it) }, listOf(R.id.txt_first_cal_time, R.id.txt_last_cal_time).map { rapid.findViewById<TextView>(it).text.toString() })
    }
    /**
     * Renders minutes as the screen shows them: 610 is parsed as "10:10" and formatted as "10:10
     * AM".
     */
    private fun clock(m: Int) = SimpleDateFormat("h:mm a", Locale.US).format(SimpleDateFormat("H:m", Locale.US).parse("${m / 60}:${m % 60}")!!)
}
