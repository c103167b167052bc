/*
 * Fetches the user's appointments and orders through RequestInterface and maps the response models
 * into domain entities. Each public method throws with the server message unless the response
 * reports successful == 1, then converts every item with a private extension. Appointment times
 * use the center's time zone offset when the response has one, otherwise the device's zone.
 */
package com.fenvinex.jennycraigandroid.api

import com.fenvinex.android.logic.api.UserApi
import com.fenvinex.android.logic.entity.Appointment
import com.fenvinex.android.logic.entity.DeliveryType
import com.fenvinex.android.logic.entity.Order
import com.fenvinex.android.logic.entity.TrackingInfo
import com.fenvinex.jennycraigandroid.model.api.response.AppointmentInfo
import com.fenvinex.jennycraigandroid.model.api.response.OrderInfo
import com.fenvinex.jennycraigandroid.network.RequestInterface
import java.util.Date
import javax.inject.Inject

class UserApiImpl @Inject constructor(
    private val client: RequestInterface,
) : UserApi {

    override suspend fun getAppointments(): List<Appointment> {
        val response = client.getUserAppointments()
        // Any value other than 1 counts as failure, so the whole list is rejected rather than
        // partly returned.
        return if (response.successful == 1) {
            response.appointments.map { it.toAppointment() }
        } else {
            throw Exception(response.message)
        }
    }

    override suspend fun getOrders(): List<Order> {
        val response = client.getUserOrders()
        return if (response.successful == 1) {
            response.orders.map { it.toOrder() }
        } else {
            throw Exception(response.message)
        }
    }

    private fun AppointmentInfo.toAppointment(): Appointment {

        // The offset-aware parse is preferred; the device-zone parse is used only when serverDate
        // yields null.
        val date =
            this.serverDate
                ?: this.deviceDate
                ?: throw Exception(
                    "Parsing: $time"
                )

        return Appointment(
            date = date,
        )
    }

    private val AppointmentInfo.serverDate: Date?
        get() {
            // if the timezone offset isn't in the response, return null
            return if (aptCenter.timeZoneOffset == null) {
                null
            } else {
                // Appends the center's offset to time, so the parsed instant does not depend on
                // the phone's zone.
                offsetDate()
            }
        }

    /**
     * apiDateFormat has no explicit zone, so the wall-clock time is read in the device's default
     * zone.
     */
    private val AppointmentInfo.deviceDate: Date?
        get() = apiDateFormat.parse(time)

    private fun AppointmentInfo.offsetDate(): Date? =
        apiDateOffsetFormat.parse("$time${aptCenter.timeZoneOffset}")

    private fun OrderInfo.toOrder(): Order {
        // A null orderId becomes an empty id, and tracking info is built only when both carrier
        // and number are present.
        return Order(
            id = orderId ?: "",
            type = orderDeliveryType?.toDeliveryType(),
            trackingInfo = if (shipCarrier != null && shipTrackingNum != null) {
                TrackingInfo(shipCarrier, shipTrackingNum)
            } else {
                null
            },
            requestedArrivalDate = apiOrderDateFormat.parse(requestedArrivalDate)
        )
    }

    /**
     * Matching ignores case, so "Courier" maps to COURIER; any other string gives a null type.
     */
    private fun String.toDeliveryType(): DeliveryType? = when (lowercase()) {
        "warehouse" -> DeliveryType.WAREHOUSE
        "pickup" -> DeliveryType.PICK_UP
        "courier" -> DeliveryType.COURIER
        else -> null
    }

}
