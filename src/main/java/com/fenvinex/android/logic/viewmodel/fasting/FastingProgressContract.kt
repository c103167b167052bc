/*
 * Groups the fasting-progress screen's view state, navigation actions and view events as nested
 * types. RawFastingDetail keeps date and duration as strings. FastingDetail holds a nullable Date
 * and whole seconds, so a detail can exist without a date. Edit and duration events pass a date
 * plus seconds.
 */
package com.fenvinex.android.logic.viewmodel.fasting

import java.util.Date

interface FastingProgressContract {

    data class ViewState(
        val fastingDetails: List<FastingDetail> = emptyList(),
        val isLoading: Boolean = false
    )

    sealed class NavAction {
        data class DisplayEditFasting(val fastingDetail: FastingDetail) : NavAction()
        data class DisplayError(val error: Throwable) : NavAction()
        data class DismissPostData(val fastingDetails: List<FastingDetail>) : NavAction()
    }

    sealed class ViewEvent {
        data class FastingDetails(val details: List<RawFastingDetail>) : ViewEvent()
        data class EditClicked(val date: Date, val durationInSeconds: Int) : ViewEvent()
        data class DurationSet(val date: Date, val durationInSeconds: Int) : ViewEvent()
    }

    data class FastingDetail(
        val date: Date?,
        val durationInSeconds: Int
    )

    data class RawFastingDetail(
        val date: String,
        val duration: String
    )
}
