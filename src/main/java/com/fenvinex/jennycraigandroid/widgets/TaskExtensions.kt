/*
 * Suspends a coroutine until a Task's completion listener fires. await returns the result or
 * throws the task's exception. awaitData never throws and wraps either outcome in Data.Success or
 * Data.Error. A task that fails without an exception, such as a cancelled one, produces a generic
 * RuntimeException.
 */
package com.fenvinex.jennycraigandroid.widgets

import com.google.android.gms.tasks.Task
import com.fenvinex.android.entity.Data
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T> Task<T>.await(): T = suspendCoroutine { continuation ->
    addOnCompleteListener { task: Task<T> ->
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(
                task.exception ?: RuntimeException("Unknown task exception")
            )
        }
    }
}

suspend fun <T> Task<T>.awaitData(): Data<T> = suspendCoroutine { continuation ->
    addOnCompleteListener { task: Task<T> ->
        if (task.isSuccessful) {
            continuation.resume(Data.Success(task.result))
        } else {
            continuation.resume(
                Data.Error(task.exception ?: RuntimeException("Unknown task exception"))
            )
        }
    }
}
