/*
 * Serializable request that names an exercise by its integer id and pairs it with a string
 * timestamp.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable

data class DeleteExerciseRequest(val exerciseId: Int,
                                 val timeStamp: String) : Serializable
