/*
 * Immutable set of four Float values, one per body measurement area.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class LostInchesDetails(
    val lostbustchest: Float,
    val lostabdomen: Float,
    val lostwaist: Float,
    val losthips: Float
)
