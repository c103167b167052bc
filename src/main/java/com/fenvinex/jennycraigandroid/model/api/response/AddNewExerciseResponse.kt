/*
 * Result of adding an exercise; messageType is nullable, so callers must handle null.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class AddNewExerciseResponse(
    val error: String,
    val successful: Int,
    val message: String,
    val messageType: String?
)
