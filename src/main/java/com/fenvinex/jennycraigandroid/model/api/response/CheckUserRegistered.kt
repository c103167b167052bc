/*
 * Wraps a CheckRegister result with integer error and success codes plus a message.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class CheckUserRegistered(
  val checkRegister: CheckRegister,
  val error: Int,
  val messageType: String?,
  val message: String,
  val successful: Int
)
