/*
 * Drives the app's other-foods flows end to end under Robolectric. Each test starts from a member
 * seeded on StubServer, opens the day's menu, then walks through the selection, custom-food,
 * serving, substitute and scanner screens from the breakfast's other-foods row or from a menu row.
 * Screens are advanced by hand: follow takes the next started activity, and returnTo hands a
 * finished child's result to its parent. The top field records which activity waitFor must measure
 * and lay out. Outcomes are checked on screen and in the server state read from api/_state, such
 * as today's added breakfast foods, stored foods, favourites, hidden foods and swaps.
 */
package com.fenvinex.jennycraigandroid.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.main.home.HomeDashboardFragment
import com.fenvinex.jennycraigandroid.menu.MenuActivity
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.view.ui.BarCodeScanActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.SubstituteFoodListActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddFoodToLogWithServingActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddOtherCustomFoodActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.SelectOtherFoodOptionsActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel
import com.fenvinex.jennycraigandroid.views
import com.fenvinex.jennycraigandroid.texts
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.tabs.TabLayout
import io.github.jitinsharma.bottomnavbar.BottomNavBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/** The other-foods jobs from the app's start (a meal's "other foods" row on the menu) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class OtherFoodsJobsTest {
    /**
     * A getter, so each access reads the application of the running test rather than one kept from
     * an earlier run.
     */
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "otherfoods@example.com"
    /**
     * Key of today's entry under the state's "days" object, formatted once per test instance as
     * yyyy-MM-dd with a fixed locale.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    /**
     * Screen whose window waitFor lays out; while it is null, waitFor only runs the looper.
     */
    private var top: Activity? = null

    @Before
    fun setUp() {
        StubServer.reset()
        // Cleared so the menu opens on today rather than a date chosen in an earlier test.
        UserLoginDetails.userSelectedDate = null
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        AppRunner.rememberMember(email)
        StubServer.post("api/_seed", """{"email":"$email"}""")
    }

    /**
     * Polls for up to 20 seconds, throwing IllegalStateException that names the awaited thing.
     * Each pass runs the main looper for 100 ms, lays out top, tests the condition, then sleeps 50
     * ms so work off the main thread can move on.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // An exact 1080 by 4000 pixel layout makes lists bind rows far down the screen, so
            // views() can find them.
            top?.window?.decorView?.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 4000) }
            if (cond()) return
            // The deadline is checked after the condition, so a condition met on the last pass
            // still returns.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    /**
     * Looks only at the list's direct children and takes the first whose texts contain the name;
     * with no match, first throws NoSuchElementException.
     */
    private fun row(list: View, name: String) = (list as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.first { name in texts(it) }
    /**
     * Returns the first view anywhere in the window with that id, list or not; it throws if none
     * exists.
     */
    private fun Activity.list(id: Int) = views(window.decorView).first { it.id == id }
    /** A food as an earlier session saved it (recent if a programme food, custom if a customUSR type). */
    private fun saveFood(json: String) = StubServer.post("api/updatednewhome/addfood", json)
    /**
     * Parsed fresh on every call, so waits that poll it see each server update.
     */
    private fun state() = JSONObject(StubServer.get("api/_state"))
    /**
     * Any missing level (day, added, Breakfast) yields an empty string, so substring checks keep
     * failing until the food is stored; a logged food appears as, for example, "Greek Yogurt@=2
     * container".
     */
    private fun breakfastAdded() = state().getJSONObject("days").optJSONObject(today)?.optJSONObject("added")?.optJSONArray("Breakfast")?.toString() ?: ""

    /** Signed in, the quick-track popup's menu entry opens the day's menu. */
    private fun openMenu(): MenuActivity {
        val main = AppRunner.start() as MainActivity
        // Waits until the plan is both saved in prefs and shown on the dashboard fragment before
        // it presses anything.
        waitFor("the plan") { AppRunner.prefs.getString("meal_plan", null) != null &&
            "Rapid Results" in texts((main.supportFragmentManager.findFragmentById(R.id.fl_container) as HomeDashboardFragment).requireView()) }
        main.findViewById<BottomNavBar>(R.id.bottomBar).centerButton!!.performClick()
        // The centre button opens a popup window, and its menu entry is clicked to start the menu
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.txt_popup_menu).performClick()
        val menu = AppRunner.follow(main) as MenuActivity
        // The adapter must exist and loading must be hidden, or the rows below are not there yet.
        waitFor("the day's foods") { menu.foodAdapter != null && menu.viewModel.loadingVisibility.value == View.GONE }
        // Clicked only while the label still offers expanding, so every meal section's rows become
        // visible.
        if (menu.binding.txtExpandAll.text == ctx.getString(R.string.expand_all)) menu.binding.txtExpandAll.performClick()
        return menu
    }
    /**
     * Texts of every dish-name view in the menu list, in view order.
     */
    private fun dishes(menu: MenuActivity) = views(menu.binding.rvFoodmenu).filter { it.id == R.id.txt_breakfast_dish_name }.map { (it as TextView).text.toString() }
    /** The row of a food on the day's menu. */
    private fun menuRow(menu: MenuActivity, food: String): View {
        top = menu
        waitFor("the row of $food") { food in dishes(menu) }
        var r = views(menu.binding.rvFoodmenu).first { it.id == R.id.txt_breakfast_dish_name && (it as TextView).text.toString() == food }
        // Climbs until the parent is the self-monitor list, so r is that list's row; the dish must
        // sit inside that list.
        while ((r.parent as View).id != R.id.rv_slef_monitor_item) r = r.parent as View
        return r
    }

    /** The breakfast's "other foods" row (the first row showing the add icon). */
    private fun otherFoods(menu: MenuActivity): SelectOtherFoodOptionsActivity {
        top = menu
        // isShown skips add icons that are inflated but hidden in other rows.
        waitFor("the other foods row") { views(menu.binding.rvFoodmenu).any { it.id == R.id.iv_add_other_foods && it.isShown } }
        // Clicks the first item view that holds a shown add icon, which the tests treat as the
        // breakfast's.
        views(menu.binding.rvFoodmenu).first { it.id == R.id.ll_food_item_view && views(it).any { v -> v.id == R.id.iv_add_other_foods && v.isShown } }.performClick()
        return follow(menu) as SelectOtherFoodOptionsActivity
    }
    private fun follow(from: Activity): Activity {
        // Waits until a started activity is queued; AppRunner.follow then creates it, and top
        // moves to it.
        waitFor("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        return AppRunner.follow(from).also { top = it }
    }
    /** Hands the result of a screen back to the screen that started it, as the system does. */
    private fun returnTo(parent: Activity, child: Activity) {
        // Waiting for isFinishing makes sure the child has already set its result code and intent.
        waitFor("${child.javaClass.simpleName} to finish") { child.isFinishing }
        // receiveResult matches the child's intent to its pending start request and calls the
        // parent's onActivityResult with the child's result.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        top = parent
    }
    /**
     * Index 1 is the custom-foods tab in these tests and index 2 the search and barcode tab; a
     * missing tab throws.
     */
    private fun tab(select: Activity, i: Int) = select.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.select()
    /** The serving screen: logs the amount shown, confirming the dialog. */
    private fun logServing(serving: AddFoodToLogWithServingActivity, quantity: String) {
        serving.findViewById<EditText>(R.id.et_food_quantity).setText(quantity)
        serving.findViewById<View>(R.id.btn_save).performClick()
        // Takes the latest dialog right after the click with no wait, so the save click must show
        // it at once.
        ShadowAlertDialog.getLatestAlertDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }
    /** Waits for the scanner's dialog, checks its message and answers it with the positive button. */
    private fun confirm(message: String) = waitFor("\"$message\"") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        .also { ShadowAlertDialog.getLatestAlertDialog()!!.also { assertEquals(message, shadowOf(it).message.toString()) }.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
    /** The platform's permission screen for request 111: the user agrees (the scanner then finds the camera allowed). */
    private fun grantCamera(screen: Activity) {
        val asked = shadowOf(screen).lastRequestedPermission.also { assertEquals(111, it.requestCode) }
        // Robolectric records the permission request as a started activity; taking it with
        // nextStartedActivity also removes it, so the next follow finds the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).nextStartedActivity.action)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // Two granted entries are passed, matching a request for two permissions.
        screen.onRequestPermissionsResult(111, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun pickARecentFood_looksUpItsServings_andLogsItToTheMeal() {
        // A foodDB_other food saved this way is expected in the recent list.
        saveFood("""{"foodName":"Greek Yogurt","brandName":"Dairy Farm","foodType":"foodDB_other"}""")
        val menu = openMenu()
        val select = otherFoods(menu)
        waitFor("the recent food") { "Greek Yogurt" in texts(select.list(R.id.recycler_view_recent_foodlist)) }
        row(select.list(R.id.recycler_view_recent_foodlist), "Greek Yogurt").findViewById<View>(R.id.ll_whole_item_area).performClick()
        val serving = follow(select) as AddFoodToLogWithServingActivity
        // The serving line joins the brand and the unit.
        assertEquals("Dairy Farm, container", serving.findViewById<TextView>(R.id.tv_food_serving_size).text.toString())
        logServing(serving, "2")
        waitFor("the food logged") { "Greek Yogurt@=2 container" in breakfastAdded() }
        // Results are handed back from the innermost screen outwards: serving to selection, then
        // selection to menu.
        returnTo(select, serving)
        returnTo(menu, select)
        waitFor("the food on the menu") { "Greek Yogurt" in dishes(menu) }
    }

    @Test
    fun addACustomFood_refusesAnEmptyName_showsItsServingOnTheMenu_andListsItInTheCustomTab() {
        val menu = openMenu()
        val select = otherFoods(menu)
        select.findViewById<View>(R.id.iv_header_button).performClick()
        val add = follow(select) as AddOtherCustomFoodActivity
        // With an empty name the click only shows the toast; nothing is stored yet.
        add.findViewById<View>(R.id.tv_add_custom_food).performClick()
        assertEquals(ctx.getString(R.string.please_add_food_name), ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.et_add_custom_food).setText("Protein Shake")
        add.findViewById<EditText>(R.id.et_add_custom_serving_size).setText("1 scoop")
        add.findViewById<View>(R.id.tv_add_custom_food).performClick()
        // The stored food must carry both the name and the customUSR_other type.
        waitFor("the food stored") { state().getJSONArray("foods").toString().let { "\"name\":\"Protein Shake\"" in it && "customUSR_other" in it } }
        returnTo(select, add)
        returnTo(menu, select)
        // The custom serving size appears as the sub-name of the food's menu row.
        assertEquals("1 scoop", menuRow(menu, "Protein Shake").findViewById<TextView>(R.id.txt_breakfast_sub_name).text.toString())
        // The other-foods screen is opened again so its custom tab reloads.
        val again = otherFoods(menu).also { tab(it, 1) }
        waitFor("the custom tab's food") { "Protein Shake" in texts(again.list(R.id.recycler_view_custom_foodlist)) }
    }

    @Test
    fun favouriteAndDeleteSavedFoods_theListFollows() {
        for (name in listOf("Protein Shake", "Rice Cakes")) saveFood("""{"foodName":"$name","foodType":"customUSR_other","servingSize":"1"}""")
        val select = otherFoods(openMenu()).also { tab(it, 1) }
        // A lambda, so each use looks the list up again after rows are rebound.
        val list = { select.list(R.id.recycler_view_custom_foodlist) }
        waitFor("the custom foods") { texts(list()).containsAll(listOf("Protein Shake", "Rice Cakes")) }
        // Maps each stored food's name to its server id, used to check the favourite and hidden
        // lists.
        val ids = state().getJSONArray("foods").let { a -> (0 until a.length()).associate { a.getJSONObject(it).getString("name") to a.getJSONObject(it).getInt("id") } }
        row(list(), "Protein Shake").findViewById<View>(R.id.ll_favourite_custom_food).performClick()
        waitFor("the favourite stored") { state().getJSONArray("favFoods").toString() == "[${ids["Protein Shake"]}]" }
        // The screen's view model must also mark the food as favourite (1), not just the server.
        waitFor("the list to follow") { ViewModelProvider(select)[OtherFoodViewModel::class.java].mCustomFoodListObj.value!!.foodList.first { it.foodName == "Protein Shake" }.favorite == 1 }
        row(list(), "Rice Cakes").findViewById<View>(R.id.tv_delete_custom_food).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting a saved food adds its id to hiddenFoods.
        waitFor("the food deleted") { state().getJSONArray("hiddenFoods").toString() == "[${ids["Rice Cakes"]}]" }
        waitFor("the row gone") { "Rice Cakes" !in texts(list()) && "Protein Shake" in texts(list()) }
    }

    @Test
    fun scanABarcode_unknownCodePrompts_knownCodeIsLogged_orSwappedForAFood() {
        val menu = openMenu()
        val select = otherFoods(menu)
        tab(select, 2)
        // Tapping the barcode control first asks for the camera, which grantCamera answers before
        // the scanner opens.
        select.list(R.id.text_use_barcode).performClick()
        grantCamera(select)
        val scan = follow(select) as BarCodeScanActivity
        BarcodeDetector.reportCode("000000000000")
        // An unknown code leads to the no-serving dialog instead of a serving screen.
        confirm(ctx.getString(R.string.no_serving_found))
        // The scanner clears isReceivedCode after the dialog, so a second code is handled.
        waitFor("the scanner to listen again") { !scan.isReceivedCode }
        BarcodeDetector.reportCode("036000291452")
        val serving = follow(scan) as AddFoodToLogWithServingActivity
        assertEquals("Granola Bar", serving.findViewById<TextView>(R.id.tv_food_name).text.toString())
        logServing(serving, "1")
        waitFor("the food logged") { "Granola Bar@=1 bar" in breakfastAdded() }
        // Three screens deep, so results are returned three times, innermost first.
        returnTo(scan, serving)
        returnTo(select, scan)
        returnTo(menu, select)
        waitFor("the food on the menu") { "Granola Bar" in dishes(menu) }
        // a substitute: the substitutes screen's scan control, a programme food's code
        val food = menu.viewModel.foodMenuArray.first { it.menu == "Breakfast" }.menuItem[0]
        // The row's swipe control opens the substitutes list for that food.
        menuRow(menu, food.foodName).findViewById<View>(R.id.tv_swipe_food).performClick()
        val subs = follow(menu) as SubstituteFoodListActivity
        subs.findViewById<View>(R.id.iv_header_button).performClick()
        grantCamera(subs)
        val subScan = follow(subs) as BarCodeScanActivity
        BarcodeDetector.reportCode("085239000011")
        confirm("Swap ${food.foodName} for Cheese Curls?")
        // The swap is saved under today's swaps for Breakfast at key "0", and the test expects the
        // value 5.
        waitFor("the swap saved") { state().getJSONObject("days").optJSONObject(today)?.optJSONObject("swaps")?.optJSONObject("Breakfast")?.optInt("0") == 5 }
        returnTo(subs, subScan)
        returnTo(menu, subs)
        waitFor("the row replaced") { "Cheese Curls" in dishes(menu) && food.foodName !in dishes(menu) }
    }

    @Test
    fun searchFoodsFromAGroceryRow_choosesAResult_andLogsItsServing() {
        val menu = openMenu()
        // The grocery icon on the "Fruit" row opens the same selection screen as the other-foods
        // row.
        menuRow(menu, "Fruit").findViewById<View>(R.id.iv_grocery_info).performClick()
        val select = follow(menu) as SelectOtherFoodOptionsActivity
        tab(select, 2)
        select.findViewById<EditText>(R.id.other_food_search_view).setText("apple")
        waitFor("the search results") { "apple" in texts(select.list(R.id.recycler_view)) }
        // The header must read "Search results" while results are shown.
        assertEquals("Search results", (select.list(R.id.results_text) as TextView).text.toString())
        row(select.list(R.id.recycler_view), "apple").performClick()
        val serving = follow(select) as AddFoodToLogWithServingActivity
        // The serving screen opens with "medium" filled in as the size.
        assertEquals("medium", serving.findViewById<EditText>(R.id.et_food_slice_size).text.toString())
        serving.findViewById<EditText>(R.id.et_food_quantity).setText("2")
        // Unlike logServing, saving here needs no dialog.
        serving.findViewById<View>(R.id.btn_save).performClick()
        // The stored entry must have the grocery type, additionSubstitution 0 and the name
        // "Apple".
        waitFor("the grocery food logged") { "\"foodType\":\"foodDB_grocery_Fruits\",\"additionSubstitution\":0,\"name\":\"Apple\"" in breakfastAdded() }
        returnTo(select, serving)
        returnTo(menu, select)
        waitFor("the food on the menu") { "Apple" in dishes(menu) }
    }
}
