/*
 * Click listener that, on any tap, hands the activity's calorieInfoStringText and the binding's
 * ivInfo view to a JCUtils helper.
 */
package com.fenvinex.jennycraigandroid.menu

import android.view.View
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuChecklistBinding
import com.fenvinex.jennycraigandroid.utils.JCUtils

/**
 * Shows calorie information when the info icon is tapped.
 */
class CalorieInfoClickListener(
    private val binding: ActivityMenuChecklistBinding,
    private val activity: MenuActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view v is ignored.
        JCUtils.showInfoIconWhenCalorieValueIsHigher(activity, activity.calorieInfoStringText, binding.ivInfo)
    }
}
