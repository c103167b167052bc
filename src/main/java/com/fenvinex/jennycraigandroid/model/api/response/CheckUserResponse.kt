/*
 * Reports a user check; error is a String here, and messageType is nullable.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class CheckUserResponse(
  val error: String,
  val successful: Int,
  val message: String,
  val messageType: String?
)
