/*
 * Drives the weigh-in with the simulated Bluetooth scale end to end under Robolectric, from the
 * app's start through ScaleService and ScaleActivity to the stored weight and the Progress screen.
 * Each test seeds the member's weights and profile on StubServer and sets the Bluetooth adapter
 * and the location permission. It then advances the main looper with waitFor until the screens
 * reach the expected state. The service is built by hand from the intent MainActivity started, and
 * open passes it the service intent that ScaleActivity starts on opening, so startedScaleService
 * must run before open. Results are checked both on screen and in the server's record, read back
 * through state().
 */
package com.fenvinex.jennycraigandroid.jobs

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.scale.ScaleActivity
import com.fenvinex.jennycraigandroid.scale.ScaleService
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.views
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Weighing in with the (simulated) Bluetooth scale from the app's start, and the screen's Bluetooth/permission errors. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ScaleJobTest {
    private val ctx: Application get() = RuntimeEnvironment.getApplication()
    private val email = "scale@example.com"
    /**
     * Formats the date n days from now in the JVM's default time zone as yyyy-MM-dd, adding n
     * whole days of 86,400,000 ms; for example, day(-10) is ten days back.
     */
    private fun day(n: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + n * 86_400_000L))
    /**
     * Read fresh from BluetoothManager on each use; the tests turn it on or off before the app
     * starts, and test three turns it on again partway through.
     */
    private val adapter get() = (ctx.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /**
     * Set by seed and reused by seedWeights, so the re-seed inside weighIn writes the same start
     * date that the test chose.
     */
    private var startDate = ""
    /**
     * Seeds a single 190 lb weight on startDate and a profile whose starting weight and date match
     * it, with a 150 lb goal; whether that date is today decides if the start-weight dialog
     * appears, as the first two tests check.
     */
    private fun seedWeights() = StubServer.post("api/_seed", """{"email":"$email","weights":[{"weight":190,"date":"$startDate","isCentered":0}],
            "profile":{"startingWeight":190.0,"startingWeightDate":"$startDate","goalWeight":150.0}}""")

    /**
     * Resets StubServer so no earlier test's records remain, turns off the user pool's persistence
     * and calls AppRunner.rememberMember before seeding; the seed must come after the reset, which
     * would otherwise wipe it.
     */
    private fun seed(startDate: String) {
        this.startDate = startDate
        StubServer.reset()
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        AppRunner.rememberMember(email)
        seedWeights()
    }

    @Before
    fun setUp() {
        System.setProperty("vtble.weight.kg", "80") // 176.4 lb
        // Makes the package manager report Bluetooth LE as a system feature for every test in the
        // class.
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    }

    @After
    fun tearDown() { System.clearProperty("vtble.weight.kg") }

    /**
     * Polls cond for up to 20 s of real time; each round runs 100 ms of the main looper's clock
     * and sleeps 50 ms so background threads can progress; when time runs out, check throws
     * IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the scan's and the animation's delays
            Thread.sleep(50)
        }
    }

    /**
     * Trimmed text of every TextView under v, found through the shared views helper; other views
     * and null texts are skipped.
     */
    private fun texts(v: View) = views(v).mapNotNull { (it as? TextView)?.text?.toString()?.trim() }
    /** The stand-in's record of this user (named, as the shared stand-in may have seen other users since). */
    private fun state() = JSONObject((java.net.URL(StubServer.baseUrl + "api/_state").openConnection() as java.net.HttpURLConnection)
        .apply { setRequestProperty("x-mp-user-email", email) }.inputStream.bufferedReader().use { it.readText() })

    /** The next started activity (of any context) of this class, skipping others. */
    private fun nextStarted(cls: Class<*>): Intent? {
        // Intents for other classes are taken off the queue and lost for later calls, and null
        // comes back once the queue is empty.
        while (true) {
            val i = shadowOf(ctx).nextStartedActivity ?: return null
            if (i.component?.className == cls.name) return i
        }
    }

    /**
     * Waits until the meal_plan preference is written, which the tests take as the home screen
     * having loaded; the cast throws if AppRunner.start returns another activity.
     */
    private fun openMain(): MainActivity {
        val main = AppRunner.start() as MainActivity
        waitFor("the plan loaded") { AppRunner.prefs.getString("meal_plan", null) != null }
        return main
    }

    /** MainActivity started ScaleService: the system creates it and hands it the intent. */
    private fun startedScaleService(): ServiceController<ScaleService> {
        // Takes started-service intents off the queue until one targets ScaleService; if none is
        // found the loop stops on null and intent!! throws. The service is created and given that
        // intent with start id 1, and open goes on with id 2.
        var intent: Intent?
        do { intent = shadowOf(ctx).nextStartedService } while (intent != null && intent.component?.className != ScaleService::class.java.name)
        return Robolectric.buildService(ScaleService::class.java, intent!!).create().startCommand(0, 1)
    }

    private fun open(intent: Intent, service: ServiceController<ScaleService>?): ActivityController<ScaleActivity> {
        // setup runs create, start and resume, and the service intent queued by onStart is then
        // passed to the given service with start id 2; with a null service, that intent is still
        // taken off the queue and dropped.
        val scale = Robolectric.buildActivity(ScaleActivity::class.java, intent).setup()
        // its onStart tells the service that the screen is up
        shadowOf(ctx).nextStartedService?.let { service?.withIntent(it)?.startCommand(0, 2) }
        return scale
    }

    /**
     * Opens the home screen, builds ScaleService, waits for the scan to start ScaleActivity and
     * opens it with the service. It then waits for 176.4, the 80 kg reading from setUp shown in
     * pounds, with the button enabled, checks the button's confirm label and taps it. Both screens
     * are returned so a test can follow the hand-off back to MainActivity.
     */
    private fun weighIn(): Pair<MainActivity, ActivityController<ScaleActivity>> {
        val main = openMain()
        val service = startedScaleService()
        var found: Intent? = null
        // found is assigned inside the condition so the intent nextStarted took off the queue is
        // kept once the wait ends.
        waitFor("the scan to find the scale and open ScaleActivity") { nextStarted(ScaleActivity::class.java)?.also { found = it } != null }
        val scale = open(found!!, service)
        val root = scale.get().window.decorView
        waitFor("the scale's weight shown in pounds") {
            root.findViewById<TextView>(R.id.display_text_view).text.trim() == "176.4" && root.findViewById<Button>(R.id.cta_button).isEnabled
        }
        assertEquals(ctx.getString(R.string.scale_confirm_weight), root.findViewById<Button>(R.id.cta_button).text.toString())
        seedWeights() // again (it is idempotent): another run may have reset the shared stand-in since
        root.findViewById<Button>(R.id.cta_button).performClick()
        return main to scale
    }

    @Test
    fun scaleWeightIsSavedAsAScaleWeight_andShownOnProgress() {
        // A start date ten days back, so today's scale weight becomes a new entry and the starting
        // weight is left alone, as checked below.
        seed(day(-10))
        adapter.enable()
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (main, scale) = weighIn()
        // Polls the server's weights until one is 176.4 with type 2 and today's date.
        waitFor("the scale weight stored") {
            state().getJSONArray("weights").let { ws -> (0 until ws.length()).any { ws.getJSONObject(it).run {
                getDouble("weight") == 176.4 && getInt("type") == 2 && getString("date") == day(0) } } }
        }
        // The profile keeps the seeded 190 because its start date is not today.
        assertEquals(190.0, state().getJSONObject("profile").getDouble("startingWeight"), 0.01)
        var toMain: Intent? = null
        // Takes MainActivity's intent off the queue; ScaleActivity must be finishing by then, not
        // staying on top.
        waitFor("ScaleActivity to hand on to Progress") { nextStarted(MainActivity::class.java)?.also { toMain = it } != null }
        assertTrue(scale.get().isFinishing)
        // CLEAR_TOP with SINGLE_TOP: the system hands the intent to the MainActivity below, as here
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, toMain!!.flags)
        // Robolectric only records the started intent, so the test delivers it to the existing
        // MainActivity itself through Instrumentation.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, toMain)
        // Done once the main container holds ProgressFragment with a view whose texts include
        // 176.4.
        waitFor("Progress showing the new weight") {
            val f = main.supportFragmentManager.findFragmentById(R.id.fl_container)
            f is ProgressFragment && f.view != null && texts(f.requireView()).any { "176.4" in it }
        }
    }

    @Test
    fun aStartWeightDatedTodayIsReplacedAfterTheDialog() {
        // Start weight dated today: after the weight is confirmed, the warning dialog appears, and
        // its positive button makes today's scale weight the new starting weight and date.
        seed(day(0))
        adapter.enable()
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        weighIn()
        waitFor("the start weight dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(ctx.getString(R.string.scale_start_weight_warning), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The server's profile must now hold 176.4 dated today in place of the seeded 190.
        waitFor("the start weight replaced") {
            state().getJSONObject("profile").run { getDouble("startingWeight") == 176.4 && getString("startingWeightDate") == day(0) }
        }
    }

    @Test
    fun bluetoothOffAndLocationRefusedShowTheirErrors() {
        // Bluetooth off and location denied before the app starts, so no scan runs and the scale
        // screen must be reached through Progress.
        seed(day(-10))
        adapter.disable()
        shadowOf(ctx).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = openMain()
        val service = startedScaleService()
        // Three seconds of looper time let any delayed scan run before the check that no
        // ScaleActivity was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(null, nextStarted(ScaleActivity::class.java)) // no scan without Bluetooth
        // Progress tab -> weight page's "connect a scale" card
        (main.findViewById<ViewGroup>(R.id.bottomBar)).getChildAt(1).performClick()
        // Set inside the wait's condition so the matching view found there is kept.
        var upsell: View? = null
        waitFor("the scale card on Progress") {
            val f = main.supportFragmentManager.findFragmentById(R.id.fl_container)
            // Only the upsell button that is currently shown matches.
            upsell = (f as? ProgressFragment)?.view?.let { v -> views(v).firstOrNull { it.id == R.id.upsell_cta_button && it.isShown } }
            upsell != null
        }
        upsell!!.performClick()
        // The tap started ScaleActivity, and open passes the screen's service intent to the
        // service built earlier.
        val scale = open(nextStarted(ScaleActivity::class.java)!!, service)
        val root = scale.get().window.decorView
        val body = root.findViewById<TextView>(R.id.instructions_body_text_view)
        val cta = root.findViewById<Button>(R.id.cta_button)
        waitFor("the Bluetooth-off error") { body.text.toString() == ctx.getString(R.string.scale_bluetooth_disabled_error_body) }
        assertEquals(ctx.getString(R.string.cta_disabled_bluetooth_error_state), cta.text.toString())
        cta.performClick()
        // generateSequence drains the started-activity queue until it is empty, looking for the
        // system request to enable Bluetooth.
        waitFor("the request to turn Bluetooth on") {
            generateSequence { shadowOf(ctx).nextStartedActivity }.any { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE }
        }

        // Bluetooth turned on, location still refused: back on the screen it shows the permission error
        adapter.enable()
        // Pausing and resuming mimics leaving for the system's Bluetooth prompt and coming back,
        // with the adapter now on.
        scale.pause().resume()
        waitFor("the permission error") { body.text.toString() == ctx.getString(R.string.scale_error_permission_denied_body) }
        assertEquals(ctx.getString(R.string.cta_permission_denied), cta.text.toString())
        cta.performClick()
        // The request is recorded on the activity's shadow; the assertion then checks that fine
        // location is among the permissions asked for.
        waitFor("the location permission request") { shadowOf(scale.get()).lastRequestedPermission != null }
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(scale.get()).lastRequestedPermission.requestedPermissions)
    }
}
