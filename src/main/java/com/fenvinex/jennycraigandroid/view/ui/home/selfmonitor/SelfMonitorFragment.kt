/*
 * Drives the self-monitoring screen: a date header with previous, next and picker controls, a tab
 * pager of Menu, Activity and Weight pages, and an optional fourth Nourishment page. Date changes
 * write the chosen day into UserLoginDetails or the view model's calendar, redraw the header from
 * viewModel.currentDate and call loadMenuData. Pager state is kept in currentPage and dotsCount,
 * which refreshTabLayout and addBottomDots keep in step when the fourth page is added or removed.
 * Several methods assume the host activity is MainActivity and share its popUpPositionClicked and
 * selfMonitorSelectedTabPos values, with -1 meaning nothing pending.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.tabs.TabLayout
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.NewSelfMonitorFragmentBinding
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.SwappedFoodItem
import com.fenvinex.jennycraigandroid.model.ui.SelectedCalenderDate
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.CustomViewPager
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.adapter.home.SelfMonitorActivitiesAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.SelfMonitorActivityFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.MenuPdfActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.SelfMonitorMenuFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.SelfMonitorWeightFragment
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.SelectWearableOptionsActivity
import com.sackcentury.shinebuttonlib.ShineButton
import com.timqi.sectorprogressview.ColorfulRingProgressView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class SelfMonitorFragment : BaseFragment(), JCUtils.Callbacks {

    /**
     * Resolved lazily because requireContext only works once the fragment is attached, which is by
     * the time onCreate injects.
     */
    private val component by lazy { (requireContext().applicationContext as ComponentApp).component }
    private lateinit var viewModel: SelfMonitorViewModel
    private lateinit var binding: NewSelfMonitorFragmentBinding
    /**
     * Index of the page the pager last reported; it must stay below dotsCount or addBottomDots
     * indexes past its array.
     */
    private var currentPage: Int = 0
    /**
     * Number of pager pages and dots: 3 for the base tabs, 4 once the Nourishment tab is added.
     */
    private var dotsCount: Int = 3
    /**
     * Kept so the wearable prompt is created at most once per fragment and can be dismissed in
     * onDestroyView.
     */
    private var syncWearableAlert: AlertDialog? = null
    /**
     * Day this screen last loaded for; onResume compares it with today to detect a day change
     * while paused.
     */
    private var currentDate = Calendar.getInstance().time

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because factory is a lateinit field used on the next line.
        component.inject(this)
        viewModel = ViewModelProvider(this, factory).get(SelfMonitorViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.new_self_monitor_fragment, container, false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired in order: pager before dots, listeners and tab scrolling, since those
        // all look up the pager and its adapter.
        binding?.viewModel = viewModel
        setHeaderDate(viewModel.currentDate)
        setupInitialViewPager()
        addBottomDots(currentPage, dotsCount)
        pagerChangeEvents()
        viewClickListeners()
        popUpClickedToScrollPosition()
        // The moon button is disabled for taps before ShineButton.init binds it to the activity.
        requireView().findViewById<ShineButton>(R.id.rejuvenation_moon_shine_btn).isEnabled = false
        requireView().findViewById<ShineButton>(R.id.rejuvenation_moon_shine_btn)
            .init(activity)

        // Every maintenance error emission opens a new alert; the emitted value itself is ignored.
        viewModel.maintenanceError.observe(viewLifecycleOwner, Observer {
            JCUtils.showAlertMessageDialog(
                view.context,
                getString(R.string.maintenance_error)
            )
        })
    }

    override fun onResume() {
        super.onResume()
        // Both sides go through the same JCUtils string round trip so they are compared in the
        // same format.
        val currentDate = JCUtils.convertStringToDate(JCUtils.convertDateToString(Calendar.getInstance().time))
        // Only a later day triggers a reset, e.g. resuming the next morning moves the selection to
        // today and reloads the menu.
        if (currentDate!!.after(JCUtils.convertStringToDate(JCUtils.convertDateToString(this.currentDate)))) {
            UserLoginDetails.userSelectedDate = Calendar.getInstance().time
            setHeaderDate(viewModel.currentDate)
            this.currentDate = Calendar.getInstance().time
            viewModel.loadMenuData()
        }
    }

    /**
     * If the text holds a comma, the part before it is shrunk and the comma becomes a line break.
     * For input "Monday, X" dayName is "Monday" (6 chars), the text becomes " monday\n x", and the
     * span 0..7 covers the leading space plus "monday"; the +1 accounts for that space.
     */
    private fun setHeaderDate(currentDate: String) {
        if (currentDate.contains(",")) {
            val dayName = currentDate.split(",").get(0)
            val dayNameLength: Int = dayName.length
            val convertedDate = " ${currentDate.replace(",", "\n").lowercase(Locale.getDefault())}"
            val spannable = SpannableString(convertedDate)
            spannable.setSpan(
                RelativeSizeSpan(0.65f), 0, dayNameLength + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            ) // set size
            requireView().findViewById<TextView>(R.id.txt_selected_date).setText(spannable)
        } else {
            requireView().findViewById<TextView>(R.id.txt_selected_date).setText(currentDate)
        }
    }

    /**
     * Delegates to the host; the cast throws if the fragment sits in any activity other than
     * MainActivity.
     */
    fun setParentAlpha() {
        (activity as MainActivity).setParentAlpha()
    }

    fun removeParentAlpha() {
        (activity as MainActivity).removeParentAlpha()
    }

    /**
     * onPageScrolled fires many times per page change, so dot redraws and the wearable prompt
     * check run repeatedly; the prompt's stored flag keeps it to one showing.
     */
    private fun pagerChangeEvents() {
        requireView().findViewById<CustomViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPage = position
                addBottomDots(currentPage, dotsCount)
                showWearableSyncPopup()
            }

            override fun onPageSelected(position: Int) {
                callEventsAnalytics(position)
            }
        })
    }

    /**
     * Positions 0 to 3 map to the four tab event names; any other position logs nothing.
     */
    private fun callEventsAnalytics(position: Int) {
        when (position) {
            0 -> {
                EventsAnalyticsTracker.selfMonitorTabChangeEvent("self_monitor_menu_tab")
            }
            1 -> {
                EventsAnalyticsTracker.selfMonitorTabChangeEvent("self_monitor_activity_tab")
            }
            2 -> {
                EventsAnalyticsTracker.selfMonitorTabChangeEvent("self_monitor_weight_tab")
            }
            3 -> {
                EventsAnalyticsTracker.selfMonitorTabChangeEvent("self_monitor_nourishment_tab")
            }
        }
    }

    private fun viewClickListeners() {
        // Previous-day button: requires network, collapses the menu page's expanded item and
        // leaves Activity edit mode before stepping the calendar by -1 and reloading.
        requireView().findViewById<ImageView>(R.id.iv_previous_date).setOnClickListener(
            object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!JCUtils.isNetworkConnected(requireView().context)) {
                    JCUtils.showNetworkAlert(requireView().context)
                    return
                }
                (getFragmentAtIndex(0) as SelfMonitorMenuFragment).clearExpandedView()
                (getFragmentAtIndex(1) as SelfMonitorActivityFragment).mIsEdit = false
                setHeaderDate(JCUtils.incrementDecrementDate(viewModel.calender, -1))
                viewModel.loadMenuData()
            }
        })

        // Next-day button mirrors the previous-day handler with a step of +1.
        requireView().findViewById<ImageView>(R.id.iv_next_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!JCUtils.isNetworkConnected(requireView().context)) {
                    JCUtils.showNetworkAlert(requireView().context)
                    return
                }
                (getFragmentAtIndex(0) as SelfMonitorMenuFragment).clearExpandedView()
                (getFragmentAtIndex(1) as SelfMonitorActivityFragment).mIsEdit = false
                setHeaderDate(JCUtils.incrementDecrementDate(viewModel.calender, 1))
                viewModel.loadMenuData()
            }
        })

        requireView().findViewById<TextView>(R.id.tv_email_pdf).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(requireView().context, MenuPdfActivity::class.java))
            }
        })
        requireView().findViewById<TextView>(R.id.txt_selected_date).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // Formatting with Locale.US as MM-dd-yyyy gives a fixed layout, so after splitting
                // on "-" index 2 is the year, 0 the month and 1 the day, passed in that year,
                // month, day order.
                val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US).format(viewModel.calender!!.time)
                val split = dateFormat.split("-")

                JCUtils.openDatePicker(this@SelfMonitorFragment, requireView().context, SelectedCalenderDate(
                    Integer.parseInt(split[2]),
                    Integer.parseInt(split[0]),
                    Integer.parseInt(split[1])))
            }
        })
        // The arrow reuses the date text's handler so both open the same picker.
        requireView().findViewById<ImageView>(R.id.iv_header_arrow).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                requireView().findViewById<TextView>(R.id.txt_selected_date).performClick()
            }
        })

        // Tapping the rejuvenation progress jumps to tab 3, which only works once the Nourishment
        // tab exists.
        requireView().findViewById<RelativeLayout>(R.id.ll_rejuvenation_progress).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                scrollToSelectedTab(3)
            }
        })
    }

    /**
     * Shows the timer text and fills two rings, each covering 43200 seconds. At 21600 the first
     * ring is 50% and the second hidden; at 50000 the first is full and the second shows (50000 -
     * 43200) / 43200 * 100, about 15.7%.
     */
    fun showRejuvenationTimer(timerValue: String, seconds: Int) {
        requireView().findViewById<RelativeLayout>(R.id.ll_rejuvenation_progress).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txt_rejuvenation_timer).setText(timerValue)
        if (seconds > 43200){
            requireView().findViewById<ColorfulRingProgressView>(R.id.progress_rejuvenation).setPercent(100f)
            requireView().findViewById<ColorfulRingProgressView>(R.id.progress_rejuvenation2).visibility = View.VISIBLE
            requireView().findViewById<ColorfulRingProgressView>(R.id.progress_rejuvenation2).setPercent(
                (((seconds - 43200).toFloat()/(43200).toFloat())* 100)
            )
        }else{
            requireView().findViewById<ColorfulRingProgressView>(R.id.progress_rejuvenation2).visibility = View.INVISIBLE
            requireView().findViewById<ColorfulRingProgressView>(R.id.progress_rejuvenation).visibility = View.VISIBLE
            requireView().findViewById<ColorfulRingProgressView>(R.id.progress_rejuvenation).setPercent(
                ((seconds.toFloat()/43200).toFloat()) * 100
            )
        }
    }

    /**
     * The timer counts as running exactly while its container is visible, so hideRejuvenationTimer
     * also makes this return false.
     */
    fun isRejuvenationRunning(): Boolean{
        return requireView().findViewById<RelativeLayout>(R.id.ll_rejuvenation_progress).visibility == View.VISIBLE
    }

    fun hideRejuvenationTimer(){
        requireView().findViewById<RelativeLayout>(R.id.ll_rejuvenation_progress).visibility = View.GONE
    }

    /**
     * Picker callback from JCUtils.Callbacks: stores the chosen day globally, redraws the header
     * and reloads, after the same network check as the arrows.
     */
    override fun onDateSelected(calendar: Calendar) {
        if (!JCUtils.isNetworkConnected(requireView().context)) {
            JCUtils.showNetworkAlert(requireView().context)
            return
        }
        UserLoginDetails.userSelectedDate = calendar.time
        setHeaderDate(viewModel.currentDate)
        (getFragmentAtIndex(1) as SelfMonitorActivityFragment).mIsEdit = false
        viewModel.loadMenuData()
    }

    private fun setupInitialViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the others
        // stay started.
        val adapter = TitleFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        adapter.addFragment(SelfMonitorMenuFragment(), " Menu ", 0)
        adapter.addFragment(SelfMonitorActivityFragment(), " Activity ", 1)
        adapter.addFragment(SelfMonitorWeightFragment(), " Weight ", 2)
        requireView().findViewById<CustomViewPager>(R.id.viewpager).setAdapter(adapter)
        requireView().findViewById<CustomViewPager>(R.id.viewpager).setPagingEnabled(false)
        requireView().findViewById<TabLayout>(R.id.tabs).setTabMode(TabLayout.MODE_FIXED)
        // An offscreen limit equal to the page count keeps every page retained while switching
        // tabs.
        requireView().findViewById<CustomViewPager>(R.id.viewpager).setOffscreenPageLimit(dotsCount)
        requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(requireView().findViewById(R.id.viewpager))
    }

    /**
     * A pending popup position, not -1, wins over the remembered tab, so the remembered position
     * is cleared before scrolling.
     */
    private fun popUpClickedToScrollPosition() {
        if ((activity as MainActivity).popUpPositionClicked != -1) {
            (activity as MainActivity).selfMonitorSelectedTabPos = -1
            scrollToSelectedTab((activity as MainActivity).popUpPositionClicked)
        }
    }

    /**
     * Returns early when four tabs already exist, so the Nourishment tab is added at most once;
     * afterwards any pending popup position is retried now that tab 3 exists.
     */
    private fun addRapidResultTabs() {
        if (requireView().findViewById<TabLayout>(R.id.tabs) != null
            && requireView().findViewById<TabLayout>(R.id.tabs).tabCount == 4
        ) {
            return
        }
        refreshTabLayout(SelfMonitorRapidResultsFragment(), " Nourishment ", TabLayout.MODE_SCROLLABLE, 3)
        popUpClickedToScrollPosition()
    }

    /**
     * Only acts when the fourth tab is present; passing a null title makes refreshTabLayout take
     * its removal path.
     */
    fun removeRapidResultTab() {
        if (requireView().findViewById<TabLayout>(R.id.tabs)?.tabCount == 4) {
            refreshTabLayout(getFragmentAtIndex(3)!!, null, TabLayout.MODE_FIXED, 3)
        }
    }

    /**
     * A null fragmentTitle means remove the page at tabPosition, otherwise add fragment there;
     * dotsCount becomes tabPosition after removal (3) or tabPosition + 1 after adding (4).
     * Exceptions are printed and swallowed, leaving the pager as it was at that point.
     */
    private fun refreshTabLayout(
        fragment: Fragment,
        fragmentTitle: String? = null,
        tabMode: Int,
        tabPosition: Int
    ) {
        try {
            if (requireView().findViewById<CustomViewPager>(R.id.viewpager)?.adapter != null) {
                if (fragmentTitle == null) {
                    // If the page being removed is on screen, the pager first moves to page 0 so
                    // it never shows a page that no longer exists.
                    if (currentPage == 3) {
                        currentPage = 0
                        requireView().findViewById<CustomViewPager>(R.id.viewpager).setCurrentItem(currentPage)
                        (requireView().findViewById<CustomViewPager>(R.id.viewpager)
                            .adapter as TitleFragmentPagerAdapter).notifyDataSetChanged()
                    }
                    (requireView().findViewById<CustomViewPager>(R.id.viewpager).adapter as TitleFragmentPagerAdapter)
                        .destroyItem(requireView().findViewById<CustomViewPager>(R.id.viewpager), tabPosition, fragment)
                    (requireView().findViewById<CustomViewPager>(R.id.viewpager).adapter as TitleFragmentPagerAdapter).removeFragment(
                        tabPosition
                    )
                    dotsCount = tabPosition
                } else {
                    (requireView().findViewById<CustomViewPager>(R.id.viewpager).adapter as TitleFragmentPagerAdapter).addFragment(
                        fragment,
                        fragmentTitle, tabPosition
                    )
                    dotsCount = tabPosition + 1
                }

                requireView().findViewById<TabLayout>(R.id.tabs).setTabMode(tabMode)
                (requireView().findViewById<CustomViewPager>(R.id.viewpager).adapter as TitleFragmentPagerAdapter).notifyDataSetChanged()
                // Dots and offscreen limit are refreshed after the adapter change so they match
                // the new page count.
                addBottomDots(currentPage, dotsCount)
                requireView().findViewById<CustomViewPager>(R.id.viewpager).setOffscreenPageLimit(dotsCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the dot row from scratch: one black bullet per page, then the current page's bullet
     * turns white. With zero pages no highlight is set.
     */
    private fun addBottomDots(currentPage: Int, dotSize: Int) {
        //Create Bottom Dots
        val dots: Array<TextView?> = arrayOfNulls<TextView>(dotSize)
        requireView().findViewById<LinearLayout>(R.id.ll_dots).removeAllViews()
        for (i in 0 until dotSize) {
            dots[i] = TextView(requireView().context)
            dots[i]?.setPadding(5, 0, 5, 0)
            dots[i]?.text = HtmlCompat.fromHtml("&#8226;", HtmlCompat.FROM_HTML_MODE_LEGACY)
            dots[i]?.textSize = 25f
            dots[i]?.setTextColor(Color.parseColor("#000000"))
            requireView().findViewById<LinearLayout>(R.id.ll_dots).addView(dots[i])
        }
        //Set Current selected dot
        if (dotSize != 0)
            dots[currentPage]?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Hides the choose-menu message, reloads, then clears the food menu reset flag.
     */
    fun reloadData() {
        viewModel.chooseMenuMessageVisibility.postValue(View.GONE)
        viewModel.loadMenuData()
        viewModel.mIsFoodMenuReset = false
    }

    /**
     * Only acts when the food list has an adapter: the adapter is notified, the swap is saved
     * through the view model with zeroed numeric arguments, and the progress dial for the item's
     * menu type is refreshed.
     */
    fun substituteFoodItemCallBack(substituteObj: SwappedFoodItem) {
        val mealsAdapter = requireView().findViewById<RecyclerView>(R.id.rv_foodmenu).adapter
        if (mealsAdapter != null) {
            (requireView().findViewById<RecyclerView>(R.id.rv_foodmenu).adapter as SelfMonitorActivitiesAdapter).notifyItem(
                false
            )
            viewModel.callSaveFoodMenu(UserLoginDetails.timerTimeStamp, 0, 0, substituteObj, false, 0)
            viewModel.refreshProgressDialData(substituteObj.menuType, substituteObj)
        }
    }

    /**
     * Returns the adapter's page at index, or null before an adapter is set; callers cast the
     * result to the page type they expect there.
     */
    fun getFragmentAtIndex(index: Int): Fragment? {
        return if (requireView().findViewById<CustomViewPager>(R.id.viewpager).adapter != null) {
            (requireView().findViewById<CustomViewPager>(R.id.viewpager).adapter as TitleFragmentPagerAdapter).getItem(
                index
            )
        } else {
            return null
        }
    }

    /**
     * Tabs other than 3 are selected at once and clear the pending popup position. Tab 3 is
     * selected only when four tabs exist; otherwise the pending position stays set so
     * addRapidResultTabs can apply it later.
     */
    fun scrollToSelectedTab(selectedPosition: Int) {
        if (selectedPosition != 3){
            requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(selectedPosition)?.select()
            (activity as MainActivity).popUpPositionClicked = -1
        }else{
            if (requireView().findViewById<TabLayout>(R.id.tabs).tabCount == 4){
                requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(3)?.select()
                (activity as MainActivity).popUpPositionClicked = -1
            }
        }
    }

    /**
     * Records the selected tab in MainActivity so showNourishmentTabAfterFoodLoaded can return to
     * tab 3 when the view is rebuilt.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).selfMonitorSelectedTabPos =
            requireView().findViewById<TabLayout>(R.id.tabs).selectedTabPosition

        // The dialog is dismissed here so it does not stay on screen after the fragment's view is
        // gone.
        if (syncWearableAlert != null && syncWearableAlert!!.isShowing) {
            syncWearableAlert!!.dismiss()
        }
    }

    /**
     * Runs only when MainActivity reports the rejuvenation tab as available: adds the tab, applies
     * a pending popup position, otherwise restores a remembered tab 3, then resets the page's
     * timer and hands it the view model's result data.
     */
    fun showNourishmentTabAfterFoodLoaded() {
        if ((activity as MainActivity).isRejuvenationTabAvailable) {
            addRapidResultTabs()
            popUpClickedToScrollPosition()

            val rapidTabFragment = getFragmentAtIndex(3)

            if ((activity as MainActivity).popUpPositionClicked == -1) {
                if ((activity as MainActivity).selfMonitorSelectedTabPos == 3) {
                    scrollToSelectedTab((activity as MainActivity).selfMonitorSelectedTabPos)
                    (activity as MainActivity).selfMonitorSelectedTabPos = -1
                }
            }
            (rapidTabFragment as SelfMonitorRapidResultsFragment).stopTimer()
            rapidTabFragment.setRapidResultResponseData(viewModel.mRapidResult!!)
            // A non-empty rejuvenationPeriod hides the header timer.
            if (viewModel.mRapidResult?.rejuvenationPeriod!!.length > 0){
                hideRejuvenationTimer()
            }
        }
    }

    /**
     * Shown at most once per install: the stored flag is set before the dialog is built. It
     * appears only on tab 1 when no wearable connection is found.
     */
    private fun showWearableSyncPopup(){
        if (!keyValueStorageApi.get("SyncWatchMessageShown", false)) {
            if (requireView().findViewById<TabLayout>(R.id.tabs).selectedTabPosition == 1 && !isConnectedToWearable()) {
                val builder = AlertDialog.Builder(requireView().context)
                keyValueStorageApi.set("SyncWatchMessageShown", true)
                val title = TextView(requireView().context)
                val text1 = getString(R.string.sync_message)
                val part1 = SpannableString(text1).apply { setSpan(RelativeSizeSpan(1.1f), 0, text1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
                val text2 = "You can adjust your settings from the More screen."
                val part2 = SpannableString(text2).apply { setSpan(RelativeSizeSpan(0.90f), 0, text2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }

                title.text = TextUtils.concat(part1,"\n\n", part2)
                title.background = ContextCompat.getDrawable(requireView().context, R.drawable.round_corner_white_cell)
                title.setTextColor(ContextCompat.getColor(requireView().context, R.color.colorBlack))
                title.gravity = Gravity.CENTER_HORIZONTAL
                builder.setView(title, 50, 50, 50, 0)
                // The positive slot carries "Maybe Later" and only dismisses; the negative slot
                // carries "Yes" and opens wearable setup.
                builder.setPositiveButton("Maybe Later", DialogInterface.OnClickListener { di: DialogInterface?, i:Int ->
                    di?.dismiss()
                })
                builder.setNegativeButton("Yes", DialogInterface.OnClickListener { di: DialogInterface?, i:Int ->
                    di?.dismiss()
                    navigateToSelectWearableActivity(0.0F, 1)
                })
                if (syncWearableAlert == null) {
                    syncWearableAlert = builder.create()
                    syncWearableAlert!!.setCanceledOnTouchOutside(false)
                    syncWearableAlert!!.show()
                }
            }
        }
    }

    /**
     * navigationType 2 adds the weigh-in extras; other types, such as 1 from the sync prompt, open
     * the screen with no extras. The result comes back under request code 888.
     */
    fun navigateToSelectWearableActivity(todayWtScale: Float, navigationType: Int) {
        val intent = Intent(requireView().context, SelectWearableOptionsActivity::class.java)
        if (navigationType == 2) {
            intent.putExtra("weigh_in_opt", 1)
            intent.putExtra("today_scale_weight", todayWtScale)
        }
        startActivityForResult(intent, 888)
        activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_nothing)
    }

    /**
     * Counts as connected when stored login details under "User LoggedIn Details" are non-empty or
     * the Google account holds the Google Fit permissions.
     */
    fun isConnectedToWearable() : Boolean{
        val fitAccount = GoogleSignIn.getAccountForExtension(requireView().context, JCConstants.googleFitOptions)
        return (!keyValueStorageApi.get("User LoggedIn Details", "").isNullOrEmpty()) ||
                GoogleSignIn.hasPermissions(fitAccount, JCConstants.googleFitOptions)
    }
}
