/*
 * Carries a reply's error and success codes and a message; none are nullable.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

data class HealthDataResponse(
    val error:Int,
    val success:Int,
    val message:String,
)
