/*
 * Holds access and refresh tokens with expiry, type, scope and user_id, none nullable.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class FitBitTokenResponse(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val token_type: String,
    val scope: String,
    val user_id: String
)
