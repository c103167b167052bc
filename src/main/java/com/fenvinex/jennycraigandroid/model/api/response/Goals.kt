/*
 * Holds target values for calories out, distance, floors and steps, with only distance as a
 * Double.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class Goals(
    val caloriesOut: Int,
    val distance: Double,
    val floors: Int,
    val steps: Int
)
