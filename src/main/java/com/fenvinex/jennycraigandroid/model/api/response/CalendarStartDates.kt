/*
 * Holds a start and end date, both kept as unparsed strings.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class CalendarStartDates(
  val startDate: String,
  val endDate: String
)
