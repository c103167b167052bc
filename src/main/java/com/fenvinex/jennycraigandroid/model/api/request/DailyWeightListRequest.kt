/*
 * Request payload that pairs the current date and self-monitor date, both strings, with an integer
 * weight duration interval.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class DailyWeightListRequest(val currentDate: String, val weightDurationInterval: Int, val selfMonitorDate: String)
