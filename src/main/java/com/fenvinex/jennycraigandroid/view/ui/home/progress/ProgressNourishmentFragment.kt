/*
 * Shows fasting ("rejuvenation") progress: a bar chart of daily durations, an average, an editable
 * list of fasts and a range selector. The list from the parent-scoped ProgressViewModel in
 * mRejuvenationList drives the chart and average. FastingProgressViewModel's viewState flow fills
 * the list through AsyncItemsAdapter, and its navActions flow opens the edit dialog, applies edits
 * and shows errors. On each list, setRejuvenationDetails adds the running fast, keeps one entry
 * per date, draws the chart and dispatches the nonzero entries as FastingDetails. An edit returns
 * through onDurationSet and comes back as DismissPostData. postData then writes it into
 * mRejuvenationList, which triggers a redraw.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress

import android.content.Context
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.RejuvenationListItem
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fueled.reclaim.AdapterItem
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.snackbar.Snackbar
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressContract
import com.fenvinex.android.logic.viewmodel.fasting.FastingProgressViewModel
import com.fenvinex.jennycraigandroid.bridge.FastingServiceImpl
import com.fenvinex.jennycraigandroid.bridge.getLatest
import com.fenvinex.jennycraigandroid.databinding.FragmentProgressNourishmentBinding
import com.fenvinex.jennycraigandroid.fasting.Duration
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.ui.ProgressSelectedMonthItem
import com.fenvinex.jennycraigandroid.utils.BarChartMarkerView
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.ISO8601_DATE_ONLY
import com.fenvinex.jennycraigandroid.utils.GraphHelper
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.adapter.AsyncItemsAdapter
import com.fenvinex.jennycraigandroid.view.adapter.progress.EditFastingDialogFragment
import com.fenvinex.jennycraigandroid.view.adapter.progress.FastingAdapterItem
import com.fenvinex.jennycraigandroid.view.adapter.progress.ProgressMonthSelectionAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.Loader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.fenvinex.android.logic.api.TimeApi

/**
 * Splits rejuvenationPeriod on ":" and formats the first two fields as plural hours and minutes;
 * any seconds field is ignored. For example, "07:05:00" gives hours 7 and minutes 5. Fewer than
 * two fields throws an index error, and non-numeric fields throw NumberFormatException.
 */
fun RejuvenationListItem.fastingDuration(context: Context): String {
    val resources = context.resources
    val times = rejuvenationPeriod.split(":")
    val hoursInt = times[0].run {
        if (length == 2 && startsWith("0")) {
            removePrefix("0")
        } else this
    }.toInt()
    val hoursString = resources.getQuantityString(R.plurals.hours, hoursInt, hoursInt)
    val minutesInt = times[1].run {
        if (length == 2 && startsWith("0")) {
            removePrefix("0")
        } else this
    }.toInt()
    val minutesString = resources.getQuantityString(R.plurals.minutes, minutesInt, minutesInt)
    return resources.getString(R.string.rejuvenation_duration_hours_minutes, hoursString, minutesString)
}

/**
 * The class is itself the click callback that setMonthAdapter passes to
 * ProgressMonthSelectionAdapter, handled in invoke. It also receives the edit dialog's result
 * through onDurationSet.
 */
class ProgressNourishmentFragment :
    Fragment(),
    (ProgressSelectedMonthItem, ArrayList<ProgressSelectedMonthItem>) -> Unit,
    EditFastingDialogFragment.Listener {
    private lateinit var binding: FragmentProgressNourishmentBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var fastingServiceImpl: FastingServiceImpl

    @Inject
    lateinit var timeApi: TimeApi

    private lateinit var viewModel: FastingProgressViewModel

    private lateinit var sharedViewModel: ProgressViewModel

    /**
     * Resolved lazily because it needs a context, and it is first touched in onAttach after super.
     * An application that is not a ComponentApp fails with a ClassCastException.
     */
    private val component: AppComponent by lazy {
        (requireContext().applicationContext as ComponentApp).component
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before onViewCreated reads factory, fastingServiceImpl and
        // timeApi.
        component.inject(this)
    }

    private var mRejuvenationPeriod: String = ""

    /**
     * Maps each submitted view state to list items through getAdapterItems. It is started per view
     * at the launchIn call in onViewCreated, fed in onViewStateUpdate, and attached to
     * rvRejuvenationDetails in setRejuvenationGraphDetailsAdapter.
     */
    private val itemsAdapter = AsyncItemsAdapter(::getAdapterItems)

    /**
     * Built for each view against the current binding.root; later calls on that view reuse the
     * same Snackbar and only change its text.
     */
    private lateinit var errorSnackbar: Snackbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentProgressNourishmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        errorSnackbar = Snackbar.make(binding.root, "", Snackbar.LENGTH_SHORT)
        // This view model comes from this fragment's own store through the injected factory,
        // unlike sharedViewModel from the parent. Both flows are collected in the view lifecycle
        // scope, so collection stops with the view and restarts for a new one.
        viewModel =
            ViewModelProvider(this, factory)
                .get(FastingProgressViewModel::class.java)
                .apply {

                    viewState
                        .onEach(::onViewStateUpdate)
                        .launchIn(viewLifecycleOwner.lifecycleScope)

                    navActions
                        .onEach(::onNavigationAction)
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }
        itemsAdapter.launchIn(viewLifecycleOwner.lifecycleScope)
        // Same parent-scoped lookup as the measurement fragment, so the two fragments see the same
        // lists and the same mButtonSelected.
        sharedViewModel =
            parentFragment?.let { ViewModelProvider(it)[ProgressViewModel::class.java] }
                ?: throw Exception("Invalid request")

        if (UserLoginDetails.rejuvenationRunningDuration.length > 0) {
            mRejuvenationPeriod =
                UserLoginDetails.rejuvenationRunningDuration
        }
        setDataObserver()
        // Draws the initial buttons with "1 Month" selected, matching the default mButtonSelected
        // of 1. Later mMonthSegmentData posts replace them.
        setMonthAdapter(prepareAvailableMonthsData())
    }

    /**
     * Shows or hides the loading indicator on the host activity and on the open edit dialog, each
     * only if it implements Loader.
     */
    internal fun onViewStateUpdate(viewState: FastingProgressContract.ViewState) {
        (activity as? Loader)?.showLoader(viewState.isLoading)
        (childFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET") as? Loader)?.showLoader(
            viewState.isLoading,
        )

        lifecycleScope.launch {
            itemsAdapter.submitUpdate(viewState)
        }
    }

    internal fun onNavigationAction(navAction: FastingProgressContract.NavAction) {
        when (navAction) {
            is FastingProgressContract.NavAction.DisplayEditFasting -> displayEditFasting(
                navAction.fastingDetail,
            )
            is FastingProgressContract.NavAction.DismissPostData -> dismissBottomSheetAndPostData(
                navAction.fastingDetails,
            )
            is FastingProgressContract.NavAction.DisplayError -> displayError(navAction.error)
        }
    }

    /**
     * A detail without a date opens nothing. Seconds become milliseconds for the dialog; for
     * example, 3600 gives 3600000. The tag is the one later used to find the dialog for the loader
     * and for dismissal.
     */
    private fun displayEditFasting(detail: FastingProgressContract.FastingDetail) {
        detail.date?.let { date ->
            val dateString = ISO8601_DATE_ONLY.format(date)
            EditFastingDialogFragment.newInstance(
                dateString,
                detail.durationInSeconds * 1000L,
            ).show(childFragmentManager, "HOME_BOTTOM_SHEET")
        }
    }

    /**
     * The data is posted before the dialog is dismissed.
     */
    private fun dismissBottomSheetAndPostData(fastingDetails: List<FastingProgressContract.FastingDetail>) {
        postData(fastingDetails)
        (childFragmentManager.findFragmentByTag("HOME_BOTTOM_SHEET") as? EditFastingDialogFragment)?.dismiss()
    }

    /**
     * Reverses the conversion in displayEditFasting with integer division, so 5400999 ms becomes
     * 5400 seconds. A date string that does not parse to a date dispatches nothing.
     */
    override fun onDurationSet(
        dateString: String,
        inMillis: Long,
    ) {
        ISO8601_DATE_ONLY.parse(dateString)?.let {
            viewModel.dispatchViewEvent(
                FastingProgressContract.ViewEvent.DurationSet(
                    it,
                    (inMillis / 1000).toInt(),
                ),
            )
        }
    }

    /**
     * Each new rejuvenation list clears the chart, rebuilds everything from the list and hides the
     * activity loader. The loader is captured once when the observer is set up.
     */
    private fun setDataObserver() {
        val loader = activity as? Loader
        sharedViewModel.mRejuvenationList.observe(
            viewLifecycleOwner,
            Observer { rejuvenationLArray: ArrayList<RejuvenationListItem> ->
                refreshGraphData()
                setRejuvenationDetails(rejuvenationLArray)
                loader?.showLoader(false)
            },
        )

        sharedViewModel.mMonthSegmentData.observe(
            viewLifecycleOwner,
            Observer { monthSegmentArray: ArrayList<ProgressSelectedMonthItem> ->
                setMonthAdapter(monthSegmentArray)
            },
        )
    }

    /**
     * Replaces the period of each stored item whose timeStamp equals a detail's date formatted
     * with ISO8601_DATE_ONLY. The first match wins, and unmatched items are kept as they are.
     * Posting a new list makes the observer in setDataObserver redraw. If mRejuvenationList has no
     * value yet, nothing happens.
     */
    fun postData(fastingDetails: List<FastingProgressContract.FastingDetail>) {
        sharedViewModel.mRejuvenationList.value?.map { item ->
            val detail =
                fastingDetails.firstOrNull { ISO8601_DATE_ONLY.format(it.date) == item.timeStamp }
            if (detail != null) {
                item.copy(
                    rejuvenationPeriod =
                    Duration(detail.durationInSeconds * 1000L).toLongString(),
                )
            } else {
                item
            }
        }?.let { sharedViewModel.mRejuvenationList.postValue(ArrayList(it)) }
    }

    private fun setMonthAdapter(monthSegmentArray: ArrayList<ProgressSelectedMonthItem>) {
        // A new adapter and a four-column grid are made on every call, one column per range item.
        val adapter = ProgressMonthSelectionAdapter(monthSegmentArray, this)
        binding.apply {
            rvProgressMonthNourishment.layoutManager = GridLayoutManager(view!!.context, 4)
            rvProgressMonthNourishment.isNestedScrollingEnabled = false
            rvProgressMonthNourishment.adapter = adapter
        }
    }

    /**
     * Without a network connection, only an alert is shown. mButtonSelected must be set before
     * loadProgressData, because that call reads it when building the request. Nothing happens if
     * the month list has no adapter yet.
     */
    override fun invoke(
        selectedMonth: ProgressSelectedMonthItem,
        progressMonthArray: ArrayList<ProgressSelectedMonthItem>,
    ) {
        if (!JCUtils.isNetworkConnected(view!!.context)) {
            JCUtils.showNetworkAlert(view!!.context)
        } else {
            if (binding.rvProgressMonthNourishment.adapter != null) {
                binding.rvProgressMonthNourishment.adapter!!.notifyDataSetChanged()
                sharedViewModel.mButtonSelected = selectedMonth.monthValue
                sharedViewModel.mMonthSegmentData.postValue(progressMonthArray)
                sharedViewModel.loadProgressData()
            }
        }
    }

    /**
     * The monthValue numbers 0, 1, 6 and 12 become mButtonSelected. They are sent with the
     * progress request and pick the visible bar count in setRejuvenationBarChart.
     */
    private fun prepareAvailableMonthsData(): ArrayList<ProgressSelectedMonthItem> {
        val monthSegmentArray = ArrayList<ProgressSelectedMonthItem>()
        monthSegmentArray.add(0, ProgressSelectedMonthItem("1 Week", 0, false))
        monthSegmentArray.add(1, ProgressSelectedMonthItem("1 Month", 1, true))
        monthSegmentArray.add(2, ProgressSelectedMonthItem("6 Months", 6, false))
        monthSegmentArray.add(3, ProgressSelectedMonthItem("1 Year", 12, false))
        return monthSegmentArray
    }

    /**
     * Clears the chart and scroll position before a redraw. The chart is INVISIBLE rather than
     * GONE, so it keeps its space. The average stays hidden until setRejuvenationDetails
     * recomputes it.
     */
    private fun refreshGraphData() {
        binding.llAverageRejuvenation.visibility = View.GONE
        binding.rejuvenationBar.visibility = View.INVISIBLE
        binding.rejuvenationBar.clear()
        binding.rejuvenationBar.moveViewToX(0f)
    }

    /**
     * The running fast is placed first, so when it shares a date with a server entry the reduce
     * keeps the running fast.
     */
    private fun setRejuvenationDetails(rejuvenationLArray: ArrayList<RejuvenationListItem>) {
        val listWithCurrentFasting = addCurrentFasting(rejuvenationLArray)
        // Keep only the first entry for each date
        val reducedList =
            listWithCurrentFasting
                .groupingBy { it.timeStamp }
                .reduce { _, l, _ ->
                    l
                }.values.toList()

        if (reducedList.isNotEmpty()) {
            binding.rejuvenationBar.visibility = View.VISIBLE
            binding.llProgressRejuvenation.visibility = View.VISIBLE
            // The chart gets the deduplicated list in reverse order, while the list view and the
            // average use it as is.
            setRejuvenationBarChart(reducedList.reversed())

            // Zero-length entries, in either the "00:00:00" or the "0:00:00" form, still show as
            // bars but are left out of the list, the view model and the average.
            val filteredRejuvenationList =
                reducedList
                    .filter { it.rejuvenationPeriod != "00:00:00" && it.rejuvenationPeriod != "0:00:00" }

            if (filteredRejuvenationList.isNotEmpty()) {
                displayRejuvenationList(filteredRejuvenationList)
                val list =
                    filteredRejuvenationList.map {
                        FastingProgressContract.RawFastingDetail(it.timeStamp, it.rejuvenationPeriod)
                    }
                viewModel.dispatchViewEvent(FastingProgressContract.ViewEvent.FastingDetails(list))
            } else {
                displayEmptyState()
                // The early return also skips the average block below.
                return
            }

            // While fasting, the first entry is left out of the average; that is the position
            // where addCurrentFasting places the running fast.
            val list =
                if (fastingServiceImpl.isFasting()) filteredRejuvenationList.drop(1) else filteredRejuvenationList
            if (list.isNotEmpty()) {
                binding.llAverageRejuvenation.visibility = View.VISIBLE
                binding.txtAverageRejuvenation.text = setRejuvenationAverage(list)
            }
        } else {
            displayEmptyState()
        }
    }

    private fun displayRejuvenationList(filteredRejuvenationList: List<RejuvenationListItem>) {
        binding.rejuvenationBar.visibility = View.VISIBLE
        binding.txtNoRejuvenationMessage.visibility = View.GONE
        binding.llRejuvenationData.visibility = View.VISIBLE
        setRejuvenationGraphDetailsAdapter(filteredRejuvenationList)
    }

    private fun displayEmptyState() {
        binding.llProgressRejuvenation.visibility = View.GONE
        binding.llRejuvenationData.visibility = View.GONE
        binding.txtNoRejuvenationMessage.visibility = View.VISIBLE
    }

    /**
     * Builds an entry for the running fast only when the latest fasting info has a startTime and
     * fastingServiceImpl reports fasting. elapsedTime is formatted as a UTC time of day, so
     * 5400000 gives "01:30:00". The date comes from startTime.
     */
    private fun addCurrentFasting(rejuvenationLArray: ArrayList<RejuvenationListItem>): List<RejuvenationListItem> {
        val cd = fastingServiceImpl.fastingInfo.getLatest().dataOrNull()
        val currentFasting =
            cd?.startTime?.let { startTime ->
                RejuvenationListItem(
                    rejuvenationPeriod = timeApi.format("HH:mm:ss", Date(cd.elapsedTime), timeZone = "UTC"),
                    timeStamp = timeApi.format("yyyy-MM-dd", startTime),
                )
            }
        return listOfNotNull(
            if (fastingServiceImpl.isFasting()) currentFasting else null,
        ) + rejuvenationLArray
    }

    /**
     * Sums all durations in minutes and divides by the count using integer division. For
     * "10:30:00" and "13:15:00", the total is 1425 minutes and the average 712, giving 11 hours.
     * The leftover is 1425 - 1320 = 105, and 105 / 2 gives 52 minutes. The list must not be empty.
     * As a side effect, this also draws a limit line at 12 on the bar chart.
     */
    private fun setRejuvenationAverage(filteredRejuvenationList: List<RejuvenationListItem>): String {
        var totalHours = 0
        var totalMinutes = 0
        for (filteredRejuvenation in filteredRejuvenationList) {
            val array = filteredRejuvenation.rejuvenationPeriod.split(":").toTypedArray()
            totalHours += array[0].toInt()
            totalMinutes += array[1].toInt()
        }
        totalMinutes += totalHours * 60
        var totalAvg = totalMinutes / filteredRejuvenationList.size
        val averageHours = totalAvg / 60
        totalAvg = totalMinutes - averageHours * 60 * filteredRejuvenationList.size
        val averageMinutes = totalAvg / filteredRejuvenationList.size
        GraphHelper.addBarGraphLimitLine(
            12f,
            ContextCompat.getColor(view!!.context, R.color.green),
            false,
            binding.rejuvenationBar,
        )
        val hoursStr =
            resources.getQuantityString(R.plurals.hours, averageHours, averageHours)
        val minutesStr =
            resources.getQuantityString(R.plurals.minutes, averageMinutes, averageMinutes)
        return resources.getString(
            R.string.rejuvenation_duration_hours_minutes,
            hoursStr,
            minutesStr,
        )
    }

    /**
     * Lists of seven or fewer wrap their content and scroll with the page. The divider is added
     * only once, so repeated calls do not stack dividers.
     */
    private fun setRejuvenationGraphDetailsAdapter(filteredRejuvenationList: List<RejuvenationListItem>) {
        binding.rvRejuvenationDetails.also {
            if (filteredRejuvenationList.size <= 7) {
                it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.isNestedScrollingEnabled = false
            }
            val mLayoutManager = LinearLayoutManager(view!!.context)
            it.layoutManager = mLayoutManager
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(DividerItemDecoration(requireContext(), mLayoutManager.orientation))
            }
            it.adapter = itemsAdapter.adapter
        }
    }

    /**
     * Details without a date produce no item. The edit callback dispatches EditClicked with the
     * duration in seconds. The dialog itself opens only when a DisplayEditFasting action reaches
     * onNavigationAction.
     */
    private fun getAdapterItems(viewState: FastingProgressContract.ViewState): List<AdapterItem<*>> =
        viewState
            .fastingDetails
            .mapNotNull { detail ->
                detail
                    .date
                    ?.let {
                        FastingAdapterItem(
                            data =
                            FastingAdapterItem.Data(
                                duration = Duration(detail.durationInSeconds * 1000L),
                                date = it,
                            ),
                            onEditListener = {
                                viewModel.dispatchViewEvent(
                                    FastingProgressContract.ViewEvent.EditClicked(
                                        it.date,
                                        (it.duration.inMillis() / 1000).toInt(),
                                    ),
                                )
                            },
                            onDeleteListener = {
                            },
                        )
                    }
            }

    /**
     * Bar height is hours plus minutes/60, capped at 18, so "07:45:00" gives 7.75 and "20:30:00"
     * gives 18. Each bar's color and marker text depend on its case: in progress, "24:00:00"
     * (shown as Incomplete), or normal. Marker text is keyed by bar index. Axes, data and viewport
     * are reapplied after every entry, so the last pass reflects the whole list.
     */
    @Suppress("ComplexMethod")
    private fun setRejuvenationBarChart(rejuvenationTimeArray: List<RejuvenationListItem>) {
        val barColors = ArrayList<Int>()
        val barDataEntries = ArrayList<BarEntry>()
        val arrayXLabel = ArrayList<String>()
        val arrayMarkerViewData = HashMap<Int, String>()
        val cd = fastingServiceImpl.fastingInfo.getLatest().dataOrNull()
        val todayDate =
            cd
                ?.let {
                    // This is the start date of the latest fast in the same yyyy-MM-dd form as the
                    // timeStamp fields. It is null when there is no fasting info or no start time.
                    cd.startTime?.let { timeApi.format("yyyy-MM-dd", it, Locale.US) }
                }
        for (i in rejuvenationTimeArray.indices) {
            val timerDurationStr = rejuvenationTimeArray[i].rejuvenationPeriod
            val inTimeHrMins = timerDurationStr.split(":").toTypedArray()
            val totalHrs = inTimeHrMins[0].toFloat() + inTimeHrMins[1].toFloat() / 60.0f
            if (totalHrs > 18) {
                barDataEntries.add(BarEntry(i.toFloat(), 18f))
            } else {
                barDataEntries.add(BarEntry(i.toFloat(), totalHrs))
            }

            arrayXLabel.add(rejuvenationTimeArray[i].timeStamp)
            val sdf = SimpleDateFormat("MMM d", Locale.US)
            val resultDate: Date =
                JCUtils.convertStringToDate(rejuvenationTimeArray[i].timeStamp)!!
            @Suppress("UNUSED_VARIABLE")
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val selectedMonthDate = sdf.format(resultDate)

            // While fasting, both the entry dated on the fast's start day and the entry right
            // after it take the in-progress color and marker.
            if (fastingServiceImpl.isFasting() &&
                (
                    rejuvenationTimeArray[i].timeStamp == todayDate ||
                        rejuvenationTimeArray.getOrNull(i - 1)?.timeStamp == todayDate
                )
            ) {
                barColors.add(
                    Color.parseColor("#7DC590"),
                )
                val markerStr = "In Progress" + "\n$selectedMonthDate"
                arrayMarkerViewData[i] = markerStr
            } else if (timerDurationStr == "24:00:00") {
                barColors.add(
                    Color.parseColor("#9F9F9F"),
                )
                val markerStr = "Incomplete" + "\n$selectedMonthDate"
                arrayMarkerViewData[i] = markerStr
            } else {
                barColors.add(
                    ContextCompat.getColor(
                        view!!.context,
                        R.color.skyBlue,
                    ),
                )
                val markerStr =
                    rejuvenationTimeArray[i].fastingDuration(requireContext()) + "\n" + selectedMonthDate
                arrayMarkerViewData[i] = markerStr
            }

            if (barDataEntries.size > 0) {
                GraphHelper.setUpBarXAxis(
                    arrayXLabel,
                    binding.rejuvenationBar,
                    sharedViewModel.mButtonSelected,
                    view!!.context,
                )
                GraphHelper.setUpBarYAxis(
                    binding.rejuvenationBar,
                    view!!.context,
                )

                val set = createBarDataSet(barDataEntries, barColors)
                val barData = BarData(set)
                binding.rejuvenationBar.apply {
                    data = barData
                    description?.text = ""
                    setDragEnabled(true)
                    legend.isEnabled = false
                    // The half-unit margins keep the first and last bars from being cut at the
                    // axis edges.
                    xAxis.axisMaximum = set.xMax + .5f
                    xAxis.axisMinimum = set.xMin - .5f
                    setDrawBarShadow(false)
                    setDrawValueAboveBar(false)
                    tag = 1
                    setScaleEnabled(false)
                }
                binding.llRejuvenationBarChart.visibility = View.VISIBLE
                binding.llRejuvenationData.visibility = View.VISIBLE

                // Tap markers are attached only for the 0 and 1 ranges. Other ranges disable
                // highlighting instead.
                if (sharedViewModel.mButtonSelected == 0 || sharedViewModel.mButtonSelected == 1) {
                    val mv =
                        BarChartMarkerView(
                            view!!.context,
                            R.layout.custom_marker_bar_graph,
                            arrayXLabel,
                            arrayMarkerViewData,
                        )
                    mv.chartView = binding.rejuvenationBar
                    binding.rejuvenationBar.marker = mv
                } else {
                    binding.rejuvenationBar.data.setHighlightEnabled(false)
                }
                binding.rejuvenationBar.also {
                    it.setExtraOffsets(0f, 0f, 0f, 15f)
                    it.notifyDataSetChanged()
                    it.data.notifyDataChanged()

                    // Fixes how many bars are in view: 0 gives 8, 1 gives 28, 6 gives 180 and 12
                    // gives 365. Values with no branch leave the range as it was.
                    when (sharedViewModel.mButtonSelected) {
                        0 -> {
                            it.setVisibleXRangeMinimum(8f)
                            it.setVisibleXRangeMaximum(8f)
                        }
                        1 -> {
                            it.setVisibleXRangeMinimum(28f)
                            it.setVisibleXRangeMaximum(28f)
                        }
                        6 -> {
                            it.setVisibleXRangeMinimum(180f)
                            it.setVisibleXRangeMaximum(180f)
                        }
                        3 -> {
                            it.setVisibleXRangeMinimum(90f)
                            it.setVisibleXRangeMaximum(90f)
                        }
                        12 -> {
                            it.setVisibleXRangeMinimum(365f)
                            it.setVisibleXRangeMaximum(365f)
                        }
                    }

                    // Scrolls to the right end, so the most recent bars are in view.
                    it.moveViewToX(arrayXLabel.size.toFloat())
                    it.setDragDecelerationEnabled(true)
                    it.invalidate()
                }
            }
        }
    }

    /**
     * Colors apply to bars in order at full alpha. The highlight is made invisible through alpha 0
     * and a transparent color.
     */
    private fun createBarDataSet(
        barDataEntries: ArrayList<BarEntry>,
        barColors: ArrayList<Int>,
    ): BarDataSet {
        val barDataSet = BarDataSet(barDataEntries, "")
        barDataSet.apply {
            axisDependency = YAxis.AxisDependency.LEFT
            setColors(barColors.toIntArray(), 255)
            setDrawValues(false)
            highLightAlpha = 0
            highLightColor =
                ContextCompat.getColor(
                    view!!.context,
                    android.R.color.transparent,
                )
        }
        return barDataSet
    }

    /**
     * The throwable's content is not shown; the text is always the generic error. A Snackbar
     * already on screen only gets its text changed.
     */
    private fun displayError(throwable: Throwable) {
        errorSnackbar.setText(getString(R.string.generic_error_text))
        if (!errorSnackbar.isShown) errorSnackbar.show()
    }
}
