package com.fenvinex.android.entity

/**
 * Because T is out, the Nothing-typed Error, Loading and Empty fit any Data<T>.
 */
sealed class Data<out T> {
    data class Success<T>(val data: T) : Data<T>()
    data class Error(val throwable: Throwable) : Data<Nothing>()
    object Loading : Data<Nothing>()
    object Empty : Data<Nothing>()
}
