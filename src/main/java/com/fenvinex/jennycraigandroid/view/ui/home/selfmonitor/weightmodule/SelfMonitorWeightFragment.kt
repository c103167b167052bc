/*
 * Shows a weight history screen inside a parent fragment. The screen has a header with the latest
 * weigh-in, its source tag and the change from the starting weight, and a list of the user's
 * weight entries below it. It shares the parent's SelfMonitorViewModel and reacts to three
 * LiveData streams. Weight info fills mWeightObj and reveals the header, each daily list rebuilds
 * the adapter and refreshes the header, and a delete response removes the pending entry. Adapter
 * rows and alert callbacks either launch UpdateWeightActivity with request code 888 or ask the
 * view model to delete an entry. Weight info should arrive before the list, or the adapter gets
 * null start values and the header skips the loss figure.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.weightmodule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.interfaces.StartWeightAlertCallback
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeightInfo
import com.fenvinex.jennycraigandroid.model.ui.WeightHeaderDetailsObj
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.returnHeading
import com.fenvinex.jennycraigandroid.view.adapter.progress.ProgressWeightEntriesListAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel

import kotlin.math.abs

/**
 * This class show the weight entries added by the user. It also provides functionality
 * for adding a new weight entry. User can update or delete the entries
 * added by it.
 *
 * [SelfMonitorViewModel]
 */
class SelfMonitorWeightFragment : BaseFragment(), ProgressWeightEntriesListAdapter.WeightItemCallback, StartWeightAlertCallback {
    /**
     * Assigned once in onViewCreated from the parent fragment's ViewModelProvider. Every observer
     * and every intent's "date" extra read from it, so no other method may run before that
     * assignment.
     */
    private lateinit var viewModel: SelfMonitorViewModel
    /**
     * The filtered entries of the latest list emission, and the same list object handed to the
     * adapter. getLastWeightInWeightFromWeightList sorts it in place and delete removes from it,
     * so both change what the adapter holds.
     */
    private lateinit var weightList: ArrayList<DailyWeightListItem>
    /**
     * Latest weight info from the view model, and null until its first emission. It supplies the
     * starting weight, starting date, goal weight and today's weight used by the header and the
     * intents.
     */
    private var mWeightObj: WeightInfo? = null
    /**
     * The entry the user confirmed for deletion. It is set in onDeleteWeightConsent and read back
     * when the delete response arrives, so that response handler relies on a consent having run
     * first.
     */
    private lateinit var mDailyWeightListItem: DailyWeightListItem
    /**
     * Recreated on every non-empty list emission rather than updated.
     */
    private lateinit var weightListAdapter: ProgressWeightEntriesListAdapter
    private var mWeightList: ArrayList<DailyWeightListItem> = ArrayList()

    /**
     * Only inflates the layout. All wiring waits for onViewCreated, because it goes through
     * requireView().
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recycler_self_monitior_daily_weight, container, false)
    }

    /**
     * Without a parent fragment there is no shared view model, so the fragment must be hosted as a
     * child fragment or it throws here.
     */
    @Throws(Exception::class)
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is shared with the parent fragment
        parentFragment?.let {
            ViewModelProvider(it).get(SelfMonitorViewModel::class.java)
        }?.let {
            viewModel = it
            // Resets the scroll position to the top each time the view is created.
            requireView().findViewById<NestedScrollView>(R.id.nested_scrollview_weight).scrollTo(0, 0)
            setClickListeners()
            liveDataObservers()
            setAlphaOnViewScrolled()
        } ?: throw Exception("Invalid request")
    }

    /**
     * Fades the header icon, status text and weight value to half opacity once the content scrolls
     * past 50 px. For example, scrollY 51 gives 0.5 and scrollY 50 gives 1.0.
     */
    private fun setAlphaOnViewScrolled() {
        requireView().findViewById<NestedScrollView>(R.id.nested_scrollview_weight)
            .setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                    if (scrollY > 50) {
                        requireView().findViewById<ImageView>(R.id.iv_header_icon).alpha = 0.5f
                        requireView().findViewById<TextView>(R.id.tv_weight_status).alpha = 0.5f
                        requireView().findViewById<LinearLayout>(R.id.ll_weight_value_text).alpha = 0.5f
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_header_icon).alpha = 1.0f
                        requireView().findViewById<TextView>(R.id.tv_weight_status).alpha = 1.0f
                        requireView().findViewById<LinearLayout>(R.id.ll_weight_value_text).alpha = 1.0f
                    }
                },
            )
    }

    /**
     * This method observes the live data containing the weight data object, the weight history
     * and the delete weight response.
     * **/
    private fun liveDataObservers() {
        // Null emissions are ignored, so an earlier mWeightObj stays in use. The header and scroll
        // container only become visible after a non-null value.
        viewModel.weightDataObj.observe(
            viewLifecycleOwner,
            Observer {
                it?.let { noNullData ->
                    mWeightObj = noNullData
                    requireView().findViewById<LinearLayout>(R.id.ll_blue_header).visibility =
                        View.VISIBLE
                    requireView().findViewById<NestedScrollView>(R.id.nested_scrollview_weight).visibility =
                        View.VISIBLE
                }
            },
        )

        // Each emission replaces weightList, rebuilds the list or the empty message, and then
        // recomputes the header. Any exception inside is printed and the emission is dropped.
        viewModel.dailyWeightListResponse.observe(
            viewLifecycleOwner,
            Observer {
                try {
                    // Drops entries whose weight prints as "0.0", such as a stored 0.0f. The
                    // result is cast to ArrayList so it can later be sorted and edited in place.
                    weightList = it.filter { it.weight.toString() !="0.0" } as ArrayList<DailyWeightListItem>
                    if (weightList.isNotEmpty()) {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_weight_not_found).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rv_weight_entries_list).visibility =
                            View.VISIBLE
                        requireView().findViewById<NestedScrollView>(R.id.nested_scrollview_weight).scrollTo(
                            0,
                            0,
                        )
                        requireView().findViewById<RecyclerView>(R.id.rv_weight_entries_list).layoutManager =
                            LinearLayoutManager(requireView().context)
                        // The adapter takes the starting weight and date from mWeightObj. These
                        // are null if weight info has not been emitted yet.
                        weightListAdapter =
                            ProgressWeightEntriesListAdapter(
                                weightList,
                                mWeightObj?.startingWeight,
                                mWeightObj?.startingWeightDate,
                                this,
                            )
                        requireView().findViewById<RecyclerView>(R.id.rv_weight_entries_list).adapter =
                            weightListAdapter
                        // Nested scrolling is turned off so the list scrolls together with the
                        // outer NestedScrollView instead of on its own.
                        requireView().findViewById<RecyclerView>(R.id.rv_weight_entries_list)
                            .isNestedScrollingEnabled = false
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.rv_weight_entries_list).visibility =
                            View.GONE
                        requireView().findViewById<AppCompatTextView>(R.id.tv_weight_not_found).visibility =
                            View.VISIBLE
                    }
                    // Runs for both branches. With an empty list, no entry matches any ranking
                    // case, so the header keeps its previous text.
                    getLastWeightInWeightFromWeightList(weightList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
        )

        // Handles the server's reply to deleteUserAddedWeight. Only successful == 1 counts as
        // success; any other value shows a generic alert and leaves the list unchanged.
        viewModel.mDeleteWeightResponse.observe(
            viewLifecycleOwner,
            Observer {
                try {
                    if (it.successful == 1) {
                        activity?.let { noNullActivity ->
                            JCUtils.showToast("Weight deleted successfully", noNullActivity)
                        }
                        // Removes the confirmed entry from the list the adapter shares, redraws
                        // every row, and then ranks the remaining entries again for the header.
                        weightList.remove(mDailyWeightListItem)
                        weightListAdapter.notifyDataSetChanged()
                        getLastWeightInWeightFromWeightList(weightList)
                        // The header is cleared by hand here, because ranking an empty list leaves
                        // the old header text in place.
                        if (weightList.isEmpty()) {
                            requireView().findViewById<RecyclerView>(R.id.rv_weight_entries_list).visibility =
                                View.GONE
                            requireView().findViewById<AppCompatTextView>(R.id.tv_weight_not_found).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txt_user_weight_date).text = ""
                            requireView().findViewById<TextView>(R.id.txt_user_weight).text = ""
                            requireView().findViewById<TextView>(R.id.tv_track_weight_loss_gain).text = ""
                            requireView().findViewById<TextView>(R.id.tv_weight_type).visibility = View.GONE
                        }
                    } else {
                        activity?.let { noNullActivity ->
                            JCUtils.showAlert("Some unknown error occurred. Please try later", noNullActivity)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            },
        )
    }

    /**
     * This method set-up listeners for the views.
     */
    private fun setClickListeners() {
        // Starts a new entry with update_type 1, an empty currentWeightDate and today's weight
        // from mWeightObj. If mWeightObj is null, the string template sends "null" as Weight. The
        // full history list goes with it.
        requireView().findViewById<TextView>(R.id.tv_addnew_weight_entry).setOnClickListener {
            EventsAnalyticsTracker.addWeightEvent()
            // Nothing is launched when the view model's selected date counts as a future date for
            // JCUtils.isFutureDate.
            val isFutureDate = JCUtils.isFutureDate(viewModel.timeStampForAPI(), requireView().context, true)
            if(!isFutureDate) {
                startActivityForResult(
                    Intent(activity, UpdateWeightActivity::class.java)
                        .putExtra("date", viewModel.timeStampForAPI())
                        .putExtra("Weight", "${mWeightObj?.nonSonicTodayWeight}")
                        .putExtra("currentWeightDate", "")
                        .putExtra("startWeightDate", mWeightObj?.startingWeightDate)
                        .putExtra("goalWeight", mWeightObj?.goalWeight)
                        .putExtra("historyWeightList", weightList)
                        .putExtra("isFromSelfMonitor", true)
                        .putExtra("update_type", 1),
                        888
                )
            }
        }
    }

    /**
     * This method shows the most recent weigh-in from the weight list. Among entries of the latest
     * date, in-center weights are preferred, then scale weights, then device-imported weights,
     * then manually added weights.
     */
    private fun getLastWeightInWeightFromWeightList(weightList: ArrayList<DailyWeightListItem>) {
        // Collects every entry whose timestamp equals the newest one, so the ranking below only
        // picks among the latest weigh-ins.
        val closestList = ArrayList<DailyWeightListItem>()
        // A single entry skips sorting and ranking. Its flags and device name are passed through
        // as they are.
        if(weightList.size == 1) {
            setUpWeightValue(
                WeightHeaderDetailsObj(
                    weightList[0].timeStamp,
                    weightList[0].weight.toString(),
                    returnHeading(weightList[0].timeStamp,viewModel.timeStampForAPI(),resources),
                    weightList[0].isCentered,
                    weightList[0].isImportedFromDevice,
                    weightList[0].connectedDeviceName.orEmpty())
            )
        } else {
            // Sorting ascending and then reversing puts the newest entry first, in place, in the
            // adapter's list. For example, [A(1), B(2), C(2)] becomes [C(2), B(2), A(1)], so
            // closestList is [C, B].
            weightList.sortBy { it.timeStamp }
            weightList.reverse()
            for(i in weightList.indices) {
                // Timestamps must match exactly to count as the same weigh-in; nearby times on the
                // same day do not match.
                if(weightList[0].timeStamp == weightList[i].timeStamp) {
                    closestList.add(weightList[i])
                }
            }
            when {
                // The cases are tried in order: isCentered 1, isCentered 2, isImportedFromDevice
                // 1, then isCentered 0. Within a case, the first match in newest-first order wins.
                // If none match, the header is left unchanged.
                closestList.any{it.isCentered==1} -> {
                    with(closestList.first { it.isCentered==1}) {
                        // Both in-center kinds pass fixed labels and 0 for the imported flag,
                        // instead of the entry's own device name and flag.
                        setUpWeightValue(
                            WeightHeaderDetailsObj(
                                this.timeStamp,
                                this.weight.toString(),
                                returnHeading(this.timeStamp,viewModel.timeStampForAPI(), resources),1, 0,"Sonic Weight")
                        )
                    }
                }
                closestList.any{it.isCentered==2} -> {
                    with(closestList.first { it.isCentered==2}) {
                        setUpWeightValue(
                            WeightHeaderDetailsObj(
                                this.timeStamp,
                                this.weight.toString(),
                                returnHeading(this.timeStamp,viewModel.timeStampForAPI(), resources),2, 0, "Jenny Weight Scale")
                        )
                    }
                }
                // Device-imported entries keep the entry's own connected device name, which later
                // becomes the header's source tag.
                closestList.any{it.isImportedFromDevice==1} -> {
                    with(closestList.first { it.isImportedFromDevice==1}) {
                        setUpWeightValue(WeightHeaderDetailsObj(
                            this.timeStamp,
                            this.weight.toString(),
                            returnHeading(this.timeStamp,viewModel.timeStampForAPI(), resources),
                            0, 1, this.connectedDeviceName.toString()))
                    }
                }
                closestList.any{it.isCentered==0} -> {
                    with(closestList.first { it.isCentered==0}) {
                        setUpWeightValue(
                            WeightHeaderDetailsObj(
                                this.timeStamp,
                                this.weight.toString(),
                                returnHeading(this.timeStamp,viewModel.timeStampForAPI(), resources),
                                0, 0, "")
                        )
                    }
                }
            }
        }
    }

    /**
     * This method set up the value for weight view. It is different for different case
     * like for in-center, scale, wearable and other weights.
     * **/
    private fun setUpWeightValue(weightDetailsObject: WeightHeaderDetailsObj) {
        // Fills the date, the value with an " lbs" suffix and the heading first, then the loss or
        // gain figures, then the source tag.
        requireView().findViewById<TextView>(R.id.txt_user_weight_date).text = JCUtils.formatWeightDate(weightDetailsObject.weightDate)
        requireView().findViewById<TextView>(R.id.txt_user_weight).text = weightDetailsObject.weightValue + " lbs"
        requireView().findViewById<TextView>(R.id.tv_self_monitor_weigh_in).text = weightDetailsObject.weightHeading
        if(mWeightObj!=null) {
            // The weight string is parsed back to a Float. The loss or gain figure is refreshed
            // only when weight info is present; otherwise the previous figure stays.
            calculateTotalWeightLoss(mWeightObj!!.startingWeight, weightDetailsObject.weightValue.toFloat())
        }
        when {
            // The source tag is chosen in this order: isSonic 1 in magenta, isSonic 2 in grey, a
            // wearable device name in grey, or hidden with empty text.
            weightDetailsObject.isSonic == 1 -> {
                requireView().findViewById<TextView>(R.id.tv_weight_type).text = getString(R.string.in_center)
                requireView().findViewById<TextView>(R.id.tv_weight_type).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_weight_type).setTextColor(ContextCompat.getColor(requireView().context, R.color.jc_magenta))
            }
            weightDetailsObject.isSonic == 2 -> {
                requireView().findViewById<TextView>(R.id.tv_weight_type).text = getString(R.string.jenny_crag_scale_lbl)
                requireView().findViewById<TextView>(R.id.tv_weight_type).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_weight_type).setTextColor(ContextCompat.getColor(requireView().context, R.color.medium_light_grey))
            }
            weightDetailsObject.isWearableWeight == 1 -> {
                requireView().findViewById<TextView>(R.id.tv_weight_type).text = weightDetailsObject.wearableConnectedDeviceName
                requireView().findViewById<TextView>(R.id.tv_weight_type).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_weight_type).setTextColor(ContextCompat.getColor(requireView().context, R.color.medium_light_grey))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_weight_type).text = ""
                requireView().findViewById<TextView>(R.id.tv_weight_type).visibility = View.GONE
            }
        }
    }


    /**
     *This method calculates the losses and gained weight and update weight status tag and weight value.
     *
     * **/
    private fun calculateTotalWeightLoss(startWeight: Float, lastInWeight: Float) {
        // A positive result means weight was lost. For start 200 and last 195.5 the result is 4.5,
        // shown with a down arrow and the loss label. For a last weight of 203 the result is -3,
        // shown as 3 with an up arrow and the gain label. Zero counts as a loss.
        val totalWeightLoss = startWeight - lastInWeight
        if(totalWeightLoss < 0) {
            requireView().findViewById<ImageView>(R.id.iv_weight_status_arrow).setImageResource(R.drawable.arrow_up)
            requireView().findViewById<TextView>(R.id.tv_track_weight_loss_gain).text = JCUtils.roundOfFloatValue(abs(totalWeightLoss))
            requireView().findViewById<TextView>(R.id.tv_weight_status).text = getString(R.string.weigh_gain)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_weight_status_arrow).setImageResource(R.drawable.arrow_down)
            requireView().findViewById<TextView>(R.id.tv_track_weight_loss_gain).text = JCUtils.roundOfFloatValue(totalWeightLoss)
            requireView().findViewById<TextView>(R.id.tv_weight_status).text = getString(R.string.weight_loss)
        }
    }

    /**
     * This method help user to update the existing weight entry.
     *
     * @param dailyWeightListItem this object has all details related to weight entry cell.
     */
    override fun onEditWeightClick(dailyWeightListItem: DailyWeightListItem, position: Int) {
        // Same launch as adding a new entry, but it sends the row's own weight and timestamp,
        // isStartWeight false and update_type 2.
        EventsAnalyticsTracker.addWeightEvent()
        val isFutureDate = JCUtils.isFutureDate(viewModel.timeStampForAPI(), requireView().context, true)
        if(!isFutureDate) {
            startActivityForResult(
                Intent(activity, UpdateWeightActivity::class.java)
                    .putExtra("date", viewModel.timeStampForAPI())
                    .putExtra("Weight", "${dailyWeightListItem.weight}")
                    .putExtra("currentWeightDate", dailyWeightListItem.timeStamp)
                    .putExtra("startWeightDate", mWeightObj?.startingWeightDate)
                    .putExtra("goalWeight", mWeightObj?.goalWeight)
                    .putExtra("historyWeightList", weightList)
                    .putExtra("isFromSelfMonitor", true)
                    .putExtra("isStartWeight", false)
                    .putExtra("update_type", 2),
                888
            )
        }
    }

    /**
     * Asks the user to confirm deleting a weight entry.
     * @param dailyWeightListItem
     */
    override fun onDeleteWeightClick(dailyWeightListItem: DailyWeightListItem) {
        // Passes this fragment as the dialog's callback. onDeleteWeightConsent is the handler that
        // sends the delete request.
        context?.let { JCUtils.showRemoveWeightDialog(it, dailyWeightListItem,this) }
    }

    override fun onStartWeightSwipe(dailyWeightListItem: DailyWeightListItem) {
       // Passes this fragment as the callback for the start-weight swipe alert.
       context?.let { JCUtils.showStartWeightSwipeAlert(it, dailyWeightListItem,this) }
    }

    override fun onStartWeightEditAlertOkClick(dailyWeightListItem: DailyWeightListItem) {
        // Edits the starting weight. It matches the row edit, except that no history list is sent
        // and isStartWeight is true.
        EventsAnalyticsTracker.addWeightEvent()
        val isFutureDate = JCUtils.isFutureDate(viewModel.timeStampForAPI(), requireView().context, true)
        if(!isFutureDate) {
            startActivityForResult(
                Intent(activity, UpdateWeightActivity::class.java)
                    .putExtra("date", viewModel.timeStampForAPI())
                    .putExtra("Weight", "${dailyWeightListItem.weight}")
                    .putExtra("currentWeightDate", dailyWeightListItem.timeStamp)
                    .putExtra("startWeightDate", mWeightObj?.startingWeightDate)
                    .putExtra("goalWeight", mWeightObj?.goalWeight)
                    .putExtra("isFromSelfMonitor", true)
                    .putExtra("isStartWeight", true)
                    .putExtra("update_type", 2),
                888
            )
        }
    }

    override fun onDeleteWeightConsent(dailyWeightListItem: DailyWeightListItem) {
        // Stores the entry before sending the request so the delete-response observer can remove
        // it. Scale entries (isCentered 2) send "WtScale" as the source and all others send "App "
        // with its trailing space. A null timestamp throws at !!.
        mDailyWeightListItem = dailyWeightListItem
            if (dailyWeightListItem.isCentered == 2) {
                viewModel.deleteUserAddedWeight(dailyWeightListItem.weight.toString(), dailyWeightListItem.timeStamp!!, "WtScale")
            } else {
                viewModel.deleteUserAddedWeight(dailyWeightListItem.weight.toString(), dailyWeightListItem.timeStamp!!, "App ")
            }
    }

}
