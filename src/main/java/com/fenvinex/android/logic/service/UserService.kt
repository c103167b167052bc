/*
 * Finds the user's next appointment and next warehouse order, using the time API's current time as
 * the reference for orders. Each warehouse order is paired with its whole-day distance from today,
 * past ones are dropped, and the rest are sorted nearest first. An order with a tracking number is
 * preferred over an earlier one without.
 */
package com.fenvinex.android.logic.service

import com.fenvinex.android.logic.api.TimeApi
import com.fenvinex.android.logic.api.UserApi
import com.fenvinex.android.logic.entity.Appointment
import com.fenvinex.android.logic.entity.DeliveryType
import com.fenvinex.android.logic.entity.Order
import java.util.concurrent.TimeUnit

class UserService(
    private val userApi: UserApi,
    private val timeApi: TimeApi
) {

    /**
     * Earliest by date after dropping null entries; null when none remain.
     */
    suspend fun getNextAppointment(): Appointment? =
        userApi.getAppointments().filterNotNull()
            .minByOrNull { it.date }

    suspend fun getNextOrder(): Order? {
        // Today's day number is taken once, before the orders are fetched
        val today = days(timeApi.now().time)
        return userApi.getOrders().filterNotNull()
            .filter { it.type == DeliveryType.WAREHOUSE }
            .map { it.toDateDiffOrder(today) }
            .filter { it.isInTheFuture() }
            .sortedBy { it.dateDiff }
            .let {
                // Today is day 100, with orders due on day 102 without tracking and on day 105
                // with tracking: day 105 is returned.
                it.firstOrNull { dateDiffOrder ->
                    dateDiffOrder.hasTrackingNum()
                } ?: it.firstOrNull()
            }
            ?.order
    }

    private data class DateDiffOrder(val order: Order, val dateDiff: Long)

    private fun Order.toDateDiffOrder(date: Long) =
        DateDiffOrder(this, days(requestedArrivalDate.time) - date)

    /**
     * Truncates to whole days, so times within the same day map to one number.
     */
    private fun days(millis: Long) =
        TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS)

    /**
     * Zero counts as future, so orders due today are kept.
     */
    private fun DateDiffOrder.isInTheFuture() =
        dateDiff >= 0

    private fun DateDiffOrder.hasTrackingNum() =
        order.trackingInfo?.trackingNum.isNullOrEmpty().not()

}
