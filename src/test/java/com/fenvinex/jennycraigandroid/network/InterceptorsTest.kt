/*
 * Drives the two backend interceptors through a real OkHttpClient against StubServer, building
 * every dependency with the same NetworkModule provider calls. Before each test a confirmed pool
 * user is seeded, the SDK session is signed out and cleared, and the user name is stored. A test
 * then stores a password and sends one GET to api/_state through an interceptor. send captures the
 * request as it left the network layer, so assertions see the Authorization header the interceptor
 * added. Logout is checked through keyValues and Robolectric's record of started activities.
 */
package com.fenvinex.jennycraigandroid.network

import com.fenvinex.jennycraigandroid.HostKeyStore
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.injection.module.AppModule
import com.fenvinex.jennycraigandroid.injection.module.CacheModule
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.utils.TokenRefreshHelper
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend's interceptors (AuthorizationInterceptor, RefreshTokenInterceptor), made as NetworkModule makes them,
 * with the Cognito pool and the backend stand-ins: signing in again when the session is invalid, and signing out
 * when that fails. (TokenAuthenticator's Fitbit refresh is in ServerApisTest.)
 */
@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    /**
     * JUnit builds a new instance per test, so each test gets fresh clients. keyValues is the same
     * storage the interceptors are given, so a test can seed values and read back what they store.
     */
    private val context = NetworkModule.getApplicationContext()
    private val base = context.getString(R.string.server_base_url)
    private val keyValues = CacheModule().provideLegacyKeyValueStorageApi(AppModule().provideLegacySharedPreferences(context))
    private val log = NetworkModule.provideLoggingInterceptor()
    private val rx = NetworkModule.provideRxJava2CallAdapterFactory()
    private val gson = NetworkModule.provideGsonConverterFactory()
    private val chuck = NetworkModule.provideChuckInterceptor(context)
    /**
     * The wearable client exists here because the authorization interceptor takes it. The Fitbit
     * revoke test also calls it directly to check the old token.
     */
    private val wearable = NetworkModule.provideWearableApiInterface(
        NetworkModule.provideTokenAuthenticator(keyValues, rx, gson, chuck, log), rx, gson, chuck, log)
    private val authorization = NetworkModule.provideAuthorizationInterceptor(context, wearable, keyValues)
    /**
     * Unlike authorization, refresh is built without the wearable client.
     */
    private val refresh = NetworkModule.provideRefreshTokenInterceptor(context, keyValues)

    @Before
    fun memberWithoutSession() {
        // Clears server state so users, codes and tokens from an earlier test cannot carry over.
        // The seed must come after the reset.
        StubServer.reset()
        // A confirmed user whose password is secret1: storing secret1 lets sign-in succeed, and
        // wrong12 gets it refused.
        StubServer.post("cognito/_seed", """{"email": "$EMAIL", "password": "secret1", "confirmed": true}""")
        // Robolectric has no AndroidKeyStore: the SDK keeps its tokens in memory (test-only setting).
        UserLoginDetails.getAwsUserPool(context)!!.apply { setPersistenceEnabled(false) }.getUser(EMAIL).signOut()
        // With no cached session, the first call through either interceptor must sign in again.
        UserLoginDetails.userSession = null
        // The account the test expects to be signed in again. The logout test checks that it is
        // removed, and the offline test checks that it is kept.
        keyValues["Logged_User_Name"] = EMAIL
    }

    /** The password the sign-in screen stored. */
    private fun storedPassword(password: String) = HostKeyStore.install().also { TokenRefreshHelper.storePassword(context, password) }

    /** GET api/_state through [interceptor]: the request as it left the client, and the record the backend read. */
    private fun send(interceptor: Interceptor): Pair<Request, String> {
        // Set by the network interceptor. That interceptor runs after the application interceptor
        // under test, so it sees any header that interceptor added.
        var sent: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(interceptor)
            .addNetworkInterceptor { chain -> chain.request().also { sent = it }.let(chain::proceed) }.build()
        // use closes the response. The body is the backend's record for whichever user the token
        // names.
        val body = client.newCall(Request.Builder().url(base + "api/_state").build()).execute().use { it.body()!!.string() }
        return sent!! to body
    }

    /**
     * Pops the next started-activity intent, so each call consumes one. Null means nothing was
     * started.
     */
    private fun startedActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun withoutAValidSessionEachInterceptorSignsInAgainAndSendsTheIdTokenThenSendsCallsAsTheyAre() {
        storedPassword("secret1")
        for (interceptor in listOf(authorization, refresh)) {
            // Cleared again for each interceptor, so the second one also starts without a session.
            // Its sign-in overwrites the token the first one stored.
            UserLoginDetails.userSession = null
            val (sent, record) = send(interceptor)
            // The token the sign-in stored. It must equal the outgoing header exactly, so it is
            // sent without a scheme prefix.
            val token = keyValues["Logged_User_Token", ""]!!
            assertTrue(token.isNotEmpty())
            assertEquals(token, sent.header("Authorization"))
            assertTrue(record.contains(EMAIL)) // the backend knows the member by the token
            // With the session now valid, a second call through the same interceptor leaves with
            // no Authorization header.
            assertNull(send(interceptor).first.header("Authorization"))
        }
    }

    @Test
    fun refusedSignInLogsOutKeepingTutorialPhotoAndRememberMeAndOpensLogin() {
        // The pool refuses this password, so the sign-in fails and the test expects a full logout.
        storedPassword("wrong12")
        keyValues["tutorialShown"] = true
        keyValues["USERIMAGE_PATH"] = "/photo.png"
        keyValues["is_remember_checked"] = true // KeyValueStorageApiImpl.clear keeps it
        // Seeded so the test can check that the logout removes it.
        keyValues["Logged_User_Token"] = "old"

        // The response is ignored; only the effects on storage and navigation are checked.
        send(refresh)

        assertEquals(listOf(true, true), listOf(keyValues["tutorialShown", false], keyValues["is_remember_checked", false]))
        assertEquals("/photo.png", keyValues["USERIMAGE_PATH", ""])
        // Token and user name must both be gone, while the three keys seeded above survive.
        assertFalse(keyValues.contains("Logged_User_Token") || keyValues.contains("Logged_User_Name"))
        assertEquals(LoginActivity::class.java.name, startedActivity())
    }

    @Test
    fun withoutNetworkTheMemberStaysSignedIn() {
        storedPassword("secret1")
        // The default selector is JVM-wide, so finally restores it. Leaving the dead proxy in
        // place would break later tests in the same process.
        val network = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() { // the device has no network: every connection fails
            // Every connection goes to localhost port 1, so it fails and OkHttp raises an
            // IOException.
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)))
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        try {
            // Each interceptor must let the IOException reach the caller instead of treating it as
            // a refused sign-in.
            for (interceptor in listOf(authorization, refresh)) assertTrue(runCatching { send(interceptor) }.exceptionOrNull() is IOException)
        } finally {
            ProxySelector.setDefault(network)
        }
        // A connection failure is not a refusal: the user name stays stored and no login screen is
        // opened.
        assertEquals(EMAIL, keyValues["Logged_User_Name", ""])
        assertNull(startedActivity())
    }

    @Test
    fun refusedSignInRevokesTheLinkedFitbitTokenThenOpensLogin() {
        // Links a Fitbit account first by trading the authorization code for tokens through the
        // same client the interceptor holds.
        val tokens = runBlocking { wearable.fetchUserTokens(BASIC, hashMapOf("grant_type" to "authorization_code",
            "code" to fitbitCode(), "redirect_uri" to REDIRECT)) }.body()!!
        // Stored as JSON under the key the logout is expected to clear.
        keyValues["User LoggedIn Details"] = Gson().toJson(tokens)
        storedPassword("wrong12")

        send(authorization)

        assertFalse(keyValues.contains("User LoggedIn Details"))
        assertEquals(LoginActivity::class.java.name, startedActivity())
        val today = UserLoginDetails.timeStamp
        // After the logout the old access token gets 401. So it was revoked at the server, not
        // only removed from storage.
        assertEquals(401, runBlocking { wearable.getFitBitActivityStepsData(today, "Bearer ${tokens.access_token}") }.code())
    }

    /** The code the Fitbit sign-in page hands to the app's redirect. */
    private fun fitbitCode(): String {
        // Appended straight onto base, as api/_state is in send, so this relies on base ending
        // with a slash.
        val url = "${base}fitbit/oauth2/authorize?response_type=code&scope=activity&redirect_uri=$REDIRECT"
        val connection = URL(url).openConnection() as HttpURLConnection
        // Without following the redirect, the Location header of the redirect answer can be read.
        // The code is everything after code= in it.
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").substringAfter("code=")
    }

    private companion object {
        const val EMAIL = "interceptors.member@example.com"
        const val REDIRECT = "app://fitbit"
        val BASIC = "Basic " + Base64.getEncoder().encodeToString("id:secret".toByteArray())
    }
}
