package com.fenvinex.jennycraigandroid.view.ui.home.progress

/**
 * Date-only pattern, year first, with no time part.
 */
private const val API_TIME_FORMAT = "yyyy-MM-dd"
