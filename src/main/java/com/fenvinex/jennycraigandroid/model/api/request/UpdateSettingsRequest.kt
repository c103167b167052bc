package com.fenvinex.jennycraigandroid.model.api.request

/**
 * To update user settings
 */
data class UpdateSettingsRequest (
        val keyValue : String,
        val keyName : String
)
