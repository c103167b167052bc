/*
 * Hosts the exercise-logging screens in one container and picks the first screen from intent
 * extras: an item to log, an item to edit, or the default activity list. Dependencies are injected
 * from the application component before the view model is fetched. The first fragment is added
 * only on a fresh start, because a recreated activity gets its fragments back from the fragment
 * manager. Back presses pop inner screens, but on the first screen they either close the activity
 * or let an editing fragment ask to discard changes.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListItem
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import javax.inject.Inject

class AddExerciseActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: ActivityModuleViewModel

    private val component: AppComponent by lazy {
        (this.applicationContext as ComponentApp).component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the view model lookup below, since viewModelFactory is lateinit and
        // reading it earlier throws.
        component.inject(this)
        setContentView(R.layout.activity_add_exercise)

        mViewModel = ViewModelProvider(this, viewModelFactory)
            .get(ActivityModuleViewModel::class.java)

        if (savedInstanceState == null) openRelativeFragment()

    }

    /**
     * Every branch puts its fragment on the back stack, so the first screen already counts as one
     * entry; onBackPressed relies on that count.
     */
    private fun openRelativeFragment() {
        if (intent.hasExtra("EXERCISE_ITEM")) {
            val exerciseListItem: ExerciseListItem =
                intent.getSerializableExtra("EXERCISE_ITEM") as ExerciseListItem
            // false marks a new log entry; the edit branch below passes true for the same fragment
            // type.
            val fragment = SaveLogExerciseFragment.newInstance(exerciseListItem, false)

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.add_exercise_container,
                    fragment
                )
                .addToBackStack("saveLogExerciseFragment")
                .commit()
        } else if (intent.hasExtra("EDIT_EXERCISE_ITEM")) {
            val exerciseListItem: ExerciseListItem =
                intent.getSerializableExtra("EDIT_EXERCISE_ITEM") as ExerciseListItem
            val fragment = SaveLogExerciseFragment.newInstance(exerciseListItem, true)

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.add_exercise_container,
                    fragment
                )
                .addToBackStack("saveLogExerciseFragment")
                .commit()
        } else {
            val fragment = DefaultActivityListFragment()

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.add_exercise_container,
                    fragment
                )
                .addToBackStack("defaultActivityListFragment")
                .commit()
        }
    }

    override fun onBackPressed() {
        // With only the first screen left, popping would leave the container empty, so that case
        // is handled here instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            val fragment = supportFragmentManager.findFragmentById(R.id.add_exercise_container)

            if (fragment is SaveLogExerciseFragment) {
                fragment.let {
                    // An edited entry that has not been deleted asks before leaving; a deleted
                    // entry or a new entry closes at once.
                    if (fragment.mIsEdit && !fragment.mIsDelete) {
                        fragment.showDiscardChangesDialog()
                    } else {
                        finish()
                    }
                }
            } else {
                finish()
            }
        }
    }

}
