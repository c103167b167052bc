package com.fenvinex.jennycraigandroid.model.api.response

/**
 * Response holder with no default values, so every field must be supplied when one is constructed.
 */
data class Activity(val activityId : Int,
                    val activityParentId: Int,
                    val calories: Int,
                    val description: String,
                    val distance: Double,
                    val duration: Long,
                    val hasStartTime: Boolean,
                    val isFavorite: Boolean,
                    val logId: String,
                    val name: String,
                    val startTime: String,
                    val steps: Int)
