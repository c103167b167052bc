/*
 * MainActivity implements this contract: four methods swap the tab fragment, and the other three
 * start separate activities.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

/**
 * Navigation interface for navigation tabs
 */
interface FragmentNavigation {
    fun navToHomeDashboard()
    fun navToProgress()
    fun navToContact()
    fun navToMore()
    fun navToMenu()
    fun navToWater()
    fun navToActivities()
}
