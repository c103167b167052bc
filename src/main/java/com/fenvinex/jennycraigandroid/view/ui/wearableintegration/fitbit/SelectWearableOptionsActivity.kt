/*
 * Hosts the wearable connection screens. It starts with the options fragment, opens a Fitbit
 * sign-in in a custom tab, and turns the returned auth code into a token fetch on the shared view
 * model. One observer of the view model's wearableConnectionStatusChange sends each change to
 * whichever fragments are attached, updating both the options list and the connect/disconnect
 * screen. It also shows a single confirmation dialog for disconnecting the connected device,
 * routing the choice to the Google Fit or Fitbit logout. Activity results with request code 666
 * are forwarded to the connect/disconnect fragment.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.databinding.ActivityWearableOptionBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.ui.WearableStatusChange
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCUtils

import javax.inject.Inject

/**
 * Activity to connect/disconnect wearable
 * */
class SelectWearableOptionsActivity : BaseActivity() {
    private var binding: ActivityWearableOptionBinding? = null
    private lateinit var viewModel: ConnectWearableDeviceViewModel
    /**
     * Kept so repeated calls don't stack dialogs and so onDestroy can dismiss one still on screen.
     */
    private var connectedDeviceAlert: AlertDialog? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val component: AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        // Must follow inject, since factory is only set there.
        viewModel = ViewModelProvider(this, factory).get(ConnectWearableDeviceViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wearable_option)
        binding!!.viewModel = viewModel

        /*Add fragment showing list of options to connect wearable*/
        if (savedInstanceState == null) {
            // Runs only on first creation, because after recreation the fragment manager restores
            // the fragment and adding it again would stack a second copy. The fragment goes on the
            // back stack, which is why onBackPressed needs more than one entry before popping.
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.fl_select_wearable_options_container, WearableOptionsFragment.newInstance(
                        intent.getFloatExtra("today_scale_weight", 0.0f)
                    )
                )
                .addToBackStack(null)
                .commit()

            // Handles a launch intent that already carries redirect data the same way as a later
            // redirect.
            onNewIntent(intent)
        }
        setViewModelObserver()


    }

    private fun setViewModelObserver() {
        /**
         * Observe for wearable connect disconnect status and set the UI accordingly
         * */
        viewModel.wearableConnectionStatusChange.observe(this, Observer { change ->
            val fragments = supportFragmentManager.fragments

            // Every attached fragment is checked, so both the list and the connect/disconnect
            // screen react to one change.
            fragments.forEach {
                if (it is WearableConnectDisconnectFragment) {
                    // Result 888 is set whenever a change arrives while the connect/disconnect
                    // screen is attached.
                    setResult(888)

                    it.let {
                        // A disconnect leaves that screen by popping it. A connect redraws it for
                        // the option named in the change, and names other than these two are
                        // ignored.
                        if (!change.isConnected) supportFragmentManager.popBackStack()
                        else {
                            when (change.selectedOption) {
                                "Fitbit" -> {
                                    it.setFitBitView(change.isConnected)
                                }
                                "GoogleFit" -> {
                                    it.setGoogleFitView(change.isConnected)
                                }
                            }
                        }
                    }
                } else if (it is WearableOptionsFragment) {
                    // Passes the change's position and flag to the options list fragment.
                    it.changeDeviceStatus(
                        change.selectedPositon,
                        change.isConnected
                    )

                }
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.dataString?.let {
            // Redirect data that contains error_description is dropped, leaving the status
            // unchanged.
            if (!it.contains("error_description")) {
                //got auth code after user logged in
                val code = it.split("code=")[1]
                // Takes the text after code= and cuts off a trailing #_=_, so data ending in
                // code=abc123#_=_ yields abc123 for the token request.
                viewModel.fetchFitBitRefreshAndAccessToken(code.trim().substringBefore("#_=_"))
                // Marks Fitbit connected at list position 0 through the same observer as other
                // changes; postValue delivers it to the observer on the main thread.
                viewModel.wearableConnectionStatusChange.postValue(
                    WearableStatusChange(
                        "Fitbit", true, 0
                    )
                )

            }
        }
    }

    override fun onBackPressed() {
        // The first fragment is itself a back stack entry, so popping the last entry would leave
        // the container empty. Instead the activity closes with the slide-out animation.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            /*Finish the activity transition*/
            overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_up)
            finish()
        }
    }

    fun deviceAlreadyConnectedPopup(connectedDevice: String) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
        // A plain TextView is used as the dialog body so the two sentences can have different
        // relative text sizes.
        val alertLayout = TextView(this)

        //Setting font size to title string using RelativeSizeSpan span
        val string0 =
            SpannableString("To ensure accurate data, our app only connects to one device or app at a time.")
        string0.setSpan(RelativeSizeSpan(1.1f), 0, 78, Spannable.SPAN_INCLUSIVE_INCLUSIVE) // set size

        val string =
            SpannableString("Would you like to disconnect your $connectedDevice?")
        string.setSpan(RelativeSizeSpan(0.9f), 0, string.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE) // set size

        // The two sentences are joined by a blank line; the first is drawn at 1.1 times and the
        // second at 0.9 times the base text size.
        alertLayout.text = TextUtils.concat(string0, "\n\n", string)
        alertLayout.background = ContextCompat.getDrawable(
            this,
            R.drawable.round_corner_white_cell
        )
        alertLayout.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        alertLayout.gravity = Gravity.CENTER_HORIZONTAL

        builder.setView(alertLayout, 50, 50, 50, 0)

        builder.setPositiveButton(
            "Proceed"
        ) { dialog, _ ->
            dialog.dismiss()
            // With no network, only the network alert is shown and nothing is logged out.
            if (!JCUtils.isNetworkConnected(this))
                JCUtils.showNetworkAlert(this)
            else {
                // Any device name other than GoogleFit is treated as Fitbit.
                when (connectedDevice) {
                    "GoogleFit" -> {
                        viewModel.logoutGoogleFitConnectedUser()
                    }
                    else -> {
                        viewModel.logoutFitBitConnectedUser()
                    }
                }
            }
        }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, _ ->
            connectedDeviceAlert = null
            dialog.dismiss()
        }
        // A new dialog is built and shown only when none is on screen, so repeated calls leave at
        // most one open.
        if (connectedDeviceAlert?.isShowing != true) {
            connectedDeviceAlert = builder.create()
            connectedDeviceAlert?.setCanceledOnTouchOutside(false)
            connectedDeviceAlert?.show()
        } else if (!connectedDeviceAlert!!.isShowing)
            connectedDeviceAlert?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops a showing dialog from outliving the activity's window.
        if (connectedDeviceAlert != null && connectedDeviceAlert!!.isShowing)
            connectedDeviceAlert!!.dismiss()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            666 -> {
                val fragment =
                    supportFragmentManager.findFragmentById(R.id.fl_select_wearable_options_container)
                // Forwarded only when the container currently holds the connect/disconnect
                // fragment; otherwise the result is dropped.
                if (fragment is WearableConnectDisconnectFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    fun loginUserToFitBit() {
        val customTabsIntent: CustomTabsIntent =
            CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(this, R.color.dark_blue_color))
                .build()
        customTabsIntent.intent.data = Uri.parse(
            viewModel.fitBitLoginUrl
        )
        // NO_HISTORY keeps the sign-in tab from staying in the back stack once the user leaves it.
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        startActivity(customTabsIntent.intent)
    }
}
