/*
 * Serializable key-value pair whose two fields are non-null strings.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class SettingData(
    val fieldKey: String,
    val fieldValue: String
) : Serializable
