/*
 * Runs the settings ("more") screen. It observes MorePageViewModel LiveData for account rows, PDF
 * links and weight info, and copies the URLs and ID into fields that later click handlers read.
 * Tapping an account row opens UpdateInfoActivity with a request code; a returned password change
 * sends the user to login. The profile photo flow runs from a bubble popup of options, to the
 * camera or gallery, then to CropImageActivity. The cropped file's path is stored under
 * USERIMAGE_PATH in keyValueStorageApi and reloaded in onViewCreated. The sonic switch sends its
 * state to the view model and flips itself back when the server reports failure.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper
import com.fenvinex.android.logic.api.KeyValueStorageApi
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentMoreBinding
import com.fenvinex.jennycraigandroid.model.api.response.SettingData
import com.fenvinex.jennycraigandroid.model.api.response.SettingsResponse
import com.fenvinex.jennycraigandroid.model.api.response.SettingsWeightInfo
import com.fenvinex.jennycraigandroid.model.api.response.UpdateSonicWeightStatusResponse
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.CropImageActivity
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.TokenRefreshHelper
import com.fenvinex.jennycraigandroid.view.adapter.home.UserImageOptionsAdapter
import com.fenvinex.jennycraigandroid.view.adapter.more.MoreDetailsAdapter
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.MainActivity
import com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoActivity
import com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit.SelectWearableOptionsActivity

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

/**
 * Activity request codes. onActivityResult also matches the literals 9999 (crop) and 999 (password
 * update); 999 is reused as the storage permission code, which arrives through a separate
 * callback.
 */
private const val TAKE_PICTURE = 1
private const val PICK_FROM_GALLERY = 12
private const val REQUEST_WEARABLE_OPTION_ACTIVITY=444

/**
 * Three callback roles are implemented directly: account-row taps via invoke, photo popup choices
 * via optionSelected, and switch changes via onCheckedChanged.
 */
class MoreFragment : BaseFragment(), (SettingData) -> Unit,
    UserImageOptionsAdapter.UserOptionsCallback, CompoundButton.OnCheckedChangeListener {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    @Named("legacy")
    lateinit var keyValueStorageApi: KeyValueStorageApi

    private lateinit var binding: FragmentMoreBinding
    /**
     * Null until the first settings emission, so the wearable and clear-tracking screens get a
     * null extra if opened before data loads.
     */
    private var weightInfo: SettingsWeightInfo? = null
    private var isSonicAvailable: Int = 0

    private lateinit var viewModel: MorePageViewModel
    private val component by lazy { (requireContext().applicationContext as ComponentApp).component }

    /**
     * Keeps the last popup shown so dismissPopup can close it once an option is picked.
     */
    private var availablePopup: PopupWindow? = null
    /**
     * Set by createImageFile and read by onPictureTaken. The camera writes to that file instead of
     * returning it, so this path is the only link to the new photo.
     */
    private var mCurrentPhotoPath: String? = null

    private val mStoragePermission = 999

    /**
     * These URLs and jennyid stay empty strings until settingsData emits. A tap before that passes
     * an empty string.
     */
    private var mStartingGuidePdfUrl: String = ""
    private var mGroceryListPdfUrl: String = ""
    private var mVisualCuesPdfUrl: String = ""
    //Healthy Habbits PDF
    private var mLimitedFoods: String = ""
    private var mFlavorenhancersandboostersPdfUrl: String = ""
    private var mPortioncontrolguidePdfUrl : String = ""
    private var mFreshFreePdfUrl: String = ""
    private var jennyid: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the provider call below, which reads the injected factory.
        component.inject(this)
        // Using the fragment as owner scopes the view model to this fragment, so it outlives
        // configuration changes.
        viewModel = ViewModelProvider(this, factory).get(MorePageViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound before the observers are set up, so layout expressions and
        // observers see the same instance.
        binding.viewModel = viewModel
        setLiveDataObservers()
        setVersionName()
        clickListeners()

        // An empty stored path means no photo. The placeholder is then shown faded to 0.1 with the
        // camera icon visible.
        val getPath = keyValueStorageApi.get("USERIMAGE_PATH", "")
        if (getPath.isNullOrEmpty().not()) {
            val imagePath = keyValueStorageApi.get("USERIMAGE_PATH", "")
            setUserImage(imagePath!!)
            // Alpha is set to 1 even when setUserImage finds no file, in which case the layout's
            // own image shows at full opacity.
            requireView().findViewById<CircleImageView>(R.id.iv_user_image).alpha = 1.0f
        } else {
            requireView().findViewById<CircleImageView>(R.id.iv_user_image).setImageResource(R.drawable.duo_shape_circled_white)
            requireView().findViewById<CircleImageView>(R.id.iv_user_image).alpha = 0.1f
            requireView().findViewById<ImageView>(R.id.camera_icon).visibility =
                View.VISIBLE
        }
    }

    /**
     * Public entry point to refetch the page. Results arrive through the settingsData observer,
     * not as a return value.
     */
    fun reloadData() {
        viewModel.loadMorePageData()
    }

    private fun clickListeners() {
        binding.llTrackerAppConnect.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                val intent = Intent(requireView().context, SelectWearableOptionsActivity::class.java)
                intent.putExtra("today_scale_weight", weightInfo?.todayWtScale)
                startActivityForResult(intent, REQUEST_WEARABLE_OPTION_ACTIVITY)
                // Replaces the default transition with a slide-up entrance while this screen stays
                // still.
                activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_nothing)
            }
        })
        binding.llLogout.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                (activity as MainActivity).navigateToLogin()
            }
        })
        binding.txtPrivacyPolicy.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                startActivity(Intent(requireView().context, WebViewActivity::class.java))
            }
        })
        binding.txtClearTrackingHistory.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                startActivity(
                    Intent(
                        requireView().context,
                        ClearTrackingActivity::class.java
                    ).putExtra("weightInfoObject", weightInfo)
                )
            }
        })
        binding.txtActivityVideoLibrary.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                xtnIntentBrowse(requireContext(), "https://www.activity-videos.example/activity/?bypass")
            }
        })
        binding.txtQualityOfLifeSurvey.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                // jennyid is filled from settings row 3. Before data loads the query parameter is
                // empty.
                xtnIntentBrowse(requireContext(), "https://www.assessment-portal.example/assessment/?jid=$jennyid")
            }
        })
        binding.txtStartGuidePdf.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                EventsAnalyticsTracker.gettingStartedPdfEvent()
                val intent = Intent(requireView().context, WebViewActivity::class.java)
                // Each PDF button passes its URL under its own extra key, which is how
                // WebViewActivity can tell which document was asked for.
                intent.putExtra("isStartingGuidePdf", mStartingGuidePdfUrl)
                startActivity(intent)
            }
        })
        binding.txtHealthyHabbitsPdf.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                EventsAnalyticsTracker.trackPdfEvents("healthy_habbits_pdf")
                val intent = Intent(requireView().context, WebViewActivity::class.java)
                intent.putExtra("healthyHabbitsPdf", mLimitedFoods)
                startActivity(intent)
            }
        })
        binding.txtPortionSizeChartPdf.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                EventsAnalyticsTracker.trackPdfEvents("portion_size_chart_pdf")
                val intent = Intent(requireView().context, WebViewActivity::class.java)
                intent.putExtra("portionSizeChartPdf", mPortioncontrolguidePdfUrl)
                startActivity(intent)
            }
        })
        binding.txtGroceryGuidePdf.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                EventsAnalyticsTracker.trackPdfEvents("grocery_guide_pdf")
                val intent = Intent(requireView().context, WebViewActivity::class.java)
                intent.putExtra("isGroceryListPdf", mGroceryListPdfUrl)
                startActivity(intent)
            }
        })
        binding.txtFlavorEnhancersFoods.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                EventsAnalyticsTracker.trackPdfEvents("flavor_enhancers_foods")
                val intent = Intent(requireView().context, WebViewActivity::class.java)
                intent.putExtra("flavorEnhancersFoods", mFlavorenhancersandboostersPdfUrl)
                startActivity(intent)
            }
        })
        binding.flUserImage.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                // The popup is anchored to the photo frame, and its options depend on whether a
                // photo is stored.
                showPhotoSelectionOptions(
                    requireView().findViewById<FrameLayout>(R.id.fl_user_image),
                    prepareImageOptionsData(),
                )
            }
        })
        binding.txtDnaResults.setOnClickListener(object: View.OnClickListener{
            override  fun onClick(view: View) {
                val intent = Intent(requireView().context, DnaActivity::class.java)
                // With no DNA data the extra is left out, and DnaActivity then shows its
                // no-results text instead of the list.
                if (binding.viewModel?.mDnaData != null) intent.putExtra(
                    "DnaResults",
                    binding.viewModel?.mDnaData
                )
                startActivity(intent)
            }
        })
    }

    private fun setVersionName(){
        // The label is fixed text plus the device's Android release. The same string is shown and
        // copied.
        val  version ="5.0.6-release | Android ${Build.VERSION.RELEASE}"
               requireView().findViewById<LinearLayout>(R.id.version_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                copyToClipboard("JC App Version", version)
                Toast.makeText(requireContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show()
            }
        })
        requireView().findViewById<TextView>(R.id.txt_app_version).text = version
    }

    private fun copyToClipboard(label: String, text: String?) {
        // The safe call skips the copy when no clipboard service is returned.
        ContextCompat.getSystemService(
            requireContext(),
            ClipboardManager::class.java
        )?.setPrimaryClip(
            ClipData.newPlainText(label, text)
        )
    }

    private fun setLiveDataObservers() {
        viewModel.settingsData.observe(viewLifecycleOwner, object : Observer<SettingsResponse>{
            override fun onChanged(data: SettingsResponse) {
                val settingsDataObj = data.settingData
                mStartingGuidePdfUrl = data.startingGuidePdfUrl
                mGroceryListPdfUrl = data.groceryListPdfUrl
                mVisualCuesPdfUrl = data.visualCuesPdfUrl
                mLimitedFoods = data.limitedFoodPdfUrl
                mFreshFreePdfUrl = data.freshFreePdfUrl
                mPortioncontrolguidePdfUrl = data.portioncontrolguidePdfUrl
                mFlavorenhancersandboostersPdfUrl = data.flavorenhancersandboostersPdfUrl
                weightInfo = data.weightInfo
                // Rows 1, 2 and 3 are read as first name, last name and ID. The list must have at
                // least four entries with those three non-null, or this throws.
                requireView().findViewById<TextView>(R.id.tv_first_name).text =
                    settingsDataObj[1]!!.fieldValue
                requireView().findViewById<TextView>(R.id.tv_last_name).text =
                    settingsDataObj[2]!!.fieldValue
                jennyid =  settingsDataObj[3]!!.fieldValue
                isSonicAvailable = data.isSonic
                // On the first emission no listener is attached yet, so setting isChecked here
                // does not send an update. The listener is attached right after.
                requireView().findViewById<SwitchCompat>(R.id.sonic_switch_btn).isChecked =
                    data.weightInfo.displaySonicWtFlag == 1
                requireView().findViewById<SwitchCompat>(R.id.sonic_switch_btn)
                    .setOnCheckedChangeListener(this@MoreFragment)

                val getPassword = TokenRefreshHelper.getStoredPassword(requireContext())
                val passwordData = SettingData("password", getPassword)
                // The rows are copied so the password row can be inserted without changing the
                // response. Inserting at 1 shifts the original row 1 to index 2, so with four rows
                // the adapter gets five.
                val rows = ArrayList(settingsDataObj)
                rows.add(1, passwordData)
                setMoreDataAdapter(rows)

                requireView().findViewById<LinearLayout>(R.id.ll_account_info_parent).visibility = View.VISIBLE
            }
        })
        viewModel.maintenanceError.observe(viewLifecycleOwner, object: Observer<Boolean>{
            // The alert is shown on every emission, whether the value is true or false.
            override  fun onChanged(showError: Boolean) {
                JCUtils.showAlertMessageDialog(
                    requireView().context,
                    getString(R.string.maintenance_error)
                )
            }
        })
        viewModel.sonicWeightStatus.observe(viewLifecycleOwner, object : Observer<UpdateSonicWeightStatusResponse>{
            override fun onChanged(data: UpdateSonicWeightStatusResponse) {
                // Any value of successful other than 1 counts as failure. The switch is flipped
                // back to the state it had before the tap.
                if (data.successful != 1) {
                    // Revert the switch without triggering the listener again
                    requireView().findViewById<SwitchCompat>(R.id.sonic_switch_btn)
                        .setOnCheckedChangeListener(null)
                    requireView().findViewById<SwitchCompat>(R.id.sonic_switch_btn).isChecked =
                        !requireView().findViewById<SwitchCompat>(R.id.sonic_switch_btn).isChecked
                    requireView().findViewById<SwitchCompat>(R.id.sonic_switch_btn)
                        .setOnCheckedChangeListener(this@MoreFragment)
                    if (activity != null) JCUtils.showToast(data.message, activity!!)
                }
            }
        })
    }

    private fun setMoreDataAdapter(settingsDataObj: ArrayList<SettingData>) {
        // A nullable-typed copy is passed because the adapter takes a list of SettingData?.
        val adapter = MoreDetailsAdapter(ArrayList<SettingData?>(settingsDataObj), this)
        requireView().findViewById<RecyclerView>(R.id.rv_more_details).layoutManager =
            LinearLayoutManager(requireView().context)
        requireView().findViewById<RecyclerView>(R.id.rv_more_details).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_more_details).isNestedScrollingEnabled =
            true
    }

    /**
     * Password edits use 999, which onActivityResult turns into a return to login. Other keys use
     * 888, which falls through its when without action.
     */
    override fun invoke(p1: SettingData) {
        val intent = Intent(requireView().context, UpdateInfoActivity::class.java)
        intent.putExtra("UpdateKey", p1.fieldKey)
        intent.putExtra("UpdateValue", p1.fieldValue)
        when (p1.fieldKey) {
            "password" -> startActivityForResult(intent, 999)
            else -> startActivityForResult(intent, 888)
        }
    }


    /**
     * Decodes the file at full size, unlike setCameraPic. A missing file leaves the view
     * unchanged.
     */
    private fun setUserImage(imagePath: String) {
        val imgFile = File(imagePath)
        if (imgFile.exists()) {
            val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            requireView().findViewById<CircleImageView>(R.id.iv_user_image)
                .setImageBitmap(myBitmap)
            requireView().findViewById<ImageView>(R.id.camera_icon).visibility =
                View.GONE
            requireView().findViewById<CircleImageView>(R.id.iv_user_image).alpha = 1.0f
        }
    }

    /**
     * "Remove photo" is offered only when a path is stored, so the list has two or three entries.
     * These strings must match the cases in optionSelected exactly.
     */
    private fun prepareImageOptionsData(): java.util.ArrayList<String> {
        val optionsArray: java.util.ArrayList<String>
        val getPath = keyValueStorageApi.get("USERIMAGE_PATH", "")
        optionsArray = if (getPath.isNullOrEmpty()) {
            arrayListOf(
                "Take photo",
                "Choose from gallery"
            )
        } else {
            arrayListOf(
                "Take photo",
                "Choose from gallery", "Remove photo"
            )
        }
        return optionsArray
    }

    private fun showPhotoSelectionOptions(
        popUp: View,
        optionsArray: ArrayList<String>
    ) {
        val layout = LayoutInflater.from(requireView().context)
            .inflate(R.layout.popup_photo_selection_view, null) as BubbleLayout
        val popupWindow = BubblePopupHelper.create(requireView().context, layout)
        val rvImageOption = layout.findViewById<RecyclerView>(R.id.rv_user_image_options)

        setImageOptionAdapter(optionsArray, rvImageOption)
        // The popup is 500 px wide. Moving x left by that width puts it beside the anchor, with
        // the right-centre arrow pointing at the frame.
        popupWindow.width = 500
        val loc = IntArray(2)
        popUp.getLocationInWindow(loc)
        layout.setArrowDirection(ArrowDirection.RIGHT_CENTER)
        availablePopup = popupWindow
        // With the anchor at y = 800 and 200 px wide, three options give 800 - 100 + 10 = 710, and
        // two options give 800 - 100 + 50 = 750.
        val paddingAdjust = if (optionsArray.size == 3) -10 else -50
        popupWindow.showAtLocation(
            popUp,
            Gravity.NO_GRAVITY,
            loc[0] - popupWindow.width,
            loc[1] - (popUp.width / 2) - paddingAdjust
        )
    }

    private fun setImageOptionAdapter(
        optionsArray: java.util.ArrayList<String>,
        rvImageOption: RecyclerView
    ) {
        // Passing this as the callback routes the user's choice back to optionSelected.
        val adapter = UserImageOptionsAdapter(optionsArray, this)
        rvImageOption.layoutManager =
            LinearLayoutManager(requireView().context)
        rvImageOption.adapter = adapter
        rvImageOption.isNestedScrollingEnabled = false
    }


    override fun optionSelected(optionSelected: String) {
        when (optionSelected) {
            "Take photo" -> {
                dismissPopup()
                dispatchTakeCameraPictureIntent()
            }
            "Choose from gallery" -> {
                dismissPopup()
                galleryIntent()
            }
            "Remove photo" -> {
                dismissPopup()
                requireView().findViewById<CircleImageView>(R.id.iv_user_image).setImageResource(R.drawable.duo_shape_circled_white)
                requireView().findViewById<ImageView>(R.id.camera_icon).visibility =
                    View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.iv_user_image).alpha = 0.1f
                // Storing an empty string counts as no photo in both onViewCreated and
                // prepareImageOptionsData.
                keyValueStorageApi.set("USERIMAGE_PATH", "")
            }
        }
    }

    private fun dismissPopup() {
        if (null != availablePopup && availablePopup!!.isShowing) {
            availablePopup!!.dismiss()
        }
    }

    /**
     * Nothing happens if no camera app can handle the intent or the temp file cannot be created.
     */
    private fun dispatchTakeCameraPictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI = FileProvider.getUriForFile(
                    requireContext(),
                    "com.fenvinex.jennycraigandroid.fileprovider",
                    photoFile
                )
                // With EXTRA_OUTPUT the camera writes into the FileProvider URI, and the result
                // intent may carry no image. That is why onPictureTaken uses mCurrentPhotoPath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Both branches ask for the front camera. From API 26 (O) on, an extra key is also
                // added. Camera apps may ignore these hints.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    takePictureIntent.putExtra(
                        "android.intent.extras.CAMERA_FACING",
                        CameraCharacteristics.LENS_FACING_FRONT
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    takePictureIntent.putExtra(
                        "android.intent.extras.CAMERA_FACING",
                        CameraCharacteristics.LENS_FACING_FRONT
                    )
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                } else {
                    takePictureIntent.putExtra(
                        "android.intent.extras.CAMERA_FACING",
                        CameraCharacteristics.LENS_FACING_BACK
                    )
                }
                startActivityForResult(takePictureIntent, TAKE_PICTURE)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The timestamp gives a readable prefix, and createTempFile adds its own unique part, so
        // repeated photos never overwrite each other.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File =
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            mCurrentPhotoPath = absolutePath
        }
    }

    private fun galleryIntent() {
        val photoPickerIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The type restricts the picker to images.
        photoPickerIntent.type = "image/*"
        startActivityForResult(photoPickerIntent, PICK_FROM_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Any result code other than RESULT_CANCELED is handled, not only RESULT_OK.
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                TAKE_PICTURE -> onPictureTaken()
                PICK_FROM_GALLERY -> onImageSelected(resultData)
                9999 -> onImageCropped(resultData)
                // Password was updated: the user has to sign in again
                999 -> (activity as MainActivity).navigateToLogin()
            }
        }
    }

    private fun onImageSelected(data: Intent?) {
        // JCUtils turns the gallery result into a file path. A null path ends the flow without
        // cropping.
        val filePath = JCUtils.onSelectFromGalleryResult(requireContext(), data)
        if (filePath != null) {
            startCropImageActivity(filePath)
        }
    }

    private fun onPictureTaken() {
        if (mCurrentPhotoPath != null) {
            startCropImageActivity(mCurrentPhotoPath!!)
        }
    }

    private fun onImageCropped(data: Intent?) {
        if (data != null) {
            val resultPath = data.getStringExtra("CroppedImage")
            if (resultPath != null) {
                // toFile accepts only file-scheme URIs and throws for others. takeIf drops paths
                // whose file is missing, so nothing is stored for them.
                val filePath = Uri.parse(resultPath).toFile().takeIf { it.exists() }
                if (filePath != null) {
                    keyValueStorageApi.set(
                        "USERIMAGE_PATH",
                        filePath.absolutePath
                    )
                    // The path is stored before display, so the photo is reloaded on the next
                    // onViewCreated even if decoding fails here.
                    setCameraPic(filePath.absolutePath)
                }
            }
        }
    }

    private fun startCropImageActivity(imagePath: String) {
        val intent = Intent(activity, CropImageActivity::class.java)
        intent.putExtra("ImageToCrop", imagePath)
        // The crop result returns with request code 9999 to onImageCropped.
        startActivityForResult(intent, 9999)
    }


    /**
     * Three granted results reopen the photo popup. A denial with no rationale left sends the user
     * to this app's settings on API 23 and above. Any other denial does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == mStoragePermission) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED
            ) {
                showPhotoSelectionOptions(
                    requireView().findViewById<FrameLayout>(R.id.fl_user_image),
                    prepareImageOptionsData(),
                )
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        JCUtils.showToast(
                            "Enable Storage Permsission from app settings",
                            requireView().context
                        )
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun setCameraPic(filePath: String) {
        // The view's measured size sets the target. It is 0 before layout, and then the full-size
        // fallback below applies.
        val targetW: Int = requireView().findViewById<CircleImageView>(R.id.iv_user_image).width
        val targetH: Int =
            requireView().findViewById<CircleImageView>(R.id.iv_user_image).height

        val bmOptions = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call returns no bitmap; it only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(filePath, bmOptions)
        val photoW: Int = bmOptions.outWidth
        val photoH: Int = bmOptions.outHeight

        // The smaller of the two ratios is used so neither side drops below the view. A 4000x3000
        // photo in a 200x200 view gives min(20, 15) = 15. A photo smaller than the view gives 0,
        // which the decoder treats as 1.
        val scaleFactor: Int =
            if (targetW > 0 && targetH > 0) (photoW / targetW).coerceAtMost(photoH / targetH) else 1

        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = scaleFactor
        bmOptions.inPurgeable = true

        val bitmap = BitmapFactory.decodeFile(filePath, bmOptions)
        // If decoding fails, the previous image and icon state stay as they were.
        if (bitmap != null) {
            requireView().findViewById<CircleImageView>(R.id.iv_user_image)
                .setImageBitmap(bitmap)
            requireView().findViewById<CircleImageView>(R.id.iv_user_image).alpha = 1.0f
            requireView().findViewById<ImageView>(R.id.camera_icon).visibility =
                View.GONE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The new state is sent as 1 or 0. Failures come back through sonicWeightStatus, which
        // reverts the switch.
        if (isChecked) viewModel.updateSonicWeightVisibilityStatus(
            1
        ) else viewModel.updateSonicWeightVisibilityStatus(0)
    }
    /**
     * Opens the URL in any app that handles ACTION_VIEW. It returns false instead of throwing when
     * starting the activity fails. newTask adds FLAG_ACTIVITY_NEW_TASK for contexts that are not
     * activities.
     */
    fun xtnIntentBrowse(context: Context, url: String, newTask: Boolean = false): Boolean =

        try {
            context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                if (newTask)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            true
        } catch (e:java.lang.Exception) {
            false
        }
}
