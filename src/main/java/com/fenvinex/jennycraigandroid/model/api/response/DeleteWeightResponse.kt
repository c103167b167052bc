/*
 * Carries an error string, an Int success flag and a message text.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class DeleteWeightResponse(val error: String,
                                val successful: Int,
                                val message: String)
