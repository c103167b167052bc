/*
 * Turns the alarm broadcasts from NotificationsHandler into notifications. Each delivery first
 * fills the injected fields from the application component, then ignores the broadcast if no login
 * name is stored. The NOTIFICATION_CHANNEL extra picks the reminder, and a missing or unknown
 * value does nothing. A weigh-in broadcast schedules the next alarm and then notifies. A fasting
 * broadcast ends the fast in the background and notifies, and tapping that notification opens
 * SplashActivity.
 */
package com.fenvinex.jennycraigandroid.receivers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.fenvinex.android.bridge.FastingService
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.notifications.NOTIFICATION_CHANNEL
import com.fenvinex.jennycraigandroid.notifications.NotificationChannel
import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler
import com.fenvinex.jennycraigandroid.utils.ISO8601
import com.fenvinex.jennycraigandroid.utils.JCApplication
import com.fenvinex.jennycraigandroid.view.ui.splash.SplashActivity
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * These request codes identify the notification tap intents, and the ids go to notify, where a
 * repeat id replaces the earlier notification.
 */
private const val WEIGH_IN_REMINDER_REQUEST_CODE = 1100
private const val WEIGH_IN_REMINDER_ID = 1110

private const val STOP_FASTING_REMINDER_REQUEST_CODE = 2200
private const val STOP_FASTING_REMINDER_ID = 2220

class ReminderNotificationReceiver : BroadcastReceiver() {

    @Inject lateinit var fastingService: FastingService
    @Inject lateinit var notificationsHandler: NotificationsHandler
    /**
     * Used only to look up the stored login name.
     */
    @Inject @Named("legacy") lateinit var keyValueStorageApi: KeyValueStorageApi

    override fun onReceive(context: Context, broadastIntent: Intent) {
        // Must run first, because the lateinit fields are unset until the component fills them.
        inject(context)

        if(!isUserLoggedIn()) return

        // Null when the extra is absent, which matches no branch below.
        val notificationChannel = broadastIntent.takeIf {
            it.extras?.containsKey(NOTIFICATION_CHANNEL) == true
        }?.getStringExtra(NOTIFICATION_CHANNEL)

        when (notificationChannel) {
            NotificationChannel.WEIGHT.name -> {
                showWeighInReminder(context)
            }
            NotificationChannel.FASTING.name -> {
                showStopFastingReminder(context)
            }
        }
    }

    private fun showWeighInReminder(context: Context) {
        // Each weigh-in alarm fires once, so rescheduling here keeps the daily reminders going.
        notificationsHandler.setWeighInReminder()
        val intent = Intent(context, SplashActivity::class.java)
        // FLAG_ONE_SHOT lets the tap intent be sent only once.
        val pendingIntent = PendingIntent.getActivity(
            context, WEIGH_IN_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_ONE_SHOT)

        val channelId = NotificationChannel.WEIGHT.getId(context)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.weigh_in_reminder_title))
            .setContentText(context.getString(R.string.weigh_in_reminder_description))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val manager = context.getSystemService(NotificationManager::class.java)
        manager.notify(WEIGH_IN_REMINDER_ID, notification)
    }

    private fun showStopFastingReminder(context: Context) {
        // Does nothing if the fast has already ended or either time is missing.
        if (!fastingService.isFasting()) return
        val startFastingTime = fastingService.startFastingTime ?: return
        val stopFastingTime = fastingService.stopFastingTime ?: return

        // The coroutine is not awaited, so the notification is posted while stopFasting may still
        // be running.
        GlobalScope.launch {
            fastingService.stopFasting(startFastingTime, stopFastingTime)
        }

        val intent = Intent(context, SplashActivity::class.java)
        // The ISO8601 times are added only when showDialog is set; otherwise SplashActivity gets a
        // plain launch intent.
        if(fastingService.showDialog) {
            intent.putExtra("START_TIME", ISO8601.format(startFastingTime))
            intent.putExtra("STOP_TIME", ISO8601.format(stopFastingTime))
        }

        val pendingIntent = PendingIntent.getActivity(
            context, STOP_FASTING_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_ONE_SHOT)

        val channelId = NotificationChannel.FASTING.getId(context)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.stop_fasting_notification_title))
            .setContentText(context.getString(R.string.stop_fasting_notification_body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val manager = context.getSystemService(NotificationManager::class.java)
        manager.notify(STOP_FASTING_REMINDER_ID, notification)
    }

    private fun isUserLoggedIn(): Boolean {
        val loginUsernameKey = "Logged_User_Name"
        // With the empty default, a missing key counts as logged out.
        val username =  keyValueStorageApi.get(loginUsernameKey, "")
        return !username.isNullOrEmpty()
    }

    private fun inject(context: Context) {
        // The cast throws ClassCastException if the application is not a JCApplication.
        val appContext = context.applicationContext
        (appContext as JCApplication).component.inject(this)
    }
}
