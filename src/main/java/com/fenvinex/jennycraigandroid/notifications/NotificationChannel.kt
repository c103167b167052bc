/*
 * Maps each reminder kind to a notification channel id read from string resources, so channel
 * creation and notification building use the same ids.
 */
package com.fenvinex.jennycraigandroid.notifications

import android.content.Context
import com.fenvinex.jennycraigandroid.R

enum class NotificationChannel {
    WEIGHT,
    FASTING;

    fun getId(context: Context): String {
        return when (this) {
            WEIGHT -> context.getString(R.string.channel_weight_reminder)
            FASTING -> context.getString(R.string.channel_fasting_reminder)
        }
    }
}
