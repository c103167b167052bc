/*
 * Orders meal types by where their serverId first appears among the menus in the response's
 * menufoodList, so sorting follows the server's list order.
 */
package com.fenvinex.jennycraigandroid.bridge

import com.fenvinex.android.logic.viewmodel.home.DashboardContract
import com.fenvinex.jennycraigandroid.model.api.response.SelfMonitorFoodMenuResponse

private class MealTypeOrderComparator(private val response: SelfMonitorFoodMenuResponse) :
    Comparator<DashboardContract.MealType> {
    /**
     * A missing id gives -1 and sorts first; for example, indices 2 and 0 return 2, placing meal
     * after other.
     */
    override fun compare(meal: DashboardContract.MealType, other: DashboardContract.MealType) =
        response.menufoodList.indexOfFirst { it.menu == meal.serverId } -
                response.menufoodList.indexOfFirst { it.menu == other.serverId }
}
