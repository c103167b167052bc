/*
 * Declares one file-private date pattern of year, month and day.
 */
package com.fenvinex.jennycraigandroid.bridge

private const val API_TIME_FORMAT = "yyyy-MM-dd"
