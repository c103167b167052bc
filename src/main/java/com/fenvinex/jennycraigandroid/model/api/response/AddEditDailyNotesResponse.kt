/*
 * Carries the error text, success code and message from a daily-notes save.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class AddEditDailyNotesResponse(
    val error: String,
    val successful: Int,
    val message: String
)
