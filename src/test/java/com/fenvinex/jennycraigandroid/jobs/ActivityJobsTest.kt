/*
 * Drives the app's exercise screens from launch against the stub server. Each test resets the
 * server, remembers a member and may seed logs or a wearable sign-in through direct HTTP calls. It
 * then opens the exercise screen from the dashboard card and taps through it. waitFor paces every
 * step: it keeps the server on this user, advances the main looper, forces a layout so list rows
 * exist, and polls a condition for up to 20 seconds. follow records the intent a screen was
 * started with for a result, and returnResult hands that request back to the parent once the child
 * has finished. Each step's effect is checked against the server's state as read through state().
 */
package com.fenvinex.jennycraigandroid.jobs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseViewModel
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.exercise.ExerciseActivity
import com.fenvinex.jennycraigandroid.main.home.HomeDashboardFragment
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.AddExerciseActivity
import com.fenvinex.jennycraigandroid.views
import com.fenvinex.jennycraigandroid.texts
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.json.JSONArray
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The activity jobs from the app's start (Home's activity card) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ActivityJobsTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "activity@example.com"
    /**
     * Taken when the test instance is built; the seeded log dates are counted from it.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        // The user pool's persistence is turned off. userSelectedDate is held statically, so it is
        // cleared here to keep a day picked in an earlier test from carrying over.
        StubServer.reset()
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        UserLoginDetails.userSelectedDate = null
        AppRunner.rememberMember(email)
    }

    /** A call to the stand-in as this user (to seed what an earlier session logged, or a wearable's sign-in). */
    private fun http(path: String, method: String = "POST", body: String? = null, auth: String? = null) =
        (URL(StubServer.baseUrl + path).openConnection() as HttpURLConnection).apply {
            // Redirects are not followed so that the authorize call's Location header can be read.
            // A body is written right away, but any other request is sent only when the caller
            // reads the response code or a stream.
            requestMethod = method; instanceFollowRedirects = false
            setRequestProperty("x-mp-user-email", email); auth?.let { setRequestProperty("Authorization", it) }
            if (body != null) { doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.use { it.write(body.toByteArray()) } }
        }
    /**
     * The stub's save endpoint must answer 200, or the test stops before the app is even launched.
     */
    private fun logExercise(json: String) = assertEquals(200, http("api/updatednewhome/saveexerciselog", body = json).responseCode)
    /** The stand-in serves the app's untokened calls to the last user named: this keeps it this test's user. */
    private fun state() = JSONObject(http("api/_state", "GET").inputStream.bufferedReader().readText())
    private fun logs(): JSONArray = state().getJSONArray("logs")

    private fun waitFor(what: String, activity: Activity? = null, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Called only for its side effect each round, which keeps the server on this test's
            // user.
            state()
            // Advances shadow time by 50 ms, running the main-thread tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // Lays the whole window out at 1080 by 4000 pixels so that RecyclerViews attach their
            // rows, which rows() reads as child views.
            activity?.window?.decorView?.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 4000) }
            // The condition is checked before the timeout, so a condition met on the last round
            // still passes. The real 50 ms sleep gives background threads time to post their
            // results.
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    /**
     * Returns only attached children, so rows outside the laid-out area are missing. In row(),
     * first throws if no row shows the name.
     */
    private fun rows(list: View) = (list as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
    private fun row(list: View, name: String) = rows(list).first { name in texts(it) }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Home's "View activity" card opens ExerciseActivity. */
    private fun openExercise(): ExerciseActivity {
        val main = AppRunner.start() as MainActivity
        // Kept as a lambda so that each call looks the fragment up again and sees the current one.
        val home = { (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) as HomeDashboardFragment }
        val title = ctx.getString(R.string.dashboard_view_activity_title)
        waitFor("the activity card", main) { title in texts(home().requireView()) }
        var card: View = views(home().requireView()).first { (it as? TextView)?.text == title }
        // Climbs from the title text to the card's row view, the direct child of the recycler
        // view, whose click opens the screen.
        while ((card.parent as View).id != R.id.recycler_view) card = card.parent as View
        card.performClick()
        waitFor("the exercise screen") { shadowOf(main).peekNextStartedActivity() != null }
        return AppRunner.follow(main) as ExerciseActivity
    }

    /** The activity a tap on [from] started, built; returnResult closes it into [parent] as the system does. */
    private fun follow(from: Activity): Activity {
        waitFor("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        // Null when the screen was started without a result request; returnResult needs this to be
        // non-null.
        request = shadowOf(from).nextStartedActivityForResult?.intent
        // The always-true condition makes exactly one pacing round, so the new screen is idled and
        // laid out once before it is used.
        return AppRunner.follow(from).also { waitFor("it to open", it) { true } }
    }
    private var request: Intent? = null
    private fun returnResult(child: Activity, parent: Activity) {
        waitFor("the screen to close", child) { child.isFinishing }
        // Answers the request recorded by follow, delivering the result to the parent as if the
        // child had returned it.
        shadowOf(parent).receiveResult(request!!, 888, Intent())
    }
    /**
     * android.R.id.button1 is an AlertDialog's positive button, taken from the most recently shown
     * dialog.
     */
    private fun dialogButton(): Button = (ShadowDialog.getLatestDialog() as Dialog).findViewById(android.R.id.button1)

    @Test
    fun daysActivity_addsTheWearablesDay_andTheArrowsChangeTheDay() {
        logExercise("""{"exerciseId":1,"duration":30,"timeStamp":"$today"}""")
        logExercise("""{"exerciseId":4,"ofSet":"3","repitition":"10","timeStamp":"${today.minusDays(1)}"}""")
        // The authorize call answers with a redirect whose Location carries a code. That code is
        // exchanged at the token endpoint, and the token JSON is committed to the app's
        // preferences before launch.
        val auth = http("fitbit/oauth2/authorize?response_type=code&redirect_uri=http://127.0.0.1/cb", "GET").getHeaderField("Location")
        val token = http("fitbit/oauth2/token?grant_type=authorization_code&code=" + auth.substringAfter("code="), auth = "Basic eDp5")
            .inputStream.bufferedReader().readText()
        AppRunner.prefs.edit().putString("User LoggedIn Details", token).commit()
        // The wearable's day holds one activity of 1,200,000 ms, which is 20 minutes, and 4,321
        // steps.
        StubServer.post("fitbit/_seed", """{"email":"$email","activities":[{"date":"$today","name":"Rowing","duration":1200000,"steps":4321}]}""")

        val screen = openExercise()
        val daily = screen.findViewById<View>(R.id.rv_selfmonitor_activities)
        // Two rows are expected: the backend's logged exercise and the wearable's activity.
        waitFor("the day's backend and wearable activities", screen) { rows(daily).size == 2 }
        // 30 minutes logged plus 1,200,000 / 60,000 = 20 wearable minutes gives 50.
        assertEquals("50", screen.text(R.id.tv_daily_activity_mins))   // 30 logged + 20 from the wearable
        assertEquals("4,321", screen.text(R.id.tv_daily_steps))
        assertTrue(texts(daily).containsAll(listOf("Walking", "Rowing")))
        assertEquals(listOf("Walking", "Push-ups"), rows(screen.findViewById(R.id.rv_exercisenames)).map { it.findViewById<TextView>(R.id.tv_exercise_name).text.toString() })

        val shownDay = screen.text(R.id.txt_selected_date)
        // the app moves the selected day to today at its first clock tick after sign-in: a tap just before is undone, so tap again
        var taps = 0
        waitFor("yesterday's activities", screen) {
            // Taps on rounds 0, 40, 80 and so on, and only while the original day is still shown,
            // so a tap that has taken effect is never repeated into the day before.
            if (taps++ % 40 == 0 && screen.text(R.id.txt_selected_date) == shownDay) screen.findViewById<View>(R.id.iv_previous_date).performClick()
            screen.text(R.id.txt_selected_date) != shownDay && "Push-ups" in texts(daily) && rows(daily).size == 1
        }
        // Yesterday's only log has sets and repetitions but no duration, so the minutes read 0.
        // Steps are hidden because the wearable was seeded only for today.
        assertEquals("0", screen.text(R.id.tv_daily_activity_mins))
        assertTrue("Activities" in texts(screen.findViewById(R.id.container_daily_exercise))) // a heading true on any day
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_daily_steps).visibility)
        screen.findViewById<View>(R.id.iv_next_date).performClick()
        // The next arrow goes back to today, where both of today's rows return.
        waitFor("today again", screen) { screen.text(R.id.txt_selected_date) == shownDay && rows(daily).size == 2 }
    }

    @Test
    fun logAnExercise_refusesEmptyDuration_thenEditsAndDeletesIt() {
        val screen = openExercise()
        screen.findViewById<View>(R.id.txt_add_exercise).performClick()
        val add = follow(screen) as AddExerciseActivity
        waitFor("the exercise list", add) { "Walking" in texts(add.findViewById(R.id.rv_default_activity_list)) }
        // Taps the name text inside the Walking row, which is the view that opens the log form.
        views(row(add.findViewById(R.id.rv_default_activity_list), "Walking")).first { it.id == R.id.tv_exercise_name }.performClick()
        waitFor("the log form", add) { add.findViewById<View>(R.id.tv_savelog) != null }
        add.findViewById<View>(R.id.tv_savelog).performClick()
        // An empty duration is refused with a toast, and nothing reaches the server.
        assertEquals(ctx.getString(R.string.enter_value_for_duration_distance), ShadowToast.getTextOfLatestToast())
        assertEquals(0, logs().length())
        add.findViewById<EditText>(R.id.et_exercise_duration).setText("25")
        // a double tap logs it once: a disabled button takes no tap
        repeat(2) { add.findViewById<View>(R.id.tv_savelog).let { if (it.isEnabled) it.performClick() } }
        // Exactly one stored log shows the second tap was not taken.
        waitFor("the log stored") { logs().length() == 1 }
        assertEquals(25, logs().getJSONObject(0).getInt("duration"))
        returnResult(add, screen)
        // Returning to the exercise screen sends no further log.
        assertEquals(1, logs().length())
        val daily = screen.findViewById<View>(R.id.rv_selfmonitor_activities)
        waitFor("the new log listed", screen) { "Walking" in texts(daily) && screen.text(R.id.tv_daily_activity_mins) == "25" }

        // edit: 25 -> 40 minutes
        views(row(daily, "Walking")).first { it.id == R.id.iv_edit_exercise_details }.performClick()
        // The row's edit icon reopens the add screen. Saving there changes the first stored log's
        // duration to 40.
        val edit = follow(screen) as AddExerciseActivity
        edit.findViewById<EditText>(R.id.et_exercise_duration).setText("40")
        edit.findViewById<View>(R.id.tv_savelog).performClick()
        waitFor("the edit stored") { logs().getJSONObject(0).getInt("duration") == 40 }
        returnResult(edit, screen)
        waitFor("the edit shown", screen) { screen.text(R.id.tv_daily_activity_mins) == "40" }

        // delete, from the edit screen
        views(row(daily, "Walking")).first { it.id == R.id.iv_edit_exercise_details }.performClick()
        val del = follow(screen) as AddExerciseActivity
        del.findViewById<View>(R.id.tv_delete_exercise).performClick()
        // The positive button confirms the delete, and a second dialog with an OK button then
        // reports it.
        dialogButton().performClick()
        waitFor("the log deleted") { logs().length() == 0 }
        // Waits until the newest dialog is showing and its button reads OK, so the confirm dialog
        // is not mistaken for the notice.
        waitFor("the deleted notice", del) { ShadowDialog.getLatestDialog()?.isShowing == true && dialogButton().text == ctx.getString(R.string.ok) }
        dialogButton().performClick()
        returnResult(del, screen)
        waitFor("the day emptied", screen) { screen.text(R.id.tv_daily_activity_mins) == "0" }
        // With no logs left, the day's exercise container is hidden altogether.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.container_daily_exercise).visibility)
    }

    @Test
    fun favouriteARecentExercise_isStoredAndListed() {
        // This log is dated two days back; the test expects Running in the recent list.
        logExercise("""{"exerciseId":2,"duration":15,"timeStamp":"${today.minusDays(2)}"}""")
        val screen = openExercise()
        val recent = screen.findViewById<View>(R.id.rv_exercisenames)
        waitFor("the recent list", screen) { "Running" in texts(recent) }
        views(row(recent, "Running")).first { it.id == R.id.iv_favourite_exercise }.performClick()
        // The server keeps favourites as a JSON array of exercise ids, compared here as text.
        waitFor("the favourite stored") { state().getJSONArray("favEx").toString() == "[2]" }
        // Reads the screen's own view model through its factory. single() fails unless exactly one
        // recent exercise is listed.
        val shown = { ViewModelProvider(screen, screen.factory)[ExerciseViewModel::class.java].viewState.value.recentExercise.single().favorite }
        waitFor("the list to follow", screen) { shown() == 1 }
    }

    @Test
    fun createANewActivityType_isSavedLoggedAndListed() {
        val screen = openExercise()
        screen.findViewById<View>(R.id.txt_add_exercise).performClick()
        val add = follow(screen) as AddExerciseActivity
        val list = { add.findViewById<View>(R.id.rv_default_activity_list) }
        // The add-activity entry is a row in the same list, found by its label.
        waitFor("the exercise list", add) { ctx.getString(R.string.main_add_activity) in texts(list()) }
        views(row(list(), ctx.getString(R.string.main_add_activity))).first { it.id == R.id.tv_exercise_name }.performClick()
        waitFor("the new activity form", add) { add.findViewById<View>(R.id.et_cardio_activity_name) != null }
        add.findViewById<View>(R.id.tv_submit).performClick()
        // Submitting without a name is refused with a toast.
        assertEquals(ctx.getString(R.string.enter_exercise_name), ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.et_cardio_activity_name).setText("Rowing")
        add.findViewById<EditText>(R.id.et_exercise_duration).setText("15")
        add.findViewById<View>(R.id.tv_submit).performClick()
        // One submit both stores the new type on the server and logs it, as the 15 minutes shown
        // afterwards confirm.
        waitFor("the new type stored") { state().getJSONArray("exercises").length() == 1 }
        assertEquals("Rowing", state().getJSONArray("exercises").getJSONObject(0).getString("exerciseName"))
        returnResult(add, screen)
        waitFor("the new activity listed", screen) { "Rowing" in texts(screen.findViewById(R.id.rv_selfmonitor_activities)) }
        assertEquals("15", screen.text(R.id.tv_daily_activity_mins))
    }
}
