/*
 * Click listener that toggles every food item between expanded and collapsed, using the text of
 * txtExpandAll as the stored state. Expanding also shows a tutorial screen and turns the icon 180
 * degrees. Collapsing restores the label and sets the icon to 360 degrees. Nothing happens when
 * the food list has no adapter.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuChecklistBinding
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel

/**
 * Expands or collapses all food items.
 */
class ExpandCollapseClickListener(
    private val binding: ActivityMenuChecklistBinding,
    private val monitorVM: SelfMonitorViewModel,
    private val activity: MenuActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (binding.rvFoodmenu.adapter != null) {
            // The label doubles as the toggle state, so its text must match the expand_all string
            // exactly.
            if (activity.binding.txtExpandAll.text == activity.getString(R.string.expand_all)) {
                // Only the first entry of foodMenuArray is checked; an empty array throws here.
                val substituteFoodName = activity.foodAdapter?.checkIfItemContainSubstituteFood(
                    monitorVM.foodMenuArray[0]
                )
                // If foodAdapter is null or returns null, the expansion is skipped entirely and
                // the label stays on expand all.
                if (substituteFoodName != null) {
                    val tutorialView = activity.binding.rvFoodmenu
                    activity.showTutorialScreen(tutorialView, true, substituteFoodName)
                    activity.binding.txtExpandAll.text = activity.getString(R.string.collapse_all)
                    activity.binding.ivExpandCollapseIcon.rotation = 180f
                    activity.expandCollapseAllFoodItems(true)
                }
            } else {
                activity.binding.txtExpandAll.text = activity.getString(R.string.expand_all)
                // 360 degrees looks the same as 0, undoing the earlier 180-degree turn.
                activity.binding.ivExpandCollapseIcon.rotation = 360f
                activity.expandCollapseAllFoodItems(false)
            }
        }
    }
}
