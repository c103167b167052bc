/*
 * Registers the notification channels and schedules the two reminder alarms that
 * ReminderNotificationReceiver handles. On Android O and later, construction creates one
 * high-importance channel per NotificationChannel value, using the resource id as both id and
 * name. Both alarms are exact, wake the device at a wall-clock time, run even in idle mode, and
 * tag their broadcast with the reminder kind under NOTIFICATION_CHANNEL. The stop-fasting time
 * comes from FastingService.
 */
package com.fenvinex.jennycraigandroid.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.fenvinex.android.bridge.FastingService
import com.fenvinex.jennycraigandroid.receivers.ReminderNotificationReceiver
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Extra key shared with the receiver; its value is a NotificationChannel name.
 */
const val NOTIFICATION_CHANNEL = "CHANNEL"
/**
 * The two alarm PendingIntents have different request codes, so they stay separate and one alarm
 * cannot replace the other.
 */
private const val WEIGH_IN_ALARM_REQUEST_CODE = 1000
private const val STOP_FASTING_ALARM_REQUEST_CODE = 2000
private val WEIGH_IN_REMINDER_TIME: Triple<Int, Int, Int> = Triple(7, 0, 0) // 07:00:00AM

@Singleton
class NotificationsHandler @Inject constructor(
    private val context: Context,
    private val fastingService: FastingService
) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initializeChannels()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun initializeChannels() {
        for (channel in NotificationChannel.values()) {
            val channelId = channel.getId(context)
            val channelImportance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = android.app.NotificationChannel(channelId, channelId, channelImportance)
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun setWeighInReminder() {
        val nextWeighInTime = Calendar.getInstance()

        // Moves to tomorrow once today's reminder time has been reached. At 09:15:30 every check
        // passes, so the alarm is set for 07:00:00 the next day. At 06:59 the hour check fails, so
        // the alarm stays today.
        if (nextWeighInTime.get(Calendar.HOUR_OF_DAY) >= WEIGH_IN_REMINDER_TIME.first
            && nextWeighInTime.get(Calendar.MINUTE) >= WEIGH_IN_REMINDER_TIME.second
            && nextWeighInTime.get(Calendar.SECOND) >= WEIGH_IN_REMINDER_TIME.third) {
            nextWeighInTime.add(Calendar.DAY_OF_MONTH, 1)
        }

        nextWeighInTime.set(Calendar.HOUR_OF_DAY, WEIGH_IN_REMINDER_TIME.first)
        nextWeighInTime.set(Calendar.MINUTE, WEIGH_IN_REMINDER_TIME.second)
        nextWeighInTime.set(Calendar.SECOND, WEIGH_IN_REMINDER_TIME.third)

        val broadcastIntent = Intent(context, ReminderNotificationReceiver::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(NOTIFICATION_CHANNEL, NotificationChannel.WEIGHT.name)

        // The request code is fixed, so each call gets the same PendingIntent, and AlarmManager
        // replaces an earlier weigh-in alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(context, WEIGH_IN_ALARM_REQUEST_CODE, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val alarmManager = context.getSystemService(AlarmManager::class.java)
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextWeighInTime.timeInMillis, pendingIntent)
    }

    fun setStopFastingReminder() {
        // A null or past stop time returns early and leaves any existing alarm untouched.
        val stopFastingTime = fastingService.stopFastingTime
                ?.takeIf(::isInTheFuture)
                ?: return

        val pendingIntent = getStopFastingPendingIntent()

        val alarmManager = context.getSystemService(AlarmManager::class.java)
        alarmManager.cancel(pendingIntent)
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, stopFastingTime.time, pendingIntent)
    }

    private fun getStopFastingPendingIntent(): PendingIntent {
        val broadcastIntent = Intent(context, ReminderNotificationReceiver::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(NOTIFICATION_CHANNEL, NotificationChannel.FASTING.name)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, STOP_FASTING_ALARM_REQUEST_CODE, broadcastIntent, flags)
    }
}

/**
 * Equal times count as not in the future.
 */
private fun isInTheFuture(date: Date): Boolean {
    return date.time > Date().time
}
