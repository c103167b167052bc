/*
 * Pairs a key name with its string value for a single edit.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class EditMotivationRequest (
    val keyName: String,
    val keyValue: String
)
