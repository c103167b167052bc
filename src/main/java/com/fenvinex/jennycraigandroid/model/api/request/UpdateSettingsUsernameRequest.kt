/*
 * Carries only a key name string, without the value that UpdateSettingsRequest also holds.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class UpdateSettingsUsernameRequest(
        val keyName : String
)
