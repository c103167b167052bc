package com.fenvinex.android.logic.entity

import java.util.Date

/**
 * Model for an appointment.
 */
data class Appointment(val date: Date)
