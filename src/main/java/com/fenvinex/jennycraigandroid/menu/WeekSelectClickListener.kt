/*
 * Click listener that opens the days options unless selectedMenu is "5" or selected food would be
 * lost.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel

/**
 * Opens the week selection dialog.
 */
class WeekSelectClickListener(
    private val monitorVM: SelfMonitorViewModel,
    private val activity: MenuActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (monitorVM.selectedMenu != "5") {
            if (monitorVM.checkAnyFoodItemSelected() && activity.foodAdapter != null)
                activity.showFoodMenuLossDialog(2131361897)
            else {
                // selectedWeek must be non-null, or the !! throws. A week containing "5" skips the
                // placeholder check and goes straight to the options.
                if (!monitorVM.selectedWeek?.contains("5")!!) {
                    // Only when the button still reads "Week" is the toast shown and the method
                    // left early.
                    if (activity.binding.btnChooseWeek.getText().toString() == "Week") {
                        val message = activity.getString(R.string.select_previous_menu_msg)
                        JCUtils.showToast(message, activity)
                        return
                    }
                }
                activity.showDaysSelectedMenuOptions()
            }
        }
    }
}
