/*
 * Calls each Retrofit interface NetworkModule builds against StubServer: backend weights and
 * barcode lookup, sign-up and profile, DNA report download, centre and food search, and the Fitbit
 * link with token renewal. Before each test a session holding an unexpired JWT is installed, so
 * the interceptors send calls without signing in. The Fitbit tests get an authorization code from
 * the server's authorize redirect, trade it for tokens, and send the bearer token through the
 * wearable clients. Each test pairs a stored-and-read-back success with the refusal or empty
 * result the app's calling code checks.
 */
package com.fenvinex.jennycraigandroid.network

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.injection.module.AppModule
import com.fenvinex.jennycraigandroid.injection.module.CacheModule
import com.fenvinex.jennycraigandroid.injection.module.NetworkModule
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.*
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each API interface of the app, through the Retrofit clients NetworkModule makes (wired as DaggerAppComponent
 * wires them), against the stand-in server: something stored and read back, and a refusal the app's code checks.
 */
@RunWith(RobolectricTestRunner::class)
class ServerApisTest {
    /**
     * JUnit builds a new instance per test, so these clients are rebuilt each time. keyValues
     * reads the same storage the authenticator writes.
     */
    private val context = NetworkModule.getApplicationContext()
    private val keyValues = CacheModule().provideLegacyKeyValueStorageApi(AppModule().provideLegacySharedPreferences(context))
    private val rx = NetworkModule.provideRxJava2CallAdapterFactory()
    private val gson = NetworkModule.provideGsonConverterFactory()
    private val chuck = NetworkModule.provideChuckInterceptor(context)
    private val log = NetworkModule.provideLoggingInterceptor()
    /**
     * One authenticator shared by wearable and health. The renewal test sees its work through the
     * stored Fitbit link.
     */
    private val authenticator = NetworkModule.provideTokenAuthenticator(keyValues, rx, gson, chuck, log)
    private val wearable = NetworkModule.provideWearableApiInterface(authenticator, rx, gson, chuck, log)
    private val health = NetworkModule.provideWearableApiInterfaceForHealthData(authenticator, rx, gson, chuck, log)
    private val backend = NetworkModule.provideRetrofitInterface(
        NetworkModule.provideAuthorizationInterceptor(context, wearable, keyValues), rx, gson, chuck, log)
    /**
     * refresher is shared by sonic, pdf and nutrition. centres is built with no such interceptor.
     */
    private val refresher = NetworkModule.provideRefreshTokenInterceptor(context, keyValues)
    private val sonic = NetworkModule.provideSonicApi(rx, gson, refresher, chuck, log)
    private val pdf = NetworkModule.providePdfApi(rx, gson, refresher, chuck, log)
    private val nutrition = NetworkModule.provideNutritionApi(rx, gson, refresher, chuck, log)
    private val centres = NetworkModule.provideCenterLocatorApi(rx, gson, chuck, log)
    /**
     * Read once per instance and used both as the date sent and as the date expected back.
     */
    private val today = UserLoginDetails.timeStamp

    @Before
    fun signedIn() {
        // Clears server state so each test starts with no weights, members, kits or Fitbit links.
        StubServer.reset()
        // A signed-in member: a session whose tokens expire in an hour, so the interceptors send calls as they are.
        val part = { json: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
        // A header, a payload and a literal sig segment. exp is now in seconds plus 3600: a call
        // at 1000000 seconds gets exp 1003600.
        val jwt = part("""{"alg":"none"}""") + "." +
            part("""{"email":"member@example.com","exp":${System.currentTimeMillis() / 1000 + 3600}}""") + ".sig"
        // The same JWT serves as both the ID token and the access token of the session.
        UserLoginDetails.userSession = CognitoUserSession(CognitoIdToken(jwt), CognitoAccessToken(jwt), CognitoRefreshToken("r"))
        UserLoginDetails.userIdToken = jwt
    }

    @Test
    fun backendKeepsAWeightUntilDeletedAndRefusesAnUnknownBarcode() = runBlocking {
        // blockingFirst waits for the observable's first item. The saved record echoes the weight
        // back as todayWeight.
        val saved = backend.updateCurrentWeight(UpdateCurrentWeightRequest(182.4f, today, 0f, today, "App ", today)).blockingFirst()
        assertEquals(182.4f, saved.todayWeight)
        val progress = backend.getProgressData(DailyWeightListRequest(today, 7, today)).body()!!
        // The seven-day range from today holds exactly the one weight just saved, with its date.
        assertEquals(listOf(182.4f to today), progress.weightList.map { it.weight to it.timeStamp })

        // successful is 1 when a record was deleted. The same delete repeated below finds nothing
        // and gives 0.
        assertEquals(1, backend.deleteWeight(DeleteWeightRequest("182.4", today, "App")).body()!!.successful)
        assertTrue(backend.getProgressData(DailyWeightListRequest(today, 7, today)).body()!!.weightList.isEmpty())
        assertEquals(0, backend.deleteWeight(DeleteWeightRequest("182.4", today, "App")).body()!!.successful)

        // An unknown barcode still gets a body, marked by successful 0 and an empty name and
        // prompt.
        val scan = backend.getFoodservingSizeByScan(ServeByFoodScanningRequest("999999999999", "", today, "", today)).body()!!
        assertEquals(0, scan.successful) // OtherFoodViewModel posts null: "no serving found"
        assertEquals("" to "", scan.foodName to scan.promptMsg)
    }

    @Test
    fun sonicSignUpIsShownAtTheNextSignInAndNeedsBothWeights() {
        // Same email, names and date each time, so every call signs in the same new member.
        val signIn = { sonic.userSignin("new.member@example.com", SigninSonicRequest("Ana", "Lee", today)).blockingFirst() }
        val signUp = { start: Float, goal: Float ->
            sonic.confirmAwsUser(ConfirmAwsUserRequest(false, "Ana", "Lee", "5550100", null, start, goal, "Android", null,
                "App", today, today, "USA", "health", "family", 1, 0, 0, 0)).blockingFirst()
        }
        assertTrue(signIn().jennyId.isNotEmpty())
        // Zero starting and goal weights are refused with successful 0. Valid weights then
        // succeed.
        assertEquals(0, signUp(0f, 0f).successful) // WeightLossJourneyFragment goes home only on successful == 1
        assertEquals(1, signUp(190f, 160f).successful)
        // profileInfo is a list of key/value pairs. associate turns it into a map in which a later
        // duplicate key wins.
        val profile = signIn().profileInfo.associate { it.keyName to it.keyValue }
        // Weights come back as strings with no decimals: 190f is read as "190".
        assertEquals(listOf("Ana", "190", "160", today), listOf("firstName", "startingWeight", "goalWeight", "startweightdate").map { profile[it] })
    }

    @Test
    fun dnaReportOfTheMembersKitIsDownloadedAndAnUnknownKitIsNot() {
        // Seeding returns the generated jennyId that owns kit KIT42. The report is asked for with
        // that id.
        val seeded = JSONObject(StubServer.post("api/_seed", """{"dnaKit": {"kitId": "KIT42", "findings": ["Carb sensitivity: low"]}}"""))
        val jennyId = seeded.getString("jennyId")
        val report = pdf.downLoadDnaPdf(DnaPdfRequest(jennyId, "KIT42")).blockingFirst()
        assertTrue(report.isSuccessful)
        val text = report.body()!!.string()
        // Read as text, the body must start with the PDF signature and name both the kit and the
        // seeded finding.
        assertTrue(text.startsWith("%PDF") && "Kit: KIT42" in text && "Carb sensitivity: low" in text)
        assertFalse(pdf.downLoadDnaPdf(DnaPdfRequest(jennyId, "KIT99")).blockingFirst().isSuccessful) // DnaActivity saves nothing
    }

    @Test
    fun centresAndFoodsAreFoundByWhatIsTypedAndNothingForUnknowns() {
        // For this ZIP code the nearest centre comes first, at distance 0.0.
        val near = centres.getCenterLocatorData("92108").blockingFirst()
        assertEquals("Mission Valley Centre" to "0.0", near.first().location_name to near.first().distance)
        // distance is a string, so it is parsed before comparing. The list must already be in
        // ascending order.
        assertEquals(near.map { it.distance.toDouble() }.sorted(), near.map { it.distance.toDouble() })
        assertTrue(centres.getCenterLocatorData("00000").blockingFirst().isEmpty()) // CenterLocatorFragment: size 0

        // Only the query text differs from the miss below, so an unknown term alone gives empty
        // lists.
        val branded = nutrition.getOtherAndFreshFoodData(true, 2, 1, true, "greek").blockingFirst()
        assertEquals(listOf("Greek Yogurt" to "nix0030"), branded.branded.map { it.food_name to it.nix_item_id })
        val grocery = nutrition.getGroceryFoodData(false, 2, 1, 1, 1, 1, "banana").blockingFirst()
        // A grocery search for banana gives one common food and no branded items.
        assertEquals(listOf("banana") to 0, grocery.common.map { it.food_name } to grocery.branded.size)
        val none = nutrition.getOtherAndFreshFoodData(true, 2, 1, true, "zzzz").blockingFirst()
        assertTrue(none.branded.isEmpty() && none.common.isEmpty()) // OtherFoodSearchFragment: no results
    }

    /** The code the Fitbit sign-in page hands to the app's redirect. */
    private fun fitbitCode(): String {
        // Encoded because it is a query value. The scope's space is written as %20.
        val redirect = URLEncoder.encode(REDIRECT, "UTF-8")
        // trimEnd plus a leading slash gives a single slash whichever way the base URL ends.
        val url = context.getString(R.string.server_base_url).trimEnd('/') +
            "/fitbit/oauth2/authorize?response_type=code&scope=activity%20weight&redirect_uri=$redirect"
        val connection = URL(url).openConnection() as HttpURLConnection
        // Without following the redirect, the Location header of the answer can be read. The code
        // is the text after code=.
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").substringAfter("code=")
    }

    /** The parameters ConnectWearableDeviceViewModel sends to trade the code for tokens. */
    private fun tokenParams(code: String) = hashMapOf("client_id" to "YOUR_FITBIT_CLIENT_ID",
        "grant_type" to "authorization_code", "code" to code, "redirect_uri" to REDIRECT)

    /**
     * runBlocking because fetchUserTokens suspends. The raw Response is returned so callers can
     * check success and status.
     */
    private fun link(code: String) = runBlocking { wearable.fetchUserTokens(BASIC, tokenParams(code)) }

    @Test
    fun fitbitTokenReadsTheWearablesStepsAndABadCodeIsRefused() = runBlocking {
        // Kept so the same code can be tried again at the end of the test.
        val code = fitbitCode()
        val tokens = link(code).body()!!
        // Seeds 4321 steps for today on the Fitbit side after the link exists.
        StubServer.post("fitbit/_seed", """{"days": {"$today": {"steps": 4321}}}""")
        // Built from the returned token_type and access_token, e.g. "Bearer" and the token.
        val bearer = "${tokens.token_type} ${tokens.access_token}"
        assertEquals(4321, wearable.getFitBitActivityStepsData(today, bearer).body()!!.summary!!.steps)
        // The time-series client gives the same day's steps, as the string "4321".
        val series = health.getFitBitStepsDataForSpecificTimeSpan("steps", today, today, bearer).body()!!
        assertEquals(listOf(today to "4321"), series.activitySteps.map { it.dateTime to it.value })

        // The code was already traded, so exchanging it again through the health client is
        // answered with 400.
        val again = health.fetchUserTokens(BASIC, tokenParams(code))
        assertFalse(again.isSuccessful) // a used code: WearableApiDataSource gives Result.Error
        assertEquals(400, again.code())
    }

    @Test
    fun expiredFitbitTokenIsRenewedByTheAuthenticatorUntilItsRefreshTokenIsSpent() = runBlocking {
        val tokens = link(fitbitCode()).body()!!
        // The renewal test reads the link back from this key, so it is stored before the call that
        // meets an expired token.
        keyValues["User LoggedIn Details"] = Gson().toJson(tokens)
        // With expireTokens set, the test expects the steps call below to succeed only after the
        // authenticator renews the token.
        StubServer.post("fitbit/_seed", """{"days": {"$today": {"steps": 777}}, "expireTokens": true}""")
        val old = "Bearer ${tokens.access_token}"
        // Called with the old bearer yet answered with 777. Afterwards the stored link holds a
        // different refresh token.
        assertEquals(777, wearable.getFitBitActivityStepsData(today, old).body()!!.summary!!.steps)
        val renewed = Gson().fromJson(keyValues["User LoggedIn Details", null], FitBitTokenResponse::class.java)
        assertNotEquals(tokens.refresh_token, renewed.refresh_token)

        // Storing the original link again makes the next renewal use the refresh token the first
        // renewal already spent.
        keyValues["User LoggedIn Details"] = Gson().toJson(tokens) // the spent refresh token again
        // That renewal fails, so the call ends with 401.
        assertEquals(401, wearable.getFitBitActivityStepsData(today, old).code())
        assertEquals("", keyValues["User LoggedIn Details", null]) // TokenAuthenticator blanks the stored link
    }

    private companion object {
        /**
         * Sent both to the authorize endpoint and in the token exchange; the two must match for
         * the code to trade.
         */
        const val REDIRECT = "oauth-swift://oauth-callback/fitbit"
        val BASIC = "Basic " + Base64.getEncoder().encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".toByteArray())
    }
}
