/*
 * Runs a weigh-in screen for a Bluetooth scale. UI clicks, lifecycle checks and system dialog
 * results are passed to a ScaleViewModel as ViewEvents, and the screen renders what comes back.
 * ViewState sets the texts, the CTA state and an animated weight readout, while one-off NavActions
 * open dialogs, system requests or navigation. Both streams are collected in lifecycleScope, so
 * collection stops when the activity is destroyed. onStart and onStop report the screen's
 * visibility to ScaleService, and onResume checks Bluetooth conditions again each time the screen
 * comes back to the front.
 */
package com.fenvinex.jennycraigandroid.scale

import android.Manifest
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.BluetoothState
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction.CloseScreen
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction.DisplayError
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction.RequestBluetoothPermission
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction.RequestEnabledBle
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction.ShowStartWeightDialog
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.NavAction.ShowSuccessScreen
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.ViewEvent
import com.fenvinex.android.logic.viewmodel.scale.ScaleContract.ViewState
import com.fenvinex.android.logic.viewmodel.scale.ScaleViewModel
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.databinding.ActivityScaleBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.toLbs
import com.fenvinex.jennycraigandroid.view.clicks
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ScaleActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Set in onCreate before state collection starts, because onViewStateUpdate dereferences it.
     */
    private lateinit var binding: ActivityScaleBinding
    private lateinit var viewModel: ScaleViewModel

    /**
     * Lazy, so the application is cast to ComponentApp only on first use; if the application does
     * not implement it, the cast throws.
     */
    private val component: AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)

        val inflatedBinding = ActivityScaleBinding.inflate(layoutInflater)
        setContentView(inflatedBinding.root)

        intents(inflatedBinding).onEach {
            viewModel.dispatchViewEvent(it)
        }.launchIn(lifecycleScope)

        binding = inflatedBinding

        // Scoping the provider to this activity returns the same ScaleViewModel instance across
        // configuration changes.
        val viewModelInstance = ViewModelProvider(this, factory).get(ScaleViewModel::class.java)

        viewModelInstance.getViewState().onEach {
            onViewStateUpdate(it)
        }.launchIn(lifecycleScope)

        viewModelInstance.navActions.onEach {
            onNavigationAction(it)
        }.launchIn(lifecycleScope)

        viewModel = viewModelInstance
    }

    override fun onStart() {
        super.onStart()
        sendActivityStart()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a change made outside the app, such as turning Bluetooth on in
        // system settings, reaches the view model when the user returns.
        val checkResult = bluetoothConditions()

        viewModel.dispatchViewEvent(
            ViewEvent.BluetoothConditionsChecked(checkResult.first, checkResult.second)
        )
    }

    override fun onStop() {
        super.onStop()
        sendActivityStop()
    }

    /**
     * Merges the two button click streams into one stream of ViewEvents; neither event carries
     * data.
     */
    private fun intents(binding: ActivityScaleBinding): Flow<ViewEvent> {
        val ctaIntent = binding.ctaButton.clicks().map {
            ViewEvent.CtaClicked
        }

        val cancelIntent = binding.cancelButton.clicks().map {
            ViewEvent.CancelClicked
        }

        return merge(ctaIntent, cancelIntent)
    }

    /**
     * Sets every bound field on each update, so the screen depends only on the latest state and
     * not on earlier ones.
     */
    internal fun onViewStateUpdate(state: ViewState) {
        setAnimatedWeight(binding, state.previousWeight, state.weight)
        // A null bluetoothState is treated as not being an error.
        binding.isErrorState = state.bluetoothState?.isErrorState ?: false
        binding.isConfirmed = state.isConfirmed
        binding.isLoading = state.isLoading

        // A null bluetoothState, or any state other than these three, falls through to the
        // confirm-weight layout.
        when (state.bluetoothState) {
            BluetoothState.PermissionDenied -> setPermissionDeniedState(binding)
            BluetoothState.BluetoothDisabled -> setBluetoothDisabledState(binding)
            BluetoothState.Scanning -> setScanningState(binding, state)
            else -> setConfirmWeightState(binding)
        }
    }

    private fun setBluetoothDisabledState(binding: ActivityScaleBinding) {
        val errorMessage = getString(R.string.scale_bluetooth_disabled_error_body)

        setScreenTextValues(
            binding,
            instructionsText = errorMessage,
            ctaTextId = getString(R.string.cta_disabled_bluetooth_error_state),
            isCtaEnabled = true
        )
    }

    private fun setPermissionDeniedState(binding: ActivityScaleBinding) {
        val errorMessage = getString(R.string.scale_error_permission_denied_body)

        setScreenTextValues(
            binding,
            instructionsText = errorMessage,
            ctaTextId = getString(R.string.cta_permission_denied),
            isCtaEnabled = true
        )
    }

    /**
     * A null weight means no reading has arrived yet, so directions are shown; once a reading
     * exists, the CTA becomes an enabled confirm button.
     */
    private fun setScanningState(binding: ActivityScaleBinding, state: ViewState) {
        val weight = state.weight
        if (weight == null) {
            setFirstScanningState(binding)
        } else {
            setSecondScanningState(binding)
        }
    }

    private fun setFirstScanningState(binding: ActivityScaleBinding) {
        val headerText = getString(R.string.scale_scanning_directions_header)
        val instructionsText = getString(R.string.scale_scanning_directions_body)

        setScreenTextValues(
            binding,
            headerText = headerText,
            instructionsText = instructionsText,
            isCtaEnabled = false
        )
    }

    /**
     * The header and instructions are cleared through the empty defaults, leaving only the weight
     * and the confirm CTA.
     */
    private fun setSecondScanningState(binding: ActivityScaleBinding) {
        setScreenTextValues(
            binding,
            ctaTextId = getString(R.string.scale_confirm_weight),
            isCtaEnabled = true
        )
    }

    /**
     * Shows the confirm label but keeps the button disabled.
     */
    private fun setConfirmWeightState(binding: ActivityScaleBinding) {
        setScreenTextValues(
            binding,
            ctaTextId = getString(R.string.scale_confirm_weight),
            isCtaEnabled = false
        )
    }

    /**
     * The header and instructions are always overwritten, with the defaults clearing them, while
     * ctaText and ctaEnabled change only when a value is passed. For example,
     * setFirstScanningState passes no ctaTextId, so the CTA keeps whatever label the previous
     * state set and is only disabled.
     */
    private fun setScreenTextValues(
        binding: ActivityScaleBinding,
        headerText: String = "",
        instructionsText: String = "",
        ctaTextId: String? = null,
        isCtaEnabled: Boolean? = null
    ) {
        binding.header = headerText
        binding.instructions = instructionsText
        ctaTextId?.let {
            binding.ctaText = it
        }

        isCtaEnabled?.let {
            binding.ctaEnabled = it
        }
    }

    /**
     * A null weight shows the placeholder string. Otherwise the readout counts from
     * previousWeight, or from 0 when that is null, up to currentWeight over 1.5 seconds, so the
     * first reading animates up from zero.
     */
    private fun setAnimatedWeight(binding: ActivityScaleBinding, previousWeight: Int?, currentWeight: Int?) {
        when (currentWeight) {
            null -> binding.weight = getString(R.string.scale_empty_weight)
            else -> {
                val valueAnimator = ValueAnimator.ofInt(previousWeight ?: 0, currentWeight).also { animation ->
                    animation.duration = 1500L
                    animation.addUpdateListener {
                        val value = it.animatedValue as Int
                        // Each frame converts the value with toLbs and left-pads it to five
                        // characters, so the text width stays steady; a three-character result
                        // such as "180" becomes "  180".
                        binding.weight = value.toLbs().toString().padStart(5)
                    }
                }

                valueAnimator.start()
            }
        }
    }

    /**
     * Maps each one-off action to a dialog, a system request, a navigation step or a toast.
     */
    internal fun onNavigationAction(action: NavAction) {
        when (action) {
            ShowStartWeightDialog -> showStartWeightWarningDialog()
            ShowSuccessScreen -> showProgress()
            CloseScreen -> finish()
            RequestEnabledBle -> requestEnabledBle()
            RequestBluetoothPermission -> requestBluetoothPermission()
            is DisplayError -> displayError(action.exception)
        }
    }

    /**
     * Opens MainActivity with the progress extra, then finishes so this screen does not stay on
     * the back stack.
     */
    private fun showProgress() {
        val mainActivityIntent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task (onNewIntent) and
            // removes activities above it. The extra tells it to open progress.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(NAV_ACTION_KEY, NAV_ACTION_PROGRESS)
        }

        startActivity(mainActivityIntent)
        finish()
    }

    private fun requestEnabledBle() {
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The user's answer comes back in onActivityResult under REQUEST_ENABLE_BT_CODE.
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT_CODE)
    }

    private fun requestBluetoothPermission() {
        // Requests fine location, which many Android versions require for BLE scanning; the answer
        // arrives in onRequestPermissionsResult under REQUEST_ENABLE_LOCATION_CODE.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_ENABLE_LOCATION_CODE)
    }

    private fun showStartWeightWarningDialog() {
        val dialogBuilder = AlertDialog.Builder(this)

        dialogBuilder.setMessage(R.string.scale_start_weight_warning)

        // Only Yes sends ReplaceStartWeightGranted; No just dismisses the dialog, so the view
        // model never hears of it.
        dialogBuilder.setPositiveButton(R.string.dialog_btn_yes) { dialog, _ ->
            viewModel.dispatchViewEvent(ViewEvent.ReplaceStartWeightGranted)
            dialog.dismiss()
        }

        dialogBuilder.setNegativeButton(R.string.dialog_btn_no) { dialog, _ ->
            dialog.dismiss()
        }

        dialogBuilder.create().show()
    }

    private fun displayError(exception: Exception) {
        Toast.makeText(this, exception.localizedMessage, Toast.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the enable-Bluetooth request is handled here, and any other request code goes to
        // the superclass.
        when (requestCode) {
            REQUEST_ENABLE_BT_CODE -> dispatchResultCode(resultCode)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_ENABLE_LOCATION_CODE) {
            // Only the first grant is checked because only one permission is requested; an empty
            // grantResults, as when the request is cancelled, counts as denied.
            val isPermissionGranted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            val viewEvent = if (isPermissionGranted) {
                ViewEvent.BluetoothPermissionGranted
            } else {
                ViewEvent.BluetoothPermissionDenied
            }

            viewModel.dispatchViewEvent(viewEvent)
        }
    }

    private fun dispatchResultCode(resultCode: Int) {
        // Any result other than RESULT_OK, including the user cancelling the system dialog, is
        // reported as BleDisabled.
        val result = if (resultCode == RESULT_OK) ViewEvent.BleEnabled else ViewEvent.BleDisabled

        viewModel.dispatchViewEvent(result)
    }

    private fun sendActivityStart() {
        // startService carries an event rather than a start command, so onStart and onStop reach
        // the same service with different SCALE_EVENT values.
        val startService = Intent(this, ScaleService::class.java).apply {
            putExtra(SCALE_EVENT_KEY, SCALE_EVENT_ACTIVITY_STARTED)
        }

        startService(startService)
    }

    private fun sendActivityStop() {
        val startService = Intent(this, ScaleService::class.java).apply {
            putExtra(SCALE_EVENT_KEY, SCALE_EVENT_ACTIVITY_STOP)
        }

        startService(startService)
    }

    companion object {
        /**
         * The two request codes must differ so that each result is sent to the right handler.
         */
        private const val REQUEST_ENABLE_BT_CODE = 36286
        private const val REQUEST_ENABLE_LOCATION_CODE = 30401
        /**
         * These key and value strings are a contract with the receiving components, which must use
         * identical strings.
         */
        private const val NAV_ACTION_KEY = "NAV_ACTION"
        private const val NAV_ACTION_PROGRESS = "NAV_ACTION_PROGRESS"
        private const val SCALE_EVENT_KEY = "SCALE_EVENT"
        private const val SCALE_EVENT_ACTIVITY_STARTED = "SCALE_EVENT_ACTIVITY_STARTED"
        private const val SCALE_EVENT_ACTIVITY_STOP = "SCALE_EVENT_ACTIVITY_STOP"
    }
}
