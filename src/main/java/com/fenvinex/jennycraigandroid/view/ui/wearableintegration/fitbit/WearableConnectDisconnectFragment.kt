/*
 * Shows the connect or disconnect screen for one wearable option, Fitbit or Google Fit, chosen by
 * the string passed to newInstance. On view creation it reads that option, wires click listeners
 * and draws the screen from the current connection state. Fitbit counts as connected when a stored
 * login value is non-empty; Google Fit counts as connected when the Google account holds the fit
 * permissions. The button either starts a login or permission flow, or asks the view model shared
 * with the activity to log out. Drawing runs setFitBitView or setGoogleFitView, then
 * setConnectionStatusDotsView, then setNavigationControls, which styles the button and enables
 * Done or the back arrow.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.bridge.MenuServiceImpl
import com.fenvinex.jennycraigandroid.databinding.FragmentConnectDisconnectWearableBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.ui.WearableStatusChange
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCConstants
import com.fenvinex.jennycraigandroid.utils.JCUtils
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class WearableConnectDisconnectFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private val component: AppComponent by lazy {
        (requireContext().applicationContext as ComponentApp).component
    }
    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    @Inject
    lateinit var menuServiceImpl: MenuServiceImpl
    private lateinit var viewModel: ConnectWearableDeviceViewModel
    private lateinit var binding: FragmentConnectDisconnectWearableBinding
    /**
     * Compared exactly with "Fitbit" and "GoogleFit". Any other value is drawn as Google Fit, but
     * connectSelectedWearable ignores it.
     */
    private var selectedOption = ""

    companion object {

        private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 666

        fun newInstance(selectedWearableOption: String): WearableConnectDisconnectFragment {
            return WearableConnectDisconnectFragment().apply {
                // This key must match the one read in onViewCreated.
                arguments = bundleOf("Selected Wearable Option" to selectedWearableOption)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the factory is read below; otherwise the lateinit access
        // throws.
        component.inject(this)
        // The view model is scoped to the activity, so a status posted here reaches observers that
        // use the same activity as owner.
        viewModel = ViewModelProvider(requireActivity(), factory)
            .get(ConnectWearableDeviceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConnectDisconnectWearableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, calling toString on null gives the text "null",
        // which matches neither option, so the screen draws as Google Fit.
        selectedOption = arguments?.getString("Selected Wearable Option").toString()
        setViewClickListeners()
        // Runs after onCreateView, because both calls use binding.
        setUpDefaultView()
    }

    private fun setUpDefaultView() {
        if (isSelectedOptionFitbit()) setFitBitView(isFitbitConnected())
        else setGoogleFitView(isGoogleConnected())
    }

    private fun isSelectedOptionFitbit() = selectedOption == "Fitbit"

    private fun isSelectedOptionGoogleFit() = selectedOption == "GoogleFit"

    private fun isFitbitConnected(): Boolean {
        // A missing key falls back to "", so it reads as disconnected. Only a non-null, non-empty
        // value counts as connected.
        return !(keyValueStorageApi["User LoggedIn Details", ""]
            .isNullOrEmpty())
    }

    private fun isGoogleConnected(): Boolean {
        return GoogleSignIn.hasPermissions(getGoogleAccount(), JCConstants.googleFitOptions)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clicks on the parent layout also arrive here but match no branch.
            R.id.iv_header_arrow, R.id.txt_done -> activity?.supportFragmentManager?.popBackStack()
            R.id.btn_connect_wearable_device -> connectSelectedWearable()
        }
    }

    private fun connectSelectedWearable() {
        // The network check guards both connecting and disconnecting.
        if (!JCUtils.isNetworkConnected(requireView().context)) {
            JCUtils.showNetworkAlert(requireView().context)
            return
        }
        when {
            isSelectedOptionGoogleFit() -> {
                // When Google Fit is not connected, this asks for the fit permissions, and the
                // result comes back in onActivityResult. When it is connected, the same button
                // disconnects through the view model.
                if (!isGoogleConnected()) GoogleSignIn.requestPermissions(
                    this,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    getGoogleAccount(),
                    JCConstants.googleFitOptions
                ) else {
                    viewModel.logoutGoogleFitConnectedUser()
                }
            }

            isSelectedOptionFitbit() -> {
                // The Fitbit login is passed to the host activity. The cast throws if the fragment
                // is hosted by another activity.
                if (!isFitbitConnected())
                    (requireActivity() as SelectWearableOptionsActivity).loginUserToFitBit()
                else viewModel.logoutFitBitConnectedUser()
            }
        }
    }

    private fun setViewClickListeners() {
        binding.header.ivHeaderArrow.setOnClickListener(this)
        binding.txtDone.setOnClickListener(this)
        binding.btnConnectWearableDevice.setOnClickListener(this)
        binding.clParentConnectDisconnect.setOnClickListener(this)
    }

    private fun getGoogleAccount(): GoogleSignInAccount {
        // hasPermissions and requestPermissions both use this account with the same fit options,
        // so the check and the request cover the same scopes.
        return GoogleSignIn.getAccountForExtension(requireView().context, JCConstants.googleFitOptions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode is not read here. An OK result posts a Google Fit connected status, and this
        // method updates no views itself.
        if (resultCode == android.app.Activity.RESULT_OK) {
            viewModel.wearableConnectionStatusChange.postValue(
                WearableStatusChange("GoogleFit",true, 1)
            )
        }
    }

    fun setGoogleFitView(isGoogleFitConnected: Boolean) {
        // Lowercased with the default locale, for example "connect google fit".
        binding.headerText = "Connect Google Fit".lowercase(Locale.getDefault())
        binding.ivWearDeviceIcon.setImageResource(R.drawable.ic_googlefit)
        if (isGoogleFitConnected) {
            // Wearable weight data is loaded every time the connected state is drawn.
            menuServiceImpl.loadWearableWeightData()
            binding.btnConnectWearableDevice.text = "Disconnect Google Fit"
            binding.txtDefaultMessage.text = "You are now connected"
        } else {
            binding.btnConnectWearableDevice.text = "Connect Google Fit"
            binding.txtDefaultMessage.text =
                "Connect with GoogleFit to view personal activity\n data achieved during your workouts."
        }
        setConnectionStatusDotsView(isGoogleFitConnected)
    }

    fun setFitBitView(isFitBitConnected: Boolean) {
        binding.headerText = "Connect Fitbit".lowercase(Locale.getDefault())
        binding.ivWearDeviceIcon.setImageResource(R.drawable.fitbit)
        if (isFitBitConnected) {
            menuServiceImpl.loadWearableWeightData()
            binding.btnConnectWearableDevice.text = "Disconnect Fitbit"
            binding.txtDefaultMessage.text = "You are now connected"
        } else {
            binding.btnConnectWearableDevice.text = "Connect Fitbit"
            binding.txtDefaultMessage.text =
                "Connect with Fitbit to view personal activity\n data achieved during your workouts."
        }
        setConnectionStatusDotsView(isFitBitConnected)
    }

    private fun setConnectionStatusDotsView(isConnected: Boolean) {
        // Old dots are cleared first; without this, each redraw would add three more.
        binding.llConnectionDots.removeAllViews()
        val greyColor = ContextCompat.getColor(requireContext(), R.color.lightGrey)
        val colorID: Int
        colorID = if (isConnected) ContextCompat.getColor(requireContext(), R.color.dark_blue_color)
        else greyColor
        // The HTML entity becomes a bullet, and the same Spanned is reused for each dot.
        val spanned = HtmlCompat.fromHtml("&#8226;", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The inclusive range 0..2 makes three dots, all in one color: blue when connected, grey
        // otherwise.
        for (index in 0..2) {
            val imageView = TextView(requireView().context)
            imageView.setPadding(10, 0, 10, 0)
            imageView.text = spanned
            imageView.textSize = 50f
            imageView.setTextColor(colorID)
            binding.llConnectionDots.addView(imageView)
        }
        // The button and navigation styling depend on the connection state, so they are reapplied
        // on every redraw.
        setNavigationControls(isConnected)
    }

    private fun setNavigationControls(isDeviceConnected: Boolean) {
        if (isSelectedOptionFitbit()) setFitbitButtonBackground(isDeviceConnected)
        else setGoogleButtonBackground()
    }

    private fun setFitbitButtonBackground(isDeviceConnected: Boolean) {
        val context = requireContext()
        // This requires the button's current background to be a GradientDrawable; setColor changes
        // that drawable in place.
        val shape = binding.btnConnectWearableDevice.background as GradientDrawable
        val colorWhite = ContextCompat.getColor(context, R.color.white)
        val colorTransparent = ContextCompat.getColor(context, android.R.color.transparent)
        val colorBlue = ContextCompat.getColor(context, R.color.dark_blue_color)
        val colorGrey = ContextCompat.getColor(context, R.color.dark_grey)
        // When connected, the button is transparent with blue text and Done is enabled while the
        // back arrow is disabled, so the user leaves through Done. When not connected, all of this
        // is reversed.
        if (isDeviceConnected) {
            shape.setColor(colorTransparent)
            binding.btnConnectWearableDevice.setTextColor(colorBlue)
            binding.txtDone.setTextColor(colorWhite)
            binding.txtDone.isEnabled = true
            binding.header.ivHeaderArrow.isEnabled = false
        } else {
            shape.setColor(colorBlue)
            binding.btnConnectWearableDevice.setTextColor(colorWhite)
            binding.txtDone.setTextColor(colorGrey)
            binding.txtDone.isEnabled = false
            binding.header.ivHeaderArrow.isEnabled = true
        }
    }

    /**
     * The passed connection flag is not used here; the method checks isGoogleConnected again and
     * loads a new button background resource on each call.
     */
    private fun setGoogleButtonBackground() = binding.apply {
        val context = requireContext()
        val colorWhite = ContextCompat.getColor(context, R.color.white)
        val colorGrey = ContextCompat.getColor(context, R.color.dark_grey)
        btnConnectWearableDevice.background =
            ContextCompat.getDrawable(context, R.drawable.google_button_background)
        if (isGoogleConnected()) {
            txtDone.setTextColor(colorWhite)
            txtDone.isEnabled = true
        } else {
            txtDone.setTextColor(colorGrey)
            txtDone.isEnabled = false
        }
    }
}
