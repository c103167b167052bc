/*
 * Hosts one of two fragments in update_weight_container, chosen from the launching intent. If the
 * ConsultantMileStoneWeightObj extra is present, it shows a MileStoneFragment for that milestone.
 * Otherwise it builds an UpdateWeightFragment from the other extras. The fragment is added only on
 * first creation. The back button pops fragments only above the first back stack entry, and
 * otherwise asks a showing MileStoneFragment to cancel its animation.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.WeightMilestone
import com.fenvinex.jennycraigandroid.view.ui.home.MileStoneFragment

class UpdateWeightActivity : AppCompatActivity() {

    var isFromSonicUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_weight)
        isFromSonicUpdate =
            (intent != null && intent.hasExtra("ConsultantMileStoneWeightObj"))
        // Skipped when state is being restored, because the fragment manager re-creates the
        // existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) when {
            isFromSonicUpdate -> {
                val mileStoneObject =
                    intent.getSerializableExtra("ConsultantMileStoneWeightObj") as WeightMilestone
                openCongratsFragment(
                    mileStoneObject
                )
            }
            else -> openUpdateTodaysWeightFragment()
        }
    }
    private fun openUpdateTodaysWeightFragment() {
        val dateTitle = intent.getStringExtra("date")
        // The Weight and startWeightDate extras are cast to non-null String, so the launch fails
        // with an exception if a caller omits either of them.
        val message = intent.getStringExtra("Weight") as String
        val isFromSelfMonitor: Boolean =
            intent.getBooleanExtra("isFromSelfMonitor", false)
        val isStartWeight: Boolean = intent.getBooleanExtra("isStartWeight", false)
        // Defaults to 1 when the caller does not pass an update type.
        val updateType: Int = intent.getIntExtra("update_type", 1)
        val currentWeightDate = intent.getStringExtra("currentWeightDate")
        val startWeightDate =
            intent.getStringExtra("startWeightDate") as String

        // Reads the goalWeight extra and defaults to 0f when it is absent.
        val userFitnessCenterNotes =
            intent.getFloatExtra("goalWeight", 0f)
        val historyWeightList = intent.getSerializableExtra("historyWeightList")

        val todayWeightFragment = UpdateWeightFragment.newInstance(
            dateTitle,
            message,
            isFromSelfMonitor,
            isStartWeight,
            updateType,
            currentWeightDate,
            startWeightDate,
            userFitnessCenterNotes,
            historyWeightList
        )
        // Adding to the back stack makes this first fragment count as one entry, which
        // onBackPressed relies on.
        supportFragmentManager.beginTransaction()
            .add(R.id.update_weight_container, todayWeightFragment)
            .addToBackStack("updateWeightFragment")
            .commit()

    }
    private fun openCongratsFragment(mileStoneObject: WeightMilestone) {
        val todayWeightFragment =
            MileStoneFragment.newInstance(
                mileStoneObject
            )
        supportFragmentManager.beginTransaction()
            .add(R.id.update_weight_container, todayWeightFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        // With only the initial entry, super is never called, so back does not close the activity.
        // An UpdateWeightFragment at that point gets no action at all, and a MileStoneFragment is
        // told its animation was cancelled.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else if (supportFragmentManager.findFragmentById(R.id.update_weight_container) is MileStoneFragment) {
            (supportFragmentManager.findFragmentById(R.id.update_weight_container) as MileStoneFragment).onAnimCancelled()
        }
    }

}
