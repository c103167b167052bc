/*
 * Pairs a user type string with an integer registration flag.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class CheckRegister(
  val userType: String,
  val isRegister: Int
)
