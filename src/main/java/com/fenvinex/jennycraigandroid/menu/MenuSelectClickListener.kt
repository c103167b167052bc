/*
 * Click listener that opens the menu dialog. When offline with no menus loaded it shows a network
 * alert instead. When food is selected it shows a loss dialog instead.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel

/**
 * Opens the menu selection dialog.
 */
class MenuSelectClickListener(
    private val monitorVM: SelfMonitorViewModel,
    private val activity: MenuActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Being offline blocks the dialog only while menuArray is empty, so cached menus still
        // open.
        if (!JCUtils.isNetworkConnected(activity) && activity.menuArray.size == 0) {
            JCUtils.showNetworkAlert(activity)
        } else if (monitorVM.checkAnyFoodItemSelected() && activity.foodAdapter != null)
            activity.showFoodMenuLossDialog(2131361898)
        else
            activity.showSelectMenuDialog(activity.menuArray, "menu")
    }
}
