/*
 * Holds one exercise entry as a value type that Java serialization can write out.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class ExerciseListItem(
        val exerciseId: Int,
        val userId: Int,
        val exerciseName: String,
        var favorite: String,
        val duration: Int,
        val exerciseType: String,
        val distance: Float,
        val ofSet: String,
        val repitition: String,
        val dailySteps: Int,
        val exerciseLogid: String?
) : Serializable
