/*
 * Returns the first entry of a shared flow's replay cache; an empty cache throws.
 */
package com.fenvinex.jennycraigandroid.bridge

import kotlinx.coroutines.flow.SharedFlow

fun <T> SharedFlow<T>.getLatest(): T = replayCache[0]

private const val REPLAY_COUNT = 1
