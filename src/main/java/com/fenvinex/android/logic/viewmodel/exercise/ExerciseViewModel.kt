package com.fenvinex.android.logic.viewmodel.exercise

/**
 * Uppercase MM means month; lowercase mm would mean minutes.
 */
private const val SIMPLE_DATE_FORMAT = "MM-dd-yyyy"
