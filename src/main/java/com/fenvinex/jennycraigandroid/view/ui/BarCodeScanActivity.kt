/*
 * Scans barcodes with the camera, turns the first code read into a serving lookup, and then opens
 * the serving screen, asks about a substitution, or returns to the caller. Each resume builds a
 * new BarcodeDetector and CameraSource and starts them on the SurfaceView once the surface exists
 * and camera permission is granted; onPause stops and releases both. The detector's processor
 * passes the first code to callServingByScanningAPI on the UI thread. The shared isReceivedCode
 * flag then holds back further codes until a dialog button, an error or a navigation clears it,
 * while the view-model observers choose the next step from each response.
 */
package com.fenvinex.jennycraigandroid.view.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseActivity
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.UserLoginDetails
import com.fenvinex.jennycraigandroid.model.api.request.AddScannedSubstituteFoodRequest
import com.fenvinex.jennycraigandroid.model.api.response.AddScannedSubstituteFoodResponse
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingDataResponse
import com.fenvinex.jennycraigandroid.model.ui.FoodDetailsDataNew
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.AddFoodToLogWithServingActivity
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel
import javax.inject.Inject

/**
 * Silences deprecation warnings for calls below such as getSerializableExtra,
 * startActivityForResult and onActivityResult.
 */
@Suppress("DEPRECATION")
class BarCodeScanActivity : BaseActivity() , View.OnClickListener {

    private lateinit var cameraSource: CameraSource
    private lateinit var detector: BarcodeDetector
    /**
     * The detector thread sets this on the first code. While it is true, later frames are ignored
     * and serving responses are acted on; dialog buttons, errors and navigation clear it so
     * scanning can go on.
     */
    var isReceivedCode = false
    /**
     * Holds the no-serving or no-internet dialog while it is shown, so a second call does not
     * stack another one; null means none is up.
     */
    private var dialogObj: AlertDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val component: AppComponent by lazy {
        (applicationContext as ComponentApp).component
    }
    private val mContext : Context = this@BarCodeScanActivity

    /**
     * Food context handed in by the caller; when it is null, no lookup or substitute request is
     * sent.
     */
    private var mFoodDataObj: FoodDetailsDataNew? = null

    private lateinit var mViewModel: OtherFoodViewModel

    private lateinit var svBarcode: SurfaceView
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because viewModelFactory is lateinit and is read on the next
        // lines.
        component.inject(this)
        setContentView(R.layout.activity_bar_code_scan)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(OtherFoodViewModel::class.java)
        // Observers are registered before the camera starts in onResume, so no response can arrive
        // unobserved.
        liveDataObserver()
        // The safe cast yields null when the extra is missing or of another type.
        mFoodDataObj = intent.getSerializableExtra("add_other_food_details_obj") as? FoodDetailsDataNew

        svBarcode = findViewById(R.id.sv_barcode)
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottom_sheet_layout))
        findViewById<ImageView>(R.id.ic_close).setOnClickListener(this)

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding the bottom sheet, for example by swiping it away, closes the scanner.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    finish()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

            // Rebuilt on every resume because onPause releases both the detector and the camera
            // source.
            detector =
                BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build()
            detector.setProcessor(object : Detector.Processor<Barcode> {
                override fun release() {
                    // Abstract method
                }

                // Runs on the detector's worker thread for each processed frame, not on the UI
                // thread.
                override fun receiveDetections(p0: Detector.Detections<Barcode>?) {
                    val detectedItems = p0?.detectedItems
                    // Frames with no barcode return early, so the flag stays unset until a frame
                    // actually contains a code.
                    if (detectedItems != null && detectedItems.size() == 0) {
                        return
                    }
                    // The flag is set on this thread before posting, so frames that arrive before
                    // the UI runnable runs are dropped rather than starting a second lookup.
                    if (!isReceivedCode) {
                        isReceivedCode = true
                        runOnUiThread {
                            // When one frame holds several barcodes, only the first entry of the
                            // array is used.
                            val value = detectedItems?.valueAt(0)?.displayValue // To get the code value
                            callServingByScanningAPI(value)
                        }
                    }
                }
            })

            // The preview size is only a request; the camera picks its nearest supported size.
            cameraSource = CameraSource.Builder(this, detector)
                .setRequestedPreviewSize(1024, 768)
                .setRequestedFps(30.0f)
                .setAutoFocusEnabled(true)
                .build()

            // A surface that outlived the pause gets no new surfaceCreated, so the new source
            // starts here.
            if (svBarcode.holder.surface?.isValid == true && ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                cameraSource.start(svBarcode.holder)
            }

            svBarcode.holder.addCallback(object :
                SurfaceHolder.Callback2 {
                override fun surfaceRedrawNeeded(holder: SurfaceHolder) {}
                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }

                // Stops the preview when the surface goes away; the camera source itself is
                // released only in onPause.
                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    cameraSource.stop()
                }

                // Fires for a new surface. Without permission it asks with request code 123, and
                // onRequestPermissionsResult then starts the camera.
                override fun surfaceCreated(holder: SurfaceHolder) {
                    if (ContextCompat.checkSelfPermission(
                            this@BarCodeScanActivity,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        cameraSource.start(svBarcode.holder)
                    } else {
                        ActivityCompat.requestPermissions(
                            this@BarCodeScanActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            123
                        )
                    }
                }
            })

    }

    /**
     * Leaves scanning for the serving screen. The detector is released so no more codes arrive,
     * and the flag is cleared for when this screen comes back; request code 333 is used.
     */
    private fun navigateToChooseServingActivity(scannedResponseObj: FoodServingDataResponse, isSubstitute: Boolean){
        detector.release()
        val intent = Intent(this@BarCodeScanActivity, AddFoodToLogWithServingActivity::class.java)
        // The copy carries the scanned brand name and leaves mFoodDataObj unchanged; if
        // mFoodDataObj is null, a null extra is sent.
        val mFoodDetailsObj: FoodDetailsDataNew? = mFoodDataObj?.copy(brandName = scannedResponseObj.brandName)
        // A confirmed substitution is marked with the type "foodDB_other" before it is passed on.
        if(isSubstitute) {
            mFoodDetailsObj?.foodType = "foodDB_other"
        }
        intent.putExtra("add_other_food_details_obj", mFoodDetailsObj)
        intent.putExtra("food_serving_data", scannedResponseObj)
        isReceivedCode = false
        startActivityForResult(intent, 333)
    }

    /**
     * Offline, it shows the no-internet dialog and leaves the flag set until that dialog's Ok is
     * tapped. Online, it shows progress, and the result arrives through the
     * foodServingDataResponse observer.
     */
    fun callServingByScanningAPI(upcCode: String?) {
        if (JCUtils.isNetworkConnected(this)) {
            ProgressDialogUtils.showDialog(mContext)
            if (upcCode != null) {
                mFoodDataObj?.let { mViewModel.loadServingByScanningFood(it,upcCode) }
            }
        } else {
            showNoServingFoundDialogNew(this, true
            )
        }
    }

    /**
     * Saves the scanned food as a substitute, with type "foodDB_sub", using the caller's menu, day
     * and time fields. The answer comes back through scannedSubstituteFoodResponse.
     */
    private fun addScannedSubstituteFood(scannedFoodName: String) {
        if (JCUtils.isNetworkConnected(this)) {
            ProgressDialogUtils.showDialog(this)
            // Returns without sending a request if menuId or foodId is missing.
            val menuId = mFoodDataObj?.menuId ?: return
            val foodId = mFoodDataObj?.foodId ?: return
            val foodIdInt = foodId.toInt()
            val menuType = mFoodDataObj!!.menuType
            val calorieValue = mFoodDataObj!!.calorieValue
            val week = mFoodDataObj!!.week
            val day = mFoodDataObj!!.day
            val timeStamp =  mFoodDataObj!!.timeStamp
            // The timer timestamp comes from the shared login details, not from the passed food
            // object.
            val timerTimeStamp = UserLoginDetails.timerTimeStamp
            val request = AddScannedSubstituteFoodRequest(scannedFoodName, foodIdInt,"foodDB_sub", menuId, menuType, calorieValue,
                week, day, timeStamp, timerTimeStamp)
            mViewModel.addScannedSubstituteFood(request)
        }else {
            JCUtils.showNetworkAlert(this)
        }
    }

    private fun liveDataObserver() {
        // Acts only while a scan is pending, so a value redelivered to the observer on a lifecycle
        // change does nothing. A null response gives the no-serving dialog. A non-empty promptMsg
        // gives a prompt, with PROCEED/CANCEL when JC_UPC is "1" and YES/NO otherwise. Anything
        // else goes straight to the serving screen as a non-substitute.
        mViewModel.foodServingDataResponse.observe(this, { response: FoodServingDataResponse? ->
            if (isReceivedCode) {
                if (!isFinishing)
                    ProgressDialogUtils.dismiss()

                if (response == null) {
                    showNoServingFoundDialogNew(
                        this,
                        false
                    )
                } else if(response.promptMsg.isNotEmpty()){
                    if(response.JC_UPC != "1") {
                        showSubstitutionsPopUp(
                            response.promptMsg,
                            "YES",
                            "NO",
                            response
                        )
                    } else {
                        showSubstitutionsPopUp(
                            response.promptMsg,
                            "PROCEED",
                            "CANCEL",
                            response
                        )
                    }
                } else {
                    navigateToChooseServingActivity(response, false)
                }
            }
        })

        // Any saved-substitute response closes this screen with result 333, whatever its contents.
        mViewModel.scannedSubstituteFoodResponse.observe(this, { response: AddScannedSubstituteFoodResponse? ->
            if (!isFinishing)
                ProgressDialogUtils.dismiss()

            navigateToSelfMonitor()
        })

        // Clearing the flag lets the next frame with a code start a new lookup.
        mViewModel.error.observe(this,  { res: String? ->
            if (!isFinishing)
                ProgressDialogUtils.dismiss()
            isReceivedCode = false
        })
    }

    /**
     * With JC_UPC "1", the positive button saves the scanned food as a substitute. Otherwise it
     * opens the serving screen with the substitute type. The negative button only clears the flag,
     * so scanning resumes.
     */
    private fun showSubstitutionsPopUp(message: String, positiveButton: String, negativeButton:String, scannedResponseObj: FoodServingDataResponse) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(positiveButton, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                if(scannedResponseObj.JC_UPC == "1"){
                    addScannedSubstituteFood(scannedResponseObj.foodName)
                } else {
                    navigateToChooseServingActivity(scannedResponseObj, true)
                }
            }
        })
        builder.setNegativeButton(negativeButton, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                isReceivedCode = false
            }
        })


        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Taps outside the dialog cannot close it, so the flag is reset through the buttons.
        dialog.setCanceledOnTouchOutside(false)
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * isInternetCheck picks the message: true for no connection, false for no serving found.
     * dialogObj keeps only one of these dialogs on screen at a time.
     */
    private fun showNoServingFoundDialogNew(context: Context, isInternetCheck: Boolean) {
        val builder = AlertDialog.Builder(context)
        if(isInternetCheck){
            builder.setMessage(context.resources.getString(R.string.no_internet_available))
        } else {
            builder.setMessage(context.getString(R.string.no_serving_found))
        }

        builder.setPositiveButton("Ok", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // The flag is cleared and the slot freed only while dialogObj holds this dialog.
                if(dialogObj != null) {
                    isReceivedCode = false
                    dialog.dismiss()
                    dialogObj = null
                }
            }
        })

        if(dialogObj == null) {
            val dialog = builder.create()
            dialogObj = dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            if (!dialog.isShowing) dialog.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 123 matches the request made in surfaceCreated.
        if (requestCode == 123) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The camera starts only if the activity is still resumed, since onPause releases
                // the camera source and onResume builds a new one.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                    cameraSource.start(svBarcode.holder)
            } else {
                // On denial or an empty result, the user is sent to the app's settings screen.
                JCUtils.navigateToAppSettings(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checks the result code rather than the request code. A child that finishes with 333
        // therefore closes this screen as well and passes 333 up.
        if(resultCode == 333){
            navigateToSelfMonitor()
        }
    }

    private fun navigateToSelfMonitor() {
        // 333 tells the caller that food was logged or substituted.
        this.setResult(333)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Detector and camera are released on every pause, and onResume builds fresh ones.
        detector.release()
        cameraSource.stop()
        cameraSource.release()
    }

    override fun onClick(view: View?) {
        // Only the close icon is wired to this listener.
        when (view?.id) {
            R.id.ic_close -> finish()
        }
    }
}
