/*
 * Declares suspending reads of the user's appointments and orders.
 */
package com.fenvinex.android.logic.api

import com.fenvinex.android.logic.entity.Appointment
import com.fenvinex.android.logic.entity.Order

interface UserApi {
    /**
     * Both lists allow null elements.
     */
    suspend fun getAppointments(): List<Appointment?>
    suspend fun getOrders(): List<Order?>
}
