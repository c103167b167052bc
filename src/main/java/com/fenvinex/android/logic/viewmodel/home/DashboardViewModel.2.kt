package com.fenvinex.android.logic.viewmodel.home

/**
 * Int milliseconds; multiplying this by 25 or more overflows Int.
 */
private const val oneDay = 24 * 60 * 60 * 1000 //86,400,000
private const val viewEventsQueueCapacity = 100
