/*
 * Declares a contract for exercise data: lists, totals and wearable state are each shared as a
 * flow of Data, and methods request a reload, delete one entry or set a favorite flag.
 */
package com.fenvinex.android.bridge

import com.fenvinex.android.entity.Data
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract
import kotlinx.coroutines.flow.SharedFlow

interface ExerciseService {
    val recentActivities: SharedFlow<Data<List<ActivityListItem>>>
    val dailyActivities: SharedFlow<Data<List<ActivityListItem>>>
    val minutesTotal: SharedFlow<Data<Int>>
    val stepsTotal: SharedFlow<Data<Int>>
    val wearableState: SharedFlow<Data<ExerciseContract.WearableState>>
    fun refreshExerciseData(showLoading: Boolean)
    suspend fun deleteDailyExercise(exerciseItem: ActivityListItem)
    suspend fun setExerciseAsFavorite(exerciseId: Int, favoriteFlag: Int)
}
