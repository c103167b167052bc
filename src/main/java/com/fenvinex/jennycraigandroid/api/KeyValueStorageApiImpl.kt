/*
 * Reads and writes typed values by string key in a SharedPreferences file, and each write uses its
 * own editor.
 */
package com.fenvinex.jennycraigandroid.api

import android.content.SharedPreferences
import com.fenvinex.android.logic.api.KeyValueStorageApi

/**
 * The only key that survives clear.
 */
private const val IS_REMEMBER = "is_remember_checked"

/**
 * [KeyValueStorageApi] over one SharedPreferences file. [clear] keeps the user's remember-me choice,
 * which the login screen reads after a sign-out.
 */
class KeyValueStorageApiImpl(private val sharedPreferences: SharedPreferences) : KeyValueStorageApi {

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a get
     * right after a set sees the new value.
     */
    override fun set(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()
    override fun set(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()
    override fun set(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()
    override fun set(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    override fun get(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)
    override fun get(key: String, defValue: Long): Long = sharedPreferences.getLong(key, defValue)
    /**
     * Returns defValue, which may be null, when the key is absent.
     */
    override fun get(key: String, defValue: String?): String? = sharedPreferences.getString(key, defValue)
    override fun get(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)

    override fun clear() {
        // The flag is read before the wipe. Editor.clear() runs before the puts of the same edit,
        // so writing the flag back in this editor keeps it. If the flag was never set, false is
        // stored.
        val remember = get(IS_REMEMBER, false)
        sharedPreferences.edit().clear().putBoolean(IS_REMEMBER, remember).apply()
    }

    override fun contains(key: String): Boolean = sharedPreferences.contains(key)

    override fun remove(key: String) = sharedPreferences.edit().remove(key).apply()
}
