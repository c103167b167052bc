/*
 * Hosts UpdateProgressWeightFragment, built from the Serializable "argumentsObj" extra. The
 * fragment is added only on a fresh start; after recreation, the fragment manager restores it.
 * Back with only that one back-stack entry finishes the activity instead of popping, so the
 * container is never left empty.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.ui.UpdateWeightFragmentArguments

class UpdateProgressWeightActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_progress_weight)

        if (savedInstanceState == null) {
            openUpdateProgressWeightFragment()
        }
    }

    private fun openUpdateProgressWeightFragment() {
        // Throws if the extra is missing or holds another type.
        val args: UpdateWeightFragmentArguments = intent.getSerializableExtra("argumentsObj") as UpdateWeightFragmentArguments

        val fragment = UpdateProgressWeightFragment.newInstance(args)

        supportFragmentManager
            .beginTransaction()
            .add(R.id.update_progress_weight_container, fragment)
            .addToBackStack("updatePeogressWeightFragment")
            .commit()
    }

    /**
     * More than one entry means a later fragment was pushed, so that one is popped. Otherwise the
     * activity finishes.
     */
    override fun onBackPressed() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        if (backStackCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
