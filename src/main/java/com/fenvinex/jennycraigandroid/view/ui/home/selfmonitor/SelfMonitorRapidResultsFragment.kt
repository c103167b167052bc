/*
 * Shows and edits one day's rapid-result timeline: the first calorie time, which opens the
 * Nourishment period, and the last calorie time, which starts a Rejuvenation period with a running
 * clock. Taps on the two time slots first check for a complete menu selection and a date that is
 * not in the future, then open a time picker. Food picks forwarded by the parent arrive through
 * onFoodItemSelected. Rapid-result saves go through callSaveNourishmentTimeAPI to the view model
 * shared with the parent, and the saved result comes back through the saveRapidResultsResponse
 * observer, which draws the default, nourishment or rejuvenation view. The clock is one
 * CountDownTimer in timerObj, copied into UserLoginDetails.rejuvenationRunningDuration and the
 * parent's timer display; each of the three view setters stops it before drawing.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.SaveRapidResultRequest
import com.fenvinex.jennycraigandroid.model.api.response.MenuItemItem
import com.fenvinex.jennycraigandroid.model.api.response.RapidResultItem
import com.fenvinex.jennycraigandroid.model.api.response.SaveRapidResultResponse
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.SelfMonitorMenuFragment
import kotlinx.android.synthetic.main.fragment_rapi_results_refactoring.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Must be hosted as a child of SelfMonitorFragment: many methods cast parentFragment to it, and
 * onViewCreated throws if there is no parent.
 */
class SelfMonitorRapidResultsFragment : BaseFragment() {
    /**
     * Holds at most one running rejuvenation clock; stopTimer cancels it and resets it to null,
     * and runRejuvenationTimer overwrites it without cancelling, so callers stop the old one
     * first.
     */
    private var timerObj: CountDownTimer?=null
    /**
     * Scoped to the parent fragment, so selections, mLastCalorieTime and the save responses are
     * shared with the parent and its other child fragments.
     */
    lateinit var viewModel: SelfMonitorViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rapi_results_refactoring, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing parent fragment fails here with an exception instead of creating a ViewModel
        // that no other screen shares.
        viewModel = parentFragment?.let {
            ViewModelProvider(it).get(
                SelfMonitorViewModel::class.java
            )
        } ?: throw Exception("Invalid request")

        eventObservers()
        initiateListeners()
    }


    private fun initiateListeners() {
        // Setting the first calorie time needs week, menu, day and calorie all chosen, and a
        // viewed date that JCUtils.isFutureDate rejects as not future.
        txt_first_cal_time.setOnClickListener{
            if(checkMenuSelection()){
                val calendarDate=viewModel.timeStampForAPI()
                if(!JCUtils.isFutureDate(calendarDate,requireView().context,true)) {
                    openTimeSetDialog(false, "Nourishment")
                }
            }
            else {
                JCUtils.showToast(
                    getString(R.string.select_all_menus_msg),
                    requireView().context
                )
            }
        }
        // Editing the first calorie time checks only the menu selection, not the future-date rule.
        txt_first_cal_time_edit.setOnClickListener{
            if(checkMenuSelection())
                openTimeSetDialog(true, "Nourishment")
            else {
                JCUtils.showToast(
                    getString(R.string.select_all_menus_msg),
                    requireView().context
                )
            }
        }
        // The last calorie time can only be set after a first one; the check compares against the
        // literal "Set Time", so it holds only while R.string.set_time shows that same text.
        txt_last_cal_time.setOnClickListener{
            if(txt_first_cal_time.text.contains("Set Time")){
                JCUtils.showToast(getString(R.string.message_select_first_calorie), requireView().context)
            }
            else{
                if(checkMenuSelection()) {
                    val calendarDate=viewModel.timeStampForAPI()
                    if(!JCUtils.isFutureDate(calendarDate,requireView().context,true)) {
                        openTimeSetDialog(false, "Rejuvenation")
                    }
                }
                else {
                    JCUtils.showToast(
                        getString(R.string.select_all_menus_msg),
                        requireView().context
                    )
                }
            }
        }
        // Editing the last calorie time checks only the future-date rule, not the menu selection.
        txt_last_cal_time_edit.setOnClickListener{
            val calendarDate=viewModel.timeStampForAPI()
            if(!JCUtils.isFutureDate(calendarDate,requireView().context,true)) {
                openTimeSetDialog(true, "Rejuvenation")
            }
        }

        // Dims the header icon and both header texts to half opacity once the scroll view is more
        // than 50 pixels down, and restores full opacity otherwise.
        sv_rr_nourishment.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 50) {
                iv_header_icon.setAlpha(0.5f)
                txt_top_header.setAlpha(0.5f)
                txt_header_title.setAlpha(0.5f)
            }
            else{
                iv_header_icon.setAlpha(1f)
                txt_top_header.setAlpha(1f)
                txt_header_title.setAlpha(1f)
            }
        }
    }

    /**
     * Observes with viewLifecycleOwner, so the observer is removed when the view is destroyed and
     * never touches views that are gone.
     */
    private fun eventObservers() {
        //Save Rapid Result
        viewModel.saveRapidResultsResponse.observe(viewLifecycleOwner, Observer<SaveRapidResultResponse> {
            try {
                // A non-null messageType is treated as a server error, and the whole container is
                // replaced by the error screen instead of drawing the result.
                if(it.messageType!=null) {
                    var fm = activity?.supportFragmentManager
                    JCUtils.navigateToServerErrorScreen(it.message, R.id.container,fm)
                }
                else{
                    // Only successful == 1 redraws; any other value leaves the screen as it was.
                    // mLastCalorieTime is stored for the timer tick and for the previous-day check
                    // in onFoodItemSelected.
                    if(it.successful==1){
                        setRapidResultResponseData(RapidResultItem(it.rapidresult.rapidType,it.rapidresult.firstCalorieTime,it.rapidresult.lastCalorieTime,it.rapidresult.rejuvenationPeriod,it.nextDayfirstCalory,it.rapidresult.timeStamp))
                        viewModel.mLastCalorieTime = it.rapidresult.lastCalorieTime
                    }
                }
            } catch (ex: Exception) {
                // Any exception while building or drawing the result is printed and swallowed, so
                // a partly drawn view can remain.
                ex.printStackTrace()
            }
        })
    }

    /**
     * Chooses one of three views. A Nourishment type with a first time shows the locked start, and
     * a Rejuvenation type with both times shows the period. Anything else, such as a Rejuvenation
     * result whose last time is empty, resets to the default view.
     */
    fun setRapidResultResponseData(rapidresult: RapidResultItem) {
            //set first view
            if (rapidresult.rapidType == "Nourishment" && !rapidresult.firstCalorieTime.isEmpty()) {
                stopTimer()
                setNourishment(rapidresult.firstCalorieTime)
            }
            // display rejuvenation ui details
            else if (rapidresult.rapidType == "Rejuvenation" && !rapidresult.firstCalorieTime.isEmpty() && !rapidresult.lastCalorieTime.isEmpty()){
                setRejuvenationPeriodData(rapidresult.firstCalorieTime,rapidresult.lastCalorieTime,rapidresult.timeStamp,rapidresult.rejuvenationPeriod,rapidresult.nextDayfirstCalory)

            }
            else {
                setDefaultView()
            }
    }

    /**
     * Runs when the menu tab selects a food. While a rejuvenation runs and the pick is a sub-menu
     * item on today's date, a set last calorie time leads to a clear dialog, and a rejuvenation
     * from the day before leads to a start-time confirmation. Otherwise the rejuvenation is closed
     * at the current timer time. Each path refreshes the dial and saves the food menu, immediately
     * or after the dialog.
     */
    fun onFoodItemSelected(
        foodMenu: MenuItemItem,
        isSubMenu: String,
        category: String
    ) {

        val fragment=parentFragment as SelfMonitorFragment
        // manual entry of start and end time if rejuvenation is already running
        if (fragment.isRejuvenationRunning() && isSubMenu == "1")
        {
            // The rapid-type message is visible only in some views, so this limits the special
            // handling to states where that prompt is on screen.
            if(txt_set_rapid_type_message.visibility == View.VISIBLE)
            {
                if(viewModel.timeStampForAPI() == UserLoginDetails.timeStamp)
                {
                    // Both edit icons are visible only in the both-times-set branch of
                    // setRejuvenationPeriodData, meaning the period has a recorded first and last
                    // time.
                    if(txt_first_cal_time_edit.visibility == View.VISIBLE && txt_last_cal_time_edit.visibility == View.VISIBLE)
                    {
                        // The item is unselected before the dialog; only the dialog's Ok path
                        // reselects it, so Cancel leaves it unselected.
                        foodMenu.changeIsSelected = "0"
                        ((parentFragment as SelfMonitorFragment).getFragmentAtIndex(0) as SelfMonitorMenuFragment).notifyFoodAdapter(false)
                        showRejuvenationClearDialog(foodMenu, category)
                        return
                    }
                    else if(isPreviousDayRejuvenation(viewModel.mLastCalorieTime)) {
                        // A Recharge pick skips the confirmation and falls through to the dial
                        // refresh and food-menu save below, without closing the rejuvenation.
                        if (!category.equals("Recharge", true)) {
                            foodMenu.changeIsSelected = "0"
                            ((parentFragment as SelfMonitorFragment).getFragmentAtIndex(0) as SelfMonitorMenuFragment).notifyFoodAdapter(false)
                            endRejuvenationManualEntryMsg(category,foodMenu)
                            return
                        }
                    }
                    else {
                        viewModel.refreshProgressDialData(category,null)
                        UserLoginDetails.rejuvenationRunningDuration = ""
                        // Ends the rejuvenation by saving a Rejuvenation entry with empty time
                        // text and UserLoginDetails.timerTimeStamp in both stamp arguments, the
                        // same request the clock's onFinish sends.
                        callSaveNourishmentTimeAPI(SaveRapidResultRequest(viewModel.timeStampForAPI(), UserLoginDetails.timeStamp, "Rejuvenation","",UserLoginDetails.timerTimeStamp,UserLoginDetails.timerTimeStamp))
                    }
                    viewModel.refreshProgressDialData(category,null)
                    viewModel.callSaveFoodMenu(UserLoginDetails.timerTimeStamp, 1, 0, null, true, 0)
                    return
                }
            }
        }

        // set nourishment only for current date
        if(txt_first_cal_time.text.toString() == "Set Time") {
            if (viewModel.timeStampForAPI() == UserLoginDetails.timeStamp) {
                if (!category.equals("Recharge", true)) {
                    setNourishment(UserLoginDetails.timerTimeStamp)
                }
            }
        }
        viewModel.refreshProgressDialData(category,null)
        viewModel.callSaveFoodMenu(UserLoginDetails.timerTimeStamp, 1, 0, null, true, 0)
    }

    /**
     * The picker opens at the current hour and minute in 12-hour mode; the chosen time is handled
     * by TimeSetListener with this fragment, the edit flag and the period type.
     */
    private fun openTimeSetDialog(isEdit : Boolean, type: String) {
        val calendar = Calendar.getInstance()
        val currentHour = calendar[Calendar.HOUR_OF_DAY]
        val currentMinute = calendar[Calendar.MINUTE]
        val mTimePicker = TimePickerDialog(requireView().context,TimeSetListener(this,isEdit,type), currentHour, currentMinute, false)
        mTimePicker.show()
    }

    fun setRejuvenationTime(
        datetime: Calendar,
        type: String,
        time: String,
        trackerTime: String
    ) {
        // setting & compairing time
        if(checkTime(datetime)) {
            JCUtils.showToast("Last calorie time cannot be before first calorie time.",requireView().context)
        }
        else {
            callSaveNourishmentTimeAPI(SaveRapidResultRequest(viewModel.timeStampForAPI(), UserLoginDetails.timeStamp, type,time,"",UserLoginDetails.timerTimeStamp))
            EventsAnalyticsTracker.nourishmentLogTime("stop",trackerTime)
        }
    }

    /**
     * Resets both slots to tappable "set time" text with hidden edit icons, shows the enter-start
     * prompt, hides the header and both rejuvenation panels, and stops the clock. INVISIBLE keeps
     * the edit icons' layout space.
     */
    private fun setDefaultView() {
        try {
            txt_first_cal_time.setText(getString(R.string.set_time))
            txt_last_cal_time.setText(getString(R.string.set_time))
            txt_first_cal_time.setClickable(true)
            txt_last_cal_time.setClickable(true)
            txt_first_cal_time.setTextColor(ContextCompat.getColor(requireView().context,R.color.turquoisesurf))
            txt_last_cal_time.setTextColor(ContextCompat.getColor(requireView().context,R.color.turquoisesurf))
            txt_first_cal_time_edit.visibility = View.INVISIBLE
            txt_last_cal_time_edit.visibility = View.INVISIBLE
            txt_set_rapid_type_message.setText(getString(R.string.enter_start_time))
            txt_set_rapid_type_message.visibility = View.VISIBLE
            (parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
            ll_header_rapid_result.visibility = View.INVISIBLE
            ll_rejuvenation_info.visibility = View.GONE
            ll_rejuvenation_info_more_than_twelve_hr.visibility = View.GONE
            stopTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     /**
      * Expects time as "yyyy-MM-dd HH:mm:ss". If it cannot be parsed, the !! below throws, the
      * catch prints it, and the prompt text set before that line stays changed.
      */
     fun setNourishment(time : String){
        try {
            var sdf = SimpleDateFormat("hh:mm a", Locale.US)
            val fragment=parentFragment as SelfMonitorFragment
            // Starting a nourishment ends any running rejuvenation, so the stored running duration
            // is cleared.
            if(fragment.isRejuvenationRunning()){
                UserLoginDetails.rejuvenationRunningDuration = ""
            }
            txt_set_rapid_type_message.setText(getString(R.string.start_rejuvenation_period))
            // A stamp ending in 07:05:00 formats as "07:05 AM" before
            // JCUtils.getNourishmentBlockTimeFormat adjusts it for display.
            txt_first_cal_time.setText(JCUtils.getNourishmentBlockTimeFormat(sdf.format(formatDate(time)!!)))
            txt_first_cal_time.setTextColor(ContextCompat.getColor(requireView().context,R.color.medium_light_grey))
            txt_first_cal_time.setClickable(false)
            txt_last_cal_time.setText(requireView().context.getString(R.string.set_time))
            txt_last_cal_time.setTextColor(ContextCompat.getColor(requireView().context,R.color.turquoisesurf))
            txt_last_cal_time.setClickable(true)
            txt_first_cal_time_edit.visibility = View.VISIBLE
            txt_last_cal_time_edit.visibility = View.INVISIBLE
            // The "currently in" header shows only when the viewed date is today; past or future
            // dates hide it.
            if(viewModel.timeStampForAPI() == UserLoginDetails.timeStamp) {
                ll_header_rapid_result.visibility = View.VISIBLE
            }
            else{
                ll_header_rapid_result.visibility = View.GONE
            }
            txt_top_header.setText(getString(R.string.txt_currently_in))
            txt_header_title.setText(getString(R.string.txt_nourishment_period))
            (parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
            ll_rejuvenation_info.visibility = View.GONE
            ll_rejuvenation_info_more_than_twelve_hr.visibility = View.GONE
            stopTimer()
        }
        catch (e : Exception){
            e.printStackTrace()
        }
    }
    private fun setRejuvenationPeriodData(
        firstCalorieTime : String, lastCalorieTime : String, rejuvenationStartDate : String, rejuvenationDuration: String, nextDayfirstCalory: Int
    ){
        // Stops any earlier clock first, because setRejuvenationTimerRunning starts a new one and
        // runRejuvenationTimer does not cancel the old one.
        stopTimer()
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        ll_rejuvenation_info_more_than_twelve_hr.visibility = View.GONE
        ll_rejuvenation_info.visibility = View.VISIBLE
        txt_missing_nourishment.visibility = View.GONE
        tv_rejuvenation_duration_info_txt.visibility = View.GONE
        tv_rejuvenation_info_txt_two.visibility = View.VISIBLE

        // A rejuvenation still running from the day before clears both slots so today's times can
        // be entered; otherwise both recorded times are shown locked in grey with edit icons.
        if(isPreviousDayRejuvenation(rejuvenationStartDate) && rejuvenationDuration.isEmpty())
        {
            txt_last_cal_time_edit.visibility = View.INVISIBLE
            txt_first_cal_time_edit.visibility = View.INVISIBLE
            txt_last_cal_time.setTextColor(ContextCompat.getColor(requireView().context,R.color.turquoisesurf))
            txt_first_cal_time.setTextColor(ContextCompat.getColor(requireView().context,R.color.turquoisesurf))
            txt_first_cal_time.setText(getString(R.string.set_time))
            txt_last_cal_time.setText(getString(R.string.set_time))
            txt_last_cal_time.setClickable(true)
            txt_first_cal_time.setClickable(true)
        }
        else {
            txt_last_cal_time_edit.visibility = View.VISIBLE
            txt_first_cal_time_edit.visibility = View.VISIBLE
            txt_last_cal_time.setTextColor(ContextCompat.getColor(requireView().context,R.color.medium_light_grey))
            txt_first_cal_time.setTextColor(ContextCompat.getColor(requireView().context,R.color.medium_light_grey))

            txt_first_cal_time.setText(JCUtils.getNourishmentBlockTimeFormat(sdf.format(formatDate(firstCalorieTime)!!)))
            txt_last_cal_time.setText(JCUtils.getNourishmentBlockTimeFormat(sdf.format(formatDate(lastCalorieTime)!!)))
            txt_last_cal_time.setClickable(false)
            txt_first_cal_time.setClickable(false)
            txt_set_rapid_type_message.visibility = View.VISIBLE
            txt_set_rapid_type_message.setText(getString(R.string.set_first_calorie_time_tomorrow_to_end_your_rejuvenation_period))
        }
        // A non-empty duration means the period has ended and its length is shown; an empty one
        // means it is still running and the clock is started.
        if(!rejuvenationDuration.isEmpty()){
            setRejuvenationTimerCompleted(rejuvenationDuration,nextDayfirstCalory,lastCalorieTime)
        }
        else{
            setRejuvenationTimerRunning(rejuvenationStartDate,lastCalorieTime)
        }
    }

    /**
     * rejuvenationDuration is parsed as hours:minutes:seconds. isNextDayCalorieAvailable of 0
     * shows the "rejuvenating since" text with a missing-nourishment note; any other value shows
     * the duration.
     */
    private fun setRejuvenationTimerCompleted(rejuvenationDuration: String, isNextDayCalorieAvailable: Int,lastCalorieTime : String) {
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        txt_set_rapid_type_message.visibility = View.GONE
        // rejuvenationDuration must be "HH:mm:ss". durationParts[0] to durationParts[2] are indexed
        // without a length check.
        val durationParts = rejuvenationDuration.split(":")
        if(isNextDayCalorieAvailable==0) {
            val nextDayRejuvenation= sdf.format(formatDate(lastCalorieTime)!!)
            var calorieTime=nextDayRejuvenation
            // Drops the leading zero of a 12-hour hour: "07:05 PM" splits into "07" and "05 PM",
            // the zero is removed, and "7:05 PM" is shown. "hh" always gives 01 to 12, so only one
            // zero is ever removed.
            if(nextDayRejuvenation.split(":")[0].startsWith("0") && nextDayRejuvenation.split(":")[0]!="00")
                calorieTime=nextDayRejuvenation.split(":")[0].replace("0","")+":"+nextDayRejuvenation.split(":")[1]
            tv_rejuvenation_info_txt_one.text = "REJUVENATING SINCE " + calorieTime
            tv_rejuvenation_duration_info_txt.visibility = View.GONE
            tv_rejuvenation_info_txt_two.visibility = View.GONE
            txt_missing_nourishment.visibility = View.VISIBLE
            ll_header_rapid_result.visibility = View.GONE
        }
        else{
            tv_rejuvenation_info_txt_one.text = getString(R.string.rejuventation_duration)
            tv_rejuvenation_info_txt_two.visibility = View.GONE
            tv_rejuvenation_duration_info_txt.visibility = View.VISIBLE
            ll_header_rapid_result.visibility = View.VISIBLE
            txt_top_header.setText("Rejuvenation period")
            txt_header_title.setText(durationParts[0] +":"+ durationParts[1]+":"+durationParts[2])
            tv_rejuvenation_duration_info_txt.setText(durationParts[0]+" Hours  "+durationParts[1]+" Mins")
            // Seconds are ignored. For "13:20:00", 13*3600000 + 20*60000 = 48,000,000 ms, which is
            // at least 43,200,000 (12 hours), so the more-than-twelve-hours panel replaces the
            // normal one.
            var millis = (durationParts[0].toLong()*60*60*1000) + (durationParts[1].toLong()*60*1000)
            if(millis>=12*60*60*1000){
                tv_rejuvenation_duration_info_more_than_twelve_txt.setText(durationParts[0]+" Hours  "+durationParts[1]+" Mins")
                ll_rejuvenation_info_more_than_twelve_hr.visibility = View.VISIBLE
                ll_rejuvenation_info.visibility = View.GONE
            }
        }
    }

    private fun setRejuvenationTimerRunning(rejuvenationStartDate: String, lastCalorieTime : String) {
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        tv_rejuvenation_info_txt_two.visibility = View.GONE

        // hide rejuvenation info for past days that are not after the rejuvenation start
        if(rejuvenationStartDate != viewModel.timeStampForAPI() && viewModel.timeStampForAPI() != UserLoginDetails.timeStamp && !JCUtils.convertStringToDate(viewModel.timeStampForAPI())!!.after(JCUtils.convertStringToDate(rejuvenationStartDate))) {
            ll_rejuvenation_info.visibility = View.GONE
            (parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
            txt_set_rapid_type_message.visibility = View.GONE
            return
        }

        // Milliseconds from the last calorie time to UserLoginDetails.timerTimeStamp; 0 when
        // either is missing or cannot be parsed.
        val elapsedTime = calculateTimerElapsedTime(lastCalorieTime)

        if(elapsedTime > 0){
            // elapsedTime is the time already elapsed since the last calorie, so subtracting it
            // lets the display resume where it was. When it is 0 (missing or unparseable times),
            // the count starts from 00:00:00.
            runRejuvenationTimer(86400*1000+2000-elapsedTime)
        } else{
            // Zero or negative elapsed time starts a full 24 hours plus 2 seconds from 00:00:00.
            runRejuvenationTimer( 86400L*1000+2000 )
        }

        ll_header_rapid_result.visibility = View.VISIBLE
        txt_top_header.setText("Rejuvenation Period")
        // On the start day only the "since" text is shown; on a later day the message also asks
        // for today's start time.
        if(rejuvenationStartDate==viewModel.timeStampForAPI()) {
            val currentDayRejuvenation= sdf.format(formatDate(lastCalorieTime)!!)
            var calorieTime=currentDayRejuvenation
            if(currentDayRejuvenation.split(":")[0].startsWith("0") && currentDayRejuvenation.split(":")[0]!="00")
                calorieTime=currentDayRejuvenation.split(":")[0].replace("0","")+":"+currentDayRejuvenation.split(":")[1]
            tv_rejuvenation_info_txt_one.text = getString(R.string.rejuvenationg_since) + " " + calorieTime
        }
        else
        {
            val currentDayRejuvenation= sdf.format(formatDate(lastCalorieTime)!!)
            var calorieTime=currentDayRejuvenation
            if(currentDayRejuvenation.split(":")[0].startsWith("0") && currentDayRejuvenation.split(":")[0]!="00")
                calorieTime=currentDayRejuvenation.split(":")[0].replace("0","")+":"+currentDayRejuvenation.split(":")[1]
            txt_set_rapid_type_message.visibility = View.VISIBLE
            txt_set_rapid_type_message.setText(getString(R.string.txt_set_start_today_msg))
            tv_rejuvenation_info_txt_one.text = getString(R.string.rejuvenationg_since) + " " + calorieTime
        }
    }

    /**
     * total must be derived from 86,402,000 ms, because onTick recovers elapsed time by
     * subtracting millisUntilFinished from that same constant.
     */
    private fun runRejuvenationTimer(total : Long){
        timerObj = object : CountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // Elapsed seconds; the local total shadows the parameter. With 75,537,000 ms left,
                // (86,402,000 - 75,537,000)/1000 = 10,865 s.
                val total =((86400*1000+2000-millisUntilFinished)/1000).toInt()
                // Continuing the 10,865 s example: 3 hours, (10,865 - 10,800)/60 = 1 minute and 5
                // seconds, shown as "03:01:05".
                val hours = (total / 3600).toInt()
                val minutes = ((total - hours * 60 * 60) / 60).toInt()
                val seconds = (total - (hours * 60 * 60) - (minutes * 60)).toInt()
                val temp: String = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":"+String.format("%02d", seconds)
                txt_header_title.text= temp
                if(viewModel.mLastCalorieTime.isNotEmpty()){
                    val calorieTime = viewModel.mLastCalorieTime
                    // Stores "03:01:05&" plus the last calorie time, so other screens can read the
                    // running duration together with its start; nothing is stored until
                    // mLastCalorieTime has been set by a save response.
                    val rejuvenationRunningDuration =  txt_header_title.text.toString() + "&" + calorieTime
                    UserLoginDetails.rejuvenationRunningDuration = rejuvenationRunningDuration
                }
                (parentFragment as SelfMonitorFragment).showRejuvenationTimer(temp,total)
            }
            // When the clock runs out, the rejuvenation is closed with the same timer-stamp save
            // used by manual endings, after clearing the stored duration and hiding the parent
            // timer.
            override fun onFinish() {
                UserLoginDetails.rejuvenationRunningDuration = ""
                stopTimer()
                (parentFragment as SelfMonitorFragment).hideRejuvenationTimer()
                callSaveNourishmentTimeAPI(SaveRapidResultRequest(viewModel.timeStampForAPI(), UserLoginDetails.timeStamp, "Rejuvenation","",UserLoginDetails.timerTimeStamp,UserLoginDetails.timerTimeStamp))
            }
        }.start()
    }

    /**
     * Safe to call repeatedly; after the first call timerObj is null and later calls do nothing.
     */
    fun stopTimer(){
        if(timerObj!=null){
            timerObj?.cancel()
            timerObj=null
        }
    }
    /**
     * Only dismisses; the dialog's dismiss listener then refreshes the food adapter, and the food
     * item stays unselected.
     */
    private object RejuvenationClearCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * On Ok the running duration is cleared, the food is reselected, the dial and food menu are
     * saved, and the rejuvenation is closed at the current timer time. The dismiss listener
     * refreshes the food adapter after either button.
     */
    private fun showRejuvenationClearDialog(foodMenu : MenuItemItem, menuType : String) {
        val alertDialogBuilder = AlertDialog.Builder(requireView().context)
        alertDialogBuilder.setMessage("Your Rejuvenation Period will be cleared.")
        alertDialogBuilder.setPositiveButton("Ok",
            DialogInterface.OnClickListener { arg0, arg1 ->
                arg0.dismiss()
                UserLoginDetails.rejuvenationRunningDuration = ""
                foodMenu.changeIsSelected = "1"

                    ((parentFragment as SelfMonitorFragment).getFragmentAtIndex(0) as SelfMonitorMenuFragment).notifyFoodAdapter(false)
                    viewModel.refreshProgressDialData(menuType,null)
                    viewModel.callSaveFoodMenu(UserLoginDetails.timerTimeStamp, 1, 0, null, true, 0)
                    callSaveNourishmentTimeAPI(
                        SaveRapidResultRequest(
                            viewModel.timeStampForAPI(),
                            UserLoginDetails.timeStamp,
                            "Rejuvenation",
                            "",
                            UserLoginDetails.timerTimeStamp,
                            UserLoginDetails.timerTimeStamp
                        )
                    )
            })
        alertDialogBuilder.setNegativeButton("Cancel",RejuvenationClearCancelListener)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not close the dialog, so the user must pick a button.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setOnDismissListener {
            ((parentFragment as SelfMonitorFragment).getFragmentAtIndex(0) as SelfMonitorMenuFragment).notifyFoodAdapter(false)
        }
        alertDialog.show()
    }

    /**
     * Asks the user to confirm the current timer time as today's nourishment start after a
     * rejuvenation from the day before. UserLoginDetails.timerTimeStamp must parse as "yyyy-MM-dd
     * HH:mm:ss", because the !! below throws otherwise and nothing here catches it.
     */
    private fun endRejuvenationManualEntryMsg(menuType : String, foodMenu : MenuItemItem) {
        val alertDialogBuilder = AlertDialog.Builder(requireView().context)
        var calTime = ""
        var sdf = SimpleDateFormat("hh:mm a", Locale.US)
        val tStamp = formatDate(UserLoginDetails.timerTimeStamp)
        calTime = sdf.format(tStamp!!)
        alertDialogBuilder.setMessage("The start time for today's Nourishment period will be set as "+JCUtils.getNourishmentBlockTimeFormat(calTime)+". Is this start time correct? ")
        // Yes closes the rejuvenation at the timer time, reselects the food and saves the food
        // menu.
        alertDialogBuilder.setPositiveButton("Yes",
            DialogInterface.OnClickListener { arg0, arg1 ->
                arg0.dismiss()
                viewModel.refreshProgressDialData(menuType,null)
                UserLoginDetails.rejuvenationRunningDuration = ""
                callSaveNourishmentTimeAPI(SaveRapidResultRequest(viewModel.timeStampForAPI(), UserLoginDetails.timeStamp, "Rejuvenation","",UserLoginDetails.timerTimeStamp,UserLoginDetails.timerTimeStamp))
                foodMenu.changeIsSelected = "1"
                ((parentFragment as SelfMonitorFragment).getFragmentAtIndex(0) as SelfMonitorMenuFragment).notifyFoodAdapter(false)
                viewModel.callSaveFoodMenu(UserLoginDetails.timerTimeStamp, 1, 0, null, true, 0)
            })
        // No switches the parent to tab 3 and taps the first calorie slot, which opens the picker
        // only if that slot's checks pass.
        alertDialogBuilder.setNegativeButton("No",DialogInterface.OnClickListener { arg0, arg1 ->
            arg0.dismiss()
            (parentFragment as SelfMonitorFragment).scrollToSelectedTab(3)
            txt_first_cal_time.performClick()
        })
        val alertDialog = alertDialogBuilder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * All four selections must be present, and a day of "Day" counts as not chosen.
     */
    private fun checkMenuSelection(): Boolean {
        if (viewModel.selectedWeek.isNullOrEmpty()) {
            return false
        } else if (viewModel.selectedMenu.isNullOrEmpty()) {
            return false
        } else if(viewModel.selectedDay.isNullOrEmpty() || viewModel.selectedDay=="Day"){
            return false
        } else if (viewModel.selectedCalorie.isNullOrEmpty()) {
            return false
        }
        return true
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns null on a ParseException; callers that apply !!
     * throw on that null.
     */
    fun formatDate(dateFormat : String) : Date?{
        var tStamp2: Date? = null
        var dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        try {
            tStamp2 = dateFormat2.parse(dateFormat)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return tStamp2
    }
    private  fun calculateTimerElapsedTime(serverDate:String):Long{
        val assignTimerTimeStamp=UserLoginDetails.timerTimeStamp
        if(!assignTimerTimeStamp.isEmpty() && !serverDate.isEmpty()) {
            val tStamp1 = formatDate(serverDate)
            val tStamp2 = formatDate(assignTimerTimeStamp)
            // The result can be negative when the server time is after the timer stamp;
            // setRejuvenationTimerRunning then treats it like 0.
            return if(tStamp2!=null && tStamp1!=null) tStamp2.time - tStamp1.time else 0
        }
        return 0
    }
    private fun checkTime(datetime: Calendar):Boolean{
        // Relies on the slot text being "h:mm AM" or "hh:mm PM" style. A 7-character value such as
        // "7:05 PM" is padded to "07:05 PM" so the hour sits at indexes 0-1 and the minute at 3-4.
        var firstCalorieTime = txt_first_cal_time.text.toString()
        if(firstCalorieTime.length==7)
            firstCalorieTime="0"+firstCalorieTime
        val hour:Int
        // 12 AM maps to hour 0, 12 PM stays 12, other PM hours add 12: "09:30 PM" gives 21.
        if(firstCalorieTime.contains("AM")) {
            if (firstCalorieTime.startsWith("12"))
                hour =0
            else
                hour = firstCalorieTime.substring(0,2).toInt()
        }
        else{
            if (firstCalorieTime.startsWith("12"))
                hour =firstCalorieTime.substring(0,2).toInt()
            else
                hour =(firstCalorieTime.substring(0,2).toInt())+12
        }
        val minute:Int = firstCalorieTime.substring(3,5).toInt()
        // Takes today's date and the current seconds from Calendar.getInstance, so the comparison
        // treats datetime as a time on the current date.
        val firstCalorieAt = Calendar.getInstance()
        firstCalorieAt.set(Calendar.HOUR_OF_DAY, hour)
        firstCalorieAt.set(Calendar.MINUTE, minute)
        // The same minute is not counted as earlier, because firstCalorieAt carries the current
        // seconds. With a first time of 21:30 and a pick of 20:00 it returns true and the save is
        // refused.
        if(firstCalorieAt.timeInMillis/(60*1000)!=datetime.timeInMillis/(60*1000) &&  firstCalorieAt.timeInMillis>datetime.timeInMillis) {
            return true
        }
        else {
            return false
        }
    }
    /**
     * Only the "yyyy-MM-dd" prefix is parsed, so a full timestamp also works. True when the day
     * after the given date is today and today is viewed, or when it is device-tomorrow and
     * device-tomorrow is viewed; parse errors give false.
     */
    private fun isPreviousDayRejuvenation(rejuvenationDate : String): Boolean{
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        try {
            val rejuvenationDay = sdf.parse(rejuvenationDate)
            val cal = Calendar.getInstance()
            cal.time = rejuvenationDay
            cal.add(Calendar.DATE,1)
            val dayAfterRejuvenation   = sdf.format(cal.time)
            val tomorrow = Calendar.getInstance()
            tomorrow.add(Calendar.DATE,1)
            if(dayAfterRejuvenation == UserLoginDetails.timeStamp)
            {
                if(viewModel.timeStampForAPI() == UserLoginDetails.timeStamp)
                    return true
            }
            val  nextDayCal = sdf.format(tomorrow.time)
            if(nextDayCal == viewModel.timeStampForAPI())
            {
                if(nextDayCal == dayAfterRejuvenation)
                    return true
            }
        }
        catch (e : Exception){
            e.printStackTrace()
        }
        return false
    }
    /**
     * Shows progress before the request is sent. The response arrives through the
     * saveRapidResultsResponse observer, which hides nothing here.
     */
    private fun callSaveNourishmentTimeAPI(saveRapidRequest: SaveRapidResultRequest) {
        viewModel.showProgressBar()
        // Copies the times into the change fields with seconds set to zero: "... 14:37:52" becomes
        // "... 14:37:00". Non-empty times must have a space before the time part, or endDateSec[1]
        // is out of range.
        if(!saveRapidRequest.firstCalorieTime.isEmpty()) {
            val endDateSec = saveRapidRequest.firstCalorieTime.split(" ")
            val endDateArray = endDateSec[1].split(":")
            saveRapidRequest.changeFirstCalorieTime = endDateSec[0] + " " + endDateArray[0] + ":" + endDateArray[1] + ":00"
        }
        if(!saveRapidRequest.lastCalorieTime.isEmpty()) {
            val endDateSec = saveRapidRequest.lastCalorieTime.split(" ")
            val endDateArray = endDateSec[1].split(":")
            saveRapidRequest.changeLastCalorieTime = endDateSec[0] + " " + endDateArray[0] + ":" + endDateArray[1] + ":00"
        }
        viewModel.callSaveRapidResultsData(saveRapidRequest)
    }

    /**
     * Stops the clock with the view, so no tick or onFinish runs against views or a parent after
     * this view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
    }
}
