package com.fenvinex.jennycraigandroid.jobs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.utils.CropImageActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.ClearTrackingActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.DnaActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MoreFragment
import com.fenvinex.jennycraigandroid.view.ui.home.settings.WebViewActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoActivity
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import io.github.jitinsharma.bottomnavbar.BottomNavBar
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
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
import org.robolectric.shadows.ShadowToast

/** Issue 18's jobs from MainActivity's More tab (signed-in user), against the backend and sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MoreJobsTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "more.${System.nanoTime()}@example.com" // one per test: the SDK keeps per-user state in this JVM

    @Before
    fun setUp() {
        StubServer.reset()
        UserLoginDetails.userSelectedDate = null
        UserLoginDetails.userSession = null // a new process starts without the last test's session
        // FileProvider keeps its roots in a static cache: drop the last test's temporary folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        StubServer.post("cognito/_seed", """{"email":"$email","password":"Secret123!","given_name":"Ann","family_name":"Lee","confirmed":true}""")
        ctx.getSharedPreferences("JCPREFS", Context.MODE_PRIVATE).edit().putString("password", "Secret123!").commit()
        AppRunner.rememberRegisteredUser(email)
        AppRunner.prefs.edit().putString("password", "Secret123!").commit() // as the user's sign-in left it
        StubServer.post("api/_seed", """{"email":"$email"}""")
        StubServer.post("api/user/signup", """{"startingWeight":190,"goalWeight":150,"firstName":"Ann","lastName":"Lee","country":"USA"}""")
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun texts(v: View) = views(v).mapNotNull { (it as? TextView)?.text?.toString() }
    private fun state() = JSONObject(StubServer.get("api/_state"))
    private fun more(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MoreFragment
    private fun <T : View> MainActivity.v(id: Int): T = more(this).requireView().findViewById(id)

    /** Signed in, on the More tab (opened through the bottom bar) with the settings loaded. */
    private fun openMore(main: MainActivity = AppRunner.start() as MainActivity): MainActivity {
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[3].performClick()
        waitFor("the settings") { main.supportFragmentManager.findFragmentById(R.id.fl_container) is MoreFragment &&
            main.v<ViewGroup>(R.id.rv_more_details).childCount > 0 }
        return main
    }
    /** Leaves More for Home and comes back: a new More page loads the settings again. */
    private fun reopenMore(main: MainActivity): MainActivity {
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[0].performClick()
        return openMore(main)
    }
    /** The account row with this label (Email, Password, First Name, ...) and its value. */
    private fun row(main: MainActivity, label: String): View {
        var v = views(main.v(R.id.rv_more_details)).first { it.id == R.id.txt_update_field_name && (it as TextView).text == label }
        while (v.id != R.id.rl_more_item_parent) v = v.parent as View
        return v
    }
    private fun value(main: MainActivity, label: String) = row(main, label).findViewById<TextView>(R.id.txt_update_field_value).text.toString()
    private fun edit(main: MainActivity, label: String): UpdateInfoActivity {
        row(main, label).performClick()
        return AppRunner.follow(main) as UpdateInfoActivity
    }
    /** Hands the result of a screen that [to] started back to it, as the platform does when it finishes. */
    private fun returnTo(to: Activity, from: Activity) {
        waitFor("${from.javaClass.simpleName} to finish") { from.isFinishing }
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun okAlert(message: String) {
        waitFor("alert '$message'") { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message == message } == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun png(w: Int, h: Int) = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun settingsPage_showsNamesAccountRowsAndWeightSwitch() {
        val main = openMore()
        assertEquals(listOf("Ann", "Lee"), listOf(R.id.tv_first_name, R.id.tv_last_name).map { main.v<TextView>(it).text.toString() })
        assertEquals(listOf(email, "Secret123!", "Ann", "Lee", "Active", "United States of America"),
            listOf("Email", "Password", "First Name", "Last Name", "Account Status", "Country").map { value(main, it) })
        assertTrue(texts(main.v(R.id.rv_more_details)).contains(state().getString("jennyId")))
        assertTrue(main.v<SwitchCompat>(R.id.sonic_switch_btn).isChecked)
    }

    @Test
    fun editsNameAndCountry_emptyNameRefused_moreShowsTheNewValues() {
        val main = openMore()
        val name = edit(main, "First Name")
        name.findViewById<View>(R.id.tv_update_data).performClick()
        assertEquals("Please enter in field", ShadowToast.getTextOfLatestToast())
        name.findViewById<EditText>(R.id.et_field_value).setText("Anna")
        name.findViewById<View>(R.id.tv_update_data).performClick()
        returnTo(main, name)
        waitFor("the new name on More") { main.v<TextView>(R.id.tv_first_name).text == "Anna" && value(main, "First Name") == "Anna" }

        val country = edit(main, "Country")
        country.findViewById<View>(R.id.tv_selected_country_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = country.supportFragmentManager.findFragmentByTag("ChooseCountry") as DialogFragment
        views(dialog.requireView()).first { it.id == R.id.txt_menu_name && (it as TextView).text == "Canada" }.performClick()
        country.findViewById<View>(R.id.tv_update_data).performClick()
        returnTo(main, country)
        waitFor("the new country on More") { value(main, "Country") == "Canada" }
        assertEquals(listOf("Anna", "CANADA"), state().getJSONObject("profile").let { p -> listOf(p["firstName"], p["country"]) })
    }

    @Test
    fun editsEmail_withTheMailedCode_signsInAgainWithTheNewEmail() {
        val newEmail = "new.$email"
        val main = openMore()
        val edit = edit(main, "Email")
        edit.findViewById<EditText>(R.id.et_new_email).setText(newEmail)
        edit.findViewById<View>(R.id.tv_update_data).performClick()
        waitFor("the code field") { edit.findViewById<View>(R.id.ll_change_email_code).visibility == View.VISIBLE }
        edit.findViewById<EditText>(R.id.et_change_email_code).setText(JSONObject(StubServer.get("cognito/_codes/$newEmail")).getString("code"))
        edit.findViewById<View>(R.id.tv_update_data).performClick()
        okAlert("Your email address has been updated successfully.")
        returnTo(main, edit)
        waitFor("the new email on More") { value(main, "Email") == newEmail }
        assertEquals(newEmail, AppRunner.prefs.getString("Logged_User_Name", ""))
        assertEquals(newEmail, UserLoginDetails.userId)
        assertEquals(newEmail, state().getString("email"))
    }

    @Test
    fun changesPassword_loggedOut_newPasswordSignsIn() {
        val main = openMore()
        val edit = edit(main, "Password")
        edit.findViewById<EditText>(R.id.et_old_password).setText("Secret123!")
        listOf(R.id.et_new_password, R.id.et_confirm_password).forEach { edit.findViewById<EditText>(it).setText("Newpass42") }
        edit.findViewById<View>(R.id.tv_update_data).performClick()
        returnTo(main, edit)
        waitFor("the login screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        val login = AppRunner.follow(main) as LoginActivity
        fun screen() = login.supportFragmentManager.findFragmentById(R.id.fl_login_container)!!.requireView()
        waitFor("the register screen") { runCatching { screen().findViewById<View>(R.id.tv_login_register)!!.performClick() }.isSuccess }
        waitFor("the login form") { runCatching { screen().findViewById<EditText>(R.id.et_password)!! }.isSuccess }
        screen().findViewById<EditText>(R.id.et_email).setText(email)
        screen().findViewById<EditText>(R.id.et_password).setText("Newpass42")
        screen().findViewById<View>(R.id.tv_login).performClick()
        waitFor("MainActivity") { shadowOf(login).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun profilePhoto_fromCameraAndGallery_croppedAndShownOnMore() {
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } }
        shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val main = openMore()
        val gallery = Uri.parse("content://media/external/images/media/7")
        // the gallery app's picture, as the platform's content resolver hands it out
        shadowOf(ctx.contentResolver).registerInputStream(gallery, ByteArrayInputStream(png(30, 50)))
        for ((option, size) in listOf("Take photo" to 40, "Choose from gallery" to 30)) {
            main.v<View>(R.id.fl_user_image).performClick()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
            waitFor("the options") { texts(popup.contentView).contains(option) }
            views(popup.contentView).first { (it as? TextView)?.text == option }.performClick()
            val asked = shadowOf(main).nextStartedActivityForResult
            if (option == "Take photo") { // the camera writes the picture where it was asked to
                val out = asked.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
                File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.lastPathSegment!!).writeBytes(png(60, 40))
                shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null)
            } else shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(gallery))
            val crop = AppRunner.follow(main) as CropImageActivity
            crop.findViewById<View>(R.id.txt_crop).performClick()
            returnTo(main, crop)
            waitFor("the $size px square on More") { (main.v<ImageView>(R.id.iv_user_image).drawable as? BitmapDrawable)?.bitmap?.let { it.width == size && it.height == size } == true }
            assertEquals(View.GONE, main.v<View>(R.id.camera_icon).visibility)
            assertEquals(File(ctx.cacheDir, "cover_cropped.jpg").absolutePath, AppRunner.prefs.getString("USERIMAGE_PATH", ""))
        }
    }

    @Test
    fun consultantWeightSwitch_storedAndKeptOnReload() {
        val main = openMore()
        main.v<SwitchCompat>(R.id.sonic_switch_btn).performClick()
        waitFor("the switch stored") { state().getJSONObject("profile").getInt("displaySonic") == 0 }
        reopenMore(main)
        assertEquals(false, main.v<SwitchCompat>(R.id.sonic_switch_btn).isChecked)
        main.v<SwitchCompat>(R.id.sonic_switch_btn).performClick()
        waitFor("the switch stored again") { state().getJSONObject("profile").getInt("displaySonic") == 1 }
        assertTrue(reopenMore(main).v<SwitchCompat>(R.id.sonic_switch_btn).isChecked)
    }

    @Test
    fun clearTrackingHistory_resetsTheGoal_backToMain() {
        StubServer.post("api/_seed", """{"email":"$email","weights":[{"weight":185,"date":"2026-01-02","isCentered":0}]}""")
        val main = openMore()
        main.v<View>(R.id.txt_clear_tracking_history).performClick()
        val clear = AppRunner.follow(main) as ClearTrackingActivity
        clear.findViewById<View>(R.id.tv_clear_tracking_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = clear.supportFragmentManager.findFragmentById(R.id.clear_tracking_container)!!.requireView()
        form.findViewById<EditText>(R.id.et_starting_weight_value).setText("180")
        form.findViewById<EditText>(R.id.et_goal_weight_value).setText("150")
        form.findViewById<View>(R.id.tv_confirm_clear_history).performClick()
        waitFor("back to MainActivity") { shadowOf(clear).peekNextStartedActivity() != null }
        val back = shadowOf(clear).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val profile = state().getJSONObject("profile")
        assertEquals(listOf(180.0, 150.0), listOf(profile.getDouble("startingWeight"), profile.getDouble("goalWeight")))
        assertTrue(state().getJSONArray("weights").let { w -> (0 until w.length()).none { w.getJSONObject(it).getDouble("weight") == 185.0 } })
    }

    @Test
    fun dnaResults_noDataOffersTheCallLink_readyReportDownloadedAndHandedToAViewer() {
        var main = openMore()
        main.v<View>(R.id.txt_dna_results).performClick()
        var dna = AppRunner.follow(main) as DnaActivity
        val none = dna.findViewById<TextView>(R.id.txt_no_dna_found)
        assertEquals(View.VISIBLE, none.visibility)
        // a tap on the link, as the platform's LinkMovementMethod hands it to the span
        (none.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(none) }
        assertEquals("tel:800-555-0100", shadowOf(dna).nextStartedActivity.dataString)

        StubServer.post("api/_seed", """{"email":"$email","dnaKit":{"kitId":"K42","findings":["Carbohydrate sensitive"]}}""")
        main = reopenMore(main)
        main.v<View>(R.id.txt_dna_results).performClick()
        dna = AppRunner.follow(main) as DnaActivity
        val rows = dna.findViewById<ViewGroup>(R.id.rv_dna_results_details)
        assertTrue(texts(rows).containsAll(listOf("Ann", "Lee", "K42", "results.pdf")))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) // granted by the user
        views(rows).first { (it as? TextView)?.text == "results.pdf" }.performClick()
        waitFor("the PDF viewer") { shadowOf(dna).peekNextStartedActivity() != null }
        val viewer = shadowOf(dna).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", viewer.action to viewer.type)
        assertTrue(viewer.dataString!!.endsWith("/.JC_DNA/results.pdf"))
        val pdf = File(dna.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), ".JC_DNA/results.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "K42" in pdf && "Carbohydrate sensitive" in pdf)
    }

    @Test
    fun guidesOpenTheirAddress_twoShareByEmail_versionCopied() {
        val main = openMore()
        val base = ctx.getString(R.string.server_base_url) + "api/guides/"
        for ((id, guide) in listOf(R.id.txt_start_guide_pdf to "startingGuidePdfUrl", R.id.txt_healthy_habbits_pdf to "limitedFoodPdfUrl",
                R.id.txt_portion_size_chart_pdf to "portioncontrolguidePdfUrl", R.id.txt_grocery_guide_pdf to "groceryListPdfUrl",
                R.id.txt_flavor_enhancers_foods to "flavorenhancersandboostersPdfUrl")) {
            main.v<View>(id).performClick()
            val web = AppRunner.follow(main) as WebViewActivity
            val address = "$base$guide.pdf"
            assertTrue(shadowOf(web.findViewById<WebView>(R.id.webview_html)).lastLoadedUrl.endsWith("url=$address"))
            val share = web.findViewById<View>(R.id.iv_header_button)
            assertEquals(guide == "startingGuidePdfUrl" || guide == "groceryListPdfUrl", share.visibility == View.VISIBLE)
            if (share.visibility != View.VISIBLE) continue
            share.performClick()
            val mail = shadowOf(web).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, mail.action)
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(address))
        }
        main.v<View>(R.id.version_container).performClick()
        val clip = ctx.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(main.v<TextView>(R.id.txt_app_version).text.toString(), clip)
        assertTrue(clip.startsWith("5.0.6"))
    }
}
