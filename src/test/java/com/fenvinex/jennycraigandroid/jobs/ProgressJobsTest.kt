package com.fenvinex.jennycraigandroid.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
import com.github.mikephil.charting.charts.LineChart
import io.github.jitinsharma.bottomnavbar.BottomNavBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The progress jobs of issue 16 from the app's start (signed-in user on MainActivity) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProgressJobsTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "progress@example.com"
    private fun day(n: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + n * 86_400_000L))

    @Before
    fun setUp() {
        StubServer.reset()
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        StubServer.post("cognito/_seed", """{"email":"$email","password":"Secret123!","given_name":"Ann",
            "family_name":"Lee","confirmed":true}""")
        ctx.getSharedPreferences("JCPREFS", Context.MODE_PRIVATE).edit().putString("password", "Secret123!").commit()
        AppRunner.rememberRegisteredUser(email)
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /** What a centre would have recorded: a start weight, a goal, and two weigh-ins since. */
    private fun seed() {
        StubServer.post("api/_seed", """{"email":"$email",
            "profile":{"startingWeight":200.0,"startingWeightDate":"${day(-60)}","goalWeight":150.0},
            "weights":[{"weight":200,"date":"${day(-60)}","isCentered":0},{"weight":198,"date":"${day(-20)}","isCentered":0},
              {"weight":196,"date":"${day(-3)}","isCentered":0}]}""")
    }

    /** The stand-in takes a request without a token as the last user named: this test's user is named again. */
    private fun claim() = StubServer.post("api/_seed", """{"email":"$email"}""")
    private fun state() = JSONObject(claim().let { StubServer.get("api/_state") })
    private fun weights(): List<Pair<String, Double>> = state().getJSONArray("weights").let { a ->
        (0 until a.length()).map { a.getJSONObject(it).let { w -> w.getString("date") to w.getDouble("weight") } } }.sortedBy { it.first }

    private fun progress(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_container) as ProgressFragment
    private fun weightTab(main: FragmentActivity) = progress(main).childFragmentManager.fragments.filterIsInstance<ProgressWeightFragment>().first()
    private fun text(main: FragmentActivity, id: Int) = weightTab(main).requireView().findViewById<TextView>(id).text.toString()
    private fun history(main: FragmentActivity) = weightTab(main).requireView().findViewById<RecyclerView>(R.id.rv_weight_history)
    private fun historyTexts(main: FragmentActivity) = views(history(main)).filter { it.id == R.id.tv_weight_entry }.map { (it as TextView).text.toString() }
    private fun chartPoints(main: FragmentActivity) =
        weightTab(main).requireView().findViewById<LineChart>(R.id.progress_weight_chart).data?.getDataSetByIndex(0)?.entryCount ?: 0

    /** Signed in, then the bottom bar's Progress item, with the weight tab loaded. */
    private fun openProgress(): MainActivity {
        val main = AppRunner.start() as MainActivity
        waitFor("signed in, the plan loaded") { AppRunner.prefs.getString("meal_plan", null) != null }
        seed()
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[1].performClick()
        waitFor("the progress weight tab") {
            (main.supportFragmentManager.findFragmentById(R.id.fl_container) as? ProgressFragment)?.childFragmentManager
                ?.fragments?.filterIsInstance<ProgressWeightFragment>()?.firstOrNull()?.view?.let { history(main).adapter != null } == true
        }
        return main
    }

    private fun header(main: FragmentActivity) = listOf(R.id.txt_progress_starting_weight, R.id.txt_progress_goal_weight,
        R.id.txt_progress_last_weight_in, R.id.txt_progress_weight_loss, R.id.tv_progress_status).map { text(main, it) }

    @Test
    fun weightTabShowsHeaderChartAndHistory_andSwipeDeletes() {
        val main = openProgress()
        waitFor("the header") { text(main, R.id.txt_progress_last_weight_in) == "196.0" && chartPoints(main) > 0 }
        assertEquals(listOf("200.0", "150.0", "196.0", "4.0", ctx.getString(R.string.progress_weight_lost)), header(main))
        // one month (the default): the history and the chart hold the weights the stand-in gave
        waitFor("the history") { historyTexts(main).containsAll(listOf("196.0 lbs", "198.0 lbs")) }
        assertEquals(historyTexts(main).size, chartPoints(main))

        // swipe the 198 row open and delete it
        val row = views(history(main)).first { (it as? TextView)?.text == "198.0 lbs" }
        val swipe = generateSequence(row) { it.parent as? View }.first { it.id == R.id.swipe_weight_item }
        swipe.findViewById<View>(R.id.tv_delete_wt).performClick()
        claim()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the weight deleted") { weights().none { it.first == day(-20) } && "198.0 lbs" !in historyTexts(main) && "196.0 lbs" in historyTexts(main) }
    }

    @Test
    fun updateWeight_refusesEmpty_savesWithTick_reachesMilestone_andProgressFollows() {
        val main = openProgress()
        weightTab(main).requireView().findViewById<View>(R.id.imageView_add_weight_history).performClick()
        val update = AppRunner.follow(main) as UpdateWeightActivity
        val field = update.findViewById<EditText>(R.id.et_weight_value)
        // an empty value is refused
        update.findViewById<View>(R.id.tv_savelog).performClick()
        assertEquals("Please enter weight", ShadowToast.getTextOfLatestToast())
        // 194: six pounds under the start, a new five-pound milestone
        field.setText("194")
        claim()
        update.findViewById<View>(R.id.tv_savelog).performClick()
        waitFor("the weight stored") { weights().contains(day(0) to 194.0) }
        // the milestone screen opens only when the tick's animation ends
        waitFor("the milestone screen") { update.supportFragmentManager.findFragmentById(R.id.update_weight_container) is MileStoneFragment }

        // back on Progress the new weight leads the header
        claim()
        progress(main).reloadData()
        waitFor("the new weight on Progress") { text(main, R.id.txt_progress_last_weight_in) == "194.0" }
        assertEquals(listOf("200.0", "150.0", "194.0", "6.0", ctx.getString(R.string.progress_weight_lost)), header(main))
    }

    /** The screen a tap on [from] started for a result, built; [close] hands its result back as the system does. */
    private var request: Intent? = null
    private fun follow(from: Activity): Activity {
        waitFor("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        request = shadowOf(from).nextStartedActivityForResult?.intent
        return AppRunner.follow(from)
    }
    private fun close(child: Activity, parent: Activity) {
        waitFor("the screen to close") { child.isFinishing }
        shadowOf(parent).receiveResult(request!!, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }
    private fun editWeight(main: MainActivity, view: Int, value: String): UpdateProgressWeightActivity {
        weightTab(main).requireView().findViewById<View>(view).performClick()
        val edit = follow(main) as UpdateProgressWeightActivity
        edit.findViewById<EditText>(R.id.et_weight_value).setText(value)
        claim()
        edit.findViewById<View>(R.id.tv_savelog).performClick()
        return edit
    }
    private fun period(main: FragmentActivity, name: String) {
        views(weightTab(main).requireView().findViewById(R.id.rv_progress_month))
            .first { it.id == R.id.txt_month_name && (it as TextView).text == name }.performClick()
    }

    @Test
    fun startAndGoalWeightEdits_headerFollows_andHistoryFiltersByPeriod() {
        val main = openProgress()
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
        goal.findViewById<View>(R.id.tv_savelog).performClick()
        close(goal, main)
        waitFor("the new goal") { text(main, R.id.txt_progress_goal_weight) == "160.0" }
        assertEquals(160.0, state().getJSONObject("profile").getDouble("goalWeight"), 0.0)

        // the history for a week, six months and a year (a month is the default, seen above)
        for ((name, shown) in listOf("1 Week" to listOf("196.0 lbs"), "6 Months" to listOf("196.0 lbs", "198.0 lbs", "190.0 lbs"),
                "1 Year" to listOf("196.0 lbs", "198.0 lbs", "190.0 lbs", "210.0 lbs"))) {
            claim()
            period(main, name)
            waitFor("the history for $name") { historyTexts(main) == shown }
            assertEquals(shown.size, chartPoints(main))
        }
    }
}
