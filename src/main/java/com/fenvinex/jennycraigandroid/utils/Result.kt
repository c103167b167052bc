/*
 * Either a successful non-null value or a nullable error message.
 */
package com.fenvinex.jennycraigandroid.utils

sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val error: String?) : Result<Nothing>()

}
