package com.fenvinex.jennycraigandroid.jobs

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.main.home.HomeDashboardFragment
import com.fenvinex.jennycraigandroid.main.home.StopFastingDialogFragment
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.receivers.BootCompleteReceiver
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment
import com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity
import com.fenvinex.jennycraigandroid.views
import com.fenvinex.jennycraigandroid.texts
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home jobs from the app's start (signed-in user on MainActivity's Home tab) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class HomeJobsTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "home@example.com"
    private val mdy = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    private val minute = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
    private fun daysFromNow(n: Int) = Date(System.currentTimeMillis() + n * 86_400_000L)

    @Before
    fun setUp() {
        StubServer.reset()
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        AppRunner.rememberMember(email)
        StubServer.post("api/_seed", """{"email":"$email",
            "weights":[{"weight":190,"date":"${day(-10)}","isCentered":0},{"weight":182.4,"date":"${day(-3)}","isCentered":0}],
            "appointments":[{"apt_id":"a1","apt_time":"${mdy.format(daysFromNow(5))} 10:30:00","apt_consultant_name":"Kim",
              "apt_center":{"center_id":"c1","center_name":"Centre","center_phone":"1","center_time_zone":"PST"}}],
            "orders":[{"so_order_id":"o1","so_order_delivery_type":"Warehouse","so_ship_carrier":"FedEx",
              "so_ship_tracking_num":"123456789012","so_requested_arrival_date":"${mdy.format(daysFromNow(4))}"}]}""")
    }

    private fun day(n: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(daysFromNow(n))

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun home(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_container) as HomeDashboardFragment
    private val prefs get() = AppRunner.prefs
    /** The fasts the stand-in holds for this user (named, as other suites may share the stand-in). */
    private fun fasting() = (java.net.URL(StubServer.baseUrl + "api/_state").openConnection() as java.net.HttpURLConnection)
        .apply { setRequestProperty("x-mp-user-email", email) }.inputStream.bufferedReader().use { JSONObject(it.readText()) }.getJSONArray("fasting")

    /** Signed in and on the Home tab, with the plan loaded from the stand-in. */
    private fun openHome(): MainActivity {
        val main = AppRunner.start() as MainActivity
        waitFor("the plan on the dial") { "Rapid Results" in texts(home(main).requireView()) && prefs.getString("meal_plan", null) != null }
        return main
    }

    /** Taps a view of the dashboard, found by id. */
    private fun tap(main: FragmentActivity, id: Int) = views(home(main).requireView()).first { it.id == id }.performClick()

    /** Sets the hour and minute of the open TimePickerDialog (tag edit_time_dialog) and presses OK. */
    private fun pickTime(fm: androidx.fragment.app.FragmentManager, time: Date) {
        waitFor("the time picker") { fm.findFragmentByTag("edit_time_dialog") != null }
        val dialog = (fm.findFragmentByTag("edit_time_dialog") as DialogFragment).dialog as AlertDialog
        val cal = Calendar.getInstance().apply { this.time = time }
        dialog.findViewById<TimePicker>(R.id.time_picker)!!.apply { hour = cal.get(Calendar.HOUR_OF_DAY); minute = cal.get(Calendar.MINUTE) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the dial's button, again while it ignores taps until its fasting state has loaded. */
    private fun startFastFromDial(main: MainActivity) {
        var waits = 0
        waitFor("the fast to start") {
            if (prefs.getString("user_selected_start_date", null) == null && waits++ % 20 == 0) tap(main, R.id.button_dashboard_fasting)
            iso("user_selected_stop_date")?.let { SimpleDateFormat("h:mm a", Locale.US).format(it) in texts(home(main).requireView()) } == true }
    }

    private fun iso(key: String) = prefs.getString(key, null)?.let { com.fenvinex.jennycraigandroid.utils.ISO8601.parse(it) }

    @Test
    fun dashboardShowsWhatTheBackendHolds_andItsCardsOpenTheirScreens() {
        val main = openHome()
        // weight card (latest weigh-in, 3 days ago), meal card (first meal of the plan's day), appointment, tracked order
        val expected = listOf("182.4", "3 days ago", "Blueberry Pancakes", SimpleDateFormat("MMM d", Locale.US).format(daysFromNow(5)),
            ctx.getString(R.string.next_order_card_header_tracking_info))
        waitFor("cards with the seeded weight, appointment and order") { texts(home(main).requireView()).containsAll(expected) }
        assertTrue(texts(home(main).requireView()).contains(ctx.getString(R.string.dashboard_view_activity_title)))

        // the FedEx order's card opens its tracking page
        val card = views(home(main).requireView()).first { v -> (v as? TextView)?.text == ctx.getString(R.string.next_order_card_header_tracking_info) }
        var root: View = card
        while ((root.parent as View).id != R.id.recycler_view) root = root.parent as View
        root.performClick()
        waitFor("the tracking page") { shadowOf(main).peekNextStartedActivity() != null }
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.fedex.com/fedextrack/?tracknumbers=123456789012", page.dataString)

        // the weight card opens Progress
        val weight = views(home(main).requireView()).first { (it as? TextView)?.text == "182.4" }
        root = weight
        while ((root.parent as View).id != R.id.recycler_view) root = root.parent as View
        root.performClick()
        waitFor("the progress tab") { main.supportFragmentManager.findFragmentById(R.id.fl_container) is ProgressFragment }
    }

    @Test
    fun dialStartsEditsAndStopsAFast_andTheSheetSavesEditedTimes() {
        val main = openHome()
        startFastFromDial(main)
        assertEquals(12 * 3_600_000.0, (iso("user_selected_stop_date")!!.time - iso("user_selected_start_date")!!.time).toDouble(), 1_000.0)

        // edit the start through the time picker: three hours ago
        val threeHoursAgo = Date(System.currentTimeMillis() - 3 * 3_600_000L)
        tap(main, R.id.edit_start_time_view)
        pickTime(home(main).childFragmentManager, threeHoursAgo)
        waitFor("the edited start on the dial") { iso("user_selected_start_date")?.let(minute::format) == minute.format(threeHoursAgo)
            && SimpleDateFormat("h:mm a", Locale.US).format(threeHoursAgo) in texts(home(main).requireView()) }

        // stop: the fast is posted to the stand-in and the sheet opens
        fasting() // names this user to the stand-in again: the app sends its token only after a refresh
        tap(main, R.id.button_dashboard_fasting)
        waitFor("the fast stored") { fasting().length() == 1 && prefs.getString("user_selected_start_date", null) == null }
        assertEquals(minute.format(threeHoursAgo), fasting().getJSONObject(0).getString("startTime").take(16))
        waitFor("the stop-fasting sheet") { main.supportFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET") as StopFastingDialogFragment

        // in the sheet, move the start to two hours ago and save with "don't show again"
        val twoHoursAgo = Date(System.currentTimeMillis() - 2 * 3_600_000L)
        sheet.requireView().findViewById<View>(R.id.edit_start_date_view)!!.performClick()
        pickTime(main.supportFragmentManager, twoHoursAgo)
        fasting()
        sheet.requireView().findViewById<View>(R.id.dont_show_again_button)!!.performClick()
        waitFor("the edited fast stored") { fasting().getJSONObject(0).getString("startTime").take(16) == minute.format(twoHoursAgo) }
        waitFor("the sheet closed") { main.supportFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET") == null }
        assertFalse(prefs.getBoolean("show_dialog", true))
    }

    @Test
    fun remindersAreSetResetAfterBootAndPostTheirNotifications() {
        val alarms = shadowOf(ctx.getSystemService(AlarmManager::class.java))
        fun alarm(channel: String) = alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.getStringExtra("CHANNEL") == channel }
        val main = openHome()
        // the weigh-in reminder, set by JCApplication, at the next 07:00
        val weighIn = Calendar.getInstance().apply { timeInMillis = alarm("WEIGHT")!!.triggerAtTime }
        assertEquals(listOf(7, 0), listOf(weighIn.get(Calendar.HOUR_OF_DAY), weighIn.get(Calendar.MINUTE)))
        assertTrue(weighIn.timeInMillis > System.currentTimeMillis())

        // a fast with a stop time sets the stop-fasting reminder at that time
        startFastFromDial(main)
        waitFor("the stop-fasting alarm") { alarm("FASTING") != null }
        assertEquals(iso("user_selected_stop_date")!!.time, alarm("FASTING")!!.triggerAtTime)

        // after a restart the receiver sets both again
        alarms.scheduledAlarms.forEach { ctx.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }
        assertTrue(alarms.scheduledAlarms.isEmpty())
        BootCompleteReceiver().onReceive(ctx, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(alarm("WEIGHT") != null && alarm("FASTING") != null)

        // the stop-fasting alarm fires: the fast is stopped on the stand-in and the notification opens the app with the times
        val notifications = shadowOf(ctx.getSystemService(NotificationManager::class.java))
        fasting()
        alarms.fireAlarm(alarm("FASTING")!!)
        waitFor("the fast stopped and stored") { notifications.allNotifications.size == 1 && fasting().length() == 1 && iso("user_selected_start_date") == null }
        val opens = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getStringExtra("START_TIME") != null && opens.getStringExtra("STOP_TIME") != null)
        assertEquals(ctx.getString(R.string.stop_fasting_notification_title), shadowOf(notifications.allNotifications[0]).contentTitle)

        // the weigh-in alarm fires: its notification is posted
        alarms.fireAlarm(alarm("WEIGHT")!!)
        waitFor("the weigh-in notification") { notifications.allNotifications.size == 2 }
        assertTrue(notifications.allNotifications.any { shadowOf(it).contentTitle == ctx.getString(R.string.weigh_in_reminder_title) })
    }
}
