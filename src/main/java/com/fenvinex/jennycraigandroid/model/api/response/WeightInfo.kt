/*
 * Groups several weight readings with their nullable date strings, plus goal and difference
 * values, in one Java-serializable value.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

/**
 * Most fields are mutable, but diffWeight and nonSonicTodayWeight stay fixed after construction.
 */
data class WeightInfo(
  var todayWeight: Float,
  var todayWeightIsSonic: Int,
  var lastWeightIn: Float,
  var startingWeight: Float,
  var currentWeight: Float,
  val diffWeight: Float,
  val nonSonicTodayWeight: Float,
  var startingWeightDate: String?,
  var goalWeight: Float,
  var todayWeightDate: String?,
  var todayWtScale: Float,
  var lastWeightIsSonic: Int,
  var lastWeightInDate: String?,
  var currentWeightDate: String?
) : Serializable
