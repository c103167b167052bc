/*
 * Walks one user through the Cognito SDK against StubServer: sign-up, confirmation with the code
 * the server records, a refused sign-in and an accepted one through TokenRefreshHelper, then
 * reading the attributes. The SDK works in the background and posts results to the main looper, so
 * every call goes through await, which idles that looper until the callback fires. Each step needs
 * the one before: confirming needs the sign-up, and sign-in and the details need a confirmed user.
 */
package com.fenvinex.jennycraigandroid.utils

import android.content.Context
import android.os.Looper
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.api.KeyValueStorageApiImpl
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-up, confirmation, sign-in and the user's details through the Cognito SDK against the stand-in pool. */
@RunWith(RobolectricTestRunner::class)
class CognitoSignInTest {
    /**
     * A getter, so it always reads the current application.
     */
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "ann@example.com"

    @Before
    fun setUp() {
        // Clears the pool so the email can be signed up again in every run.
        StubServer.reset()
        // Robolectric has no AndroidKeyStore: the SDK keeps its tokens in memory (test-only setting).
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
    }

    /** Starts an SDK call and idles the main looper (where the SDK posts its results) until it answers. */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        // done tells an answer of null apart from no answer yet.
        var result: T? = null
        var done = false
        start { result = it; done = true }
        val end = System.currentTimeMillis() + 20_000
        while (!done) {
            // Fails after 20 seconds, so a lost callback ends the test instead of hanging it.
            check(System.currentTimeMillis() < end) { "no answer from the SDK" }
            // Runs the callbacks the SDK posted to the main looper on this thread. The short sleep
            // gives its background thread time to work.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Callbacks may hand over an exception instead of T. Such callers declare T as Any and
        // cast the result themselves, so a failure shows up as a failed cast.
        @Suppress("UNCHECKED_CAST") return result as T
    }

    @Test
    fun newUserSignsUpConfirmsSignsInAndReadsDetails_wrongPasswordRefused() {
        val pool = UserLoginDetails.getAwsUserPool(ctx)!!
        // SignUpFragment.signUpUserInCognitoPool
        val attributes = CognitoUserAttributes().apply {
            addAttribute("given_name", "Ann"); addAttribute("email", email); addAttribute("family_name", "Lee")
        }
        val signUp: Any? = await { done ->
            pool.signUpInBackground(email, "secret1", attributes, null, object : SignUpHandler {
                override fun onSuccess(user: CognitoUser?, result: SignUpResult?) = done(result)
                override fun onFailure(exception: Exception) = done(exception)
            })
        }
        // The new user starts unconfirmed, so a confirmation step is required.
        assertFalse((signUp as SignUpResult).userConfirmed)

        // UserConfirmationActivity, with the code the stand-in "mailed"
        val code = JSONObject(StubServer.get("cognito/_codes/$email")).getString("code")
        // The true passed with the code is the SDK's forced-alias-creation flag.
        val confirmed: Any = await { done ->
            pool.getUser(email).confirmSignUpInBackground(code, true, object : GenericHandler {
                override fun onSuccess() = done("confirmed")
                override fun onFailure(exception: Exception) = done(exception)
            })
        }
        assertEquals("confirmed", confirmed)

        // LoginFragment.loginToAWS: a wrong password reaches the failure path with the pool's message.
        val kv = KeyValueStorageApiImpl(ctx.getSharedPreferences("kv", Context.MODE_PRIVATE))
        // A refused sign-in calls back with false and an empty message. The pool's message reaches
        // the user as a toast instead.
        val wrong: Pair<Boolean, String> = await { done ->
            TokenRefreshHelper.getSessionFromAws(kv, email, ctx, { ok, message -> done(ok to message) }, "secret2")
        }
        assertEquals(false to "", wrong)
        assertEquals("Incorrect username or password.", ShadowToast.getTextOfLatestToast())
        // Nothing is stored for a refused sign-in.
        assertFalse(kv.contains("Logged_User_Token"))

        val right: Pair<Boolean, String> = await { done ->
            TokenRefreshHelper.getSessionFromAws(kv, email, ctx, { ok, message -> done(ok to message) }, "secret1")
        }
        // A good sign-in sets the user id and session on UserLoginDetails and stores the ID
        // token's JWT under Logged_User_Token.
        assertEquals(true to "", right)
        assertEquals(email, UserLoginDetails.userId)
        assertEquals(UserLoginDetails.userSession!!.idToken.jwtToken, kv["Logged_User_Token", ""])
        // The given_name given at sign-up comes back as a claim in the ID token.
        assertEquals("Ann", CognitoJWTParser.getClaim(UserLoginDetails.userIdToken, "given_name"))

        // LoginFragment.getCognitoUserDetails
        val details: Any = await { done ->
            pool.getUser(email).getDetailsInBackground(object : GetDetailsHandler {
                override fun onSuccess(cognitoUserDetails: CognitoUserDetails) = done(cognitoUserDetails)
                override fun onFailure(exception: Exception) = done(exception)
            })
        }
        // The SDK's map from attribute names to values.
        val read = (details as CognitoUserDetails).attributes.attributes
        assertEquals(listOf("Ann", "Lee", email), listOf(read["given_name"], read["family_name"], read["email"]))
    }
}
