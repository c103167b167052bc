package com.fenvinex.jennycraigandroid.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenvinex.jennycraigandroid.notifications.NotificationsHandler
import com.fenvinex.jennycraigandroid.utils.JCApplication
import javax.inject.Inject

/**
 * Alarms do not survive a restart, so after boot the weigh-in and stop-fasting reminders are set
 * again, the same way the app sets them.
 */
class BootCompleteReceiver : BroadcastReceiver() {

    @Inject lateinit var notificationsHandler: NotificationsHandler

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        // A new receiver instance comes with each broadcast, so it is injected every time.
        (context.applicationContext as JCApplication).component.inject(this)
        notificationsHandler.setWeighInReminder()
        notificationsHandler.setStopFastingReminder()
    }
}
