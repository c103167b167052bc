/*
 * Holds one weight reading and is Serializable, so it can be passed on as a single object. The
 * isCentered code tells user, app and scale readings apart, and comparator sorts readings by
 * ctimeStamp.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

private const val WEIGHT_TYPE_USER = 0
private const val WEIGHT_TYPE_APP = 1
private const val WEIGHT_TYPE_SCALE = 2

const val DEVICE_GOOGLE_FIT = "GoogleFit"
const val DEVICE_FIT_BIT = "Fitbit"

data class DailyWeightListItem(
    val weight: Float,
    val timeStamp: String,
    val ctimeStamp: String,
    var id: String?,
    val isCentered: Int,
    val isImportedFromDevice: Int = 0,
    val connectedDeviceName: String? = ""
) : Serializable {
    val isUserWeightType get() = isCentered == WEIGHT_TYPE_USER
    val isAppWeightType get() = isCentered == WEIGHT_TYPE_APP
    val isScaleWeightType get() = isCentered == WEIGHT_TYPE_SCALE

    companion object {
        fun comparator(descending: Boolean = true) =
            Comparator<DailyWeightListItem> { o1, o2 ->
                val result = when {
                    // This is a plain string comparison, so the order follows time only when all
                    // stamps share one fixed-width format.
                    o1.ctimeStamp > o2.ctimeStamp -> 1
                    o1.ctimeStamp < o2.ctimeStamp -> -1
                    else -> 0
                }
                // The default, descending, negates the result so that later stamps come first.
                if (descending) -result else result
            }
    }
}
