/*
 * Request that holds two integer ids: one for the exercise log entry and one for the exercise.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class DeleteLogExerciseRequest(val exerciseLogId: Int,
                                    val exerciseId: Int)
