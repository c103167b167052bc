/*
 * Holds username, verify token and new password as one immutable value.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class ResetPasswordRequest(
    val username: String,
    val verifyToken: String,
    val password: String
)
