/*
 * Private request-code constants, visible only within this file.
 */
package com.fenvinex.jennycraigandroid.scale

private const val ENABLE_BLE_REQUEST_CODE = 36286
private const val BLUETOOTH_PERMISSION_REQUEST_CODE = 30401
