/*
 * Holds a day's name, its display label and a selection flag kept as a String.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class DaysItem(val dayName: String, val isSelected: String, val displayDayName: String): Serializable
