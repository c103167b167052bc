/*
 * Hosts the center locator screens in one container. It starts with CenterLocatorFragment added to
 * the back stack, and closes itself on back when only that first entry is left.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvinex.jennycraigandroid.R

class CenterLocatorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_center_locator)
        // After recreation the fragment manager restores its own fragments, so adding one again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.center_locator_container, CenterLocatorFragment())
                .addToBackStack("CenterLocator").commit()
        }
    }

    override fun onBackPressed() {
        // With one entry left, popping it would leave an empty container, so the activity finishes
        // instead; with two or more, back returns to the previous screen.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
