/*
 * Pairs an activity name with a distance held as a Double.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class Distance(val activity: String, val distance: Double)
