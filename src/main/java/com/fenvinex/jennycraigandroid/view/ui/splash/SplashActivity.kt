/*
 * Shows a splash screen, then after a 4-second delay sends the user to MainActivity or
 * LoginActivity depending on values read from the injected key-value storage. Before going to
 * login for a known user who is not remembered, it revokes a linked Google Fit or Fitbit
 * connection and then clears stored data. When the device starts offline, it shows a gradient and
 * a no-internet view and registers a connectivity receiver in onResume. The splash then starts
 * once the network returns. The flags isRegistered, isAppInBackground and the receiver's
 * isSplashRunning coordinate onResume, onStop and the receiver so the splash is not started twice.
 */
package com.fenvinex.jennycraigandroid.view.ui.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.gson.Gson
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.session.SessionManager
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.api.response.FitBitTokenResponse
import com.fenvinex.jennycraigandroid.model.ui.FitBitRevokeToken
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.Result
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.registration.LoginActivity
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApi
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.WearableApiDataSource
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    /**
     * The application context must be a ComponentApp; the cast happens lazily, on first use in
     * onCreate.
     */
    private val component: AppComponent by lazy {
        ((applicationContext as ComponentApp).component)
    }


    @Inject
    lateinit var mPostApi: WearableApi

    /**
     * Built lazily so mPostApi is read only after inject() has set it; its first use is in
     * navigateToLogin.
     */
    private val mRepository: WearableApiDataSource by lazy {
        WearableApiDataSource(
            mPostApi
        )
    }

    /**
     * The "legacy" qualifier picks which KeyValueStorageApi binding is injected.
     */
    @field:[Inject Named("legacy")]
    lateinit var keyValueStorageApi: KeyValueStorageApi

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Tracks whether the receiver is registered, so onStop unregisters only a registered receiver;
     * Android throws IllegalArgumentException for an unregistered one.
     */
    private var isRegistered = false
    /**
     * Set only when onStop unregisters the receiver; onResume uses it to start the splash after
     * returning online.
     */
    private var isAppInBackground = false
    /**
     * One shared handler lets onDestroy cancel the pending runSplash callback.
     */
    private val splashHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field or mRepository is read.
        component.inject(this)
        setContentView(R.layout.activity_splash)
        if (Build.VERSION.SDK_INT < 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // When offline, nothing is scheduled to navigate; only the receiver or a later onResume
        // can start the splash.
        if (JCUtils.isNetworkConnected(this)) {
            runSplash()
        } else {
            Handler().postDelayed({
                setGradientBackground()
                findViewById<LinearLayout>(R.id.txt_no_internet).visibility = View.VISIBLE
            }, 2000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Offline with the receiver already registered matches neither branch and does nothing.
        when {
            (!JCUtils.isNetworkConnected(this) && !isRegistered) -> {
                isRegistered = true
                registerReceiver(broadcastReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            }
            JCUtils.isNetworkConnected(this) -> {
                // Example: the app opens offline and the receiver is registered; the user leaves,
                // so onStop unregisters and sets this flag; the network comes back, and on return
                // this branch runs the splash.
                if (isAppInBackground) {
                    isAppInBackground = false
                    // The flag lives on the receiver so that a splash it already started is not
                    // started again here.
                    if (!broadcastReceiver.isSplashRunning) {
                        broadcastReceiver.isSplashRunning = true
                        runSplash()
                    }
                }
            }
        }

    }

    // Starts the splash flow once connectivity is restored
    private var broadcastReceiver = object : BroadcastReceiver() {
        var isSplashRunning = false
        override fun onReceive(context: Context, intent: Intent) {
            // Connectivity broadcasts can arrive several times; the flag limits this to one
            // runSplash.
            if (JCUtils.isNetworkConnected(context) && !isSplashRunning) {
                isSplashRunning = true
                runSplash()
            }
        }
    }

    private fun setGradientBackground() {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(ContextCompat.getColor(this, R.color.colorBlack), ContextCompat.getColor(this, R.color.white))
        )
        gradientDrawable.cornerRadius = 0f
        findViewById<RelativeLayout>(R.id.rl_splash_parent).background = gradientDrawable
    }

    /**
     * After 4000 ms it picks one of three routes: no stored user name, a remembered and registered
     * user, or any other known user.
     */
    private fun runSplash() {
        splashHandler.postDelayed({
            if (keyValueStorageApi.get("Logged_User_Name", "").isNullOrEmpty()) {
                redirectUserToRegister()
            } else {
                // Both flags must be true. Otherwise navigateToLogin unlinks wearables before the
                // data is cleared.
                if (keyValueStorageApi.get("is_remember_checked", false) && keyValueStorageApi.get(
                        "has_registration_completed",
                        false
                    )
                ) {
                    // Marks the session signed in before MainActivity starts.
                    sessionManager.userSignedIn()
                    redirectUser()
                } else {
                    navigateToLogin()
                }
            }
        }, 4000)
    }

    private fun redirectUserToRegister() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun redirectUser() {
        val mainActivityIntent = Intent(this, MainActivity::class.java)
        // START_TIME and STOP_TIME are forwarded only when both extras are present.
        if (intent.getStringExtra("START_TIME") != null) {
            if (intent.getStringExtra("STOP_TIME") != null) {
                mainActivityIntent.putExtra("START_TIME", intent.getStringExtra("START_TIME"))
                mainActivityIntent.putExtra("STOP_TIME", intent.getStringExtra("STOP_TIME"))
            }
        }
        startActivity(mainActivityIntent)
        finish()
    }

    override fun onStop() {
        super.onStop()
        if (isRegistered) {
            isRegistered = false
            isAppInBackground = true
            unregisterReceiver(broadcastReceiver)
        }
    }

    override fun onDestroy() {
        // Drops the pending runSplash so it cannot start an activity after this one is destroyed.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    private fun navigateToLogin() {
        val gfOptions =
            GoogleSignIn.getAccountForExtension(this, JCConstants.googleFitOptions)
        // If Google Fit permissions are granted, the stored data is cleared after revokeAccess
        // finishes, whether it succeeds or fails; on success Fit is also disabled for the last
        // signed-in account.
        if (GoogleSignIn.hasPermissions(gfOptions, JCConstants.googleFitOptions)) {
            val fitnessOptions: GoogleSignInOptions = GoogleSignInOptions.Builder()
                .addExtension(JCConstants.googleFitOptions)
                .build()
            GoogleSignIn.getClient(this, fitnessOptions)?.revokeAccess()?.addOnSuccessListener {
                val googleAccount = GoogleSignIn.getLastSignedInAccount(this)
                googleAccount?.let { account ->
                    Fitness.getConfigClient(this, account).disableFit()
                }
                clearStoredData()
            }?.addOnFailureListener {
                clearStoredData()
            }
        } else {
            // When no Fitbit details are stored, the data is cleared at once. Otherwise the stored
            // access token is revoked first, and the response decides the next step.
            if (!keyValueStorageApi.get("User LoggedIn Details", "").isNullOrEmpty()) {
                val params = HashMap<String, String>()
                params["token"] = getStoredFitBitUserDetails().access_token
                GlobalScope.launch {
                    val response = mRepository.revokeUserToken(params)
                    getResponseModel(response)
                }
            } else clearStoredData()
        }

    }


    //get FitBit details from key-value storage
    private fun getStoredFitBitUserDetails(): FitBitTokenResponse {
        // Parses the JSON stored under "User LoggedIn Details"; navigateToLogin reads only
        // access_token from it.
        return Gson().fromJson(
            keyValueStorageApi.get("User LoggedIn Details", ""),
            FitBitTokenResponse::class.java
        )
    }


    private fun clearStoredData() {
        // Clearing comes before the redirect, so LoginActivity starts with the stored preferences
        // already cleared.
        JCUtils.clearPreferencesData(this, keyValueStorageApi)
        redirectUserToRegister()
    }

    private fun <T> getResponseModel(dataObj: T) {
        // A Success clears data only when its payload is a FitBitRevokeToken; an Error always
        // clears; any other value does nothing.
        when (dataObj) {
            is Result.Success<*> -> {
                if (dataObj.data is FitBitRevokeToken)
                    clearStoredData()
            }
            is Result.Error -> clearStoredData()
        }
    }


}
