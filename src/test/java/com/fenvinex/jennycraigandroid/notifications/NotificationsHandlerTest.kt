/*
 * Checks the weigh-in and stop-fasting alarms through Robolectric's shadow AlarmManager and
 * NotificationManager on the running application. An alarm is identified by the
 * NOTIFICATION_CHANNEL extra of the broadcast intent it holds, so tests look alarms up by reminder
 * name. Each test starts with no alarms and triggers scheduling by a boot broadcast or the
 * handler's methods. It idles the main looper so receivers run, then reads back trigger times,
 * types and notifications.
 */
package com.fenvinex.jennycraigandroid.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.fenvinex.jennycraigandroid.AppRunner
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.utils.JCApplication
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The weigh-in and stop-fasting reminders: their alarms, their notification, and their re-arming after a boot. */
@RunWith(RobolectricTestRunner::class)
class NotificationsHandlerTest {
    /**
     * Getters, so each use reads the application Robolectric holds at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication() as JCApplication
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Cancels each alarm through the real AlarmManager by its PendingIntent, which also removes it
     * from the shadow's list.
     */
    private fun cancelAlarms() =
        alarmManager.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }

    /** The scheduled alarms by the reminder their broadcast names (WEIGHT or FASTING). */
    private fun alarms() = alarmManager.scheduledAlarms.associateBy {
        // The map is keyed by this extra, so two alarms with the same name would keep only the
        // last.
        shadowOf(it.operation).savedIntent.getStringExtra(NOTIFICATION_CHANNEL)
    }

    /** A whole second (the stored fasting times keep seconds), [minutes] from now. */
    private fun inMinutes(minutes: Int) = Date((System.currentTimeMillis() / 1000 + minutes * 60) * 1000)

    /**
     * Runs the main looper's queued work, such as the broadcast receivers.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun noAlarms() = cancelAlarms() // the app set the weigh-in alarm as it started

    @Test
    fun bootReArmsTheWeighInForTheNext7amAndTheStopFastingReminderForTheFastsStop() {
        // Stop 90 minutes ahead, so it is still in the future when the boot broadcast re-arms it.
        val stop = inMinutes(90)
        app.fastingService.editFastingStartTime(Date())
        app.fastingService.editFastingStopTime(stop)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()

        val weighIn = alarms().getValue(NotificationChannel.WEIGHT.name)
        val at = Calendar.getInstance().apply { timeInMillis = weighIn.triggerAtTime }
        assertEquals(listOf(7, 0, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], at[Calendar.SECOND]))
        // The next 7:00:00 is at most a day away: at 22:00 it is 9 hours ahead.
        assertTrue(weighIn.triggerAtTime - System.currentTimeMillis() in 1..TimeUnit.DAYS.toMillis(1))
        assertEquals(AlarmManager.RTC_WAKEUP, weighIn.type)
        // The fasting alarm fires exactly at the stored stop, to the millisecond. That is why
        // inMinutes rounds to whole seconds.
        assertEquals(stop.time, alarms().getValue(NotificationChannel.FASTING.name).triggerAtTime)
    }

    @Test
    fun stopFastingReminderFollowsTheEditedStopAndIsNotSetForAPassedStop() {
        val handler = app.notificationsHandler
        app.fastingService.editFastingStopTime(inMinutes(60))
        handler.setStopFastingReminder()
        val later = inMinutes(120)
        app.fastingService.editFastingStopTime(later)
        // Setting the reminder twice leaves a single alarm at the later stop, so the second call
        // replaces the first.
        handler.setStopFastingReminder()
        assertEquals(listOf(later.time), alarmManager.scheduledAlarms.map { it.triggerAtTime })

        cancelAlarms()
        // A stop one minute in the past schedules nothing.
        app.fastingService.editFastingStopTime(inMinutes(-1))
        handler.setStopFastingReminder()
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    @Test
    fun weighInAlarmNotifiesASignedInMemberAndArmsTheNextOneButNotWhenSignedOut() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun fireWeighIn() {
            app.notificationsHandler.setWeighInReminder()
            // Firing sends the alarm's broadcast and drops it from the scheduled list. idle lets
            // the receiver run.
            alarmManager.fireAlarm(alarms().getValue(NotificationChannel.WEIGHT.name))
            idle()
        }

        fireWeighIn()
        assertTrue(notifications.allNotifications.isEmpty())
        // Signed out, the receiver shows nothing and schedules no next weigh-in.
        assertNull(alarms()[NotificationChannel.WEIGHT.name])

        // Once a registered user is recorded, firing shows one notification on the weight channel
        // and schedules the next weigh-in.
        AppRunner.rememberRegisteredUser("member@example.com")
        fireWeighIn()
        val shown = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.weigh_in_reminder_title), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.channel_weight_reminder), shown.channelId)
        assertTrue(alarms().containsKey(NotificationChannel.WEIGHT.name))
    }
}
