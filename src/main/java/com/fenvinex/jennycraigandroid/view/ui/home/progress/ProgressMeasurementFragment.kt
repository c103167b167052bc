/*
 * Shows the body-measurement table of the progress screen, using the ProgressViewModel held by the
 * parent fragment. onViewCreated looks up that shared view model and observes dailyWeightResponse,
 * and each response rebuilds the table in setMeasurementAdapter. That method drops all-zero rows
 * and reverses the order. When at least two rows remain, it appends an "InchesLost" summary row
 * and shows the bold total. It then puts a "headings" row first and hands the list to
 * MeasurementsListAdapter, and setInCentreVisibility toggles the description label. An empty list
 * shows the no-measurements text instead.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListResponse
import com.fenvinex.jennycraigandroid.model.api.response.MeasurementListItem
import com.fenvinex.jennycraigandroid.view.adapter.progress.MeasurementsListAdapter

class ProgressMeasurementFragment : Fragment() {
    private lateinit var viewModel: ProgressViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_progress_measurement, container, false)
    }

    /**
     * Must run as a child fragment. The view model comes from the parent fragment's store, the
     * same store ProgressNourishmentFragment reads. With no parent, an exception is thrown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm =
            parentFragment?.let { ViewModelProvider(it)[ProgressViewModel::class.java] } ?: throw Exception("Invalid request")
        viewModel = vm
        setDataObserver()

    }

    /**
     * Observing with viewLifecycleOwner ends the subscription when the view is destroyed. LiveData
     * hands the latest response to a new view as soon as it subscribes, so a recreated view is
     * filled without a reload.
     */
    private fun setDataObserver() {
        viewModel.dailyWeightResponse.observe(viewLifecycleOwner
        ) { response ->
            setMeasurementAdapter(response)
        }
    }

    private fun setMeasurementAdapter(userResponse: DailyWeightListResponse) {
        val measureList = ArrayList(userResponse.measurementLists)
        // Drops rows whose four measures are all zero. removeIf edits a copy, so the response's
        // own list stays as delivered.
        measureList.removeIf { item -> item.bustchest == 0f && item.waist == 0f && item.abdomen == 0f && item.hips == 0f }
        if (measureList.isNotEmpty()) {
            val nsvProgressMeasureParent = requireView().findViewById<NestedScrollView>(R.id.nsv_progress_measure_parent)
            nsvProgressMeasureParent.isFillViewport = true

            // Reversing happens before the summary and header rows are added, so the header lands
            // first and the summary last.
            measureList.reverse()
            // The summary row and the total text are added only when two or more real rows survive
            // the filter. With a single row, the total view is left as the layout declares it.
            if (measureList.size > 1) {
                // A row already tagged "InchesLost" that is first after reversing is removed, so
                // the list carries only the one appended below.
                if (measureList[0].timeStamp == "InchesLost") {
                    measureList.removeAt(0)
                }
                val lostBustChest = userResponse.lostInches.lostbustchest
                val lostAbdomen = userResponse.lostInches.lostabdomen
                val lostWaist = userResponse.lostInches.lostwaist
                val lostHips = userResponse.lostInches.losthips
                measureList.add(
                    MeasurementListItem(
                        "InchesLost",
                        lostBustChest,
                        lostAbdomen,
                        lostWaist,
                        lostHips,
                        0
                    )
                )
                val concatString = SpannableStringBuilder("Total Inches Lost: " + userResponse.totalLostInches) // prefix of 19 characters
                // The bold span covers index 19 to the end, which is just the total. For a total
                // of 3.5 the string is 22 characters, and only "3.5" is bold. Changing the prefix
                // text means changing 19.
                concatString.setSpan(StyleSpan(Typeface.BOLD), 19, concatString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(R.id.tv_total_lostinches_value).text = concatString
                requireView().findViewById<TextView>(R.id.tv_total_lostinches_value).visibility = View.VISIBLE
            }
            requireView().findViewById<LinearLayout>(R.id.ll_measure_parent).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_nomeasurements_availble_text).visibility = View.GONE
            // The header goes in at index 0 after the summary was appended, so the adapter always
            // sees headings, then data rows, then the summary.
            measureList.add(0, MeasurementListItem("headings", 0f, 0f, 0f, 0f, 0))

            val measurementsAdapter = MeasurementsListAdapter(measureList, requireView().context)
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_measurements_view)
            recyclerView.layoutManager = LinearLayoutManager(view?.context)
            // Turning off nested scrolling lets the list scroll as part of the enclosing
            // NestedScrollView instead of on its own.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = measurementsAdapter
            recyclerView.visibility = View.VISIBLE
            setInCentreVisibility(measureList)
        } else {
            requireView().findViewById<TextView>(R.id.tv_nomeasurements_availble_text).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_measure_parent).visibility = View.GONE
            // The empty branch also hides view_sonic, which setInCentreVisibility may have shown
            // for an earlier response.
            requireView().findViewById<TextView>(R.id.view_sonic).visibility = View.GONE
        }
    }

    /**
     * Only the emptiness of the filter result matters. If any row has isSonic equal to 1, both the
     * label and view_sonic are shown. Otherwise only the label is hidden, and view_sonic keeps its
     * current visibility.
     */
    private fun setInCentreVisibility(measurementList: ArrayList<MeasurementListItem>) {
        val incentre = measurementList.filter { item -> item.isSonic == 1 }

        if (incentre.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_label_weight_description).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.view_sonic).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_label_weight_description).visibility = View.GONE
        }
    }
}
