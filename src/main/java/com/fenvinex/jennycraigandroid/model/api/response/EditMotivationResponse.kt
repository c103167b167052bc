/*
 * Same fields as DeleteWeightResponse: error text, an Int success flag and a message.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class EditMotivationResponse(val error: String,
                                  val successful: Int,
                                  val message: String)
