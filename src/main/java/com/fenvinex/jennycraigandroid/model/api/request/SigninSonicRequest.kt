/*
 * Carries a first name, last name and timestamp, all non-null strings.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class SigninSonicRequest(
    val firstName: String,
    val lastName: String,
    val timeStamp: String
)
