/*
 * Wraps a list of HealthData readings into a single request object.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

import java.util.ArrayList

data class HealthDataRequest(
    val healthData: ArrayList<HealthData>
)
