package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.measurements

/**
 * Bundle key for the date argument, the same literal DatePickerFragment reads.
 */
private const val DATE_KEY = "date"
