/*
 * Declares file-private constants: a refresh request code, two item keys and a videos URL.
 */
package com.fenvinex.jennycraigandroid.exercise

private const val REQUEST_REFRESH = 5383

private const val EDIT_EXERCISE_ITEM = "EDIT_EXERCISE_ITEM"

private const val API_ALL_VIDEOS = "https://www.diet-service.example/activity/?bypass"

private const val EXERCISE_ITEM = "EXERCISE_ITEM"
