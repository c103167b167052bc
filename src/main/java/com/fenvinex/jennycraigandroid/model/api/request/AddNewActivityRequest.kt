/*
 * Immutable data class for a new activity entry; unlike the food requests, it does not implement
 * Serializable.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class AddNewActivityRequest(
    val distance: Float,
    val ofSet: String,
    val exerciseType: String,
    val repitition: String,
    val exerciseName: String,
    val timeStamp: String,
    val duration: Int
)
