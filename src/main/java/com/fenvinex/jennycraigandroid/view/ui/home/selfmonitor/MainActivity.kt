package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

const val START_TIME: String = "START_TIME"
const val STOP_TIME: String = "STOP_TIME"
const val NAV_ACTION: String = "NAV_ACTION"
const val NAV_ACTION_PROGRESS: String = "NAV_ACTION_PROGRESS"
private const val HOME_DASHBOARD_POSITION = 0
private const val PROGRESS_POSITION = 1
private const val CONTACT_US_POSITION = 2
private const val MORE_POSITION = 3

/**
 * Maps tab positions 0 to 3 to their names; mapOf keeps this insertion order when iterated.
 */
internal val fragmentMap = mapOf(
    HOME_DASHBOARD_POSITION to "dashboard",
    PROGRESS_POSITION to "progress",
    CONTACT_US_POSITION to "contact_us",
    MORE_POSITION to "more"
)
