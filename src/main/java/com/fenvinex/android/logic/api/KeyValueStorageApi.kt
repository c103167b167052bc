package com.fenvinex.android.logic.api

/**
 * API of local key value storage.
 */
interface KeyValueStorageApi {
    operator fun set(key: String, value: Int)
    operator fun set(key: String, value: Long)
    operator fun set(key: String, value: String)
    operator fun set(key: String, value: Boolean)

    /**
     * These overloads differ only in the type of the default value. A call to get(key) with no
     * default is ambiguous, and a literal 0 selects Int, so pass 0L to read a Long.
     */
    operator fun get(key: String, defValue: Int = 0): Int
    operator fun get(key: String, defValue: Long = 0): Long
    operator fun get(key: String, defValue: String? = null): String?
    operator fun get(key: String, defValue: Boolean = false): Boolean

    /**
     * Clear all values from local storage.
     */
    fun clear()

    /**
     * @returns true if some value is specified for [key].
     */
    fun contains(key: String): Boolean

    fun remove(key: String)
}
