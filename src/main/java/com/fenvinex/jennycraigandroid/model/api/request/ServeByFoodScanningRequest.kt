/*
 * Carries a scanned UPC code, food type and two timestamps; menu type and original name are
 * optional.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class ServeByFoodScanningRequest(
    val upcCode: String,
    val foodType: String,
    val timeStamp: String,
    val menuType: String? = "",
    val currentTimeStamp: String,
    val foodName_org: String? = ""
)
