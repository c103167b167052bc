/*
 * Function object run when a menu item is picked. It marks the item selected and refreshes the
 * adapter, progress dial and saved food menu. Then it stops fasting on a background thread while
 * the loading indicator shows.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.flurry.android.FlurryAgent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.MenuItemItem
import com.fenvinex.jennycraigandroid.utils.getName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the UI and data updates when a menu item is selected.
 */
class MenuItemSelectedAction(
    private val activity: MenuActivity,
    private val menuItemItem: MenuItemItem,
    private val category: String
) : () -> Unit {
    override fun invoke() {
        // The flag is set before notifyItem so the adapter redraw sees the change.
        menuItemItem.changeIsSelected = "1"
        activity.foodAdapter?.notifyItem(false)

        activity.viewModel.refreshProgressDialData(category, null)
        activity.viewModel.callSaveFoodMenu(UserLoginDetails.timerTimeStamp,1,0,null,true,0)
        // This coroutine runs in the activity's lifecycle scope, so it is cancelled when that
        // lifecycle ends.
        activity.lifecycleScope.launch {
            activity.viewModel.loadingVisibility.postValue(View.VISIBLE)
            withContext(Dispatchers.IO) {
                try {
                    activity.fastingService.stopFasting()
                } catch (e: java.lang.Exception) {

                    // A failed stop is reported and swallowed, so the loading indicator is still
                    // hidden afterwards.
                    FlurryAgent.onError(MenuActivity::class.getName(), "stopFasting", e)
                }
            }
            activity.viewModel.loadingVisibility.postValue(View.GONE)
        }
    }
}
