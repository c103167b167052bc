/*
 * Result of adding a scanned substitute food, with an integer substituteFood value and timestamp
 * text.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class AddScannedSubstituteFoodResponse(
    val error: Int,
    val successful: Int,
    val message: String,
    val substituteFood: Int,
    val timeStamp: String,
)
