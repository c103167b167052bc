/*
 * Names a used menu by id; only timeStamp may be null.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class SelfMonitorUsedMenuRequest(
    val menuId: String,
    val timeStamp: String?,
    val currentTimeStamp: String,
    val currentDateTime: String
)
