/*
 * Shows three wearable options (Fitbit, GoogleFit and the scale), each with a connection status,
 * and sends a tap to the scale screen, to a connect/disconnect screen, or to an already-connected
 * popup. onAttach injects the storage and analytics dependencies. onViewCreated then gets the
 * activity-scoped view model and builds the list. Each entry's status comes from a different
 * source: a stored login value, a Google sign-in permission check, and the view model's
 * isScaleConnected flow. The fragment is its own adapter click callback through its function type.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.fenvinex.android.logic.analytics.ScaleAnalytics
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.ActivitySelectWearableOptionBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.ui.WearableOptionsItem
import com.fenvinex.jennycraigandroid.scale.ScaleActivity
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.widgets.JCItemDecoration
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implementing (WearableOptionsItem) -> Unit lets setUpWearableOptionAdapter pass `this` to the
 * adapter as the click handler.
 */
class WearableOptionsFragment : BaseFragment(), (WearableOptionsItem) -> Unit {

    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    @Inject
    lateinit var scaleAnalytics: ScaleAnalytics

    private val component: AppComponent by lazy {
        (requireContext().applicationContext as ComponentApp).component
    }

    companion object {
        /**
         * Puts the given weight into the arguments bundle under the key "today_scale_weight".
         */
        fun newInstance(floatExtra: Float) = WearableOptionsFragment().apply {
            arguments = Bundle().apply {
                putFloat("today_scale_weight", floatExtra)
            }
        }
    }

    private lateinit var binding: ActivitySelectWearableOptionBinding
    private var optionsAdapter: SelectWearableOptionAdapter? = null
    private lateinit var mViewModel: ConnectWearableDeviceViewModel
    private var scaleStatusJob: Job? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so keyValueStorageApi and scaleAnalytics are set before
        // onViewCreated reads them. The lazy component needs requireContext, which only works once
        // the fragment is attached.
        component.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivitySelectWearableOptionBinding.inflate(LayoutInflater.from(requireContext()),container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the host activity, so this fragment shares the same instance
        // with that activity's other fragments.
        mViewModel = ViewModelProvider(requireActivity())[ConnectWearableDeviceViewModel::class.java]
        binding.header.ivHeaderArrow.setOnClickListener {
            activity?.onBackPressed()
        }
        setUpWearableOptionAdapter()
    }


    private fun setUpWearableOptionAdapter(){
        val optionsList = prepareWearableOptionsData()
        optionsAdapter = SelectWearableOptionAdapter(
            optionsList, requireView().context, this
        )
        requireView().findViewById<RecyclerView>(R.id.rv_wearable_options).layoutManager =
            LinearLayoutManager(requireView().context)
        requireView().findViewById<RecyclerView>(R.id.rv_wearable_options).adapter =
            optionsAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_wearable_options).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.rv_wearable_options).apply {
            // The guard matters because changeDeviceStatus calls this setup again. Without it,
            // each rebuild would add another divider decoration.
            if (itemDecorationCount == 0) addItemDecoration(JCItemDecoration(requireContext()))
        }

        // The scale option sits at position 2 of the list
        scaleStatusJob?.cancel()
        // The old collector is cancelled first, so only one stays alive across rebuilds. The new
        // one runs in lifecycleScope and ends with the fragment.
        scaleStatusJob = mViewModel.isScaleConnected.onEach {
            optionsAdapter?.changeConnectionStatus(2, it)
        }.launchIn(lifecycleScope)
    }

    private fun prepareWearableOptionsData(): ArrayList<WearableOptionsItem> {
        val optionsList = arrayListOf<WearableOptionsItem>()

        val googleSignInAccount =
            GoogleSignIn.getAccountForExtension(requireView().context, JCConstants.googleFitOptions)

        // Fitbit counts as connected when this stored string is non-empty. A missing value falls
        // back to "" and so reads as disconnected.
        val userloggedInDetails = keyValueStorageApi["User LoggedIn Details", ""] as CharSequence?

        optionsList.add(
            WearableOptionsItem(
                R.drawable.fitbit,
                "Fitbit",
                !(userloggedInDetails.isNullOrEmpty())
            )
        )
        // GoogleFit counts as connected when the account returned for the fit options already
        // holds those permissions.
        optionsList.add(
            WearableOptionsItem(
                R.drawable.ic_googlefit,
                "GoogleFit",
                GoogleSignIn.hasPermissions(googleSignInAccount, JCConstants.googleFitOptions)
            )
        )
        // The scale always starts as false. The isScaleConnected collector then updates index 2
        // from the view model.
        optionsList.add(
            WearableOptionsItem(
                R.drawable.ic_scale_dark_blue,
                "Hey Max! Scale",
                false
            )
        )

        return optionsList
    }

    /**
     * Tapping the scale always opens ScaleActivity. A connected item, or an unconnected one while
     * no device shows as connected, opens the connect/disconnect screen. An unconnected item while
     * another device is connected shows the host activity's popup instead. For example, with
     * Fitbit connected, tapping GoogleFit shows the popup with the name of the connected device.
     */
    override fun invoke(selectedOptionItem: WearableOptionsItem) {
        if (selectedOptionItem.optionName.equals("Hey Max! Scale"))
            launchScaleActivity()
        else if (!selectedOptionItem.isConnected && !showDisconnectPopup())
            navigateToConnectDisconnectFragment(selectedOptionItem.optionName)
        else if (selectedOptionItem.isConnected)
            navigateToConnectDisconnectFragment(selectedOptionItem.optionName)
        else if (!selectedOptionItem.isConnected && showDisconnectPopup()) {
            // If the adapter is null, the tap does nothing.
            optionsAdapter?.let {
                val connectedDeviceName = it.connectedDeviceName()
                (requireActivity() as SelectWearableOptionsActivity).deviceAlreadyConnectedPopup(
                    connectedDeviceName
                )
            }
        } else {
            navigateToConnectDisconnectFragment(selectedOptionItem.optionName)
        }
    }

    private fun launchScaleActivity() {
        // The referrer is always "more tab", whichever screen hosts this fragment.
        scaleAnalytics.trackConnectScale(referrer = "more tab")
        val intent = Intent(requireContext(), ScaleActivity::class.java)
        startActivity(intent)
    }


    private fun navigateToConnectDisconnectFragment(selected: String) {
        // add stacks the new fragment over this one in the container, and addToBackStack lets Back
        // remove it. If the fragment has no activity, nothing happens.
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(
            R.anim.slide_in_up,
            R.anim.slide_nothing,
            R.anim.slide_nothing,
            R.anim.slide_out_up
        )?.add(R.id.fl_select_wearable_options_container, WearableConnectDisconnectFragment.newInstance(selected))
            ?.addToBackStack(null)?.commit()
    }

    /**
     * Rebuilds the whole list from its sources, then overrides the entry at selectedOption. By
     * build order, 0 is Fitbit, 1 is GoogleFit and 2 is the scale.
     */
    fun changeDeviceStatus(selectedOption: Int, connected: Boolean) {
        setUpWearableOptionAdapter()
        optionsAdapter?.changeConnectionStatus(selectedOption, connected)
    }

    /**
     * Returns true only when the adapter reports a non-empty connected device name. It returns
     * false when the adapter is null.
     */
    private fun showDisconnectPopup() = !(optionsAdapter?.connectedDeviceName().isNullOrEmpty())
}
