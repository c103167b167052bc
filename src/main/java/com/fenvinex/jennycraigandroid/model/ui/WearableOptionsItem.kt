/*
 * Describes one wearable option with an integer image reference, a display name and its connection
 * state.
 */
package com.fenvinex.jennycraigandroid.model.ui

data class WearableOptionsItem(
    val imageSrc: Int,
    val optionName: String,
    val isConnected: Boolean
)
