/*
 * Shows a user's weight progress as a line chart over a selectable period, a weight history list
 * and a header with the latest weigh-in and the total change from the starting weight. The view
 * model comes from the parent fragment and is shared with it; its LiveData streams feed the chart,
 * the list, the month selector and several one-shot prompts. Weight info must arrive first,
 * because the chart and history observers are registered inside its observer and read mWeightInfo.
 * Taps on the period tiles, the goal and start weight views and the history rows either reload
 * data through the view model or open an editing activity with request code 888. A delete is a
 * round trip: the confirmation dialog calls back here, the view model sends the request, and the
 * delete-response observer updates the local list and the menu service.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.fenvinex.android.logic.analytics.ScaleAnalytics
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.databinding.FragmentProgressWeightBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.interfaces.StartWeightAlertCallback
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListResponse
import com.fenvinex.jennycraigandroid.model.api.response.ProgressWeightInfo
import com.fenvinex.jennycraigandroid.model.api.response.getMostRecentWeight
import com.fenvinex.jennycraigandroid.model.api.response.newWeightList
import com.fenvinex.jennycraigandroid.model.api.response.startingWeight
import com.fenvinex.jennycraigandroid.model.ui.ProgressSelectedMonthItem
import com.fenvinex.jennycraigandroid.model.ui.UpdateWeightFragmentArguments
import com.fenvinex.jennycraigandroid.model.ui.WeightHeaderDetailsObj
import com.fenvinex.jennycraigandroid.scale.ScaleActivity
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.GraphHelper
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.LineChartMarkerView
import com.fenvinex.jennycraigandroid.utils.returnHeading
import com.fenvinex.jennycraigandroid.view.getQuantityString
import com.fenvinex.jennycraigandroid.view.adapter.progress.ProgressMonthSelectionAdapter
import com.fenvinex.jennycraigandroid.view.adapter.progress.ProgressWeightEntriesListAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule.UpdateWeightActivity
import com.fenvinex.jennycraigandroid.widgets.JCItemDecoration
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlin.math.absoluteValue

/**
 * Acts as the history adapter's row callback and the start-weight alert callback, and is itself
 * the function that the month adapter calls when a period tile is tapped.
 */
class ProgressWeightFragment : Fragment(),
    ProgressWeightEntriesListAdapter.WeightItemCallback,
    StartWeightAlertCallback,
    (ProgressSelectedMonthItem, ArrayList<ProgressSelectedMonthItem>) -> Unit {
    /**
     * Holds only entries with a weight above zero and is rebuilt on every history load;
     * getLastWeightInWeightFromWeightList sorts it newest-first in place, so index 0 is the latest
     * date.
     */
    private lateinit var weightList: ArrayList<DailyWeightListItem>
    private lateinit var weightListAdapter: ProgressWeightEntriesListAdapter
    /**
     * Set only by the mWeightProgressInfo observer, so click handlers and header code that read it
     * need that LiveData to have emitted first.
     */
    lateinit var mWeightInfo: ProgressWeightInfo
    lateinit var viewModel: ProgressViewModel
    /**
     * The entry waiting to be deleted, set in onDeleteWeightConsent and read when
     * mDeleteWeightResponse arrives.
     */
    private lateinit var mDailyWeightListObj: DailyWeightListItem

    @Inject
    lateinit var menuServiceImpl: MenuServiceImpl

    @Inject
    lateinit var scaleAnalytics: ScaleAnalytics

    /**
     * Needs a network connection; offline it shows an alert and leaves the selection and data
     * unchanged.
     */
    override fun invoke(selectedMonth: ProgressSelectedMonthItem, progressMonthArray: ArrayList<ProgressSelectedMonthItem>) {
        if (!JCUtils.isNetworkConnected(requireView().context)) {
            JCUtils.showNetworkAlert(requireView().context)
            return
        }
        val rvProgressMonth = requireView().findViewById<RecyclerView>(R.id.rv_progress_month)
        // Does nothing until setMonthAdapter has attached an adapter. mButtonSelected takes the
        // tile's monthValue (0, 1, 6 or 12), which later picks the chart's visible range, and
        // posting the array makes the mMonthSegmentData observer rebuild the month grid.
        rvProgressMonth.adapter?.let {
            it.notifyDataSetChanged()
            viewModel.mButtonSelected = selectedMonth.monthValue
            viewModel.mMonthSegmentData.postValue(progressMonthArray)
            viewModel.loadProgressData()
        }
    }


    /**
     * Lazy, so the application component is looked up only on first use, in onAttach; the
     * application must be a ComponentApp or the cast throws.
     */
    private val component: AppComponent by lazy {
        (requireContext().applicationContext as ComponentApp).component
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects menuServiceImpl and scaleAnalytics before any view code can use them.
        component.inject(this)
    }

    private lateinit var binding: FragmentProgressWeightBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = FragmentProgressWeightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the parent fragment so that the parent and this fragment share one view model;
        // without a parent this throws.
        viewModel = parentFragment?.let {
            ViewModelProvider(it).get(ProgressViewModel::class.java)
        } ?: throw Exception("Invalid request")
        // The month grid is built before the observers so the invoke callback finds an adapter on
        // the first tap.
        setMonthAdapter(prepareAvailableMonthsData())
        setDataObservers()
        initiateClickListeners()
    }

    private fun initiateClickListeners() {
        // Opens the goal-weight editor, but only when the selected date is not in the future.
        requireView().findViewById<View>(R.id.view_goal_weight).setOnClickListener {
            if (!JCUtils.isFutureDate(
                    JCUtils.convertDateToString(UserLoginDetails.userSelectedDate),
                    requireView().context,
                    true
                )
            ) {
                val timeStamp = latestWeightTimeStamp()
                // The midpoint of start and goal, rounded up to one decimal, e.g. start 181.3 and
                // goal 150 give 165.65, which becomes 165.7.
                val weightIn = formatHalfWeightToTwoDecimals(
                    mWeightInfo.startingWeight,
                    mWeightInfo.goalWeight
                )
                val intent = Intent(activity, UpdateProgressWeightActivity::class.java)
                // The leading false marks a goal edit, where the start-weight handler passes true.
                // The starting weight is read back from its TextView and becomes 0 when that text
                // is the empty-weight placeholder or otherwise not a number.
                intent.putExtra(
                    "argumentsObj",
                    UpdateWeightFragmentArguments(
                        false,
                        mWeightInfo.goalWeight.toString(),
                        mWeightInfo.goalWeight,
                        viewModel.timeStampForApi(),
                        weightIn,
                        mWeightInfo.todayWeight,
                        viewModel.timeStampForApi(),
                        requireView().findViewById<TextView>(R.id.txt_progress_starting_weight).text.toString()
                            .toFloatOrNull() ?: 0F,
                        mWeightInfo.sonicGoalWeights,
                        timeStamp
                    )
                )
                startActivityForResult(intent, 888)
            }
        }

        // Same flow as the goal tap, but marked as a start-weight edit, dated with
        // startingWeightDate, and passing 0 instead of the goal weights list.
        requireView().findViewById<View>(R.id.view_start_weight).setOnClickListener {
            if (!JCUtils.isFutureDate(
                    JCUtils.convertDateToString(UserLoginDetails.userSelectedDate),
                    requireView().context,
                    true
                )
            ) {
                val timeStamp = latestWeightTimeStamp()
                val weightIn = formatHalfWeightToTwoDecimals(
                    mWeightInfo.startingWeight,
                    mWeightInfo.goalWeight
                )
                val intent = Intent(activity, UpdateProgressWeightActivity::class.java)
                intent.putExtra(
                    "argumentsObj",
                    UpdateWeightFragmentArguments(
                        true,
                        mWeightInfo.startingWeight.toString(),
                        mWeightInfo.goalWeight,
                        mWeightInfo.startingWeightDate,
                        weightIn,
                        mWeightInfo.todayWeight,
                        viewModel.timeStampForApi(),
                        requireView().findViewById<TextView>(R.id.txt_progress_starting_weight).text.toString()
                            .toFloatOrNull() ?: 0F,
                        0,
                        timeStamp
                    )
                )
                startActivityForResult(intent, 888)
            }
        }
        // update_type 1 with an empty currentWeightDate opens the editor for a new entry, while
        // row edits send update_type 2 with the row's date.
        requireView().findViewById<ImageView>(R.id.imageView_add_weight_history)
            .setOnClickListener {
                EventsAnalyticsTracker.addWeightEvent()
                val intent = Intent(activity, UpdateWeightActivity::class.java)
                intent.putExtra("date", UserLoginDetails.timeStamp)
                intent.putExtra(
                    "Weight",
                    mWeightInfo.nonSonicTodayWeight.toString()
                )
                intent.putExtra("currentWeightDate", "")
                intent.putExtra("startWeightDate", mWeightInfo.startingWeightDate)
                intent.putExtra("goalWeight", mWeightInfo.goalWeight)
                // The filtered history list goes along with the request.
                intent.putExtra("historyWeightList", weightList)
                intent.putExtra("isFromSelfMonitor", false)
                intent.putExtra("update_type", 1)
                startActivityForResult(intent, 888)
            }

        // Upsell card actions; the card's visibility is bound to showScaleUpSell in the history
        // observer.
        binding.upsellLayout.infoButton.setOnClickListener {
            scaleAnalytics.trackLearnMore()
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://www.scaleinfo.example/hey-max")
            })
        }

        binding.upsellLayout.upsellCtaButton.setOnClickListener {
            scaleAnalytics.trackConnectScale("upsell card")
            startActivity(Intent(requireContext(), ScaleActivity::class.java))
        }
    }


    /**
     * Called on first layout and again each time mMonthSegmentData emits, so every selection
     * change replaces the adapter with one built from the posted array; the grid has 4 columns,
     * one per period tile.
     */
    private fun setMonthAdapter(monthArray: ArrayList<ProgressSelectedMonthItem>) {
        val adapter = ProgressMonthSelectionAdapter(monthArray, this)
        val layoutManager =
            GridLayoutManager(requireView().context, 4)
        requireView().findViewById<RecyclerView>(R.id.rv_progress_month).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_progress_month).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.rv_progress_month).adapter = adapter
    }

    /**
     * monthValue 0 means one week and 1, 6 and 12 mean months; "1 Month" is the only item created
     * with true, matching the default period.
     */
    private fun prepareAvailableMonthsData(): ArrayList<ProgressSelectedMonthItem> {
        val monthArray = ArrayList<ProgressSelectedMonthItem>()
        monthArray.add(0, ProgressSelectedMonthItem("1 Week", 0, false))
        monthArray.add(1, ProgressSelectedMonthItem("1 Month", 1, true))
        monthArray.add(2, ProgressSelectedMonthItem("6 Months", 6, false))
        monthArray.add(3, ProgressSelectedMonthItem("1 Year", 12, false))
        return monthArray
    }

    /**
     * Called before every redraw: the chart is hidden, scrolled back to x 0 and stripped of its
     * left-axis limit lines and data, so the next draw starts empty.
     */
    internal fun clearGraphData() {
        requireView().findViewById<LineChart>(R.id.progress_weight_chart).apply {
            visibility = View.INVISIBLE
            moveViewToX(0F)
            axisLeft.apply {
                limitLines.clear()
            }
            clear()
        }
    }

    /**
     * Despite the name, the pattern keeps at most one decimal and CEILING rounds up, e.g. (200 +
     * 150) / 2 = 175.0 formats as "175" and returns 175.0. Locale.ROOT keeps the decimal point a
     * dot so toFloat can parse it.
     */
    private fun formatHalfWeightToTwoDecimals(startWeight: Float, goalWeight: Float): Float {
        val df = DecimalFormat("##.#", DecimalFormatSymbols(Locale.ROOT))
        df.roundingMode = RoundingMode.CEILING
        return df.format((startWeight + goalWeight) / 2).toFloat()
    }

    /**
     * Empty when history has not loaded or is empty; otherwise the first entry's date, which is
     * the newest once the list has been sorted.
     */
    private fun latestWeightTimeStamp() =
        if (::weightList.isInitialized && weightList.isNotEmpty()) weightList[0].timeStamp else ""

    private fun setDataObservers() {
        // Each weight-info emission updates the header and registers the graph and history
        // observers again.
        viewModel.mWeightProgressInfo.observe(viewLifecycleOwner) {
            mWeightInfo = it
            // A starting weight of exactly 0 shows the empty-weight placeholder instead of "0.0".
            requireView().findViewById<TextView>(R.id.txt_progress_starting_weight).text =
                (if (it.startingWeight == 0F) null else it.startingWeight.toString())
                    ?: getString(R.string.scale_empty_weight)
            requireView().findViewById<TextView>(R.id.txt_progress_goal_weight).text =
                it.goalWeight.toString()

            // Old observers are removed first so that repeated weight-info emissions do not stack
            // observers and redraw the chart several times per update.
            viewModel.mWeightGraphData.removeObservers(viewLifecycleOwner)
            // Runs nested here because setGraphDataAPI needs mWeightInfo, which is assigned just
            // above.
            viewModel.mWeightGraphData.observe(viewLifecycleOwner) { graphData ->
                clearGraphData()
                setGraphDataAPI(graphData, requireView().findViewById(R.id.progress_weight_chart), mWeightInfo)
                requireView().findViewById<LineChart>(R.id.progress_weight_chart).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.cl_progress_weight_parent).visibility =
                    View.VISIBLE

                // scroll to the tab requested by the activity once, then reset the request
                val mainActivity = requireActivity() as MainActivity
                // Requires the host activity to be MainActivity and the parent to be
                // ProgressFragment, or the casts throw.
                if (mainActivity.progressSelectedTabPos != -1) {
                    (parentFragment as ProgressFragment).scrollToSelectedTab(mainActivity.progressSelectedTabPos)
                    mainActivity.progressSelectedTabPos = -1
                }
            }

            // Removed and added again for the same reason as the graph observer.
            viewModel.dailyWeightResponse.removeObservers(viewLifecycleOwner)
            viewModel.dailyWeightResponse.observe(viewLifecycleOwner) {
                // The upsell card shows only when no entry in the list came from a scale.
                binding.showScaleUpSell =
                    it.newWeightList().none { item -> item.isScaleWeightType }
                setWeightHistoryList(it)
            }
        }

        viewModel.mMonthSegmentData.observe(viewLifecycleOwner) {
            setMonthAdapter(it)
        }
        // Opens the milestone screen once, then posts null so the same milestone does not open it
        // again when the observer runs again.
        viewModel.progressMileStoneAchieved.observe(viewLifecycleOwner) {
            if (it != null) {
                val intent = Intent(activity, UpdateWeightActivity::class.java)
                intent.putExtra("ConsultantMileStoneWeightObj", it)
                startActivity(intent)
                viewModel.progressMileStoneAchieved.postValue(null)
            }
        }
        // 1 means data was changed for the user; posting 0 afterwards keeps the dialog from
        // repeating.
        viewModel.isSonicDataUpdated.observe(viewLifecycleOwner) {
            if (it == 1) {
                sonicDataUpdatedByConsultant()
                viewModel.isSonicDataUpdated.postValue(0)
            }
        }
        // Any exception thrown here, including reading mDailyWeightListObj or weightList before
        // they are set, is printed and ignored.
        viewModel.mDeleteWeightResponse.observe(viewLifecycleOwner) { deleteWeightResponse ->
            try {
                if (deleteWeightResponse.successful == 1) {
                    activity?.let {
                        JCUtils.showToast(
                            "Weight deleted successfully",
                            it
                        )
                    }
                    // The index is checked before removal: if the deleted entry was the newest
                    // real weight and another remains, the next one becomes the menu's current
                    // weight. E.g. deleting the top entry of [180, 182] passes 182 and its
                    // timestamps to the menu service.
                    val weightsWithValue = weightList.filter { it.weight > 0 }
                    if (weightsWithValue.indexOf(mDailyWeightListObj) == 0 && weightsWithValue.size > 1) {
                        val newCurrentWeight = weightsWithValue[1]
                        menuServiceImpl.updateCurrentWeight(
                            newCurrentWeight.weight,
                            newCurrentWeight.timeStamp,
                            newCurrentWeight.ctimeStamp
                        )
                    }
                    weightList.remove(mDailyWeightListObj)
                    weightListAdapter.notifyDataSetChanged()
                    // Recomputes the header from what is left after the delete.
                    getLastWeightInWeightFromWeightList(weightList)
                } else {
                    activity?.let {
                        JCUtils.showAlert(
                            "Some unknown error occurred. Please try later",
                            it
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Outside touches cannot dismiss the dialog, so the user has to press Ok, which calls
     * updateSonicFlag when online or shows the network alert when offline.
     */
    private fun sonicDataUpdatedByConsultant() {
        val builder = AlertDialog.Builder(requireView().context)
        builder.setMessage(getString(R.string.sonic_update_data_by_consultant))
        builder.setPositiveButton("Ok") { dialog, which ->
            dialog.dismiss()
            if (JCUtils.isNetworkConnected(requireView().context)) {
                viewModel.updateSonicFlag()
            } else {
                JCUtils.showNetworkAlert(requireView().context)
            }
        }
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }


    /**
     * The layout manager and a new adapter are set on every call, but the divider is added only
     * when none exists, so reloads do not stack spacing.
     */
    internal fun setWeightHistoryList(weightHistory: DailyWeightListResponse) {
        requireView().findViewById<RecyclerView>(R.id.rv_weight_history).layoutManager =
            LinearLayoutManager(
                requireView().context
            )

        if (requireView().findViewById<RecyclerView>(R.id.rv_weight_history).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_weight_history)
                .addItemDecoration(JCItemDecoration(requireActivity()))
        }
        weightList = ArrayList()
        // Entries with weight 0 or below are dropped, so the list, the delete logic and the header
        // only see real weights.
        weightList.addAll(weightHistory.newWeightList().filter { it.weight > 0 })

        // update menu for weights on load and when updated
        val currentWeight = weightHistory.getMostRecentWeight()
        currentWeight?.let {
            menuServiceImpl.updateCurrentWeight(it.weight, it.timeStamp, it.ctimeStamp)
        }
        val startingWeight = weightHistory.startingWeight()
        startingWeight?.let {
            menuServiceImpl.updateStartingWeight(it.weight)
        }

        // The starting weight and its timestamp let the adapter tell which row is the start
        // weight.
        weightListAdapter = ProgressWeightEntriesListAdapter(
            weightList,
            startingWeight?.weight,
            startingWeight?.timeStamp,
            this
        )
        requireView().findViewById<RecyclerView>(R.id.rv_weight_history).adapter =
            weightListAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_weight_history).isNestedScrollingEnabled =
            false
        getLastWeightInWeightFromWeightList(weightList)
    }

    /**
     * Picks the entry the header shows. A single entry is used as is. Otherwise the list is sorted
     * by timeStamp string in place and reversed to newest-first, then every entry sharing the
     * newest date is collected. An empty list collects nothing and leaves the header unchanged.
     */
    private fun getLastWeightInWeightFromWeightList(weightList: ArrayList<DailyWeightListItem>) {
        val lastInWeightList = ArrayList<DailyWeightListItem>()
        if (weightList.size == 1) {
            val date = weightList[0].timeStamp
            val weight = weightList[0].weight.toString()
            val formattedDate = weightList[0].timeStamp
            val day =
                returnHeading(formattedDate, viewModel.timeStampForApi(), resources)
            val isCentered = weightList[0].isCentered
            val isImportedFromDevice = weightList[0].isImportedFromDevice
            val connectedDeviceName = ""
            setUpWeightValue(
                WeightHeaderDetailsObj(
                    date,
                    weight,
                    day,
                    isCentered,
                    isImportedFromDevice,
                    connectedDeviceName
                )
            )
        } else {
            weightList.sortBy { it.timeStamp }
            weightList.reverse()
            for (i in 0 until weightList.size) {
                // Equal-date entries come from different sources. E.g. for two entries dated
                // today, one an app entry and one a user entry, both are collected and the app
                // entry wins the priority below.
                if (weightList[0].timeStamp == weightList[i].timeStamp) {
                    lastInWeightList.add(weightList[i])
                }
            }
            when {
                // Source priority for the newest date: app type, then scale type, then device
                // import, then user entry. Each branch sets its own isCentered code (1, 2, 0, 0)
                // and device label.
                lastInWeightList.any { it.isAppWeightType } -> {
                    val lastWeight = lastInWeightList.first { it.isAppWeightType }
                    val date = lastWeight.timeStamp
                    val weight = lastWeight.weight.toString()
                    val formattedDate = lastWeight.timeStamp
                    val day =
                        returnHeading(formattedDate, viewModel.timeStampForApi(), resources)
                    val isCentered = 1
                    val isImportedFromDevice = 0
                    val connectedDeviceName = "Sonic Weight"
                    setUpWeightValue(
                        WeightHeaderDetailsObj(
                            date,
                            weight,
                            day,
                            isCentered,
                            isImportedFromDevice,
                            connectedDeviceName
                        )
                    )
                    return
                }
                lastInWeightList.any { it.isScaleWeightType } -> {
                    val lastWeight = lastInWeightList.first { it.isScaleWeightType }
                    val date = lastWeight.timeStamp
                    val weight = lastWeight.weight.toString()
                    val formattedDate = lastWeight.timeStamp
                    val day =
                        returnHeading(formattedDate, viewModel.timeStampForApi(), resources)
                    val isCentered = 2
                    val isImportedFromDevice = 0
                    val connectedDeviceName = "Connected Weight Scale"
                    setUpWeightValue(
                        WeightHeaderDetailsObj(
                            date,
                            weight,
                            day,
                            isCentered,
                            isImportedFromDevice,
                            connectedDeviceName
                        )
                    )
                    return
                }
                lastInWeightList.any { it.isImportedFromDevice == 1 } -> {
                    val lastWeight = lastInWeightList.first { it.isImportedFromDevice == 1 }
                    val date = lastWeight.timeStamp
                    val weight = lastWeight.weight.toString()
                    val formattedDate = lastWeight.timeStamp
                    val day =
                        returnHeading(formattedDate, viewModel.timeStampForApi(), resources)
                    val isCentered = 0
                    val isImportedFromDevice = 1
                    // The import branch is the only one that uses the entry's own device name.
                    val connectedDeviceName = lastWeight.connectedDeviceName.toString()
                    setUpWeightValue(
                        WeightHeaderDetailsObj(
                            date,
                            weight,
                            day,
                            isCentered,
                            isImportedFromDevice,
                            connectedDeviceName
                        )
                    )
                    return
                }
                // If no collected entry matches any of the four checks, the header stays
                // unchanged.
                lastInWeightList.any { it.isUserWeightType } -> {
                    val lastWeight = lastInWeightList.first { it.isUserWeightType }
                    val date = lastWeight.timeStamp
                    val weight = lastWeight.weight.toString()
                    val formattedDate = lastWeight.timeStamp
                    val day =
                        returnHeading(formattedDate, viewModel.timeStampForApi(), resources)
                    val isCentered = 0
                    val isImportedFromDevice = 0
                    val connectedDeviceName = ""
                    setUpWeightValue(
                        WeightHeaderDetailsObj(
                            date,
                            weight,
                            day,
                            isCentered,
                            isImportedFromDevice,
                            connectedDeviceName
                        )
                    )
                }
            }
        }
    }

    /**
     * A weight string that does not parse as a float leaves the header as it was, because the
     * method returns early.
     */
    private fun setUpWeightValue(weightDetailsObject: WeightHeaderDetailsObj) {
        val lastWeightIn = try {
            weightDetailsObject.weightValue.toFloat()
        } catch (e: Exception) {
            return
        }
        calculateTotalWeightLoss(mWeightInfo.startingWeight, lastWeightIn)
        // The label switches to "today" only when returnHeading produced exactly the
        // today's-weight string; any other heading shows the last weigh-in label.
        if (weightDetailsObject.weightHeading == resources.getString(R.string.todays_weight_self_monitor)) {
            requireView().findViewById<TextView>(R.id.txt_label_weight)
                .setText(R.string.today_weigh_in)
        } else {
            requireView().findViewById<TextView>(R.id.txt_label_weight)
                .setText(R.string.last_weigh_in)
        }
        requireView().findViewById<TextView>(R.id.txt_progress_last_weight_in).text =
            weightDetailsObject.weightValue
    }


    /**
     * Loss is start minus latest. E.g. 200 and 195.5 give 4.5, the plural unit, a down arrow and
     * the lost text; 180 and 182 give -2, shown as 2 with an up arrow and the gain text. A change
     * of exactly 0 takes the lost branch.
     */
    private fun calculateTotalWeightLoss(startWeight: Float, lastInWeight: Float) {
        val totalWeightLoss = startWeight - lastInWeight
        // Only changes whose absolute value is above 1 use the plural form, so exactly 1.0 stays
        // singular.
        val pluralCheck = if (totalWeightLoss.absoluteValue > 1) 2 else 1
        requireView().findViewById<TextView>(R.id.tv_weight_unit).text =
            getQuantityString(R.plurals.weight_unit, pluralCheck)
        requireView().findViewById<TextView>(R.id.txt_progress_weight_loss).text =
            JCUtils.roundOfFloatValue(totalWeightLoss.absoluteValue)
        if (totalWeightLoss < 0) {
            requireView().findViewById<ImageView>(R.id.iv_weight_status_progress)
                .setImageResource(R.drawable.arrow_up_dark_blue)
            requireView().findViewById<TextView>(R.id.tv_progress_status).text =
                resources.getString(R.string.progress_weight_gain)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_weight_status_progress)
                .setImageResource(R.drawable.arrow_down_green)
            requireView().findViewById<TextView>(R.id.tv_progress_status).text =
                resources.getString(R.string.progress_weight_lost)
        }
    }

    internal fun setGraphDataAPI(
        weightArray: List<DailyWeightListItem>,
        chart: LineChart,
        weightObject: ProgressWeightInfo
    ) {
        if (weightArray.isNotEmpty()) {
            if (!weightArray.any { it.timeStamp == JCUtils.getCurrentDate() && it.weight != 0f }) {
                val mutablePattern: MutableList<DailyWeightListItem> = weightArray.toMutableList()
                mutablePattern.add(0, weightArray[0])
            }

            // Reversing the list makes chart index i match position i of reversedWeightList, which
            // the x labels, the marker and the dashed entries all index into.
            val reversedWeightList = weightArray.reversed()

            val yValList = ArrayList<Entry>()
            val colorList:ArrayList<Int> = ArrayList()
            var dashedEntries: ArrayList<Entry> = ArrayList()
            val xAxisDatesList = ArrayList<String>()

            // Every day adds an x label, but only non-zero weights add a point, so gaps keep later
            // points on their own dates. E.g. weights [180, 0, 178] give points (0, 180) and (2,
            // 178) with three labels.
            for (i in 0 until reversedWeightList.size) {
                xAxisDatesList.add(reversedWeightList[i].timeStamp)
                if (reversedWeightList[i].weight != 0f) {
                    val objWeight: Float = reversedWeightList[i].weight
                    yValList.add(Entry(i.toFloat(), objWeight))

                    // One color per plotted point, in point order: magenta for app entries and
                    // turquoise for all others.
                    if (reversedWeightList[i].isAppWeightType) {
                         colorList.add(ContextCompat.getColor(requireView().context,R.color.jc_magenta))
                    } else {
                        colorList.add(ContextCompat.getColor(requireView().context,R.color.turquoisesurf))
                    }
                }
                // The dashed entries are built once, on the last index, from the whole reversed
                // list.
                if (i == reversedWeightList.size - 1) {
                    dashedEntries = GraphHelper.createDashedDataEntries(i, reversedWeightList)
                }
            }

            // With no non-zero weight, nothing is drawn and the chart keeps the hidden, cleared
            // state from clearGraphData.
            if (yValList.size > 0) {
                GraphHelper.setUpXAxis(xAxisDatesList, chart, viewModel.mButtonSelected,requireView().context)
                GraphHelper.setUpYAxis(chart, weightObject,requireView().context)
                val dashedLine = GraphHelper.createDashedDataSet(dashedEntries,requireView().context)
                val lineDataSet = GraphHelper.createLineDataSet(yValList,requireView().context,colorList)
                val iLineDataSets: MutableList<ILineDataSet> = ArrayList()
                iLineDataSets.add(lineDataSet)
                // The dashed data set is added only when it has points.
                if(dashedEntries.size>0)
                {
                    iLineDataSets.add(dashedLine)
                }
                val lineData = LineData(iLineDataSets)
                chart.data = lineData

                val description = chart.description
                if (description != null) {
                    description.text = ""
                }
                chart.isDragEnabled = true

                val legend = chart.legend
                legend.isEnabled = false

                chart.isScaleEnabled = false
                // The marker gets the same labels and list as the chart, so a touched x index maps
                // to the right date and entry.
                val mv = LineChartMarkerView(requireView().context, R.layout.custom_marker_progress_graph,xAxisDatesList,reversedWeightList)
                mv.chartView = chart
                chart.marker = mv
                chart.setExtraOffsets(0f, 0f, 0f, 15f)

                // The chart and its data are told about the new data set before the visible range
                // is set.
                chart.notifyDataSetChanged()
                val data = chart.data
                data?.notifyDataChanged()

                setWeightGraphSelection(viewModel.mButtonSelected, chart, reversedWeightList)

                // Moving to the last label scrolls the view to the most recent end.
                chart.moveViewToX(xAxisDatesList.size.toFloat())

                chart.isDragDecelerationEnabled = true
                chart.invalidate()

            }
        }
    }

    /**
     * Sets a fixed visible window of x values for the selected period. Known point counts get a
     * window of exactly that size and any other count falls back to a default. E.g. value 1 with
     * 31 points shows 31, while 30 points show 28. Value 0 always shows 5, and a value with no
     * branch leaves the range unchanged.
     */
    private fun setWeightGraphSelection(
        buttonSelected: Int,
        chart: LineChart,
        reversedWeightList: List<DailyWeightListItem>
    ) {
        when (buttonSelected) {
            3 -> {
                when (reversedWeightList.size) {
                    91 -> {
                        chart.setVisibleXRangeMinimum(91F)
                        chart.setVisibleXRangeMaximum(91F)
                    }
                    92 -> {
                        chart.setVisibleXRangeMinimum(92F)
                        chart.setVisibleXRangeMaximum(92F)
                    }
                    93 -> {
                        chart.setVisibleXRangeMinimum(93F)
                        chart.setVisibleXRangeMaximum(93F)
                    }
                    else -> {
                        chart.setVisibleXRangeMinimum(90F)
                        chart.setVisibleXRangeMaximum(90F)
                    }
                }
            }
            6 -> {
                when (reversedWeightList.size) {
                    181 -> {
                        chart.setVisibleXRangeMinimum(181F)
                        chart.setVisibleXRangeMaximum(181F)
                    }
                    182 -> {
                        chart.setVisibleXRangeMinimum(182F)
                        chart.setVisibleXRangeMaximum(182F)
                    }
                    183 -> {
                        chart.setVisibleXRangeMinimum(183F)
                        chart.setVisibleXRangeMaximum(183F)
                    }
                    else -> {
                        chart.setVisibleXRangeMinimum(180F)
                        chart.setVisibleXRangeMaximum(180F)
                    }
                }
            }
            12 -> {
                when (reversedWeightList.size) {
                    366 -> {
                        chart.setVisibleXRangeMinimum(366F)
                        chart.setVisibleXRangeMaximum(366F)
                    }
                    else -> {
                        chart.setVisibleXRangeMinimum(365F)
                        chart.setVisibleXRangeMaximum(365F)
                    }
                }
            }
            0 -> {
                chart.setVisibleXRangeMinimum(5F)
                chart.setVisibleXRangeMaximum(5F)
            }
            1 -> {
                when (reversedWeightList.size) {
                    29 -> {
                        chart.setVisibleXRangeMinimum(29F)
                        chart.setVisibleXRangeMaximum(29F)
                    }
                    31 -> {
                        chart.setVisibleXRangeMinimum(31F)
                        chart.setVisibleXRangeMaximum(31F)
                    }
                    32 -> {
                        chart.setVisibleXRangeMinimum(32F)
                        chart.setVisibleXRangeMaximum(32F)
                    }
                    else -> {
                        chart.setVisibleXRangeMinimum(28F)
                        chart.setVisibleXRangeMaximum(28F)
                    }
                }
            }
        }
    }

    /**
     * update_type 2 with the row's own date and weight opens the editor on an existing entry, with
     * isStartWeight false.
     */
    override fun onEditWeightClick(dailyWeightListItem: DailyWeightListItem, position: Int) {
        EventsAnalyticsTracker.addWeightEvent()
        val intent = Intent(activity, UpdateWeightActivity::class.java)
        intent.putExtra("date", UserLoginDetails.timeStamp)
        intent.putExtra("Weight", dailyWeightListItem.weight.toString())
        intent.putExtra("currentWeightDate", dailyWeightListItem.timeStamp)
        intent.putExtra("startWeightDate", mWeightInfo.startingWeightDate)
        intent.putExtra("goalWeight", mWeightInfo.goalWeight)
        intent.putExtra("isFromSelfMonitor", false)
        intent.putExtra("historyWeightList", weightList)
        intent.putExtra("isStartWeight", false)
        intent.putExtra("update_type", 2)
        startActivityForResult(intent, 888)
    }

    /**
     * The dialog gets this fragment as its callback; a confirm comes back through
     * onDeleteWeightConsent. Nothing happens when the fragment has no context.
     */
    override fun onDeleteWeightClick(dailyWeightListItem: DailyWeightListItem) {
        this.context?.let {
                JCUtils.showRemoveWeightDialog(
                    it,
                    dailyWeightListItem,
                    this
                )
        }
    }

    override fun onStartWeightSwipe(dailyWeightListItem: DailyWeightListItem) {
        context?.let{
            JCUtils.showStartWeightSwipeAlert(it,dailyWeightListItem, this)
        }
    }

    /**
     * Same as a row edit, but flagged as the start weight and sent without the history list.
     */
    override fun onStartWeightEditAlertOkClick(dailyWeightListItem: DailyWeightListItem) {
        EventsAnalyticsTracker.addWeightEvent()
        val intent = Intent(activity, UpdateWeightActivity::class.java)
        intent.putExtra("date", UserLoginDetails.timeStamp)
        intent.putExtra("Weight", dailyWeightListItem.weight.toString())
        intent.putExtra("currentWeightDate", dailyWeightListItem.timeStamp)
        intent.putExtra("startWeightDate", mWeightInfo.startingWeightDate)
        intent.putExtra("goalWeight", mWeightInfo.goalWeight)
        intent.putExtra("isFromSelfMonitor", false)
        intent.putExtra("isStartWeight", true)
        intent.putExtra("update_type", 2)
        startActivityForResult(intent, 888)
    }

    /**
     * The item is stored first so the delete-response observer knows what to remove. The entry
     * source is sent as "WtScale" for scale entries and the literal "App " for all others.
     */
    override fun onDeleteWeightConsent(dailyWeightListItem: DailyWeightListItem) {
        mDailyWeightListObj = dailyWeightListItem;
        if (dailyWeightListItem.isScaleWeightType) {
            viewModel.deleteUserAddedWeight(
                dailyWeightListItem.weight.toString(),
                dailyWeightListItem.timeStamp, "WtScale"
            )
        } else {
            viewModel.deleteUserAddedWeight(
                dailyWeightListItem.weight.toString(),
                dailyWeightListItem.timeStamp, "App "
            )
        }
    }
}
