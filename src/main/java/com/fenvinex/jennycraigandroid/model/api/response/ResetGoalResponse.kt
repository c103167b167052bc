/*
 * Carries error and success codes, a message, and a message type that may be null.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class ResetGoalResponse(
    val error: Int,
    val successful: Int,
    val message: String,
    val messageType: String?
)
