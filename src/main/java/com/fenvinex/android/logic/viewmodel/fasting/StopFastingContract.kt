/*
 * Holds the state, the user events and the one-off navigation results for a screen that edits a
 * start and a stop date; the state can give the time between those dates.
 */
package com.fenvinex.android.logic.viewmodel.fasting

import java.util.Date

interface StopFastingContract {
    data class ViewState(
        val startDate: Date? = null,
        val stopDate: Date? = null,
        val isLoading: Boolean = true
    ) {
        /**
         * Gives stopDate minus startDate in milliseconds, or 0 when either date is null. It is
         * negative when stop comes before start: start 1000 and stop 400 gives -600.
         */
        fun duration(): Long
        {
            startDate?.let { s ->
                stopDate?.let { e ->
                    return e.time - s.time
                }
            }
            return 0L
        }
    }

    sealed class ViewEvent {
        data class InitDialog(val startDate: Date?, val stopDate: Date?): ViewEvent()
        data class StartTimeSet(val date: Date): ViewEvent()
        data class StopTimeSet(val date: Date): ViewEvent()
        object Save: ViewEvent()
        object DontShowThisAgain : ViewEvent()
    }

    sealed class NavAction {
        data class DisplayError(val exception: java.lang.Exception) : NavAction()
        object Dismiss : NavAction()
    }
}
