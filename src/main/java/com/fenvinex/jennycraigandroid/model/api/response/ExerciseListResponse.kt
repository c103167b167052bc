/*
 * Wraps ExerciseListItem entries with error and success codes; only messageType may be null.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.util.ArrayList

data class ExerciseListResponse (
        val error: Int,
        val successful: Int,
        val exerciseList: ArrayList<ExerciseListItem>,
        val message: String,
        val messageType: String?
)
