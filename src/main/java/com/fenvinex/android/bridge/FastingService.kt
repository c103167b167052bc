/*
 * Declares a fasting contract that extends SessionService, publishes fasting info as a shared flow
 * of Data, and holds nullable start and stop times.
 */
package com.fenvinex.android.bridge

import com.fenvinex.android.entity.Data
import com.fenvinex.android.logic.session.SessionService
import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import java.util.Date
import kotlinx.coroutines.flow.SharedFlow

interface FastingService : SessionService {
    val fastingInfo: SharedFlow<Data<DashboardContract.FastingInfo>>
    val startFastingTime: Date?
    val stopFastingTime: Date?
    var showDialog: Boolean

    fun editFastingStartTime(date: Date)
    fun editFastingStopTime(date: Date)
    fun startFasting()
    fun isFasting(): Boolean
    /**
     * The stopFasting overloads take no arguments, two Dates or two Strings; the last three
     * methods are suspending.
     */
    suspend fun stopFasting()
    suspend fun stopFasting(startDate: Date, stopDate: Date)
    suspend fun stopFasting(startString: String, stopString: String)
    suspend fun save(startDate: Date, stopDate: Date)
}
