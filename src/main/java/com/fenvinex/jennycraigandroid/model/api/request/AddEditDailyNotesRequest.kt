/*
 * Request body pairing a day's note text with its timestamp.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class AddEditDailyNotesRequest(
    val dailyNotes: String,
    val timeStamp: String
)
