package com.fenvinex.android.entity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * Because T is out, the Nothing-typed Error, Loading and Empty fit any Data<T>.
 */
sealed class Data<out T> {
    data class Success<T>(val data: T) : Data<T>()
    data class Error(val throwable: Throwable) : Data<Nothing>()
    object Loading : Data<Nothing>()
    object Empty : Data<Nothing>()
}

/**
 * Returns the contained [Success]'s data, or null if the data is not a [Success].
 */
inline fun <T> Data<T>.dataOrNull(): T? = (this as? Data.Success<T>)?.data

/**
 * Returns the contained [Error]'s throwable, or null if the data is not an [Error].
 */
inline fun <T> Data<T>.throwableOrNull(): Throwable? = (this as? Data.Error)?.throwable

inline val <T> Data<T>.isLoading: Boolean
    get() = this is Data.Loading

/**
 * A null receiver gives Empty rather than a Success holding null.
 */
fun <T> T?.wrapData(): Data<T> =
    when (this) {
        null -> Data.Empty
        else -> Data.Success(this)
    }

/**
 * Returns true if this and [other] are both [Error]s, both [Loading]s
 * or both [Empty]s. If both are [Success]es, the result of [predicate]
 * applied to their data is returned; otherwise the result is false.
 */
fun <T> Data<T>.equalTo(
    other: Data<T>,
    predicate: (T, T) -> Boolean,
): Boolean {
    // Errors compare equal whatever their throwables; Loading and Empty compare by state alone.
    if ((this is Data.Error && other is Data.Error) ||
        (this is Data.Loading && other is Data.Loading) ||
        (this is Data.Empty && other is Data.Empty)
    ) {
        return true
    }
    return when {
        this is Data.Success && other is Data.Success -> predicate(
            data,
            other.data,
        )

        else -> false
    }
}

/**
 * Transforms the data of a [Success]; a null result becomes [Empty].
 * Other states are passed through unchanged.
 */
fun <T, S> Data<T>.mapData(transform: (T) -> S?): Data<S> =
    when (val data = this) {
        is Data.Success -> {
            val mapped = transform(data.data)
            // A null result maps to Empty, so a Success produced here never holds null, even when
            // S is nullable.
            if (mapped != null) Data.Success(mapped) else Data.Empty
        }
        is Data.Error -> data
        is Data.Loading -> data
        is Data.Empty -> data
    }

/**
 * Until the upstream's first value is mapped, the result holds initialValue, not the mapped
 * current value. With the defaults, collection starts at once in GlobalScope and no caller can
 * cancel it.
 */
fun <T, S> StateFlow<Data<T>>.mapData(
    scope: CoroutineScope = GlobalScope,
    sharingStarted: SharingStarted = SharingStarted.Eagerly,
    initialValue: Data<S> = Data.Empty,
    transform: (T) -> S,
): StateFlow<Data<S>> = map { data: Data<T> ->
    data.mapData(transform)
}.stateIn(
    scope,
    started = sharingStarted,
    initialValue = initialValue,
)

/**
 * Maps each emitted [Data] with [transform] and shares the result in [scope].
 */
fun <T, S> SharedFlow<Data<T>>.mapData(
    scope: CoroutineScope = GlobalScope,
    sharingStarted: SharingStarted = SharingStarted.Eagerly,
    replay: Int = 1,
    transform: (T) -> S?,
): SharedFlow<Data<S>> = map { data: Data<T> ->
    data.mapData(transform)
}.shareIn(scope, started = sharingStarted, replay = replay)

/**
 * Stays cold: transform runs again for each collector.
 */
fun <T, S> Flow<Data<T>>.mapData(
    transform: (T) -> S,
): Flow<Data<S>> = map { data: Data<T> ->
    data.mapData(transform)
}
