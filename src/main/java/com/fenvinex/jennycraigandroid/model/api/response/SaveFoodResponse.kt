/*
 * Immutable result of saving a food; only congratsMessage and substituteFood may be null.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class SaveFoodResponse(
    val error: String,
    val successful: Int,
    val message: String,
    val todayJennyStar: Int,
    val congratsMessage: String?,
    val timeStamp: String,
    val substituteFood: SubstituteFood?
)
