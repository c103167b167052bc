/*
 * Supplies the main and io coroutine dispatchers, so tests can substitute their own.
 */
package com.fenvinex.android.logic.viewmodel

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun main(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
}
