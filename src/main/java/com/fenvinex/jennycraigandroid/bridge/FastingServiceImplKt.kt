/*
 * Declares file-private constants: time unit factors, string keys and labels, and a replay count
 * of one.
 */
package com.fenvinex.jennycraigandroid.bridge

private const val MINUTES_IN_HOURS = 60L

private const val SECONDS_IN_MINUTES = 60L

/**
 * Multiplied together, the three factors give 60 × 60 × 1000 = 3,600,000 milliseconds per hour.
 */
private const val MILLISECONDS_IN_SECONDS = 1000L

private const val MEAL_PLAN = "meal_plan"

private const val REJUVENATION = "Rejuvenation"

private const val START_FASTING_TIME = "user_selected_start_date"

private const val STOP_FASTING_TIME = "user_selected_stop_date"

private const val SHOW_DIALOG = "show_dialog"

private const val REPLAY_COUNT = 1
