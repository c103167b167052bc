/*
 * Click listener that opens the calorie options only after its checks pass. Otherwise it shows a
 * food-loss dialog or a toast with select_previous_menu_msg.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuChecklistBinding
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel

/**
 * Opens the calorie selection dialog.
 */
class CalorieSelectClickListener(
    private val binding: ActivityMenuChecklistBinding,
    private val monitorVM: SelfMonitorViewModel,
    private val activity: MenuActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When selectedMenu is "5" the tap does nothing at all.
        if (monitorVM.selectedMenu != "5") {
            if (monitorVM.checkAnyFoodItemSelected() && binding.rvFoodmenu.adapter != null)
                // Reached when a food item is selected and the list has an adapter. Each listener
                // passes its own fixed integer to showFoodMenuLossDialog.
                activity.showFoodMenuLossDialog(2131361899)
            else {
                // A button that still reads "Calorie" means no earlier choice was made, so the
                // toast replaces the options.
                if (activity.binding.btnChooseCallorie.getText().toString() != "Calorie")
                    activity.showCalorieSelectedMenuOptions()
                else {
                    val message = activity.getString(R.string.select_previous_menu_msg)
                    JCUtils.showToast(
                        message, activity
                    )
                }
            }
        }
    }
}
