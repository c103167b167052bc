package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

/**
 * Interface for dialog loader
 */
interface Loader {
    /**
     * True shows the loading dialog, false hides it.
     */
    fun showLoader(loaderVisibility: Boolean)
}
