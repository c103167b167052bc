/*
 * Declares a menu contract that extends SessionService and shares weight info, meal items,
 * completed meal types and the current meal plan, each as a flow of Data.
 */
package com.fenvinex.android.bridge

import com.fenvinex.android.entity.Data
import com.fenvinex.android.logic.session.SessionService
import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import kotlinx.coroutines.flow.SharedFlow

interface MenuService : SessionService {
    val weightInfo: SharedFlow<Data<DashboardContract.WeightInfo>>
    val allMealItems: SharedFlow<Data<List<DashboardContract.MealItem>>>
    val completedMealTypes: SharedFlow<Data<Map<DashboardContract.MealType, Boolean>>>
    val currentMealPlan: SharedFlow<Data<String>>
}
