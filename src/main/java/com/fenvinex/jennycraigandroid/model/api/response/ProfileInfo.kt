package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class ProfileInfo(
    val editable: Int,
    val keyName: String,
    val keyValue: String
) : Serializable {
    /**
     * Equality ignores editable and keyValue, so sets and maps keep one entry per keyName.
     */
    override fun equals(other: Any?): Boolean {
        // If the object is compared with itself then return true
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        val c = other as ProfileInfo

        /* Entries are equal when their key names match */
        return !(!(this.keyName == c.keyName))
    }

    /**
     * Hashes keyName alone so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return keyName.hashCode()
    }
}
