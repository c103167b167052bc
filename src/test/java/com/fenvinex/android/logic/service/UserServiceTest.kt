/*
 * Checks how UserService picks the next appointment and the next order from a stub UserApi.
 * FakeTimeApi fixes the clock at 2026-03-10 10:00.
 */
package com.fenvinex.android.logic.service

import com.fenvinex.android.logic.FakeTimeApi
import com.fenvinex.android.logic.api.UserApi
import com.fenvinex.android.logic.date
import com.fenvinex.android.logic.entity.Appointment
import com.fenvinex.android.logic.entity.DeliveryType
import com.fenvinex.android.logic.entity.Order
import com.fenvinex.android.logic.entity.TrackingInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UserServiceTest {
    /**
     * The orders list is a var so that each assertion can change what getOrders returns.
     */
    private var orders = listOf<Order?>()
    private val userApi = object : UserApi {
        // The null entry sits between two appointments, so the earliest date must still be found
        // past it.
        override suspend fun getAppointments(): List<Appointment?> =
            listOf(Appointment(date("2026-04-02 09:00")), null, Appointment(date("2026-03-20 15:00")))
        override suspend fun getOrders() = orders
    }
    private val service = UserService(userApi, FakeTimeApi(date("2026-03-10 10:00")))

    /**
     * Every order falls at noon on its day. A tracking number, when given, becomes a TrackingInfo
     * carrying that number.
     */
    private fun order(id: String, day: String, type: DeliveryType? = DeliveryType.WAREHOUSE, tracking: String? = null) =
        Order(id, type, tracking?.let { TrackingInfo("FedEx", it) }, date("$day 12:00"))

    @Test
    fun nextAppointmentIsTheEarliest() = runBlocking {
        assertEquals(date("2026-03-20 15:00"), service.getNextAppointment()?.date)
    }

    @Test
    fun nextOrderPrefersTheSoonestTrackedWarehouseOrder() = runBlocking {
        orders = listOf(
            order("past", "2026-03-01", tracking = "1"),
            order("pickup", "2026-03-11", DeliveryType.PICK_UP, tracking = "2"),
            null,
            order("soon", "2026-03-12"),
            order("tracked", "2026-03-15", tracking = "3"),
        )
        // "past" is before the clock and "pickup" is a pick-up order. Of the rest, "tracked"
        // (03-15) wins over the earlier but untracked "soon" (03-12).
        assertEquals("tracked", service.getNextOrder()?.id)
        orders = listOf(order("later", "2026-03-15"), order("today", "2026-03-10"))
        // With no tracked orders, the soonest one wins. "today" at 2026-03-10 12:00 is still after
        // the 10:00 clock.
        assertEquals("today", service.getNextOrder()?.id)
        orders = listOf(order("pickup", "2026-03-11", DeliveryType.PICK_UP))
        // A list holding only pick-up orders yields no next order.
        assertNull(service.getNextOrder())
    }
}
