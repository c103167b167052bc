/*
 * Runs the account flows under Robolectric against StubServer's user-pool and backend endpoints:
 * sign up with a mailed code, sign in with errors, a rotation mid-request and fingerprint,
 * password reset, the privacy policy pages, and log out. Login screens are fragments in
 * `fl_login_container`, reached through `screen()` and `await`. Activities a screen starts are
 * found with `awaitStarted`, then built with `AppRunner.follow` or Robolectric. Mailed codes are
 * read back from the server's code endpoint, and saved profiles from `api/_state`. Each test
 * checks what the app shows as well as what the server or preferences then hold.
 */
package com.fenvinex.jennycraigandroid.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.WebViewActivity
import com.fenvinex.jennycraigandroid.view.ui.registration.*
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast

/** Sign up, sign in, forgot password, privacy policy and log out, from the app's start, on its screens. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobsTest {
    /**
     * Re-read each time, since Robolectric builds a new application for each test.
     */
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "ann.${System.nanoTime()}@example.com" // one per test: the SDK keeps per-user state in this JVM

    @Before
    fun setUp() {
        // Drops the pool users, codes and backend records from earlier tests.
        StubServer.reset()
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false) // no AndroidKeyStore here
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef") // as a device has
    }

    /** The SDK's pool lives as long as this JVM: drop the tokens it holds in memory, as a new process would. */
    private fun forgetSession() {
        // Signs the user out locally, so the next start finds no cached session and shows the
        // login screens.
        UserLoginDetails.getAwsUserPool(ctx)!!.getUser(email).signOut()
    }

    /**
     * Up to 20 seconds. Each round runs the tasks already queued on the main looper without moving
     * its clock, then sleeps 20 ms for background work. The failure message carries the latest
     * toast, which usually tells why a flow stopped.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /**
     * The fragment now in the login container, or null; the cast throws if the activity is not a
     * `FragmentActivity`.
     */
    private fun Activity.screen(): Fragment? =
        (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_login_container)
    /**
     * Unchecked: asking for the wrong view type throws only where the result is used.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    private fun Fragment.type(id: Int, text: String) = v<EditText>(id).setText(text)
    /**
     * Idles the looper after the click, so fragment transactions it commits have run.
     */
    private fun Fragment.click(id: Int) { v<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
    /**
     * Waits until the login container holds a `T` and returns it; the class name labels the wait.
     */
    private inline fun <reified T : Fragment> Activity.await(): T { waitFor(T::class.simpleName!!) { screen() is T }; return screen() as T }
    /** Waits until this activity has started [what] (the intents it started before, already handled, are passed over). */
    private fun Activity.awaitStarted(what: String) = waitFor(what) {
        val next = shadowOf(this).peekNextStartedActivity()
        // Earlier intents that do not match are taken off the queue so the next one can be peeked.
        // The matching one is left for `AppRunner.follow` or `nextStartedActivityForResult`.
        if (next != null && !next.component!!.className.endsWith(".$what")) shadowOf(this).nextStartedActivity
        next?.component?.className?.endsWith(".$what") == true
    }
    /**
     * The latest code mailed to this user. It fails unless its purpose matches, such as "signup"
     * or "forgot", so a code for another flow is never typed.
     */
    private fun code(purpose: String) = JSONObject(StubServer.get("cognito/_codes/$email"))
        .also { assertEquals(purpose, it.getString("purpose")) }.getString("code")
    private fun profile() = JSONObject(StubServer.get("api/_state")).getJSONObject("profile")
    /**
     * Waits for a showing framework `AlertDialog` with exactly `message`, then returns it.
     */
    private fun awaitAlert(message: String): AlertDialog {
        waitFor("alert '$message'") { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message == message } == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** A user known to the pool and registered on the backend, as a finished sign-up leaves one. */
    private fun seedMember() {
        // A confirmed pool user with password `secret1`.
        StubServer.post("cognito/_seed", """{"email":"$email","password":"secret1","given_name":"Ann","family_name":"Lee","confirmed":true}""")
        // Names the user on the backend, so the tokenless signup request below is stored under
        // them.
        StubServer.post("api/_seed", """{"email":"$email"}""")
        // The journey data a finished sign-up sends.
        StubServer.post("api/user/signup", """{"startingWeight":180,"goalWeight":150,"firstName":"Ann","lastName":"Lee"}""")
    }

    /**
     * The app opens on `RegisterFragment`; its login link leads to `LoginFragment`.
     */
    private fun openLogin(login: Activity = AppRunner.start()): LoginFragment {
        assertTrue(login is LoginActivity)
        login.await<RegisterFragment>().click(R.id.tv_login_register)
        return login.await()
    }

    /**
     * Signs in with remember me and returns the `MainActivity` this opens.
     */
    private fun signInRemembered(login: Activity): Activity {
        val form = openLogin(login)
        form.type(R.id.et_email, email); form.type(R.id.et_password, "secret1")
        form.v<CheckBox>(R.id.cb_remember_me).isChecked = true
        form.click(R.id.tv_login)
        login.awaitStarted("MainActivity")
        return AppRunner.follow(login)
    }

    @Test
    fun signUp_emptyFieldRefused_codeResent_journeyStoredOnBackend_reachesMain() {
        val login = AppRunner.start()
        login.await<RegisterFragment>().click(R.id.tv_signup_register)
        val form = login.await<SignUpFragment>()
        form.v<CheckBox>(R.id.cb_policy_agreement).isChecked = true
        // Continuing with every field empty is refused at the first-name check.
        form.click(R.id.tv_register_continue)
        assertEquals(ctx.getString(R.string.enter_f_name), ShadowToast.getTextOfLatestToast())

        form.type(R.id.et_f_name, "Ann"); form.type(R.id.et_l_name, "Lee"); form.type(R.id.et_email, email)
        form.type(R.id.et_password, "secret1"); form.type(R.id.et_confirm_password, "secret1")
        form.click(R.id.tv_register_continue)
        login.awaitStarted("UserConfirmationActivity")
        val started = shadowOf(login).nextStartedActivityForResult
        // The confirmation screen is built from the started intent, so its result can be handed
        // back below.
        val confirm = Robolectric.buildActivity(UserConfirmationActivity::class.java, started.intent).setup().get()
        val first = code("signup")
        confirm.findViewById<View>(R.id.txt_resend_code).performClick()
        // Resending replaces the stored code, so the test waits until it differs from the first
        // one.
        waitFor("a new code") { code("signup") != first }
        confirm.findViewById<EditText>(R.id.et_verification_code).setText(code("signup"))
        confirm.findViewById<View>(R.id.btn_verify).performClick()
        waitFor("confirmation") { confirm.isFinishing }
        // The screen finishes with this result code after a successful check.
        assertEquals(555, shadowOf(confirm).resultCode)
        // Delivering the result moves the login activity on to the journey form.
        shadowOf(login).receiveResult(started.intent, shadowOf(confirm).resultCode, null)

        val journey = login.await<WeightLossJourneyFragment>()
        // a lone dot is kept as typed when the field loses focus
        journey.v<EditText>(R.id.et_start_weight).apply { requestFocus(); setText(".") }
        journey.v<EditText>(R.id.et_goal_weight).requestFocus()
        assertEquals(".", journey.v<EditText>(R.id.et_start_weight).text.toString())
        journey.type(R.id.et_start_weight, "180"); journey.type(R.id.et_goal_weight, "150")
        journey.type(R.id.et_phone, "5551234567")
        // Index 1 of the country list, which the profile check below expects to be saved as
        // "Canada".
        journey.v<Spinner>(R.id.spinner_country).setSelection(1)
        journey.click(R.id.tv_start_date)
        val day = LocalDate.now().minusDays(3)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        journey.click(R.id.tv_sign_up)
        login.awaitStarted("MainActivity")
        assertTrue(AppRunner.follow(login) is MainActivity)

        val stored = profile()
        // Every journey field reaches the backend profile, with the start date as an ISO date.
        assertEquals(listOf("Ann", "Lee", "5551234567", "Canada", 180.0, 150.0, day.toString()),
            listOf("firstName", "lastName", "phone", "country", "startingWeight", "goalWeight", "startingWeightDate").map { stored.get(it) })
    }

    @Test
    fun signIn_wrongPasswordShowsError_fingerprintReplaysCredentialsToAnEmptyForm() {
        seedMember()
        val form = openLogin()
        form.type(R.id.et_email, email); form.type(R.id.et_password, "secret2")
        form.click(R.id.tv_login)
        // The pool's message for a bad password comes back as a toast.
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Incorrect username or password." }

        val turned = AppRunner.start()
        val first = openLogin(turned)
        first.type(R.id.et_email, email); first.type(R.id.et_password, "secret1")
        first.v<View>(R.id.tv_login).performClick()
        // Recreating mid-request tests that the late answer does not crash on the vanished form.
        // Success shows up only as the saved user name.
        turned.recreate() // the screen turns while the sign-in runs: its answer finds the form's view gone
        waitFor("the sign-in's answer") { AppRunner.prefs.getString("Logged_User_Name", null) == email }

        val login = AppRunner.start()
        val again = openLogin(login) // the member signs in without remember me
        again.type(R.id.et_email, email); again.type(R.id.et_password, "secret1")
        again.click(R.id.tv_login)
        login.awaitStarted("MainActivity")
        // the password is kept for the fingerprint, but in no preferences in clear
        assertTrue(listOf("JCPREFS", "FenviNexPrefs").none { ctx.getSharedPreferences(it, 0).all.containsValue("secret1") })

        // A device with a secure lock screen, fingerprint hardware, one enrolled fingerprint and
        // the permission granted.
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT")
        shadowOf(ctx.getSystemService(KeyguardManager::class.java)!!).setIsKeyguardSecure(true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(ctx.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true); fingerprints.setDefaultFingerprints(1)
        forgetSession()
        val next = AppRunner.start()
        // The email field is empty because this sign-in skipped remember me.
        assertEquals("", openLogin(next).v<EditText>(R.id.et_email).text.toString())
        // A successful scan replays the stored credentials and signs in.
        fingerprints.authenticationSucceeds()
        next.awaitStarted("MainActivity")
        assertTrue(AppRunner.follow(next) is MainActivity)
        // The member's plan has been fetched and saved after the fingerprint sign-in.
        waitFor("the member's plan") { AppRunner.prefs.getString("meal_plan", null) != null }
    }

    @Test
    fun forgotPassword_resetWithMailedCode_backToLogin_newPasswordSignsIn() {
        seedMember()
        val login = AppRunner.start()
        val form = openLogin(login)
        form.type(R.id.et_email, email)
        form.click(R.id.tv_forgot_password)
        // the address with the space that a keyboard's suggestion leaves after it
        login.await<ForgotPasswordFragment>().apply { type(R.id.et_email, "$email ") }.click(R.id.tv_send_reset_link)
        val reset = login.await<PasswordResetFragment>()
        // the app takes the code once Cognito has handed it the reset, which it tells in an alert
        val sent = "${ctx.getString(R.string.your_reset_code)} $email."
        // This alert is the appcompat `AlertDialog`, which `awaitAlert` does not read, so its
        // message view is checked directly.
        waitFor("alert '$sent'") { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
            ?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == sent } != null }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        reset.type(R.id.et_reset_code, code("forgot"))
        reset.type(R.id.et_new_password, "newpass2"); reset.type(R.id.et_confirm_password, "newpass2")
        reset.click(R.id.tv_update_password)
        awaitAlert(ctx.getString(R.string.password_reset_succes)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val back = login.await<LoginFragment>()
        // The login form comes back holding the email used for the reset.
        assertEquals(email, back.v<EditText>(R.id.et_email).text.toString())
        back.type(R.id.et_password, "newpass2")
        back.click(R.id.tv_login)
        login.awaitStarted("MainActivity")
        assertTrue(AppRunner.follow(login) is MainActivity)
    }

    @Test
    fun privacyPolicy_signUpLinkAndMoreScreenLoadThePolicyAddress() {
        val url = ctx.getString(R.string.privacy_url)
        (URL(url).openConnection() as HttpURLConnection).run {
            // The policy address answers with an HTML page before either screen loads it.
            assertEquals(200, responseCode); assertTrue(contentType.startsWith("text/html"))
        }
        val login = AppRunner.start()
        login.await<RegisterFragment>().click(R.id.tv_signup_register)
        login.await<SignUpFragment>().click(R.id.tv_privacy_policy)
        val terms = login.await<TermsConditionsFragment>()
        // The sign-up link loads that address into the terms `WebView`.
        assertEquals(url, shadowOf(terms.v<WebView>(R.id.webview_terms_conditions)).lastLoadedUrl)

        AppRunner.rememberMember(email) // known to the pool, so the app's token refresh succeeds
        val main = AppRunner.start() as MainActivity
        main.navToMore(); shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.txt_privacy_policy).performClick()
        val web = AppRunner.follow(main)
        assertTrue(web is WebViewActivity)
        // The More screen's link opens `WebViewActivity` on the same address.
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview_html)).lastLoadedUrl)
    }

    @Test
    fun logOut_revokesWearable_clearsStoredData_returnsToLogin() {
        seedMember()
        val login = AppRunner.start()
        signInRemembered(login)
        // A wearable token obtained through the authorization-code flow.
        val connection = fitbitToken()
        val token = JSONObject(connection).getString("access_token")
        // Stored under the key the app reads on log out, so logging out can revoke it.
        AppRunner.prefs.edit().putString("User LoggedIn Details", connection).commit()
        // The token works before log out.
        assertEquals(200, fitbitDay(token))

        val main = AppRunner.start() as MainActivity
        main.navToMore(); shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.ll_logout).performClick()
        main.awaitStarted("LoginActivity")
        assertTrue(AppRunner.follow(main) is LoginActivity)
        // After log out, the same token is refused.
        assertEquals(401, fitbitDay(token))
        assertEquals("", AppRunner.prefs.getString("Logged_User_Name", ""))
        assertEquals("", AppRunner.prefs.getString("User LoggedIn Details", ""))
    }

    private val base get() = ctx.getString(R.string.server_base_url) + "fitbit/"
    /**
     * Redirects are not followed, so the authorize step's `Location` header can be read.
     */
    private fun http(path: String, method: String, auth: String): HttpURLConnection =
        (URL(base + path).openConnection() as HttpURLConnection).apply {
            requestMethod = method; instanceFollowRedirects = false; setRequestProperty("Authorization", auth)
        }

    /** A wearable connection as the app's Fitbit sign-in leaves it: the token response, stored as it came. */
    private fun fitbitToken(): String {
        // The authorize redirect carries the code after `code=`, which is then exchanged for the
        // token response.
        val location = http("oauth2/authorize?response_type=code&redirect_uri=http://127.0.0.1/cb", "GET", "").getHeaderField("Location")
        return http("oauth2/token?grant_type=authorization_code&code=" + location.substringAfter("code="), "POST", "Basic eDp5")
            .inputStream.bufferedReader().readText()
    }

    /**
     * Only the status code is returned: 200 while the token is valid, 401 once it has been
     * revoked.
     */
    private fun fitbitDay(token: String) = http("1/user/-/activities/date/${LocalDate.now()}.json", "GET", "Bearer $token").responseCode
}
