/*
 * Carries a sign-in notification reply with status flags, message, identifiers and profile
 * entries.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class NotifySigninResponse(
    val error: Int,
    val message: String,
    val jennyId: String,
    val successful: Int,
    val sonicNot: String,
    val profileInfo: ArrayList<ProfileInfo>
)
