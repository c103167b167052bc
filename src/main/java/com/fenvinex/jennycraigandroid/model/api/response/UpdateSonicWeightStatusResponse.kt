/*
 * Immutable reply holding integer error and successful values plus a non-null message.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class UpdateSonicWeightStatusResponse(
        val error:Int,
        val successful:Int,
        val message:String)
