/*
 * Drives the Connect tab from app launch against the stub server. Contact-us taps are checked
 * through the intents they start. The centre locator is searched by typed zip code and by device
 * location. ZipGeocoder replaces Geocoder's lookup only in the test that declares it, so a
 * simulated location fix turns into a zip the test chooses. waitFor here only runs the main looper
 * until a condition holds, and list rows are read by binding fresh view holders instead of reading
 * a laid-out list.
 */
package com.fenvinex.jennycraigandroid.jobs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.StubServer
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.view.ui.home.connect.ContactUsFragment
import com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator.CenterLocatorActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import io.github.jitinsharma.bottomnavbar.BottomNavBar
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** Geocodes every fix to [zip]: the fragment makes its own Geocoder, which ShadowGeocoder.setFromLocation can't reach. */
@Implements(Geocoder::class)
class ZipGeocoder {
    /**
     * Kept in the companion so the test can set it before the location-based search runs.
     */
    companion object { var zip = "" }
    /**
     * Coordinates and maxResults are ignored: every lookup returns one US address that carries
     * only zip as its postal code.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.US).apply { postalCode = zip })
}

/** The connect jobs (contact us, find a centre) from the app's start, MainActivity's Connect tab, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectJobsTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val email = "connect@example.com"

    @Before
    fun setUp() {
        StubServer.reset()
        UserLoginDetails.getAwsUserPool(ctx)!!.setPersistenceEnabled(false)
        AppRunner.rememberMember(email)
    }

    /**
     * Checks the condition first, then runs every main-looper task already due and sleeps 20 ms of
     * real time; it fails after 20 seconds.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The app's start, then a tap on the bottom bar's Connect item. */
    private fun connectTab(): MainActivity {
        val main = AppRunner.start() as MainActivity
        // The third bottom-bar button, whose tap must leave ContactUsFragment in the container.
        main.findViewById<BottomNavBar>(R.id.bottomBar).itemButtons[2].performClick()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_container) is ContactUsFragment)
        return main
    }

    private fun tap(a: Activity, id: Int): Intent? {
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each tap sees only its own intent,
        // or null if the tap started nothing.
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun contactUs_textCallFeedbackAndFindACentre() {
        val main = connectTab()
        // Texting goes out as a VIEW intent on an sms: URI, and calling as a DIAL intent on a tel:
        // URI, which opens the dialer without placing the call.
        tap(main, R.id.tv_send_sms)!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("sms:555-010-0100", it.dataString) }
        tap(main, R.id.tv_call_us)!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:1-800-555-0100", it.dataString) }
        val chooser = tap(main, R.id.tv_app_feedback)!!
        // Feedback opens a chooser that wraps a SEND intent addressed through EXTRA_EMAIL.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("feedback@app-support.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(CenterLocatorActivity::class.java.name, tap(main, R.id.tv_open_center_locator)!!.component!!.className)
    }

    /** The list's row at [i], as its adapter binds it. */
    private fun row(rv: RecyclerView, i: Int): View {
        // The adapter's holder type is unknown here, so it is cast to the generic form in order to
        // call createViewHolder and bindViewHolder.
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Makes and binds a new holder on each call, so this works without layout; it returns a
        // detached view, not the row on screen.
        return adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }

    /**
     * Pairs each centre's name with its distance, for example "12.5 mi" parses to 12.5f. A
     * distance text in any other form throws.
     */
    private fun rows(rv: RecyclerView): List<Pair<String, Float>> = (0 until rv.adapter!!.itemCount).map { i ->
        row(rv, i).findViewById<TextView>(R.id.txt_location_name).text.toString() to
            row(rv, i).findViewById<TextView>(R.id.txt_location_miles).text.toString().removeSuffix(" mi").toFloat()
    }

    @Test
    @Config(shadows = [ZipGeocoder::class])
    fun findACentre_byZipNoneFoundDetailsLocationAndEmptyZip() {
        val main = connectTab()
        main.findViewById<View>(R.id.tv_open_center_locator).performClick()
        val locator = AppRunner.follow(main) as FragmentActivity
        assertTrue(locator is CenterLocatorActivity)
        val zip = locator.findViewById<EditText>(R.id.et_zip_code)
        val rv = locator.findViewById<RecyclerView>(R.id.rv_center_locations)

        // An empty zip code is refused by the screen's own check: a toast, no search.
        zip.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Please enter a city or zip code.", ShadowToast.getTextOfLatestToast())
        // A null adapter means no search result was ever bound.
        assertNull(rv.adapter)

        // 92101 (San Diego): the catalogue's centres within 50 miles, nearest first (Los Angeles, 110 mi, is left out).
        zip.setText("92101")
        locator.findViewById<View>(R.id.fl_location_icon).performClick()
        waitFor("centres listed") { rv.adapter != null }
        val listed = rows(rv)
        assertEquals(listOf("Mission Valley Centre", "Carlsbad Centre"), listed.map { it.first })
        // Nearest first means the distances strictly increase, and the farther centre is still
        // within 50 miles.
        assertTrue(listed[0].second < listed[1].second && listed[1].second <= 50f)
        assertEquals(View.VISIBLE, rv.visibility)

        // Details of the nearest: directions (geo:), call and text.
        row(rv, 0).findViewById<View>(R.id.ll_item_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The details screen is the last fragment added to the locator's fragment manager.
        val details = locator.supportFragmentManager.fragments.last().requireView()
        assertEquals("Mission Valley Centre", details.findViewById<TextView>(R.id.txt_location_name).text.toString())
        details.findViewById<View>(R.id.tv_driving_directions).performClick()
        // Directions open the maps app's package with a geo: query at the centre's coordinates.
        shadowOf(locator).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("geo:0,0?q=32.7717,-117.156", it.dataString)
            assertEquals("com.google.android.apps.maps", it.`package`) }
        details.findViewById<View>(R.id.tv_callfor_appointment).performClick()
        assertEquals("tel:1-800-555-0100", shadowOf(locator).nextStartedActivity.dataString)
        details.findViewById<View>(R.id.tv_textfor_appointment).performClick()
        assertEquals("sms:555-010-0100", shadowOf(locator).nextStartedActivity.dataString)
        details.findViewById<View>(R.id.iv_backbtn).performClick()
        // Back closes the details, and the idle lets the fragment pop finish before the next
        // search.
        shadowOf(Looper.getMainLooper()).idle()

        // 10001 (New York): none found shows the screen's call and text options.
        zip.setText("10001")
        locator.findViewById<View>(R.id.fl_location_icon).performClick()
        waitFor("none found") { locator.findViewById<View>(R.id.ll_text_call_parent).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, locator.findViewById<View>(R.id.tv_info_nodata_text).visibility)
        assertEquals(View.GONE, rv.visibility)
        // These numbers come from the locator's no-result options and differ from the ones on a
        // centre's details.
        assertEquals("tel:1-555-555-0199", tap(locator, R.id.tv_callfor_appointment)!!.dataString)
        assertEquals("sms:555-555-0100", tap(locator, R.id.tv_textfor_appointment)!!.dataString)

        // The location path: no zip typed, location granted, the device's fix geocoded to 92108.
        zip.setText("")
        // The permission and the geocoded zip are set before the tap. The fix is then delivered to
        // the location listeners registered by that time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ZipGeocoder.zip = "92108"
        locator.findViewById<View>(R.id.fl_location_icon).performClick()
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 32.7717; longitude = -117.156; time = System.currentTimeMillis() }
        shadowOf(locator.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        waitFor("centres near the device") { rv.adapter != null }
        // The geocoded zip is written into the empty field, and the search that follows lists the
        // nearest centre first.
        assertEquals("92108", zip.text.toString())
        assertEquals("Mission Valley Centre", rows(rv).first().first)
    }
}
