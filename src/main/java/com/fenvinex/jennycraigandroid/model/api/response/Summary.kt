/*
 * Holds one activity summary as immutable totals; toListItem copies its steps, caloriesOut and
 * floors into an ActivityListItem.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class Summary (
  val activityCalories : Int,
  val caloriesBMR : Int,
  val caloriesOut : Int,
  val distances : List<Distance>,
  val elevation : Double,
  val fairlyActiveMinutes : Int,
  val floors : Int,
  val lightlyActiveMinutes : Int,
  val marginalCalories : Int,
  val sedentaryMinutes : Int,
  val steps : Int,
  val veryActiveMinutes : Int
)
