/*
 * Wraps a single current-date string as the whole request body.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class SettingDataRequest(
    val currentDate: String
)
