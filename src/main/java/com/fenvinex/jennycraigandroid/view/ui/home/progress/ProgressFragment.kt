/*
 * Shows the progress screen as a tab pager of weight, optional rejuvenation and measurement pages.
 * Once the activity is created, it collects the menu service's rapid-results flow and builds the
 * pager on the first emission, adding the middle page only when that result carries data.
 * Selecting a page clears the view model's milestone value and logs a tab analytics event. The
 * fasting-duration callback from the edit dialog is passed on to the page at index 1. When the
 * view is destroyed, the selected tab is written to the hosting activity.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fenvinex.android.entity.dataOrNull
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.databinding.NewProgressFragmentBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.view.adapter.progress.EditFastingDialogFragment
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.TitleFragmentPagerAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProgressFragment : BaseFragment(), EditFastingDialogFragment.Listener {

    /**
     * Resolved on first use, which is the inject call in onCreate; the application context must be
     * a ComponentApp or the cast throws.
     */
    private val component: AppComponent by lazy {
        (requireContext().applicationContext as ComponentApp).component
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var menuServiceImpl: MenuServiceImpl

    private lateinit var viewModel: ProgressViewModel
    private lateinit var binding: NewProgressFragmentBinding
    private lateinit var pagerAdapter: TitleFragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line reads factory, which is a lateinit field filled by this
        // injection.
        component.inject(this)
        viewModel = ViewModelProvider(this, factory).get(ProgressViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewProgressFragmentBinding.inflate(inflater, container, false)
        // Logged on every view creation, including after returning from the back stack.
        EventsAnalyticsTracker.viewProgressEvent()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewModel = viewModel

        // Collection is tied to the view lifecycle, so it stops in onDestroyView and restarts with
        // a fresh binding.
        menuServiceImpl.rapidResultsFlow
            .onEach { result ->
                val rapidResults = result.dataOrNull()
                // The flow may emit more than once, but only the first emission builds the pager,
                // so later results never change the tab set.
                if (binding.progressViewPager.adapter == null) {
                    // The Rejuvenation tab is shown only if the API returned rapid results.
                    setupInitialViewPager(rapidResults != null)
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupInitialViewPager(showRejuvenation: Boolean) {

        // use childFragmentManager to support EditFastingDialogFragment receiving a callback from progress
        // fragment after selection in EditFastingDialogFragment.
        val fragmentinitialload = TitleFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        fragmentinitialload.addFragment(ProgressWeightFragment(), getString(R.string.progress_tab_weight))
        if (showRejuvenation) {
            fragmentinitialload.addFragment(
                ProgressNourishmentFragment(),
                getString(R.string.progress_tab_rejuvenation)
            )
        }
        fragmentinitialload.addFragment(
            ProgressMeasurementFragment(),
            getString(R.string.progress_tab_measurements)
        )
        pagerAdapter = fragmentinitialload
        binding.progressViewPager.adapter = pagerAdapter
        binding.progressViewPager.setPagingEnabled(false)
        // With at most three pages, every page stays created and keeps its state while tabs
        // change.
        binding.progressViewPager.setOffscreenPageLimit(3)
        binding.progressViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                viewModel.progressMileStoneAchieved.postValue(null)
                callEventsAnalytics(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // Tabs take their titles from the adapter, so this must follow the adapter assignment
        // above.
        binding.progressTabs.setupWithViewPager(binding.progressViewPager)

    }

    fun scrollToSelectedTab(selectedPosition: Int) {
        // getTabAt returns null for a position out of range, so nothing is selected in that case.
        binding.progressTabs.getTabAt(selectedPosition)?.select()
    }

    private fun callEventsAnalytics(position: Int) {
        // Normalises positions to the three-tab layout: with two tabs, position 1 is measurements
        // and is logged as 2; with three tabs, positions map directly.
        when (if (pagerAdapter.count == 2 && position == 1) 2 else position) {
            0 -> EventsAnalyticsTracker.progressTabChangeEvent("progress_weight_tab")
            1 -> EventsAnalyticsTracker.progressTabChangeEvent("progress_nourishment_tab")
            2 -> EventsAnalyticsTracker.progressTabChangeEvent("progress_measurements_tab")
        }
    }

    override fun onDurationSet(date: String, inMillis: Long) {
        // Index 1 is rejuvenation when three tabs exist but measurements when only two exist; the
        // call is passed on only if that page implements the listener.
        val fragment = pagerAdapter.getItem(1)
        if (fragment is EditFastingDialogFragment.Listener) {
            fragment.onDurationSet(date, inMillis)
        }
    }

    fun reloadData() {
        // Clears any pending milestone before the reload so that an old value is not shown again.
        viewModel.progressMileStoneAchieved.postValue(null)
        viewModel.loadProgressData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).progressSelectedTabPos = binding.progressTabs.selectedTabPosition
    }
}
