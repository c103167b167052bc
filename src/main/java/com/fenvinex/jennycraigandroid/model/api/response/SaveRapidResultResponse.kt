/*
 * Saved rapid result; nextDayfirstCalory sits beside, not inside, the nested rapidresult.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class SaveRapidResultResponse(
    val nextDayfirstCalory: Int,
    val error: Int,
    val successful: Int,
    val message: String,
    val messageType: String?,
    val todayJennyStar: String,
    val rapidresult: RapidResult
)
