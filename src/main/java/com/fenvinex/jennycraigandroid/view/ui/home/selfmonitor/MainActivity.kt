/*
 * Hosts the home screen: one fragment container, fl_container, driven by a custom bottom bar with
 * four tabs plus a tagless quick-track entry that opens a bubble popup of shortcuts. Fragment
 * swaps go through replaceFragment, which commits synchronously and recolours the bar from
 * whatever fragment is now in the container, not from the tapped item. onCreate must inject before
 * reading menuServiceImpl, whose rapid-results flow sets isRejuvenationTabAvailable, read when the
 * popup opens. Activity results, permission results and picker callbacks are forwarded to the
 * current fragment by type. navigateToLogin revokes Google Fit or Fitbit access before clearing
 * stored data and opening login.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.gson.Gson
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.entity.isLoading
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.session.SessionManager
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.databinding.ActivityMainNewSelfBinding
import com.fenvinex.jennycraigandroid.exercise.ExerciseActivity
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.main.home.HomeDashboardFragment
import com.fenvinex.jennycraigandroid.menu.MenuActivity
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.ui.FitBitRevokeToken
import com.fenvinex.jennycraigandroid.scale.ScaleService
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.ISO8601
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.view.TimePickerDialog
import com.fenvinex.jennycraigandroid.view.adapter.progress.EditFastingDialogFragment
import com.fenvinex.jennycraigandroid.view.screenWidth
import com.fenvinex.jennycraigandroid.view.ui.home.connect.ContactUsFragment
import com.fenvinex.jennycraigandroid.view.ui.home.progress.ProgressFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements.MeasurementActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.MoreFragment
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApiDataSource
import io.github.jitinsharma.bottomnavbar.model.NavObject
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Intent extra names and the one NAV_ACTION value this activity reacts to; showBottomDialog and
 * onNewIntent compare against the same text written out in full.
 */
const val START_TIME: String = "START_TIME"
const val STOP_TIME: String = "STOP_TIME"
const val NAV_ACTION: String = "NAV_ACTION"
const val NAV_ACTION_PROGRESS: String = "NAV_ACTION_PROGRESS"
/**
 * Bottom-bar positions, used as keys of fragmentMap; the bar callback and getCurrentFragmentTag
 * use the same values 0–3 as literals.
 */
private const val HOME_DASHBOARD_POSITION = 0
private const val PROGRESS_POSITION = 1
private const val CONTACT_US_POSITION = 2
private const val MORE_POSITION = 3

/**
 * Each tab position maps to the tag given to its NavObject, and the bar is recoloured by tag. Any
 * position outside 0–3 yields null.
 */
internal val fragmentMap = mapOf(
    HOME_DASHBOARD_POSITION to "dashboard",
    PROGRESS_POSITION to "progress",
    CONTACT_US_POSITION to "contact_us",
    MORE_POSITION to "more"
)


/**
 * The time-picker and fasting-duration callbacks implemented here do no work of their own; they
 * only forward to fragments.
 */
class MainActivity : BaseActivity(), View.OnClickListener, FragmentNavigation,
    TimePickerDialog.OnTimePickerListener, EditFastingDialogFragment.Listener, Loader {

    // Assigned in onCreate only after the flow subscription and the scale service start, so any
    // method touching the bar, overlays or loader must run after setContentView.
    private lateinit var binding: ActivityMainNewSelfBinding
    // Starts false and becomes true once a non-loading rapid-results emission has a non-empty
    // rapidType. showQuickTrackPopUp reads it only when the popup opens, so a later emission does
    // not change a popup that is already showing.
    var isRejuvenationTabAvailable = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: menuServiceImpl is a lateinit field read right after, and component is
        // resolved lazily from the Application here.
        component.inject(this)
        // The Nourishment entry follows the member's rapid results, as the self-monitor menu tab decides.
        menuServiceImpl.rapidResultsFlow.filterNot { it.isLoading }
            .onEach { isRejuvenationTabAvailable = !it.dataOrNull()?.rapidType.isNullOrEmpty() }
            .launchIn(lifecycleScope)
        // Runs on every onCreate; calling startService on a running service only delivers another
        // start command.
        startScaleService()
        binding = ActivityMainNewSelfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Resets the shared JCConstants.API_TYPE to empty before the first fragment is shown.
        JCConstants.API_TYPE = ""
        // commitNow places the dashboard synchronously, and showBottomDialog relies on this
        // because it acts only when fl_container already holds a HomeDashboardFragment.
        navToHomeDashboard()
        showBottomDialog()

        // The first NavObject is a tagless submenu entry, and the four tab objects follow in map
        // order, each tagged from fragmentMap. The callback receives the selected position, a
        // quick-track flag and the button view.
        binding.bottomBar.init(
            NavObject(
                null,
                ContextCompat.getDrawable(this, R.drawable.ic_bottom_nav_submenu),
                null
            ),
            mapOf(
                R.drawable.ic_home to fragmentMap[0],
                R.drawable.ic_progress to fragmentMap[1],
                R.drawable.ic_community to fragmentMap[2],
                R.drawable.ic_more to fragmentMap[3]
            ).map { (iconRes, tag) ->
                NavObject(
                    null,
                    ContextCompat.getDrawable(this, iconRes),
                    tag
                )
            }
        ) { tabSelected, quickTrackSelected, btn ->
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)

            // Each tab branch replaces the fragment only when the container holds a different
            // type, so tapping the current tab again does not recreate it.
            when (tabSelected) {
                0 -> {
                    if (fragment !is HomeDashboardFragment) {
                        navToHomeDashboard()
                    }
                }

                1 -> {
                    if (fragment !is ProgressFragment) {
                        navToProgress()
                    }
                }

                2 -> {
                    if (fragment !is ContactUsFragment) {
                        navToContact()
                    }
                }

                3 -> {
                    if (fragment !is MoreFragment) {
                        navToMore()
                    }
                }
                else -> {
                    // Any other position opens the popup only when quickTrackSelected is true. The
                    // button is disabled so taps cannot stack popups, and the popup's dismiss
                    // listener re-enables it.
                    if (quickTrackSelected) {
                        EventsAnalyticsTracker.screenNavigationEvent("QuickTrackPopUp")
                        showQuickTrackPopUp(this, btn)
                        btn.isEnabled = false
                    }
                }
            }
        }

    }
    // Returns early unless both START_TIME and STOP_TIME extras exist. It parses them as ISO 8601
    // and hands them to the dashboard's stop-fasting sheet. It is called only from onCreate, so
    // extras on a later intent are not seen here.
    private fun showBottomDialog() {
        val startTimeStr = intent.getStringExtra("START_TIME") ?: return
        val endTimeStr = intent.getStringExtra("STOP_TIME") ?: return

        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)

        if (fragment is HomeDashboardFragment) {
            val startTime = ISO8601.parse(startTimeStr)
            val endTime = ISO8601.parse(endTimeStr)

            fragment.displayStopFastingBottomDialog(startTime, endTime)
        }
    }

    override fun onResume() {
        super.onResume()
        // Check which fragment is currently being displayed and update the bottom nav bar item accordingly
        updateBottomBarSelectedItem()

    }

    // Any other fragment, SelfMonitorFragment included, gives null, and callers then leave the bar
    // colours as they were.
    private fun getCurrentFragmentTag(): String? {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        return when (currentFragment) {
            is HomeDashboardFragment -> fragmentMap[0]
            is ProgressFragment -> fragmentMap[1]
            is ContactUsFragment -> fragmentMap[2]
            is MoreFragment -> fragmentMap[3]
            else -> null
        }
    }

    // Holds the Fitbit login JSON under "User LoggedIn Details" and is passed to
    // JCUtils.clearPreferencesData at logout.
    @Inject
    @field:Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    // Reached only through mRepository, so it is first used when a Fitbit token is revoked.
    @Inject
    lateinit var mPostApi: WearableApi
    // For an already running activity, only NAV_ACTION equal to NAV_ACTION_PROGRESS has an effect.
    // START_TIME and STOP_TIME on the new intent are ignored.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val navigationAction = intent?.extras?.getString("NAV_ACTION")
        if (navigationAction == "NAV_ACTION_PROGRESS") {
            navToProgress()
        }
    }
    // Set by showQuickTrackPopUp. A popup closed by an outside touch keeps its reference, which is
    // why the checks use isShowing rather than null.
    private var popupWindow: PopupWindow? = null

    private val mRepository: WearableApiDataSource by lazy {
        WearableApiDataSource(mPostApi)
    }

    // Self-monitor tab requested from the popup while no SelfMonitorFragment is shown; -1 means
    // none is pending. navToSelfMonitor sets it, and setSelectedTab resets it when the existing
    // fragment scrolls instead.
    var popUpPositionClicked: Int = -1
    var selfMonitorSelectedTabPos: Int = -1
    var progressSelectedTabPos: Int = -1

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var menuServiceImpl: MenuServiceImpl

    // Casts the Application to ComponentApp; any other Application type throws ClassCastException
    // on first access.
    private val component: AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }

    // Does nothing unless the popup is showing, so a popup already closed by an outside touch
    // keeps its reference until the next showQuickTrackPopUp overwrites it.
    private fun dismissPopup() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    // Darkens the container, shows the cancel button, and places a bubble popup centred
    // horizontally just above the tapped button. Every entry's click goes to this activity's
    // onClick.
    fun showQuickTrackPopUp(
        mContext: Context,
        popUp: View
    ) {
        binding.container.visibility = View.VISIBLE
        binding.ibCancelPopup.visibility = View.VISIBLE
        val darkColor =
            ContextCompat.getColor(this, R.color.jc_color_midnight_blue_90)
        binding.container.setBackgroundColor(darkColor)
        binding.container.setOnClickListener(null)
        val layout = LayoutInflater.from(mContext).inflate(R.layout.layout, null) as BubbleLayout
        popupWindow = BubblePopupHelper.create(mContext, layout)
        val padding = resources.getDimensionPixelOffset(R.dimen.padding_standard)

        // Measuring with UNSPECIFIED gives the bubble's natural size before it is shown. For
        // example, on a 1080 px screen a 600 px wide bubble gets x = 240.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = (screenWidth() - layout.measuredWidth) / 2
        val location = IntArray(2)

        popUp.getLocationInWindow(location)
        // Places the bubble's bottom edge padding pixels above the button's top, in window
        // coordinates. For example, a button top of 1800, a bubble height of 500 and padding of 16
        // give y = 1284.
        val y = location[1] - layout.measuredHeight - padding

        popupWindow?.showAtLocation(
            popUp, Gravity.NO_GRAVITY, x,
            y
        )

        // Any dismissal restores the container through removeParentAlpha and re-enables the
        // quick-track button after 500 ms.
        popupWindow?.setOnDismissListener {
            removeParentAlpha()
            Handler().postDelayed(Runnable {
                popUp.isEnabled = true
            }, 500)
        }
        // The nourishment entry is hidden or shown once, from the flag's value at this moment.
        if (!isRejuvenationTabAvailable) {
            layout.findViewById<TextView>(R.id.txt_popup_nourishment).visibility = View.GONE
        } else
            layout.findViewById<TextView>(R.id.txt_popup_nourishment).visibility = View.VISIBLE

        layout.findViewById<TextView>(R.id.txt_popup_menu).setOnClickListener(this)
        layout.findViewById<TextView>(R.id.txt_popup_activity).setOnClickListener(this)
        layout.findViewById<TextView>(R.id.txt_popup_weight).setOnClickListener(this)
        layout.findViewById<TextView>(R.id.txt_popup_nourishment).setOnClickListener(this)
        layout.findViewById<TextView>(R.id.txt_popup_measurement).setOnClickListener(this)
        layout.findViewById<TextView>(R.id.txt_popup_water).setOnClickListener(this)

    }

    // Each shortcut logs a quick-track event and dismisses the popup before navigating. The weight
    // entry selects bar position 1 instead of calling navToProgress directly.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_popup_menu -> run {
                EventsAnalyticsTracker.quickTrackEvent("menu")
                dismissPopup()
                navToMenu()
            }

            R.id.txt_popup_activity -> run {
                EventsAnalyticsTracker.quickTrackEvent("activity")
                dismissPopup()
                navToActivities()
            }

            R.id.txt_popup_weight -> run {
                EventsAnalyticsTracker.quickTrackEvent("weight")
                dismissPopup()
                binding.bottomBar.selectBottomBarItem(1)

            }

            // No dismissPopup call is made here, because setSelectedTab dismisses first and then
            // passes position 3 on.
            R.id.txt_popup_nourishment -> run {
                EventsAnalyticsTracker.quickTrackEvent("nourishment")
                setSelectedTab(3)
            }

            // The popup is dismissed before the network check, so offline the popup closes and
            // only the alert appears. The return leaves onClick entirely.
            R.id.txt_popup_measurement -> run {
                dismissPopup()
                if (!JCUtils.isNetworkConnected(this)) {
                    JCUtils.showNetworkAlert(this)
                    return
                }
                EventsAnalyticsTracker.quickTrackEvent("measurements")
                val intent = Intent(this, MeasurementActivity::class.java)
                // Started with request code 9999, but onActivityResult branches on the returned
                // result code.
                startActivityForResult(intent, 9999)
            }

            R.id.txt_popup_water -> run {
                EventsAnalyticsTracker.quickTrackEvent("water")
                dismissPopup()
                navToWater()
            }

            else -> run { dismissPopup() }

        }

    }

    // If SelfMonitorFragment is already shown, it scrolls now and any pending popUpPositionClicked
    // is cleared. Otherwise the position is recorded and a new fragment is shown.
    private fun setSelectedTab(position: Int) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        dismissPopup()
        if (currentFragment is SelfMonitorFragment) {
            popUpPositionClicked = -1
            currentFragment.scrollToSelectedTab(position)
        } else {
            navToSelfMonitor(position)
        }
    }

    // SelfMonitorFragment has no tag in fragmentMap, so the dashboard tag is coloured by hand
    // here. replaceFragment's own bar update then finds no tag and keeps that colouring.
    private fun navToSelfMonitor(position: Int) {
        binding.bottomBar.resetAllTabs()
        val fragmentTag = fragmentMap[0]
        fragmentTag?.let {
            binding.bottomBar.setColorToItem(fragmentTag)
        }

        // Set before the synchronous commit, so the value is already in place while the new
        // fragment goes through its lifecycle.
        popUpPositionClicked = position
        replaceFragment(SelfMonitorFragment())
    }

    override fun navToHomeDashboard() {
        EventsAnalyticsTracker.screenNavigationEvent("HomeDashboard")
        EventsAnalyticsTracker.openHomeDashboardTabEvent()
        replaceFragment(HomeDashboardFragment())
    }

    override fun navToMenu() {
        MenuActivity.start(this)
    }

    // Opens the same MenuActivity as navToMenu, with its extra argument set to true.
    override fun navToWater() {
        MenuActivity.start(this, true)
    }

    override fun navToProgress() {
        EventsAnalyticsTracker.screenNavigationEvent("Progress")
        EventsAnalyticsTracker.openProgressTabEvent()
        replaceFragment(ProgressFragment())
    }

    override fun navToContact() {
        EventsAnalyticsTracker.screenNavigationEvent("Connect")
        EventsAnalyticsTracker.openConnectTabEvent()
        replaceFragment(ContactUsFragment())
    }

    override fun navToMore() {
        EventsAnalyticsTracker.openMoreTabEvent()
        EventsAnalyticsTracker.screenNavigationEvent("More")
        replaceFragment(MoreFragment())
    }

    override fun navToActivities() {
        ExerciseActivity.start(this)
    }

    // Dims and shows the container and returns it to the caller; removeParentAlpha reverses both
    // changes.
    fun setParentAlpha(): FrameLayout {
        binding.container.alpha = 0.6f
        binding.container.visibility = View.VISIBLE

        return binding.container
    }

    // Undoes everything showQuickTrackPopUp changed on the container and cancel button. It also
    // sets the status bar colour, which showQuickTrackPopUp itself does not touch.
    fun removeParentAlpha() {
        binding.container.alpha = 1.0f
        binding.container.visibility = View.GONE
        binding.container.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.white
            )
        )
        binding.ibCancelPopup.visibility = View.GONE
        window.apply {
            statusBarColor = ContextCompat.getColor(
                this@MainActivity, R.color.dark_blue_color
            )
        }

    }

    // commitNow applies the swap at once, so findFragmentById returns the new fragment right
    // after, both here and in callers such as onActivityResult. No back-stack entry is added, so
    // Back follows onBackPressed's own rules.
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commitNow()

        updateBottomBarSelectedItem()
    }

    // When the tag is null (for a fragment not in fragmentMap), nothing is reset and the previous
    // colouring stays.
    private fun updateBottomBarSelectedItem() {
        val currentFragmentTag = getCurrentFragmentTag()
        currentFragmentTag?.let {
            binding.bottomBar.resetAllTabs()
            binding.bottomBar.setColorToItem(it)
        }
    }

    // Branches on resultCode. 9999 reloads Progress if it is shown. 888 reloads Progress, or, on
    // More, reloads More when no data intent came back, or switches to Progress and reloads it
    // when refresh_progress is true. Any other code is forwarded to More only.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        when (resultCode) {
            9999 -> {
                if (fragment is ProgressFragment) {
                    fragment.reloadData()
                }
            }

            888 -> {
                if (fragment is ProgressFragment) {
                    fragment.reloadData()
                } else if (fragment is MoreFragment) {
                    if (intent == null){
                        fragment.reloadData()
                    } else if (intent.getBooleanExtra("refresh_progress", false)) {
                        navToProgress()
                        val nextFragment =
                            supportFragmentManager.findFragmentById(R.id.fl_container)
                        // This check succeeds straight after navToProgress because replaceFragment
                        // commits synchronously.
                        if (nextFragment is ProgressFragment) {
                            nextFragment.reloadData()
                        }
                    }
                }
            }

            else -> {
                if (fragment is MoreFragment) {
                    fragment.onActivityResult(requestCode, resultCode, intent)
                }
            }
        }

    }

    // Order matters: an open popup closes first, then the back stack pops, then any other screen
    // returns to the dashboard. Only from the dashboard does Back finish the activity.
    override fun onBackPressed() {
        when {
            popupWindow?.isShowing == true -> {
                dismissPopup()
            }
            supportFragmentManager.backStackEntryCount > 0 -> {
                super.onBackPressed()
            }
            supportFragmentManager.findFragmentById(R.id.fl_container) !is HomeDashboardFragment -> {
                navToHomeDashboard()
            }
            else -> finish()
        }
    }

    // Only MoreFragment receives forwarded permission results; any other fragment in the container
    // gets none from here.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (currentFragment is MoreFragment)
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // Logged on each onDestroy, without checking isFinishing.
        EventsAnalyticsTracker.appKillEvent()
        super.onDestroy()
    }

    // Offline, it only shows a network alert. With Google Fit permissions, it revokes access,
    // disables Fit for the last signed-in account and clears data. Otherwise, stored Fitbit
    // details lead to a token revoke, and no details lead straight to clearing.
    fun navigateToLogin() {
        if (JCUtils.isNetworkConnected(this)) {
            if (GoogleSignIn.hasPermissions(
                    GoogleSignIn.getAccountForExtension(this, JCConstants.googleFitOptions),
                    JCConstants.googleFitOptions
                )
            ) {
                ProgressDialogUtils.showDialog(this)
                val options = GoogleSignInOptions.Builder()
                    .addExtension(JCConstants.googleFitOptions).build()
                GoogleSignIn.getClient(this, options)?.revokeAccess()
                    ?.addOnSuccessListener {
                        // disableFit is started but not awaited, and clearStoredData runs right
                        // after it.
                        GoogleSignIn.getLastSignedInAccount(this)?.let {
                            Fitness.getConfigClient(this, it)
                                .disableFit()
                        }
                        ProgressDialogUtils.dismiss()
                        clearStoredData()
                    }
                    ?.addOnFailureListener {
                        ProgressDialogUtils.dismiss()
                        JCUtils.showAlert(getString(R.string.google_fit_signout_error), this)
                    }
            } else {
                // An empty string means no Fitbit login is stored, which skips the revoke and logs
                // out at once.
                val userDetails = keyValueStorageApi.get("User LoggedIn Details", "") ?: ""
                if (userDetails.isNotEmpty()) {
                    ProgressDialogUtils.showDialog(this)
                    val map: HashMap<String, String> = HashMap()
                    val userDetailDataModel = getStoredFitBitUserDetails()
                    map["token"] = userDetailDataModel.access_token
                    // GlobalScope runs the revoke outside the activity's lifecycle, on the Default
                    // dispatcher, and getResponseModel is called from that coroutine.
                    GlobalScope.launch {
                        val response = mRepository.revokeUserToken(map)
                        getResponseModel(response)
                    }
                } else {
                    clearStoredData()
                }
            }
        } else noInternetAvailable()
    }

    // Success clears data and opens login only when the payload is a FitBitRevokeToken; any other
    // success payload just closes the dialog and leaves the user signed in. Error shows a fixed
    // message. The dialog is dismissed in every case.
    private fun <T> getResponseModel(dataObj: T) {
        when (dataObj) {
            is Result.Success<*> -> {
                if (dataObj.data is FitBitRevokeToken) {
                    clearStoredData()
                }
            }

            is Result.Error -> {
                var genericError =
                    "Please try again. An error occurred while revoking Fitbit User Session"
                JCUtils.showAlert(genericError, this)
            }

            else -> {
                // No-op
            }
        }
        ProgressDialogUtils.dismiss()
    }

    // Reached only after navigateToLogin has found the stored string non-empty, so the !! does not
    // fire on that path.
    private fun getStoredFitBitUserDetails(): FitBitTokenResponse {
        return Gson().fromJson(
            keyValueStorageApi.get("User LoggedIn Details", "")!!,
            FitBitTokenResponse::class.java
        )
    }

    // Signs out of the session, wipes the stored preferences, opens LoginActivity and finishes
    // this activity, in that order.
    private fun clearStoredData() {
        sessionManager.userSignedOut()
        JCUtils.clearPreferencesData(this, keyValueStorageApi)
        val loginIntent = Intent(this, LoginActivity::class.java)
        this.startActivity(loginIntent)
        finish()
    }

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(this)
    }

    // Shows the tutorial overlay with the card shifted down by position pixels, pulses the edit
    // icon and sets the food name. Tapping the backdrop or "Got it" hides the overlay.
    fun scrollTutorialToPosition(position: Int, foodName: String) {
        binding.rlTutorial.findViewById<ImageView>(R.id.iv_edit).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.scale_tutorial_btn
            )
        )
        binding.rlTutorial.translationY = position.toFloat()
        binding.rlTutorial.findViewById<TextView>(R.id.txt_tutorial_name).text = foodName

        binding.flMainActivity.setOnClickListener {
            binding.flMainActivity.visibility = View.GONE
        }

        binding.tvGotIt.setOnClickListener {
            binding.flMainActivity.visibility = View.GONE
        }

        // Consume clicks on the tutorial card so they don't close the overlay
        binding.rlTutorial.setOnClickListener { }

        binding.flMainActivity.visibility = View.VISIBLE
        binding.flMainActivity.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.translucent
            )
        )
    }

    private fun startScaleService() {
        startService(Intent(this, ScaleService::class.java))
    }

    // Prefers the HOME_BOTTOM_SHEET fragment and falls back to the container fragment. If neither
    // implements the listener, the picked time is dropped.
    override fun onTimePickerSet(date: Date, tag: String?) {
        val fragmentByTag = supportFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET")
        val listener = (fragmentByTag as? TimePickerDialog.OnTimePickerListener)
            ?: (supportFragmentManager.findFragmentById(R.id.fl_container) as? TimePickerDialog.OnTimePickerListener)

        listener?.onTimePickerSet(date, tag)
    }

    // Forwarded only to the container fragment, and only if it implements the listener.
    override fun onDurationSet(date: String, inMillis: Long) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        (fragment as? EditFastingDialogFragment.Listener)?.onDurationSet(date, inMillis)
    }

    override fun showLoader(loaderVisibility: Boolean) {
        // Sets the isLoading variable of the data-binding layout.
        binding.isLoading = loaderVisibility
    }

}
