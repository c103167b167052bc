/*
 * Shows one day's exercise log and sends every user action to ExerciseViewModel as a view event,
 * so the activity itself keeps no screen state. Clicks on the bound views and callbacks from the
 * two list adapters go to dispatchViewEvent. The model's viewState flow is drawn by
 * onViewStateUpdate, and its navAction flow is carried out by onNavigationAction, which opens
 * dialogs, other screens or a browser. Screens opened for a result use request code 5383, and a
 * matching result in onActivityResult asks the model to reload. All flows are collected in
 * lifecycleScope, so collection ends when the activity is destroyed.
 */
package com.fenvinex.jennycraigandroid.exercise

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract
import com.fenvinex.android.logic.viewmodel.exercise.ExerciseViewModel
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.ActivityExerciseBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListItem
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.clicks
import com.fenvinex.jennycraigandroid.view.adapter.exercise.PastLoggedActivitiesAdapter
import com.fenvinex.jennycraigandroid.view.adapter.home.ActivityDetailsAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.AddExerciseActivity
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.SelectWearableOptionsActivity
import com.fenvinex.jennycraigandroid.widgets.JCItemDecoration
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ExerciseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityExerciseBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Casts the application context to ComponentApp on first use, so the app's Application class
     * must implement it or inject() in onCreate fails with a cast error.
     */
    private val component: AppComponent by lazy { (applicationContext as ComponentApp).component }

    /**
     * Lists the chosen day's logged exercises. The callbacks read viewModel only when a row is
     * tapped, which is after onCreate has assigned it. Delete goes through a confirmation dialog
     * first, and the position argument is not used.
     */
    private val dailyExerciseAdapter = ActivityDetailsAdapter(object :
        ActivityDetailsAdapter.DailyActivitiesItemCallback {
        override fun editExerciseDetails(exerciseItem: ActivityListItem) {
            viewModel.dispatchViewEvent(ExerciseContract.ViewEvent.EditExerciseItem(exerciseItem))
        }

        override fun deleteExercise(exerciseItem: ActivityListItem, position: Int) {
            confirmExerciseDelete(exerciseItem)
        }
    })

    /**
     * Lists past activities. Tapping a row asks to add that activity again, and the favourite
     * toggle passes the activity id and the new flag straight to the model.
     */
    private val recentExerciseAdapter = PastLoggedActivitiesAdapter(object : PastLoggedActivitiesAdapter.ItemViewClickListener {
        override fun itemCallback(item: ActivityListItem) {
            viewModel.dispatchViewEvent(ExerciseContract.ViewEvent.AddExerciseItem(item))
        }

        override fun favouriteSelected(activityId: Int, isFavourite: Int) {
            viewModel.dispatchViewEvent(
                ExerciseContract.ViewEvent.OnFavoriteClicked(
                    activityId,
                    isFavourite
                )
            )
        }
    })

    private lateinit var viewModel: ExerciseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        binding = ActivityExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)
            binding.intents()
                .onEach { viewModel.dispatchViewEvent(it) }
                .launchIn(lifecycleScope)

        // Fetched through the injected factory, so a configuration change gets the same model
        // back. Both flows are collected for as long as the activity lives.
        viewModel = ViewModelProvider(this, factory)[ExerciseViewModel::class.java].apply {
            viewState.onEach(::onViewStateUpdate).launchIn(lifecycleScope)
            navAction.onEach(::onNavigationAction).launchIn(lifecycleScope)
        }

        // One decoration instance is shared by both lists, so they get the same item spacing.
        val itemSpace = JCItemDecoration(this)
        binding.dailyExercise.apply {
            rvSelfmonitorActivities.apply {
                layoutManager = LinearLayoutManager(this@ExerciseActivity)
                // Turned off so the list does not take part in nested scrolling with its parent
                // layout.
                isNestedScrollingEnabled = false
                addItemDecoration(itemSpace)
                adapter = dailyExerciseAdapter
            }
        }

        binding.recentExercise.apply {
            rvExercisenames.apply {
                layoutManager = LinearLayoutManager(this@ExerciseActivity)
                isNestedScrollingEnabled = false
                addItemDecoration(itemSpace)
                adapter = recentExerciseAdapter
            }
        }
    }

    /**
     * Only results for request code 5383 with result code 888 trigger a reload. Any other result,
     * including a cancel, leaves the shown data unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5383 && resultCode == 888) {
            viewModel.dispatchViewEvent(ExerciseContract.ViewEvent.ActivityResultReload)
        }
    }

    /**
     * Pushes the header, wearable, edit-mode and loading values into the data binding, then
     * refreshes both lists. The lists are refreshed on every state, whichever branch is taken.
     */
    private fun onViewStateUpdate(viewState: ExerciseContract.ViewState) {
        binding.header = viewState.headerState
        binding.wearable = viewState.wearableState
        binding.editMode = viewState.inEditMode
        binding.isLoading = viewState.isLoading

        // The step row shows only for a non-empty count other than "0". For example, "1200" shows
        // it, while null, "" or "0" hide it. A value such as "00" would still show.
        if (!viewState.headerState.dailyStepsCount.isNullOrEmpty() && viewState.headerState.dailyStepsCount != "0") {
            binding.tvDailyStepsHeaderTxt.visibility = View.VISIBLE
            binding.tvDailySteps.visibility = View.VISIBLE
            onDailyExerciseUpdate(viewState.dailyExercise, viewState.inEditMode)
            onRecentExerciseUpdate(viewState.recentExercise)
        } else {
            binding.tvDailyStepsHeaderTxt.visibility = View.GONE
            binding.tvDailySteps.visibility = View.GONE
            onDailyExerciseUpdate(viewState.dailyExercise, viewState.inEditMode)
            onRecentExerciseUpdate(viewState.recentExercise)
        }
    }

    /**
     * Hides the daily container when there are no exercises, so an empty day shows no header or
     * list.
     */
    private fun onDailyExerciseUpdate(exercises: List<ActivityListItem>, editMode: Boolean) {
        binding.dailyExercise.apply {
            // Edit mode is set before the list is handed over, so rows bound from the new list use
            // the current mode.
            dailyExerciseAdapter.isEditModeActive = editMode
            dailyExerciseAdapter.setExercisesList(exercises)
            containerDailyExercise.visibility = if (exercises.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Swaps between the recent list and the hint text that asks the user to add an exercise, so
     * exactly one of them is visible.
     */
    private fun onRecentExerciseUpdate(exercises: List<ActivityListItem>) {
        binding.recentExercise.apply {
            recentExerciseAdapter.setExercisesList(exercises)
            if(exercises.isNotEmpty()) {
                rvExercisenames.visibility = View.VISIBLE
                tvTextAddExerciseAbove.visibility = View.GONE
            } else {
                rvExercisenames.visibility = View.GONE
                tvTextAddExerciseAbove.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The when covers every action it lists. The add screen may receive a null exercise, and the
     * all-videos action carries its own URL.
     */
    private fun onNavigationAction(action: ExerciseContract.NavAction) {
        when (action) {
            ExerciseContract.NavAction.CloseScreen -> finish()
            ExerciseContract.NavAction.DateSelectorDialog -> openDateSelector()
            ExerciseContract.NavAction.SyncWearableScreen -> launchWearableActivity()
            is ExerciseContract.NavAction.AddExerciseScreen -> launchAddExerciseActivity(action.exercise)
            is ExerciseContract.NavAction.EditExerciseScreen -> launchEditExerciseActivity(action.exercise)
            is ExerciseContract.NavAction.DisplayErrors -> displayError(action.errors)
            is ExerciseContract.NavAction.AllVideos -> lauchWebIntent(action.url)
        }
    }

    /**
     * A URL that fails to parse, or that no installed app can open, throws. The exception is
     * caught and printed, and the user stays on this screen with no message.
     */
    private fun lauchWebIntent(url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (io: Exception) {
            io.printStackTrace()
        }
    }

    /**
     * After the split, index 0 is the month, index 1 the day and index 2 the year. They are passed
     * to SelectedCalenderDate with the year first, then the month, then the day. A value with
     * fewer than three parts, or a part that is not a number, throws here.
     */
    private fun openDateSelector() {
        // selected date is "month-day-year"
        val date = viewModel.getSelectedDate().split('-')
        // The picked date goes back to the model as a Date, and the model decides what to load for
        // it.
        JCUtils.openDatePicker(
            object : JCUtils.Callbacks {
                override fun onDateSelected(calendar: Calendar) {
                    viewModel.dispatchViewEvent(ExerciseContract.ViewEvent.DateSelected(calendar.time))
                }
            },
            this,
            SelectedCalenderDate(date[2].toInt(), date[0].toInt(), date[1].toInt())
        )
    }

    private fun launchWearableActivity() {
        // Uses the shared request code, so returning from the wearable screen with result 888
        // reloads the log.
        startActivityForResult(Intent(this, SelectWearableOptionsActivity::class.java), 5383)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_nothing)
    }

    /**
     * Converts the list item into the ExerciseListItem shape and passes it under
     * "EDIT_EXERCISE_ITEM", using the conversions shown for id, duration, distance and favourite.
     */
    private fun launchEditExerciseActivity(exerciseItem: ActivityListItem) {
        startActivityForResult(Intent(this, AddExerciseActivity::class.java).apply {
            putExtra(
                "EDIT_EXERCISE_ITEM",
                ExerciseListItem(
                    exerciseItem.activityId.toInt(),
                    exerciseItem.userId,
                    exerciseItem.activityName,
                    exerciseItem.favorite.toString(),
                    exerciseItem.activityDuration.toInt(),
                    exerciseItem.exerciseType,
                    exerciseItem.activityDistance.toFloat(),
                    exerciseItem.ofSet,
                    exerciseItem.repitition,
                    exerciseItem.dailySteps,
                    exerciseItem.exerciseLogId
                )
            )
        }, 5383)
    }

    /**
     * With a null item, no extra is added and the add screen opens empty. With an item, it goes
     * under "EXERCISE_ITEM" rather than the edit key, so the add screen can tell adding a known
     * activity apart from editing a logged one.
     */
    private fun launchAddExerciseActivity(exerciseItem: ActivityListItem?) {
        startActivityForResult(Intent(this, AddExerciseActivity::class.java).apply {
            if (exerciseItem != null) {
                putExtra(
                    "EXERCISE_ITEM",
                    ExerciseListItem(
                        exerciseItem.activityId.toInt(),
                        exerciseItem.userId,
                        exerciseItem.activityName,
                        exerciseItem.favorite.toString(),
                        exerciseItem.activityDuration.toInt(),
                        exerciseItem.exerciseType,
                        exerciseItem.activityDistance.toFloat(),
                        exerciseItem.ofSet,
                        exerciseItem.repitition,
                        exerciseItem.dailySteps,
                        exerciseItem.exerciseLogId
                    )
                )
            }
        }, 5383)

    }

    /**
     * The delete event reaches the model only from the positive button, after the dialog is
     * dismissed. "No" just closes the dialog.
     */
    private fun confirmExerciseDelete(exerciseItem: ActivityListItem) {
        // ask before deleting the exercise from the log
        AlertDialog.Builder(this).apply {
            setMessage(R.string.delete_exercise_from_log)
            setPositiveButton(R.string.dialog_btn_yes) { dialog, _ ->
                dialog.dismiss()
                viewModel.dispatchViewEvent(
                    ExerciseContract.ViewEvent.DeleteExerciseConfirm(exerciseItem)
                )
            }
            setNegativeButton(R.string.dialog_btn_no) { dialog, _ ->
                dialog.dismiss()
            }
            // Back presses and touches outside do not close the dialog, so the user must pick yes
            // or no.
            setCancelable(false)
            create().show()
        }
    }

    /**
     * Every error list, empty or not, shows the same generic toast, and the throwables themselves
     * are not shown.
     */
    private fun displayError(errors: List<Throwable>) {
        Toast.makeText(this, R.string.generic_error_text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Merges every header and section click into one flow of view events. Three different views
     * (the date text, the day text and the arrow) all open the date picker. The add button sends
     * AddExerciseItem with no item.
     */
    private fun ActivityExerciseBinding.intents() = merge(
        ivMenuBack.clicks()
            .map { ExerciseContract.ViewEvent.UpButtonClicked },
        txtSelectedDate.clicks()
            .map { ExerciseContract.ViewEvent.SelectedDayClicked },
        txtSelectedDateDay.clicks()
            .map { ExerciseContract.ViewEvent.SelectedDayClicked },
        ivHeaderArrow.clicks()
            .map { ExerciseContract.ViewEvent.SelectedDayClicked },
        ivPreviousDate.clicks()
            .map { ExerciseContract.ViewEvent.PreviousDayClicked },
        ivNextDate.clicks()
            .map { ExerciseContract.ViewEvent.NextDayClicked },
        tvSyncHealthApp.clicks()
            .map { ExerciseContract.ViewEvent.SyncWearableClicked },
        dailyExercise.tvEditDailyActivities.clicks()
            .map { ExerciseContract.ViewEvent.EditExerciseClicked },
        recentExercise.txtAddExercise.clicks()
            .map { ExerciseContract.ViewEvent.AddExerciseItem() },
        training.tvAllVideos.clicks()
            .map {
                ExerciseContract.ViewEvent.OnAllVideos(
                    "https://www.diet-program.example/activity/?bypass"
                )
            }
        )

    /**
     * Opens this screen with a plain intent, since it reads no extras.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExerciseActivity::class.java))
        }
    }
}
