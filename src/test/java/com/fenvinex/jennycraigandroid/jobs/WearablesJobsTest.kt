/*
 * Runs the wearables flows end to end under Robolectric. The app starts, the member goes through
 * More to the wearable options screen, and Fitbit or Google Fit is connected and disconnected
 * against StubServer and LocalSignInStore. Each test starts from a reset server and sign-in store
 * and a member seeded with a 200 lb start weight sixty days back. Helpers find option rows by
 * their text and the connect fragment by its type. Fitbit's sign-in is driven by reading the
 * redirect from the server's authorize page and handing it to the screen as a new intent. Later
 * tests seed Fitbit data and check the daily health sync, the weight Progress shows, and token
 * refresh after expiry.
 */
package com.fenvinex.jennycraigandroid.jobs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressWeightFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MoreFragment
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.SelectWearableOptionsActivity
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableConnectDisconnectFragment
import com.fenvinex.jennycraigandroid.views
import com.fenvinex.jennycraigandroid.texts
import com.google.android.gms.auth.api.signin.LocalSignInStore
import com.google.gson.Gson
import io.github.jitinsharma.bottomnavbar.BottomNavBar
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The wearables jobs from the app's start (More → connect a wearable) against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class WearablesJobsTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "wearables@example.com"
    /**
     * Root address from the app's string resource; every http path is appended to it, and the
     * Fitbit authorize page must start with it.
     */
    private val base get() = ctx.getString(R.string.server_base_url)
    /**
     * ISO yyyy-MM-dd date n days from today; day(-60) is the seeded start date.
     */
    private fun day(n: Long) = LocalDate.now().plusDays(n).toString()

    @Before
    fun setUp() {
        // Both stores are reset before seeding so no earlier test's tokens or granted scopes
        // remain, and userSelectedDate is cleared so a date set in another test does not carry
        // over.
        StubServer.reset()
        LocalSignInStore.reset()
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        UserLoginDetails.userSelectedDate = null
        AppRunner.rememberMember(email)
        StubServer.post("api/_seed", """{"email":"$email","profile":{"startingWeight":200.0,"startingWeightDate":"${day(-60)}","goalWeight":150.0},
            "weights":[{"weight":200,"date":"${day(-60)}","isCentered":0}]}""")
    }

    /**
     * Same polling as in the scale tests but with 50 ms of looper time per round; throws
     * IllegalStateException after 20 s of real time.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** A call to the stand-in as this member (a browser signed in to the wearable's site, or the wearable's own API). */
    private fun http(path: String, auth: String? = null) = (URL(base + path).openConnection() as HttpURLConnection).apply {
        // Redirects are not followed, so connectFitbit can read the authorize page's Location
        // header instead of being taken to the app's address.
        instanceFollowRedirects = false
        // The email header picks the member on the server; Authorization is sent only when a token
        // is passed, as for the Fitbit API calls.
        setRequestProperty("x-mp-user-email", email); auth?.let { setRequestProperty("Authorization", it) }
    }
    /**
     * Posts an email-only seed and discards its reply, then reads api/_state and parses it.
     */
    private fun state() = JSONObject(StubServer.post("api/_seed", """{"email":"$email"}""").let { StubServer.get("api/_state") })
    /**
     * Fitbit tokens as the app stores them in its preferences, or the empty string when none are
     * stored, which the disconnect check relies on.
     */
    private fun storedFitbit() = AppRunner.prefs.getString("User LoggedIn Details", "")!!
    /**
     * Parses the stored JSON with Gson into FitBitTokenResponse; used only after connectFitbit has
     * stored tokens.
     */
    private fun fitbitToken() = Gson().fromJson(storedFitbit(), FitBitTokenResponse::class.java)

    /** Signed in, the plan loaded, then More → connect a wearable: the options screen, with its controller. */
    private fun openWearables(): Pair<MainActivity, ActivityController<SelectWearableOptionsActivity>> {
        // Waits for meal_plan as the sign that home has loaded, opens the fourth bottom-bar item
        // and waits for MoreFragment's view, then taps the tracker-app entry. The intent that tap
        // started is read from main's shadow and the options activity is built from it, since
        // Robolectric does not launch it.
        val main = AppRunner.start() as MainActivity
        waitFor("the plan loaded") { AppRunner.prefs.getString("meal_plan", null) != null }
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[3].performClick()
        waitFor("the More tab") { (main.supportFragmentManager.findFragmentById(R.id.fl_container) as? MoreFragment)?.view != null }
        main.findViewById<View>(R.id.ll_tracker_app_connect).performClick()
        val intent = shadowOf(main).nextStartedActivity
        return main to Robolectric.buildActivity(SelectWearableOptionsActivity::class.java, intent).setup()
    }

    private fun list(screen: SelectWearableOptionsActivity) = screen.findViewById<RecyclerView>(R.id.rv_wearable_options)
    /**
     * Finds the option-name TextView with exactly this text, then climbs the parents to the row
     * container so clicks and status lookups use the whole row; first throws if no row shows the
     * name.
     */
    private fun row(screen: SelectWearableOptionsActivity, name: String): View {
        var v = views(list(screen)).first { it.id == R.id.txt_option_name && (it as TextView).text.toString() == name }
        while (v.id != R.id.cl_parent_wearable_options) v = v.parent as View
        return v
    }
    /**
     * The row's status label, which the tests compare with the status_connected and
     * status_disconnected strings.
     */
    private fun status(screen: SelectWearableOptionsActivity, name: String) =
        row(screen, name).findViewById<TextView>(R.id.txt_status).text.toString()
    /**
     * The connect fragment's view, or null when no such fragment is attached or its view is gone;
     * the tests wait for null to see it close.
     */
    private fun connectScreen(screen: SelectWearableOptionsActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<WearableConnectDisconnectFragment>().firstOrNull()?.view
    /**
     * Its text switches to a disconnect label once connected, which the tests use as the connected
     * state; the !! throws if the fragment is not open.
     */
    private fun button(screen: SelectWearableOptionsActivity) = connectScreen(screen)!!.findViewById<TextView>(R.id.btn_connect_wearable_device)

    /** Taps the option, then the connect button of the screen it opens. */
    private fun tapConnect(screen: SelectWearableOptionsActivity, option: String) {
        // The row click must open the fragment before its button exists, hence the wait between
        // the two taps.
        row(screen, option).performClick()
        waitFor("the $option connect screen") { connectScreen(screen) != null }
        button(screen).performClick()
    }

    /** Connects Fitbit on the options screen: its sign-in page, then its redirect back into the app. */
    private fun connectFitbit(wearables: ActivityController<SelectWearableOptionsActivity>) {
        // Taps Fitbit's connect button, then reads the address of the browser intent it started
        // and checks that it is the server's authorize page asking for a code.
        val screen = wearables.get()
        tapConnect(screen, "Fitbit")
        val page = shadowOf(screen).nextStartedActivity.data.toString()
        assertTrue(page, page.startsWith(base + "fitbit/oauth2/authorize?response_type=code"))
        // What the browser does: the member signs in on the page, which redirects to the app's address with a code.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(http(page.removePrefix(base)).getHeaderField("Location")))
        // What the platform does: the manifest's intent filter routes the address to this (singleTask) screen.
        assertEquals(SelectWearableOptionsActivity::class.java.name, ctx.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        // newIntent delivers the redirect to the running screen through onNewIntent.
        wearables.newIntent(redirect)
        // Connected means both that tokens are stored and that the button shows its disconnect
        // label.
        waitFor("the tokens stored, Fitbit shown connected") { storedFitbit().isNotEmpty() && button(screen).text == "Disconnect Fitbit" }
    }

    @Test
    fun fitbit_connectsThroughItsSignInPage_thenDisconnectRevokesTheTokens() {
        // Starts disconnected, connects, and checks the token's weight scope, the success text and
        // that the server's activities API takes the token.
        val (_, wearables) = openWearables()
        val screen = wearables.get()
        assertEquals(ctx.getString(R.string.status_disconnected), status(screen, "Fitbit"))
        connectFitbit(wearables)
        val token = fitbitToken()
        assertTrue(token.scope.contains("weight"))
        assertTrue("You are now connected" in texts(connectScreen(screen)!!))
        assertEquals(200, http("fitbit/1/user/-/activities/date/${day(0)}.json", "Bearer ${token.access_token}").responseCode)

        // The same button now disconnects; it is done once the stored tokens are empty and the
        // fragment has closed.
        button(screen).performClick()
        waitFor("Fitbit disconnected") { storedFitbit().isEmpty() && connectScreen(screen) == null }
        assertEquals(ctx.getString(R.string.status_disconnected), status(screen, "Fitbit"))
        // the stand-in no longer takes the tokens
        assertEquals(401, http("fitbit/1/user/-/activities/date/${day(0)}.json", "Bearer ${token.access_token}").responseCode)
    }

    @Test
    fun googleFit_grantsTheFitnessPermissions_thenDisconnectRevokesThem() {
        LocalSignInStore.setDeviceAccount("ann.lee@gmail.com") // the phone's account, offered by the sign-in
        val (_, wearables) = openWearables()
        val screen = wearables.get()
        tapConnect(screen, "GoogleFit")
        // Connection is read from the button label; LocalSignInStore must then hold every scope in
        // JCConstants.googleFitOptions for the account.
        waitFor("Google Fit shown connected") { button(screen).text == "Disconnect Google Fit" }
        assertTrue(LocalSignInStore.getGrantedScopes("ann.lee@gmail.com").containsAll(JCConstants.googleFitOptions.scopes))
        assertEquals(ctx.getString(R.string.status_connected), status(screen, "GoogleFit"))

        // Disconnecting must leave the account with no granted scopes and the row back at
        // disconnected.
        button(screen).performClick()
        waitFor("Google Fit disconnected") { connectScreen(screen) == null }
        assertTrue(LocalSignInStore.getGrantedScopes("ann.lee@gmail.com").isEmpty())
        assertEquals(ctx.getString(R.string.status_disconnected), status(screen, "GoogleFit"))
    }

    /**
     * Seeds the member's Fitbit data: yesterday's steps, distance and calories, a 187.5 weight two
     * days back and a Rowing session today with duration 1,200,000, which the sync reports as 20.
     * extra is inserted just before the closing brace, so it must start with a comma, as in
     * ,"expireTokens":true.
     */
    private fun seedFitbit(extra: String = "") = StubServer.post("fitbit/_seed", """{"email":"$email",
        "days":{"${day(-1)}":{"steps":5400,"distance":3.75,"calories":2150}},
        "weights":[{"date":"${day(-2)}","weight":187.5}],
        "activities":[{"date":"${day(0)}","startTime":"07:30","name":"Rowing","duration":1200000,"calories":180}]$extra}""")

    /**
     * Weight history texts from ProgressWeightFragment inside ProgressFragment; empty while either
     * fragment or its view is missing, so waitFor just polls again.
     */
    private fun progressHistory(main: MainActivity): List<String> {
        val tab = (main.supportFragmentManager.findFragmentById(R.id.fl_container) as? ProgressFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<ProgressWeightFragment>()?.firstOrNull()?.view ?: return emptyList()
        return views(tab.findViewById(R.id.rv_weight_history)).filter { it.id == R.id.tv_weight_entry }.map { (it as TextView).text.toString() }
    }

    @Test
    fun healthSync_postsTheWearablesDays_andProgressShowsItsWeight() {
        // Fitbit data is seeded before connecting; the MainActivity from openWearables is dropped
        // and the app is started again.
        seedFitbit()
        connectFitbit(openWearables().second)
        // the next start of the app runs the daily sync
        val main = AppRunner.start() as MainActivity
        // health.FitBit holds one object per day, keyed by its date.
        waitFor("the health data posted") { state().getJSONObject("health").has("FitBit") }
        val days = state().getJSONObject("health").getJSONObject("FitBit")
        assertEquals(day(-30), days.keys().asSequence().minOrNull())  // 30 days back through today
        // day(-30) through day(0) inclusive is 31 keys, so no day is missing or doubled.
        assertEquals(31, days.length())
        val yesterday = days.getJSONObject(day(-1))
        // Fitbit's calories arrive under caloriesBurned; org.json's getString also turns numbers
        // into text, so the check holds for numbers or strings.
        assertEquals(listOf("5400", "3.75", "2150"), listOf("steps", "distance", "caloriesBurned").map { yesterday.getString(it) })
        assertEquals(187.5, days.getJSONObject(day(-2)).getDouble("weight"), 0.01)
        val rowing = days.getJSONObject(day(0)).getJSONArray("activityList").getJSONObject(0)
        assertEquals("Rowing" to "20", rowing.getString("activityName") to rowing.getString("activityDuration"))

        // The second bottom-bar item opens Progress, whose history must list the wearable's 187.5
        // weight.
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[1].performClick()
        waitFor("the wearable's weight in the history") { "187.5 lbs" in progressHistory(main) }
    }

    @Test
    fun expiredFitbitToken_isRefreshedAndTheCallRetried() {
        val (main, wearables) = openWearables()
        connectFitbit(wearables)
        val first = fitbitToken()
        // After connecting, the seed marks the stored tokens as expired, so the next Fitbit call
        // is answered 401.
        seedFitbit(""","expireTokens":true""")
        // Done closes the connect fragment and back closes the options screen, which leads back to
        // the MainActivity from openWearables.
        connectScreen(wearables.get())!!.findViewById<View>(R.id.txt_done).performClick()
        wearables.get().onBackPressed() // the system's back key closes the options screen
        // Progress asks the wearable for its weights: answered 401, the token is refreshed and the call retried
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[1].performClick()
        waitFor("the wearable's weight in the history") { "187.5 lbs" in progressHistory(main) }
        val renewed = fitbitToken()
        // The refresh produced a new refresh token, and the renewed access token is accepted by
        // the server.
        assertNotEquals(first.refresh_token, renewed.refresh_token)
        assertEquals(200, http("fitbit/1/user/-/activities/date/${day(0)}.json", "Bearer ${renewed.access_token}").responseCode)
    }
}
