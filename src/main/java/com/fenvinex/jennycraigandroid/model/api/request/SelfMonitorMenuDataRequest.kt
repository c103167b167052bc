/*
 * Carries a timestamp, current date and integer app version for menu data.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class SelfMonitorMenuDataRequest(
    val timeStamp: String,
    val currentDate: String,
    val appVersion: Int
)
