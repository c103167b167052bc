/*
 * Shows one day's logged activity: total minutes, daily steps, an editable list of the day's
 * activities and a list of past logged activities, all driven by a SelfMonitorViewModel shared
 * with the parent fragment. onViewCreated gets that view model, then wires observers and click
 * listeners; each activitiesObj emission refreshes the header numbers, the sync labels and both
 * RecyclerView adapters. Edit mode lives in mIsEdit and in the edit button's text, and every
 * change rebuilds the daily adapter with the new flag. Adapter callbacks open AddExerciseActivity,
 * confirm and send deletes, or send favourite changes. Posting true to refreshData reloads data
 * through loadMenuData.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.widget.NestedScrollView
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.android.logic.entity.ActivityListItem
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.DeleteLogExerciseRequest
import com.fenvinex.jennycraigandroid.model.api.request.SetExerciseFavouriteRequest
import com.fenvinex.jennycraigandroid.model.api.response.ActivityInfo
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListItem
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.adapter.exercise.PastLoggedActivitiesAdapter
import com.fenvinex.jennycraigandroid.view.adapter.home.ActivityDetailsAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel
import kotlinx.android.synthetic.main.self_monitor_activities.view.*
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * Acts as the callback for both adapters it creates, so item taps, edits, deletes and favourite
 * toggles from either list come back here.
 */
class SelfMonitorActivityFragment : BaseFragment(), ActivityDetailsAdapter.DailyActivitiesItemCallback, PastLoggedActivitiesAdapter.ItemViewClickListener {

    /**
     * Filled by the inject call in onAttach, and read only in setSyncWearableStatus to find a
     * stored token.
     */
    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    private lateinit var viewModel: SelfMonitorViewModel
    /**
     * Kept across emissions so a new list's size can be compared with the previous one, and reused
     * when edit mode is toggled without new data.
     */
    private val mDailyActivitiesList: ArrayList<ActivityListItem> = ArrayList()
    /**
     * True while the daily list is in edit mode; set back to false when the list grows, becomes
     * empty, or has no item that can be edited.
     */
    var mIsEdit : Boolean = false
    /**
     * Replaced by a fresh adapter on every rebuild rather than updated in place.
     */
    private var mDailyActivitiesAdapter: ActivityDetailsAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ComponentApp).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.self_monitor_activities,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the provider to the parent fragment shares one view model instance with it; with
        // no parent the screen cannot work, so an exception is thrown.
        viewModel = parentFragment?.let {
            ViewModelProvider(it).get(SelfMonitorViewModel::class.java)
        } ?: throw Exception("Invalid request")
        requireView().findViewById<NestedScrollView>(R.id.nsv_activity_screen).scrollTo(0, 0)
        // The view model must be assigned before this, since the observers and listeners all read
        // it.
        eventResponseObservers()
        setClickListeners()
    }

    private fun setClickListeners() {
        requireView().txt_add_exercise.setOnClickListener{
            // Adding is blocked when JCUtils judges the selected timestamp to be in the future.
            if(!JCUtils.isFutureDate(viewModel.timeStampForAPI(),requireView().context,true)) {
                val intent = Intent(activity, AddExerciseActivity::class.java)
                // Request code 888 is used for adding, editing and item taps alike.
                startActivityForResult(intent, 888)
            }
        }

        requireView().tv_sync_health_app.setOnClickListener {
            // Checked first so an offline user gets the network alert instead of a sync attempt.
            if(!JCUtils.isNetworkConnected(requireView().context)){
                JCUtils.showNetworkAlert(requireView().context)
                return@setOnClickListener
            }
            if(!JCUtils.isFutureDate(viewModel.timeStampForAPI(),requireView().context ,true))
                // Casts the parent to SelfMonitorFragment, which throws if it is another type;
                // when a wearable is connected the data is reloaded through refreshData, otherwise
                // the user is sent to pick one.
                if((parentFragment as SelfMonitorFragment).isConnectedToWearable()){
                    viewModel.refreshData.postValue(true)
                }else{
                    (parentFragment as SelfMonitorFragment).navigateToSelectWearableActivity(0.0f, 1)
                }
        }
        requireView().tv_edit_daily_activities.setOnClickListener {
            // The button's current text decides the direction of the toggle: "edit" enters edit
            // mode and the button then shows "done", and a second tap reverses it.
            if(requireView().tv_edit_daily_activities.text==getString(R.string.edit)){
                mIsEdit = true
                setAdapterOnEditClick()
                requireView().tv_edit_daily_activities.text = getString(R.string.done_text)
            }
            else{
                mIsEdit=false
                setAdapterOnEditClick()
                requireView().tv_edit_daily_activities.text = getString(R.string.edit)
            }
        }
    }

    /**
     * A non-empty stored token wins and shows the Fitbit message; otherwise Google Fit permission
     * shows the health app message. If neither holds, the sync label text is left unchanged.
     */
    private fun setSyncWearableStatus()
    {
        val fitBitAccount: GoogleSignInAccount = GoogleSignIn.getAccountForExtension(requireView().context,
            JCConstants.googleFitOptions
        )
        val fitbitToken = keyValueStorageApi.get("User LoggedIn Details", "") as CharSequence?
        if(!fitbitToken.isNullOrEmpty()){
            setLastSyncStatus(resources.getString(R.string.sync_with_your_fitbit_app))
        }else if (GoogleSignIn.hasPermissions(fitBitAccount, JCConstants.googleFitOptions)) {
            setLastSyncStatus(resources.getString(R.string.sync_with_health_app))
        }
    }

    /**
     * Disables and dims the sync button while the user's selected date is later than now. A null
     * selected date makes before throw; that is caught, so the button keeps its previous state.
     */
    private fun dataSynBtnStateHandler(){
        try{
            if(Date().before(UserLoginDetails.userSelectedDate)){
                requireView().tv_sync_health_app.alpha = 0.5f
                requireView().tv_sync_health_app.isEnabled = false
            }else{
                requireView().tv_sync_health_app.alpha = 1.0f
                requireView().tv_sync_health_app.isEnabled = true
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The "last sync" time shown is the moment this runs, not a stored sync time, and the label is
     * hidden when the selected timestamp counts as future.
     */
    private fun setLastSyncStatus(message: String){
        requireView().tv_sync_health_app.text = message
        if(!JCUtils.isFutureDate(viewModel.timeStampForAPI(),requireView().context,false)) {
            val cal = Calendar.getInstance()
            val currentTime: Date = cal.time
            // Despite the name, this formats the current date with the pattern "MMM d, yyyy".
            val previousDate = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(currentTime)

            val dfs = DateFormatSymbols(Locale.getDefault())
            // Overrides the locale's markers so the time ends in lowercase am or pm.
            dfs.amPmStrings = arrayOf("am", "pm")
            // hh is the hour in the range 1-12, so 3:07 PM shows as 03:07pm and 12:15 PM shows as
            // 12:15pm.
            val amPm = SimpleDateFormat("hh:mma", Locale.getDefault())
            amPm.dateFormatSymbols = dfs
            requireView().tv_last_sync_time.visibility = View.VISIBLE
            requireView().tv_last_sync_time.text= "Last Sync: "+ previousDate+" at "+ amPm.format(currentTime)
        } else{
            requireView().tv_last_sync_time.visibility = View.GONE
        }
    }

    private fun eventResponseObservers(){
        // Null emissions are ignored; each non-null one redraws the whole screen.
        viewModel.activitiesObj.observe(viewLifecycleOwner,{activityObj ->
            activityObj?.let{

                requireView().tv_daily_activity_mins.text = it.sumOfActivitiesToday.toString()
                // A step count of zero hides both step views. Otherwise the count gets grouping
                // separators, e.g. 1234567 shows as 1,234,567 in a locale that uses commas.
                if (it.dailySteps!= 0) {
                    val dailyStepsValue = DecimalFormat("#,###,###")
                    requireView().tv_daily_steps.text = dailyStepsValue.format(it.dailySteps)
                    requireView().tv_daily_steps_header_txt.visibility = View.VISIBLE
                    requireView().tv_daily_steps.visibility = View.VISIBLE
                } else{
                    requireView().tv_daily_steps_header_txt.visibility = View.GONE
                    requireView().tv_daily_steps.visibility = View.GONE
                }
                // Sync labels and the button state are refreshed first, then both lists are
                // rebuilt from the same object.
                setSyncWearableStatus()
                dataSynBtnStateHandler()

                setDailyActivityDetailsAdapter(it)
                setPastActivitiesRecordAdapter(it.activityListAll)
            }

        })
        viewModel.refreshData.observe(viewLifecycleOwner,{data ->
            if(data){
                viewModel.loadMenuData()
                // Resetting to false stops a reload when the value is delivered again, as LiveData
                // does when a new observer attaches.
                viewModel.refreshData.value = false
            }
        })

        requireView().findViewById<NestedScrollView>(R.id.nsv_activity_screen).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Past 50 pixels of scroll, the header views are dimmed to half opacity; scrolling
                // back within 50 restores them.
                if (scrollY > 50) {
                    requireView().iv_header_icon.alpha = 0.5f
                    requireView().tv_activity_header_txt.alpha = 0.5f
                    requireView().tv_daily_activity_mins.alpha = 0.5f
                    requireView().tv_daily_activity_mins_suffix.alpha = 0.5f
                    requireView().tv_daily_steps_header_txt.alpha = 0.5f
                    requireView().tv_daily_steps.alpha = 0.5f
                } else{
                    requireView().iv_header_icon.alpha = 1.0f
                    requireView().tv_activity_header_txt.alpha = 1.0f
                    requireView().tv_daily_activity_mins.alpha = 1.0f
                    requireView().tv_daily_activity_mins_suffix.alpha = 1.0f
                    requireView().tv_daily_steps_header_txt.alpha = 1.0f
                    requireView().tv_daily_steps.alpha = 1.0f
                }
            }
        })
    }

    private fun setPastActivitiesRecordAdapter(activityListAll: List<ActivityListItem>) {
        if (activityListAll.isNotEmpty() && activityListAll.size > 0){
            requireView().rv_exercisenames.visibility  = View.VISIBLE
            requireView().tv_text_add_exercise_above.visibility = View.GONE
            // Each emission builds a new layout manager and adapter, and nested scrolling is
            // turned off so the outer NestedScrollView handles scrolling.
            requireView().rv_exercisenames.layoutManager = LinearLayoutManager(requireView().context)
            val activitiesAdapter = PastLoggedActivitiesAdapter(this)
            activitiesAdapter.setExercisesList(activityListAll)
            requireView().rv_exercisenames.adapter = activitiesAdapter
            requireView().rv_exercisenames.isNestedScrollingEnabled = false
        }else{
            // With no past activities, the list is hidden and the "add exercise" prompt is shown
            // instead.
            requireView().rv_exercisenames.visibility  = View.GONE
            requireView().tv_text_add_exercise_above.visibility = View.VISIBLE
        }
    }

    private fun setDailyActivityDetailsAdapter(activitiesDataObj: ActivityInfo) {

        // A null or empty list hides the daily group, clears the cached list and leaves edit mode.
        if (!activitiesDataObj.activityList.isNullOrEmpty()) {
            // A longer list ends edit mode: with 3 cached items and 4 arriving, mIsEdit becomes
            // false, while the same count of 3 keeps edit mode as it was.
            if(activitiesDataObj.activityList.size>mDailyActivitiesList.size)
                mIsEdit=false

            mDailyActivitiesList.clear()
            mDailyActivitiesList.addAll(activitiesDataObj.activityList);
            // Must run before the adapter is built, because it may force mIsEdit to false and that
            // value is passed to the adapter below.
            setEditIconVisibility(mDailyActivitiesList);

            requireView().rv_selfmonitor_activities.layoutManager = LinearLayoutManager(requireView().context)
            val dailyActivitiesAdapter = ActivityDetailsAdapter(this)
            dailyActivitiesAdapter.setExercisesList(mDailyActivitiesList)
            dailyActivitiesAdapter.isEditModeActive = mIsEdit
            mDailyActivitiesAdapter = dailyActivitiesAdapter
            requireView().rv_selfmonitor_activities.adapter = mDailyActivitiesAdapter
            requireView().rv_selfmonitor_activities.isNestedScrollingEnabled = false
            requireView().group_daily_activity.visibility = View.VISIBLE
        } else {
            requireView().group_daily_activity.visibility = View.GONE
            mDailyActivitiesList.clear()
            mIsEdit=false
        }

        // The text is reset only outside edit mode; while editing, the button keeps its "done"
        // text.
        if(!mIsEdit)
            requireView().tv_edit_daily_activities.text = getString(R.string.edit)
    }

    /**
     * The edit button shows when at least one item is not wearable-connected. If every item is
     * wearable-connected, or the list is empty, it becomes INVISIBLE, which keeps its layout
     * space, and edit mode is turned off.
     */
    private fun setEditIconVisibility(mDailyActivitiesList: ArrayList<ActivityListItem>) {
        var isDisplayEditIcon =false
        for (bean in mDailyActivitiesList) {
            if(!bean.isWearableConnected) {
                isDisplayEditIcon = true
                break
            }
        }
        if(isDisplayEditIcon) {
            requireView().tv_edit_daily_activities.visibility = View.VISIBLE
        } else {
            //if edit view is not visible keep default state
            mIsEdit =false
            requireView().tv_edit_daily_activities.visibility = View.INVISIBLE
        }
    }

    /**
     * Rebuilds the daily list from the cached items with the current mIsEdit, without fetching new
     * data.
     */
    private fun setAdapterOnEditClick(){
        setEditIconVisibility(mDailyActivitiesList)
        requireView().group_daily_activity.visibility = View.VISIBLE
        requireView().rv_selfmonitor_activities.layoutManager = LinearLayoutManager(requireView().context)
        val dailyActivitiesAdapter = ActivityDetailsAdapter(this)
        dailyActivitiesAdapter.setExercisesList(mDailyActivitiesList)
        dailyActivitiesAdapter.isEditModeActive = mIsEdit
        mDailyActivitiesAdapter = dailyActivitiesAdapter
        requireView().rv_selfmonitor_activities.adapter = mDailyActivitiesAdapter
        requireView().rv_selfmonitor_activities.isNestedScrollingEnabled = false
    }

    override fun deleteExercise(exerciseItem: ActivityListItem, position: Int) {
        // Deletion always goes through the confirmation dialog first.
        showRemoveExerciseDialog(exerciseItem)
    }

    override fun editExerciseDetails(exerciseItem: ActivityListItem){
        val intent = Intent(requireView().context, AddExerciseActivity::class.java)
        // Copies the item's fields into an ExerciseListItem passed under the key
        // EDIT_EXERCISE_ITEM, with the favourite flag sent as text.
        intent.putExtra("EDIT_EXERCISE_ITEM", ExerciseListItem(
            exerciseItem.activityId.toInt(),
            exerciseItem.userId,
            exerciseItem.activityName, exerciseItem.favorite.toString(),
            exerciseItem.activityDuration.toInt(),
            exerciseItem.exerciseType,
            exerciseItem.activityDistance.toFloat(),
            exerciseItem.ofSet,
            exerciseItem.repitition,
            exerciseItem.dailySteps,
            exerciseItem.exerciseLogId))
        startActivityForResult(intent, 888)
    }

    /**
     * show remove exercise dialog
     */
    private fun showRemoveExerciseDialog(exerciseItem: ActivityListItem) {
        val dialogBuilder = AlertDialog.Builder(requireView().context)
        dialogBuilder.setMessage(getString(R.string.delete_exercise_from_log))
            .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
                // The dialog is dismissed before the network check, so when offline only the
                // network alert remains and nothing is deleted.
                if(!JCUtils.isNetworkConnected(requireView().context)){
                    JCUtils.showNetworkAlert(requireView().context)
                    return@OnClickListener
                }
                // The delete request is keyed by both the log entry id and the activity id.
                viewModel.deleteLogExercise(DeleteLogExerciseRequest(exerciseItem.exerciseLogId.toInt(), exerciseItem.activityId.toInt()))
            })
            .setNegativeButton("No", DialogInterface.OnClickListener{ dialog, id ->
                dialog.dismiss()
            })
        val alert = dialogBuilder.create()
        // Called on the created dialog before show, since a window feature must be requested
        // before the dialog's content is set up.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not close it, so the user has to choose Yes or No.
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    /**
     * Opens the same screen as editing, but passes the item under the key EXERCISE_ITEM.
     */
    override fun itemCallback(item: ActivityListItem) {
        val intent = Intent(requireView().context, AddExerciseActivity::class.java)
        intent.putExtra("EXERCISE_ITEM", ExerciseListItem(
            item.activityId.toInt(),
            item.userId,
            item.activityName,
            item.favorite.toString(),
            item.activityDuration.toInt(),
            item.exerciseType,
            item.activityDistance.toFloat(),
            item.ofSet,
            item.repitition,
            item.dailySteps,
            item.exerciseLogId))
        startActivityForResult(intent, 888)
    }

    override fun favouriteSelected(activityId: Int, isFavourite: Int) {
        // Forwards the activity id and favourite value unchanged to the view model as a
        // SetExerciseFavouriteRequest.
        viewModel.callSetExerciseFavData(SetExerciseFavouriteRequest(activityId, isFavourite))
    }
}
