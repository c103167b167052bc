/*
 * Shows a bottom sheet with a fast's start and stop times, lets the user edit each through a time
 * picker, and lets them save or opt out, all through StopFastingViewModel. The dates arrive as
 * ISO8601 strings in the fragment arguments and are parsed in onCreateView, then sent to the view
 * model as InitDialog. After that, viewState updates drive the date labels and title, and
 * navActions either dismiss the sheet or show an error snackbar. Picker results reach
 * onTimePickerSet and are routed by the tag given when the picker was opened. Injection in
 * onAttach must run before factory or analytics are read.
 */
package com.fenvinex.jennycraigandroid.main.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.fenvinex.android.logic.analytics.DashboardAnalytics
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.NavAction
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewEvent.DontShowThisAgain
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewEvent.InitDialog
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewEvent.Save
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewEvent.StartTimeSet
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewEvent.StopTimeSet
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingContract.ViewState
import com.fenvinex.android.logic.viewmodel.fasting.StopFastingViewModel
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.FragmentStopFastingDialogBinding
import com.fenvinex.jennycraigandroid.fasting.Duration
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.ISO8601
import com.fenvinex.jennycraigandroid.utils.LONG_FORMAT_1
import com.fenvinex.jennycraigandroid.view.TimePickerDialog
import com.fenvinex.jennycraigandroid.view.TimePickerDialog.OnTimePickerListener
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StopFastingDialogFragment : BottomSheetDialogFragment(), OnTimePickerListener {

    private lateinit var binding: FragmentStopFastingDialogBinding
    private lateinit var viewModel: StopFastingViewModel
    @Inject lateinit var factory: ViewModelProvider.Factory

    /**
     * Lazy, because requireActivity only works once the fragment is attached; the first access is
     * in onAttach.
     */
    private val component: AppComponent by lazy { (requireActivity().applicationContext as ComponentApp).component }
    /**
     * Built on first error, after binding exists, and then reused so that repeated errors update
     * one snackbar.
     */
    private val errorSnackbar by lazy { Snackbar.make(binding.root, "", Snackbar.LENGTH_SHORT) }

    @Inject
    lateinit var analytics: DashboardAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must precede onCreateView, which uses the injected factory and the analytics that click
        // listeners call.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The listeners read viewModel only when clicked, so they can be set before viewModel is
        // assigned below.
        binding = FragmentStopFastingDialogBinding.inflate(inflater).apply { setupView(this) }

        viewModel = ViewModelProvider(this, factory).get(StopFastingViewModel::class.java)
        // Both flows are collected in the fragment's lifecycleScope, so collection stops when the
        // fragment is destroyed.
        viewModel.viewState.onEach { onViewStateUpdate(it) }.launchIn(lifecycleScope)
        viewModel.navActions.onEach { onNavigationAction(it) }.launchIn(lifecycleScope)

        // get start/stop date from args
        val startDate = arguments?.getString(START_DATE)?.let { ISO8601.parse(it) }
        // A missing argument yields a null date, which InitDialog receives as is.
        val stopDate = arguments?.getString(STOP_DATE)?.let { ISO8601.parse(it) }
        viewModel.dispatchViewEvent(InitDialog(startDate, stopDate))

        return binding.root
    }

    private fun setupView(binding: FragmentStopFastingDialogBinding) {
        binding.editStartDateView.setOnClickListener {
            analytics.trackEditStartFasting("modal")
            // If the current state has no start date, the click is tracked but no picker opens.
            viewModel.viewState.value.startDate?.let { showTimePickerDialog(it, "startDate") }
        }

        binding.editStopDateView.setOnClickListener {
            analytics.trackEditStopFasting("modal")
            viewModel.viewState.value.stopDate?.let { showTimePickerDialog(it, "stopDate") }
        }

        // The outcome of Save or DontShowThisAgain comes back through navActions, not directly.
        binding.ctaButton.setOnClickListener { viewModel.dispatchViewEvent(Save) }

        binding.dontShowAgainButton.setOnClickListener { viewModel.dispatchViewEvent(DontShowThisAgain) }
    }

    private fun showTimePickerDialog(date: Date, tag: String) {
        // The tag must match the strings in onTimePickerSet, or the picked time is dropped.
        TimePickerDialog.newInstance(date, tag).show(requireFragmentManager(), EDIT_TIME_DIALOG)
    }

    override fun onTimePickerSet(date: Date, tag: String?) {
        // A null or unknown tag matches no branch and is ignored.
        when (tag) {
            "startDate" -> viewModel.dispatchViewEvent(StartTimeSet(date))
            "stopDate" -> viewModel.dispatchViewEvent(StopTimeSet(date))
        }
    }

    @VisibleForTesting
    internal fun onNavigationAction(navAction: NavAction) {
        when (navAction) {
            NavAction.Dismiss -> dismiss()
            is NavAction.DisplayError -> displayError(navAction.exception)
        }
    }

    @VisibleForTesting
    internal fun onViewStateUpdate(state: ViewState) {
        // The title's duration comes from the state, so it refreshes on every state update.
        val duration = Duration(state.duration())

        // A null date is shown as the current time; the state itself stays unchanged.
        binding.startDate = LONG_FORMAT_1.format(state.startDate ?: Date())
        binding.stopDate = LONG_FORMAT_1.format(state.stopDate ?: Date())
        binding.title = getString(R.string.stop_fasting_bottom_sheet_title, duration.toString())
    }

    private fun displayError(exception: Exception) {
        errorSnackbar.setText(getString(R.string.generic_error_text))
        // The isShown check keeps a visible snackbar from being restarted by rapid repeated
        // errors.
        if (!errorSnackbar.isShown) errorSnackbar.show()
    }

    companion object {
        /**
         * Dates are stored as ISO8601 strings so they can be placed in the Bundle and parsed back
         * in onCreateView.
         */
        fun newInstance(startDate: Date, stopDate: Date): StopFastingDialogFragment {
            val args = bundleOf(
                START_DATE to ISO8601.format(startDate),
                STOP_DATE to ISO8601.format(stopDate)
            )

            return StopFastingDialogFragment().apply { arguments = args }
        }
    }
}

private const val START_DATE = "startDate"

private const val STOP_DATE = "stopDate"

/**
 * Fragment manager tag for the time picker opened by showTimePickerDialog.
 */
private const val EDIT_TIME_DIALOG = "edit_time_dialog"
