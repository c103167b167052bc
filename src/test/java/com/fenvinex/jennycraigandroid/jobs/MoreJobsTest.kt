/*
 * Exercises the settings page on MainActivity's More tab end to end under Robolectric, against
 * StubServer's backend and sign-in endpoints. setUp resets the server, clears static sign-in state
 * and FileProvider's cached roots, and seeds and signs up a fresh email for each test. After each
 * test, both that email and its new. variant are signed out so that SDK tokens do not outlive the
 * test. Helpers find More's rows by label, build the screen a control starts with
 * AppRunner.follow, and hand its result back with returnTo. Checks compare what More shows with
 * the user's records from api/_state.
 */
package com.fenvinex.jennycraigandroid.jobs

import android.Manifest
import android.app.*
import android.content.*
import android.content.pm.*
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.*
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.*
import android.webkit.WebView
import android.widget.*
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.fenvinex.jennycraigandroid.*
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.utils.CropImageActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.*
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoActivity
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import com.fenvinex.jennycraigandroid.views
import com.fenvinex.jennycraigandroid.texts
import io.github.jitinsharma.bottomnavbar.BottomNavBar
import java.awt.image.BufferedImage
import java.io.*
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.*

/** The settings jobs from MainActivity's More tab (signed-in user), against the backend and sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MoreJobsTest {
    // A getter, so each read returns the application of the current test's Robolectric
    // environment.
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "more.${System.nanoTime()}@example.com" // one per test: the SDK keeps per-user state in this JVM

    @Before
    fun setUp() {
        // Wipes all server data before the email is seeded again below.
        StubServer.reset()
        UserLoginDetails.apply { userSelectedDate = null; userSession = null } // a new process starts without the last test's session
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() // FileProvider caches its roots: drop the last test's folders
        // Keeps the sign-in pool's sessions in memory only, so that the sign-out in forgetSessions
        // leaves no stored tokens.
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        AppRunner.rememberMember(email)
        // Seeds the email, then signs it up with weights, names and the country code USA. Later
        // checks read these back, for example the country shown as its full name.
        api("_seed", """{"email":"$email"}"""); api("user/signup", """{"startingWeight":190,"goalWeight":150,"firstName":"Ann","lastName":"Lee","country":"USA"}""")
    }

    // the SDK's pool outlives the test: drop the tokens it holds in memory, or requests still in flight revive them
    @After fun forgetSessions() = listOf(email, "new.$email").forEach { UserLoginDetails.getAwsUserPool(ctx)!!.getUser(it).signOut() }
    // Same polling as the other suites, with a 20 second limit. The timeout message adds the
    // latest toast's text, so an error the app showed as a toast appears in the failure.
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) { check(System.currentTimeMillis() < end) { "timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    /** A call to the backend stand-in as this user (requests of the last test still in flight may name another). */
    private fun api(path: String, json: String? = null, user: String = email) = (java.net.URL(ctx.getString(R.string.server_base_url) + "api/" + path).openConnection() as java.net.HttpURLConnection).apply { setRequestProperty("x-mp-user-email", user)
        // Sends a POST when json is given, since doOutput switches HttpURLConnection to POST, and
        // a GET otherwise. The reply body is always parsed as one JSON object, and the
        // x-mp-user-email header picks whose records StubServer uses.
        if (json != null) { doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.use { it.write(json.toByteArray()) } } }.inputStream.bufferedReader().use { JSONObject(it.readText()) }
    // user lets a check read another account's records, as after the email change.
    private fun state(user: String = email) = api("_state", user = user)
    // The cast fails the test if the fragment in fl_container is not MoreFragment.
    private fun more(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MoreFragment
    // Generic, so the caller picks the view type at the call site; lookups start from the More
    // fragment's root view.
    private fun <T : View> MainActivity.v(id: Int): T = more(this).requireView().findViewById(id)

    /** Signed in, on the More tab (opened through the bottom bar) with the settings loaded. */
    private fun openMore(main: MainActivity = AppRunner.start() as MainActivity): MainActivity {
        // The fourth item button of the bar is tapped to reach More.
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[3].performClick()
        // Ready once More fills fl_container and its account list has at least one row.
        return main.also { waitFor("the settings") { it.supportFragmentManager.findFragmentById(R.id.fl_container) is MoreFragment && it.v<ViewGroup>(R.id.rv_more_details).childCount > 0 } }
    }
    /** Leaves More for Home and comes back: a new More page loads the settings again. */
    private fun reopenMore(main: MainActivity) = main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[0].performClick().let { openMore(main) }
    /** The account row with this label (Email, Password, First Name, ...), and the value it shows. */
    private fun row(main: MainActivity, label: String) = views(main.v(R.id.rv_more_details))
        .first { it.id == R.id.rl_more_item_parent && it.findViewById<TextView>(R.id.txt_update_field_name).text == label }
    // The row's value text, for example the email for the Email label.
    private fun value(main: MainActivity, label: String) = row(main, label).findViewById<TextView>(R.id.txt_update_field_value).text.toString()
    // Each label opens the same UpdateInfoActivity, and the tapped row decides which field it
    // edits.
    private fun edit(main: MainActivity, label: String) = row(main, label).performClick().let { AppRunner.follow(main) as UpdateInfoActivity }
    /** Taps a control of the More page and builds the screen it starts. */
    private fun MainActivity.open(id: Int) = v<View>(id).performClick().let { AppRunner.follow(this) }
    /** Hands the result of a screen that [to] started back to it, as the platform does when it finishes. */
    private fun returnTo(to: Activity, from: Activity) {
        waitFor("${from.javaClass.simpleName} to finish") { from.isFinishing }
        // Unlike the menu suite's returnTo, this does not idle the looper; callers follow it with
        // waitFor, which does.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }
    // Peeks without consuming, so a later nextStartedActivity or AppRunner.follow still finds the
    // intent.
    private fun started(from: Activity, what: Class<*>) = waitFor(what.simpleName) { shadowOf(from).peekNextStartedActivity()?.component?.className == what.name }
    private fun okAlert(message: String) {
        // Matches only a dialog that is showing with exactly this message, then presses its
        // positive button below.
        waitFor("alert '$message'") { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message == message } == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }
    // Idles after the click so that work the tap posted, such as validation toasts, runs before
    // the next step.
    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    // Encodes a black w×h RGB image as PNG bytes with javax.imageio on the test JVM.
    private fun png(w: Int, h: Int) = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun settingsPage_showsNamesAccountRowsAndWeightSwitch() {
        val main = openMore()
        // The first two values come from More's header name views, and the rest from the account
        // rows in the order of the labels; the country code from sign-up is shown as its full
        // name.
        assertEquals(listOf("Ann", "Lee", email, "Secret123!", "Ann", "Lee", "Active", "United States of America"),
            listOf(R.id.tv_first_name, R.id.tv_last_name).map { main.v<TextView>(it).text.toString() } + listOf("Email", "Password", "First Name", "Last Name", "Account Status", "Country").map { value(main, it) })
        // The id that StubServer assigned at sign-up must appear somewhere in the rows.
        assertTrue(texts(main.v(R.id.rv_more_details)).contains(state().getString("jennyId")))
        // The consultant weight switch starts on for a new account.
        assertTrue(main.v<SwitchCompat>(R.id.sonic_switch_btn).isChecked)
    }

    @Test
    fun editsNameAndCountry_emptyNameRefused_moreShowsTheNewValues() {
        val main = openMore()
        val name = edit(main, "First Name")
        name.tap(R.id.tv_update_data)
        // An empty field is refused with this toast before anything is saved.
        assertEquals("Please enter in field", ShadowToast.getTextOfLatestToast())
        name.type(R.id.et_field_value, "Anna"); name.tap(R.id.tv_update_data)
        returnTo(main, name)
        waitFor("the new name on More") { main.v<TextView>(R.id.tv_first_name).text == "Anna" && value(main, "First Name") == "Anna" }
        val country = edit(main, "Country")
        country.tap(R.id.tv_selected_country_name)
        // The country chooser is a DialogFragment tagged ChooseCountry; its entry is picked by its
        // text.
        val dialog = country.supportFragmentManager.findFragmentByTag("ChooseCountry") as DialogFragment
        views(dialog.requireView()).first { it.id == R.id.txt_menu_name && (it as TextView).text == "Canada" }.performClick()
        country.tap(R.id.tv_update_data)
        returnTo(main, country)
        waitFor("the new country on More") { value(main, "Country") == "Canada" }
        // The profile keeps the country in upper case, while More shows it as Canada.
        assertEquals(listOf("Anna", "CANADA"), state().getJSONObject("profile").let { p -> listOf(p["firstName"], p["country"]) })
    }

    @Test
    fun editsEmail_withTheMailedCode_signsInAgainWithTheNewEmail() {
        val (main, newEmail) = openMore() to "new.$email"
        val edit = edit(main, "Email")
        edit.type(R.id.et_new_email, newEmail); edit.tap(R.id.tv_update_data)
        // The first submit only reveals the code field; the second tap, with the code, confirms
        // the change.
        waitFor("the code field") { edit.findViewById<View>(R.id.ll_change_email_code).visibility == View.VISIBLE }
        // StubServer's cognito/_codes endpoint returns the code it generated for the new address,
        // which the test reads instead of a mail.
        edit.type(R.id.et_change_email_code, JSONObject(StubServer.get("cognito/_codes/$newEmail")).getString("code"))
        edit.tap(R.id.tv_update_data)
        okAlert("Your email address has been updated successfully.")
        returnTo(main, edit)
        waitFor("the new email on More") { value(main, "Email") == newEmail }
        // The new address replaces both the stored user name and UserLoginDetails.userId, and the
        // profile now sits under the new email's records.
        assertEquals(listOf(newEmail, newEmail, "Ann"), listOf(AppRunner.prefs.getString("Logged_User_Name", ""), UserLoginDetails.userId, state(newEmail).getJSONObject("profile")["firstName"]))
    }

    @Test
    fun changesPassword_loggedOut_newPasswordSignsIn() {
        val main = openMore(); val edit = edit(main, "Password")
        edit.type(R.id.et_old_password, "Secret123!"); edit.type(R.id.et_new_password, "Newpass42"); edit.type(R.id.et_confirm_password, "Newpass42")
        edit.tap(R.id.tv_update_data)
        // Saving a new password logs the user out, and MainActivity starts LoginActivity.
        returnTo(main, edit); started(main, LoginActivity::class.java)
        val login = AppRunner.follow(main) as LoginActivity
        assertEquals("", AppRunner.prefs.getString("Logged_User_Name", "")) // logged out
        // The ?. skips the tap while tv_login_register is absent; the view is tapped each round
        // until et_password is found.
        waitFor("the login form") { login.findViewById<View>(R.id.tv_login_register)?.performClick(); login.findViewById<View>(R.id.et_password) != null }
        login.type(R.id.et_email, email); login.type(R.id.et_password, "Newpass42"); login.tap(R.id.tv_login)
        started(login, MainActivity::class.java)
    }

    @Test
    fun profilePhoto_fromCameraAndGallery_croppedAndShownOnMore() {
        // Registers an activity for ACTION_IMAGE_CAPTURE so that the package manager resolves the
        // camera intent.
        shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), // a camera app
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } })
        val main = openMore()
        val gallery = Uri.parse("content://media/external/images/media/7") // the gallery's picture, as the content resolver gives it
        // The content resolver shadow serves a 30×50 PNG for the gallery URI.
        shadowOf(ctx.contentResolver).registerInputStream(gallery, ByteArrayInputStream(png(30, 50)))
        // Each option is paired with the expected side of the cropped square. The camera picture
        // is 60×40 and the gallery's is 30×50, and each comes out as a square of its shorter side,
        // 40 and 30.
        for ((option, size) in listOf("Take photo" to 40, "Choose from gallery" to 30)) {
            main.v<View>(R.id.fl_user_image).performClick()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
            waitFor("the options") { texts(popup.contentView).contains(option) }
            views(popup.contentView).first { (it as? TextView)?.text == option }.performClick()
            // Consumes the intent that the option started for a result, so it can be answered
            // below.
            val asked = shadowOf(main).nextStartedActivityForResult
            if (option == "Take photo") { // the camera writes the picture where it was asked to
                // Writes the camera picture into the Pictures folder under the last path segment
                // of EXTRA_OUTPUT, then reports RESULT_OK with no data, as camera apps do when
                // given an output URI.
                File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), asked.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!).writeBytes(png(60, 40))
                shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null)
            } else shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(gallery))
            val crop = AppRunner.follow(main) as CropImageActivity
            // apply taps txt_crop and still yields the crop activity, which is what returnTo
            // needs.
            returnTo(main, crop.apply { tap(R.id.txt_crop) })
            waitFor("the $size px square on More") { (main.v<ImageView>(R.id.iv_user_image).drawable as? BitmapDrawable)?.bitmap?.let { it.width == size && it.height == size } == true }
            assertEquals(View.GONE, main.v<View>(R.id.camera_icon).visibility)
            // Both options store the same cropped path, cover_cropped.jpg in the cache folder.
            assertEquals(File(ctx.cacheDir, "cover_cropped.jpg").absolutePath, AppRunner.prefs.getString("USERIMAGE_PATH", ""))
        }
    }

    @Test
    fun consultantWeightSwitch_storedAndKeptOnReload() {
        val main = openMore()
        // The first tap turns the switch, which starts on, off and the second turns it back on.
        // Each state is checked on the server as displaySonic 0 or 1 and on a freshly loaded More
        // page.
        for (on in listOf(false, true)) {
            main.v<SwitchCompat>(R.id.sonic_switch_btn).performClick()
            waitFor("the switch stored") { state().getJSONObject("profile").getInt("displaySonic") == (if (on) 1 else 0) }
            assertEquals(on, reopenMore(main).v<SwitchCompat>(R.id.sonic_switch_btn).isChecked)
        }
    }

    @Test
    fun clearTrackingHistory_resetsTheGoal_backToMain() {
        // Adds a weigh-in of 185 that clearing the history must remove.
        StubServer.post("api/_seed", """{"email":"$email","weights":[{"weight":185,"date":"2026-01-02","isCentered":0}]}""")
        val main = openMore()
        val clear = main.open(R.id.txt_clear_tracking_history) as ClearTrackingActivity
        clear.tap(R.id.tv_clear_tracking_continue)
        clear.type(R.id.et_starting_weight_value, "180"); clear.type(R.id.et_goal_weight_value, "150")
        clear.tap(R.id.tv_confirm_clear_history)
        started(clear, MainActivity::class.java)
        // nextStartedActivity consumes the MainActivity intent; the check requires
        // FLAG_ACTIVITY_CLEAR_TOP among its flags.
        assertTrue(shadowOf(clear).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // The profile takes the newly typed starting and goal weights, and no weigh-in of 185
        // remains.
        assertEquals(listOf(180.0, 150.0), state().getJSONObject("profile").let { p -> listOf(p.getDouble("startingWeight"), p.getDouble("goalWeight")) })
        assertTrue(state().getJSONArray("weights").let { w -> (0 until w.length()).none { w.getJSONObject(it).getDouble("weight") == 185.0 } })
    }

    @Test
    fun dnaResults_noDataOffersTheCallLink_readyReportDownloadedAndHandedToAViewer() {
        var main = openMore()
        var dna = main.open(R.id.txt_dna_results) as DnaActivity
        val none = dna.findViewById<TextView>(R.id.txt_no_dna_found).also { assertEquals(View.VISIBLE, it.visibility) }
        // a tap on the link, as the platform's LinkMovementMethod hands it to the span
        (none.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(none) }
        // The span starts an intent whose data is a tel: URI.
        assertEquals("tel:800-555-0100", shadowOf(dna).nextStartedActivity.dataString)
        StubServer.post("api/_seed", """{"email":"$email","dnaKit":{"kitId":"K42","findings":["Carbohydrate sensitive"]}}""")
        // A new More page, so that opening DNA results again loads the seeded kit.
        main = reopenMore(main)
        dna = main.open(R.id.txt_dna_results) as DnaActivity
        val rows = dna.findViewById<ViewGroup>(R.id.rv_dna_results_details)
        assertTrue(texts(rows).containsAll(listOf("Ann", "Lee", "K42", "results.pdf")))
        // The storage permission is granted before the download, as a user would grant it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) // granted by the user
        views(rows).first { (it as? TextView)?.text == "results.pdf" }.performClick()
        waitFor("the PDF viewer") { shadowOf(dna).peekNextStartedActivity() != null }
        val viewer = shadowOf(dna).nextStartedActivity
        // The viewer is opened with ACTION_VIEW, the application/pdf type, and a URI ending in
        // results.pdf inside the hidden .JC_DNA folder.
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf", true), listOf(viewer.action, viewer.type, viewer.dataString!!.endsWith("/.JC_DNA/results.pdf")))
        // ISO_8859_1 maps each byte to one char, so the binary PDF reads without decoding errors
        // while the text checks look for the kit id and the finding.
        val pdf = File(dna.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), ".JC_DNA/results.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "K42" in pdf && "Carbohydrate sensitive" in pdf)
    }

    @Test
    fun guidesOpenTheirAddress_twoShareByEmail_versionCopied() {
        val main = openMore()
        val base = ctx.getString(R.string.server_base_url) + "api/guides/"
        // Pairs each control with its guide key; the address expected for a guide is the base,
        // then the key, then .pdf.
        for ((id, guide) in listOf(R.id.txt_start_guide_pdf to "startingGuidePdfUrl", R.id.txt_healthy_habbits_pdf to "limitedFoodPdfUrl",
                R.id.txt_portion_size_chart_pdf to "portioncontrolguidePdfUrl", R.id.txt_grocery_guide_pdf to "groceryListPdfUrl",
                R.id.txt_flavor_enhancers_foods to "flavorenhancersandboostersPdfUrl")) {
            val (web, address) = main.open(id) as WebViewActivity to "$base$guide.pdf"
            // The web view is given a viewer address that ends with url= followed by the guide's
            // address.
            assertTrue(shadowOf(web.findViewById<WebView>(R.id.webview_html)).lastLoadedUrl.endsWith("url=$address"))
            val share = web.findViewById<View>(R.id.iv_header_button)
            // Only the starting guide and the grocery guide show the share button.
            assertEquals(guide == "startingGuidePdfUrl" || guide == "groceryListPdfUrl", share.visibility == View.VISIBLE)
            if (share.visibility != View.VISIBLE) continue else share.performClick()
            // The share starts a chooser whose wrapped intent is ACTION_SEND, with text that ends
            // with the guide's address.
            val mail = shadowOf(web).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(listOf(Intent.ACTION_SEND, true), listOf(mail.action, mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(address)))
        }
        // Tapping the version row copies the shown version text to the clipboard as its first
        // item.
        main.v<View>(R.id.version_container).performClick()
        val clip = ctx.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(main.v<TextView>(R.id.txt_app_version).text.toString(), clip)
        assertTrue(clip.startsWith("5.0.6"))
    }
}
