package com.fenvinex.android.logic.entity

/**
 * Describe how user want to get order.
 */
enum class DeliveryType {
    /**
     * Reordering these changes their ordinal and compareTo results.
     */
    WAREHOUSE, PICK_UP, COURIER
}
