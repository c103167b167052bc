/*
 * Adds reified Moshi helpers that look up adapters by the caller's type parameter; fromJson
 * returns null for null input.
 */
package com.fenvinex.jennycraigandroid.extentions

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

inline fun <reified T> Moshi.fromJson(json: String?): T? =
    json?.let {
        adapter(T::class.java).fromJson(it)
    }

inline fun <reified T : Any> Moshi.toJson(inputObject: T): String =
    this.adapter(T::class.java).toJson(inputObject)

/**
 * Parsing the JSON literal null makes the !! throw.
 */
inline fun <reified T> Moshi.fromJsonArray(json: String) =
    adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(json)!!
