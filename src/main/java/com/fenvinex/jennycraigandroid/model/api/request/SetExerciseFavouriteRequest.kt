/*
 * Pairs an exercise id with an integer favorite value; both are required.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class SetExerciseFavouriteRequest(
    val exerciseId: Int,
    val favorite: Int,
)
