/*
 * Wraps a single timestamp string as an immutable request value.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class ExercisesListRequest (
    val timeStamp:String
)
