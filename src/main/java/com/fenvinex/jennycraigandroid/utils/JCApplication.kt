/*
 * Application subclass that wires up app-wide services when the process starts. It stores itself
 * in a static field when constructed, so other code can reach the application context. In onCreate
 * it starts analytics and Dagger injection, then schedules notification reminders. Injection has
 * to come first because both reminder steps use the injected fields.
 */
package com.fenvinex.jennycraigandroid.utils

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.multidex.MultiDex

import com.flurry.android.FlurryAgent
import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.entity.mapData
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.injection.component.DaggerAppComponent
import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class JCApplication : Application(), ComponentApp {

    companion object {
        private var instance: JCApplication? = null
        /**
         * Works only after the Application object has been constructed, because the !! assertion
         * fails on a null instance.
         */
        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }

    init {
        instance = this
    }



    // Dagger component, built on first use
    override val component: AppComponent by lazy {
        DaggerAppComponent.builder().application(this).build()
    }

    @Inject
    lateinit var fastingService: FastingService

    @Inject
    lateinit var notificationsHandler: NotificationsHandler

    override fun onCreate() {
        super.onCreate()
        // Logs verbosely, records uncaught exceptions, and lets a session resume if the app comes
        // back within 10,000 ms.
        FlurryAgent.Builder().withLogEnabled(true)
            .withCaptureUncaughtExceptions(true)
            .withContinueSessionMillis(10000)
            .withLogLevel(Log.VERBOSE)
            .build(this, "YOUR_FLURRY_API_KEY");
        // Fills the lateinit fields above, so they cannot be read before this line.
        component.inject(this)
        notificationsHandler.setWeighInReminder()
        setStopFastingReminder()
        EventsAnalyticsTracker.initFirebase(applicationContext)
    }

    /**
     * Reschedules the stop-fasting reminder only when the stop time changes, and skips values with
     * no data. The collection runs in GlobalScope, so it lasts for the life of the process.
     */
    private fun setStopFastingReminder() {
        fastingService.fastingInfo.mapData { it.stopTime }.distinctUntilChanged().onEach {
            if (it.dataOrNull() != null)
                notificationsHandler.setStopFastingReminder()
        }.launchIn(GlobalScope)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here so classes in secondary dex files can load before onCreate runs.
        MultiDex.install(this)
    }
}
