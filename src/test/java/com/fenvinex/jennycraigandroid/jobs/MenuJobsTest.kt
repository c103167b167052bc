/*
 * Drives the menu screens end to end under Robolectric. Each test resets StubServer, seeds one
 * user with no records, starts the app signed in through AppRunner, waits on Home for the meal
 * plan, then opens MenuActivity from the bottom bar's centre button and its popup. Checks read
 * both the screen, through the views and texts helpers that walk view trees, and the user's
 * records on StubServer, keyed by today's date string. Screens the menu starts are built with
 * AppRunner.follow, and their results are handed back by returnTo. waitFor pumps the main looper
 * between polls so that replies from background calls can land.
 */
package com.fenvinex.jennycraigandroid.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.main.home.HomeDashboardFragment
import com.fenvinex.jennycraigandroid.menu.MenuActivity
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.AddWaterActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.MenuPdfActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.SubstituteFoodListActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.UpdateMotivationActivity
import com.fenvinex.jennycraigandroid.views
import com.fenvinex.jennycraigandroid.texts
import io.github.jitinsharma.bottomnavbar.BottomNavBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowLooper

/** The menu jobs from the app's start (signed-in user on MainActivity) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MenuJobsTest {
    /**
     * A getter rather than a stored value, so each read returns the application of the Robolectric
     * environment the current test runs in.
     */
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "menu@example.com"
    /**
     * Formatted once per test instance in the default time zone; StubServer keys the days, water
     * and notes records and the menu PDF's file name by this yyyy-MM-dd string.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @Before
    fun setUp() {
        // Clears all server data, so each test starts with an empty day, no fasts and no saved
        // choices.
        StubServer.reset()
        // Static fields outlive a test in this JVM, so this keeps a date chosen by an earlier
        // test, such as the arrows moving to tomorrow, from carrying over.
        UserLoginDetails.userSelectedDate = null
        // Turns off the sign-in pool's persistence so that sessions are held in memory only, not
        // stored between tests.
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        // Must run before AppRunner.start so that the app starts signed in as this email.
        AppRunner.rememberMember(email)
        // Only the email is seeded, so every menu value the tests see comes from the plan's
        // defaults.
        StubServer.post("api/_seed", """{"email":"$email"}""")
    }

    /**
     * Polls cond for up to 20 seconds. Each round runs main-looper work due within the next 100 ms
     * of Robolectric's clock, then sleeps 50 ms of real time so network threads talking to
     * StubServer can finish. On timeout, check throws IllegalStateException naming what.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** The stand-in's record of the user the app's requests reach. */
    private fun state() = JSONObject(StubServer.get("api/_state"))
    /**
     * Returns today's entry from the days map, or an empty object when the user has nothing saved
     * for today, so callers can chain opt lookups without null checks.
     */
    private fun day() = state().getJSONObject("days").optJSONObject(today) ?: JSONObject()
    /** Signed in, on Home with the plan loaded. */
    private fun openHome(): MainActivity {
        val main = AppRunner.start() as MainActivity
        // Both the stored meal_plan preference and the plan name drawn on the dashboard are
        // required, so later steps can rely on either.
        waitFor("the plan on the dial") { AppRunner.prefs.getString("meal_plan", null) != null &&
            "Rapid Results" in texts((main.supportFragmentManager.findFragmentById(R.id.fl_container) as HomeDashboardFragment).requireView()) }
        return main
    }
    /** The quick-track popup's entry, as the centre button of the bottom bar opens it. */
    private fun quickTrack(main: MainActivity, id: Int): MenuActivity {
        main.findViewById<BottomNavBar>(R.id.bottomBar).centerButton!!.performClick()
        // Finds the entry by id, such as R.id.txt_popup_menu or R.id.txt_popup_water, in the
        // latest popup window recorded by the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(id).performClick()
        // Builds the activity that the tap asked to start; the cast fails the test if it is not
        // MenuActivity.
        val menu = AppRunner.follow(main) as MenuActivity
        // The menu is ready once its food adapter exists and the view model's loading indicator is
        // GONE.
        waitFor("the day's foods") { menu.foodAdapter != null && menu.viewModel.loadingVisibility.value == View.GONE }
        return menu
    }

    private fun expandAll(menu: MenuActivity) {
        // Clicks only while the label still reads expand_all, so a second call does not collapse
        // the sections again.
        if (menu.binding.txtExpandAll.text == ctx.getString(R.string.expand_all)) menu.binding.txtExpandAll.performClick()
        // Runs 100 ms of queued main-looper work so that the expanded rows are laid out before
        // views() walks them.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
    /** The row of a food in the day's list (expanded). */
    private fun row(menu: MenuActivity, food: String): View {
        expandAll(menu)
        // Matches the dish-name text exactly, then climbs the parents up to the direct child of
        // rv_slef_monitor_item, the row that holds the checkbox and the swap button. first throws
        // NoSuchElementException when no row matches yet.
        var v: View = views(menu.binding.rvFoodmenu).first { it.id == R.id.txt_breakfast_dish_name && (it as TextView).text.toString() == food }
        while ((v.parent as View).id != R.id.rv_slef_monitor_item) v = v.parent as View
        return v
    }
    /**
     * runCatching turns any failure of row, such as no match yet, into false, so this can be
     * polled inside waitFor.
     */
    private fun hasRow(menu: MenuActivity, food: String) = runCatching { row(menu, food) }.isSuccess
    private fun ticked(menu: MenuActivity, food: String) = row(menu, food).findViewById<CheckBox>(R.id.checkbox_food_item_selection).isChecked

    /** Opens a choose-button's list and picks the entry with this label. */
    private fun choose(menu: MenuActivity, button: TextView, label: String) {
        // Clicking the button opens a DialogFragment tagged ChooseMenuDialog. Its entry whose
        // txt_menu_name equals label is then clicked, for example "1500" for the calorie button or
        // "Day 2" for the day button.
        button.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val dialog = menu.supportFragmentManager.findFragmentByTag("ChooseMenuDialog") as DialogFragment
        views(dialog.requireView()).first { it.id == R.id.txt_menu_name && (it as TextView).text.toString() == label }.performClick()
        // Runs the queued work so that the choice is applied before the caller starts polling.
        shadowOf(Looper.getMainLooper()).idle()
    }


    /** Hands the result of a screen the menu started back to the menu. */
    private fun returnTo(menu: Activity, from: Activity) {
        // Waits for the started screen to call finish. Its request intent, result code and result
        // data are then passed to the menu's onActivityResult through the shadow.
        waitFor("${from.javaClass.simpleName} to finish") { from.isFinishing }
        shadowOf(menu).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
    /** The water, notes or motivation row's text. */
    private fun infoRow(menu: MenuActivity, header: String): View {
        // Climbs from the header text to the direct child of rv_foodmenu; the water, notes and
        // motivation rows are items of the same list as the food sections.
        var v = views(menu.binding.rvFoodmenu).first { it.id == R.id.txt_item_header && (it as TextView).text.toString() == header }
        while ((v.parent as View).id != R.id.rv_foodmenu) v = v.parent as View
        return v
    }

    /**
     * All three headers show their value in tv_water_consumed, for example "0 fl oz" for water or
     * the saved note's text.
     */
    private fun infoText(menu: MenuActivity, header: String) = infoRow(menu, header).findViewById<TextView>(R.id.tv_water_consumed).text.toString()

    @Test
    fun tracksTheDaysMenu_choosingLevelAndDay_tickingWhileFasting_andTicksComeBack() {
        val main = openHome()
        // Looked up once and kept, because it is tapped later from inside waitFor.
        val dial = views((main.supportFragmentManager.findFragmentById(R.id.fl_container) as HomeDashboardFragment).requireView()).first { it.id == R.id.button_dashboard_fasting }
        // the dial acts once its fasting state has loaded (a tap before does nothing)
        var taps = 0
        // Taps on the first poll and then on every tenth one. The trailing && false keeps a
        // successful tap from ending the wait, so only a stored start date does.
        waitFor("the fast to start") { AppRunner.prefs.getString("user_selected_start_date", null) != null || (taps++ % 10 == 0 && dial.performClick() && false) }

        val menu = quickTrack(main, R.id.txt_popup_menu)
        val b = menu.binding
        // With no saved choices, the four buttons show the plan's defaults in this order: plan,
        // calorie level, week and day.
        assertEquals(listOf("Rapid Results", "1200", "Week 1", "Day 1"),
            listOf(b.btnChooseMenu, b.btnChooseCallorie, b.btnChooseWeek, b.btnChooseDay).map { it.text.toString() })
        waitFor("day 1's foods") { hasRow(menu, "Blueberry Pancakes") }

        // the 1500 level adds its foods; day 2 has other foods
        choose(menu, b.btnChooseCallorie, "1500")
        // Healthy Fat is expected to be listed only once the 1500 level's extra foods have loaded.
        waitFor("the 1500 foods") { hasRow(menu, "Healthy Fat") }
        choose(menu, b.btnChooseDay, "Day 2")
        waitFor("day 2's foods") { hasRow(menu, "Sea Salt Crisps") }
        assertEquals("Day 2", b.btnChooseDay.text.toString())

        // ticking while fasting asks first; OK ticks, saves and stops the fast
        row(menu, "Sea Salt Crisps").findViewById<CheckBox>(R.id.checkbox_food_item_selection).performClick()
        // While a fast runs, the tick waits behind an AlertDialog; the !! fails the test if no
        // dialog appeared.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals(ctx.getString(R.string.fasting_cancel_message), shadowOf(confirm).message.toString())
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Compared as the array's JSON text, so both the order and the quoting of the ids must
        // match exactly.
        waitFor("the tick saved") { day().optJSONObject("selected")?.optJSONArray("Snack-1")?.toString() == "[\"9\"]" }
        assertEquals(1, day().getJSONObject("checked").getInt("Snack-1"))
        // The day's record also keeps the chosen calorie level, week and day, read here in that
        // order.
        assertEquals(listOf("1500", "Week 1", "Day 2"), listOf("calorie", "week", "day").map { day().getString(it) })
        // Confirming also ends the fast: the start preference is removed and exactly one fast is
        // posted to the server.
        waitFor("the fast stopped") { AppRunner.prefs.getString("user_selected_start_date", null) == null && state().getJSONArray("fasting").length() == 1 }
        // The view model's progress entry for Snack-1 reports 1 for checked.
        assertEquals(1, menu.viewModel.mProgressDialArray.first { it.mealType == "Snack-1" }.isChecked)

        // the arrows move to tomorrow (nothing ticked) and back: the tick comes back from the stand-in
        val header = b.txtSelectedDate.text.toString()
        b.ivNextDate.performClick()
        // timeStampForAPI differing from today shows that the view model moved to another date,
        // not only the header text.
        waitFor("tomorrow") { b.txtSelectedDate.text.toString() != header && menu.viewModel.timeStampForAPI() != today }
        b.ivPreviousDate.performClick()
        // Coming back loads the day again, so the tick is expected from the saved record.
        waitFor("today's tick again") { b.txtSelectedDate.text.toString() == header && hasRow(menu, "Sea Salt Crisps") && ticked(menu, "Sea Salt Crisps") }
        assertEquals("1500", b.btnChooseCallorie.text.toString())
    }

    @Test
    fun swapsAFoodForASubstitute() {
        val menu = quickTrack(openHome(), R.id.txt_popup_menu)
        // the day's first breakfast food and its substitute
        val food = menu.viewModel.foodMenuArray.first { it.menu == "Breakfast" }.menuItem[0]
        // Taken from the loaded view model, so the test needs no fixed food names.
        val (was, sub) = food.foodName to food.substituteFoodList[0]
        waitFor("the breakfast rows") { hasRow(menu, was) }
        row(menu, was).findViewById<View>(R.id.tv_swipe_food).performClick()
        val subs = AppRunner.follow(menu) as SubstituteFoodListActivity
        waitFor("the substitutes") { texts(subs.window.decorView).contains(sub.foodName) }
        var r = views(subs.window.decorView).first { (it as? TextView)?.text?.toString() == sub.foodName }
        // Climbs to the direct child of rv_substiute_list. The r.parent is View check stops at the
        // window root instead of casting a non-View parent.
        while (r.parent is View && (r.parent as View).id != R.id.rv_substiute_list) r = r.parent as View
        r.findViewById<View>(R.id.iv_add_sub_food).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        returnTo(menu, subs)
        // Swaps are stored by meal and by item index as a string key: "0" under Breakfast is the
        // first item, and it must equal the substitute's id.
        waitFor("the swap saved") { day().optJSONObject("swaps")?.optJSONObject("Breakfast")?.optInt("0") == sub.substituteFoodId }
        waitFor("the row replaced") { hasRow(menu, sub.foodName) && !hasRow(menu, was) }
    }

    @Test
    fun logsWaterInMillilitresFromAPreset_editsItAcrossUnits() {
        val menu = quickTrack(openHome(), R.id.txt_popup_water)
        // An empty day shows its water in fluid ounces.
        assertEquals("0 fl oz", infoText(menu, "Water"))
        infoRow(menu, "Water").findViewById<View>(R.id.iv_add_water).performClick()
        val water = AppRunner.follow(menu) as AddWaterActivity
        water.findViewById<EditText>(R.id.et_water_qty).setText(".") // a lone dot is left as it is on a switch
        water.findViewById<View>(R.id.rb_ml).performClick()
        assertEquals(".", water.findViewById<EditText>(R.id.et_water_qty).text.toString())
        water.findViewById<View>(R.id.tv_water_unit_large).performClick()
        // In millilitres, the large preset fills in 500.
        assertEquals("500", water.findViewById<EditText>(R.id.et_water_qty).text.toString())
        water.findViewById<View>(R.id.tv_save).performClick()
        returnTo(menu, water)
        waitFor("the water row") { runCatching { infoText(menu, "Water") == "500 ml" }.getOrDefault(false) }
        // The saved day records unit 1 after a save made in millilitres.
        assertEquals(1, state().getJSONObject("water").getJSONObject(today).getInt("unit"))

        // on a device that writes decimals with a comma, the member changes the amount, looks at it in oz and back
        val locale = Locale.getDefault()
        // setDefault changes the JVM-wide default, so the finally block restores it; otherwise
        // later tests would run under a comma decimal locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            infoRow(menu, "Water").findViewById<View>(R.id.tv_water_consumed).performClick()
            val edit = AppRunner.follow(menu) as AddWaterActivity
            val qty = edit.findViewById<EditText>(R.id.et_water_qty)
            qty.setText("600")
            edit.findViewById<View>(R.id.rb_oz).performClick()
            // Conversions are rounded to two places and written with a dot even under the German
            // locale, so 600 ml becomes 20.29 oz.
            assertEquals("20.29", qty.text.toString())
            edit.findViewById<View>(R.id.rb_ml).performClick()
            // Because of that rounding, the round trip does not return 600: 20.29 oz comes back as
            // 599.98 ml.
            assertEquals("599.98", qty.text.toString())
            edit.findViewById<View>(R.id.tv_save).performClick()
            returnTo(menu, edit)
        } finally {
            Locale.setDefault(locale)
        }
        // The row is expected to read 600 ml even though the field held 599.98 when saved.
        waitFor("the edited water row") { runCatching { infoText(menu, "Water") == "600 ml" }.getOrDefault(false) }
    }

    @Test
    fun editsMotivationAndNotes_shownOnReturn() {
        val menu = quickTrack(openHome(), R.id.txt_popup_menu)
        // The same edit screen serves both rows; each pair is the header to open and the text to
        // save.
        for ((header, text) in listOf("Motivation" to "Stay strong", "Notes" to "Walked at lunch")) {
            infoRow(menu, header).findViewById<View>(R.id.tv_motivation_edit).performClick()
            val edit = AppRunner.follow(menu) as UpdateMotivationActivity
            edit.findViewById<EditText>(R.id.et_motivation_entry_txt).setText(text)
            edit.findViewById<View>(R.id.tv_save).performClick()
            returnTo(menu, edit)
            waitFor("$header shown") { runCatching { infoText(menu, header) == text }.getOrDefault(false) }
        }
        val s = state()
        // Stored values keep spaces as plus signs, as in form URL encoding.
        assertEquals("Stay+strong", s.getJSONObject("profile").getString("motivation"))
        // Notes are kept per day under today's date key, unlike the motivation, which lives on the
        // profile.
        assertEquals("Walked+at+lunch", s.getJSONObject("notes").getString(today))
    }

    @Test
    fun menuPdfShowsTheDocumentAndSharesItsLink() {
        val menu = quickTrack(openHome(), R.id.txt_popup_menu)
        menu.binding.tvEmailPdf.performClick()
        val pdf = AppRunner.follow(menu) as MenuPdfActivity
        pdf.findViewById<View>(R.id.tv_apply).performClick()
        val web = pdf.findViewById<WebView>(R.id.webview_pdf)
        // The web view is given a viewer address whose url= parameter holds the menu PDF's
        // address.
        waitFor("the document in the web view") { shadowOf(web).lastLoadedUrl?.contains("/api/foodmenu/pdf/") == true }
        // Takes everything after the first url=, which is the PDF's own address.
        val url = shadowOf(web).lastLoadedUrl.substringAfter("url=")
        assertTrue(url.endsWith("$today.pdf"))
        // Strips the base URL to fetch the file from StubServer, then checks that it starts with
        // the PDF file signature.
        assertTrue(StubServer.get(url.removePrefix(StubServer.baseUrl)).startsWith("%PDF"))
        pdf.findViewById<View>(R.id.iv_header_button).performClick()
        val chooser = shadowOf(pdf).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT; its text must end with the same PDF
        // address.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(url))
    }
}
