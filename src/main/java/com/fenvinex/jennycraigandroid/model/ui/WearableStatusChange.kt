/*
 * Carries a wearable option's name, new connection state and list position together.
 */
package com.fenvinex.jennycraigandroid.model.ui

data class WearableStatusChange(
    val selectedOption: String,
    val isConnected:Boolean,
    val selectedPositon: Int
)
