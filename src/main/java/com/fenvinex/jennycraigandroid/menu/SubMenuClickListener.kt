/*
 * Click listener for the submenu button. It does nothing when selectedMenu is "5". Offline with an
 * empty subMenuList it shows a network alert. When food is selected it shows the loss dialog.
 * Otherwise it opens subMenuList in the select dialog tagged "calorie".
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuChecklistBinding
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel

/**
 * Opens the submenu selection dialog for the selected menu.
 */
class SubMenuClickListener(
    private val binding: ActivityMenuChecklistBinding,
    private val monitorVM: SelfMonitorViewModel,
    private val activity: MenuActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (monitorVM.selectedMenu != "5") {
            // Being offline only blocks when subMenuList is empty; an already loaded list still
            // opens.
            if (!JCUtils.isNetworkConnected(activity) && activity.subMenuList.size == 0) {
                JCUtils.showNetworkAlert(activity)
            } else if (monitorVM.checkAnyFoodItemSelected() && activity.foodAdapter != null)
                activity.showFoodMenuLossDialog(2131361896)
            else {
                // A button still reading "Choose Menu" means no menu was chosen yet, so a toast
                // replaces the dialog.
                if (binding.btnChooseMenu.getText().toString() != "Choose Menu")
                    activity.showSelectMenuDialog(activity.subMenuList, "calorie")
                else {
                    val message = activity.getString(R.string.select_previous_menu_msg)
                    JCUtils.showToast(message, activity)
                }
            }
        }
    }
}
