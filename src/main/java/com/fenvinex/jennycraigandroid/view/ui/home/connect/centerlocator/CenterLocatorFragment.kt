/*
 * Finds centers near a city or zip code that the user types, or near the device's location when
 * the field is empty. A typed term goes straight to getCenterLocationDetails. A location fix is
 * first turned into a postal code by Geocoder and then searched the same way. CenterLocatorApi
 * results arrive on the main thread, are filtered by distance and shown in a RecyclerView whose
 * adapter calls back into this fragment through invoke, which opens CenterDetailsFragment. A
 * shared progress dialog is shown before location or network work and dismissed by the result
 * handlers, and locationManager is kept so the listener can be removed later.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.databinding.FragmentCenterLocatorBinding
import com.fenvinex.jennycraigandroid.injection.component.AppComponent
import com.fenvinex.jennycraigandroid.model.api.response.CenterLocatorData
import com.fenvinex.jennycraigandroid.network.CenterLocatorApi
import com.fenvinex.jennycraigandroid.utils.ComponentApp
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.utils.ProgressDialogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_center_locator.*
import java.util.Locale
import javax.inject.Inject

/**
 * The fragment is its own location listener and click listener, and it is also the function
 * (CenterLocatorData, View) -> Unit, so it can be passed as the row-tap callback to
 * CenterLocationsAdapter.
 */
@Suppress("DEPRECATION")
class CenterLocatorFragment : BaseFragment(), LocationListener, View.OnClickListener,
    (CenterLocatorData, View) -> Unit {
    /**
     * Set in onCreateView and used only for the header arrow; the other views are reached through
     * synthetic properties by id.
     */
    private lateinit var binding: FragmentCenterLocatorBinding

    /**
     * Filled by component.inject in onAttach, so it is ready before any click can start a search.
     */
    @Inject
    lateinit var clientForCenterLocator: CenterLocatorApi
    /**
     * Stays null until getUserLocation runs; it is kept so that onLocationChanged and
     * onDestroyView can unregister this listener.
     */
    private var locationManager: LocationManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first access to the lazy component happens here, and it casts the application
        // context to ComponentApp.
        component.inject(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch matches and the click is ignored.
        when (v?.id) {
            R.id.ll_parentview -> {
                JCUtils.hideKeyboardFrom(view!!.context, v!!)
            }
            // When the field has text, that text is searched; when it is empty, the device
            // location is used instead. For example, "  " trims to empty and leads to the
            // permission check.
            R.id.fl_location_icon -> {
                if (this.et_zip_code.text.toString().trim().isNotEmpty()) {
                    getCenterLocationDetails(this.et_zip_code.text.toString().trim())
                } else {
                    checkLocationPermission()
                }
            }
            R.id.tv_textfor_appointment -> {
                sendMessage()
            }
            R.id.tv_callfor_appointment -> {
                makeCall()
            }
            R.id.iv_header_arrow -> {
                activity?.finish()
            }
        }
    }

    private fun checkLocationPermission() {
        // The request is made only when fine and coarse permissions are both missing, so having
        // either one goes straight to getUserLocation.
        if (ActivityCompat.checkSelfPermission(
                view!!.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !== PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                view!!.context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) !== PackageManager.PERMISSION_GRANTED
        ) {
            // On API levels below M, requestPermissions is not called and nothing more happens on
            // this path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request code 101 must equal the one checked in onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    101
                )
            }
        } else {
            getUserLocation()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with any other request code get only the super call.
        if (requestCode == 101) {
            // Any granted result is enough, so granting only coarse location also goes on to
            // getUserLocation.
            if (grantResults.isNotEmpty() && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                getUserLocation()
            } else {
                // If denied and no rationale is due for fine location, the system will no longer
                // show the dialog, so the user is sent to this app's settings page. When a
                // rationale is due, nothing more happens, and the next tap asks again.
                if (!ActivityCompat
                        .shouldShowRequestPermissionRationale(
                            activity as AppCompatActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                ) {
                    JCUtils.showToast(
                        "Enable Location Permsission from app settings",
                        view!!.context
                    )
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A "package" URI with this app's package name targets its own app details
                    // screen.
                    val uri = Uri.fromParts("package", (activity as AppCompatActivity).packageName, null)
                    intent.data = uri
                    (activity as AppCompatActivity).startActivity(intent)
                }
            }
        }
    }

    private fun getUserLocation() {
        // When offline, an alert is shown and no dialog or location request is started. The dialog
        // shown here is dismissed in onLocationChanged or onProviderDisabled.
        if (JCUtils.isNetworkConnected(view!!.context)) {
            ProgressDialogUtils.showDialog(view!!.context)
            try {
                locationManager =
                    view!!.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Updates come from the network provider at most every 5000 ms and after 5 m of
                // movement. They are removed at the first fix in onLocationChanged, or in
                // onDestroyView.
                locationManager!!.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    5000L,
                    5.0f,
                    this
                )
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        } else {
            JCUtils.showNetworkAlert(view!!.context)
        }
    }

    /**
     * The first address's postal code is used as the search term. Any failure lands in the catch,
     * which dismisses the dialog, and then no search is made.
     */
    override fun onLocationChanged(location: Location) {
        // Removing updates first means that one fix leads to one search, even though updates were
        // requested repeatedly.
        locationManager?.removeUpdates(this)
        try {
            val geoCoder = Geocoder(view!!.context, Locale.getDefault())
            // maxResults is 1, so at most one address comes back. An empty list makes get(0)
            // throw, and that reaches the catch.
            val addresses: List<Address> = geoCoder.getFromLocation(
                location.latitude,
                location.longitude,
                1
            )!!
            val postalCode = addresses.get(0).postalCode ?: throw IllegalStateException()
            this.et_zip_code.setText(postalCode)
            // Puts the cursor after the filled-in postal code.
            this.et_zip_code.setSelection(this.et_zip_code.text.length)
            // The location dialog is closed before the search opens its own.
            ProgressDialogUtils.dismiss()
            getCenterLocationDetails(postalCode)
        } catch (e: Exception) {
            ProgressDialogUtils.dismiss()
            JCUtils.showToast("Unable to find your location. Please enter a city or zip code.", view!!.context)
        }
    }

    /**
     * Dismissing the dialog unblocks the screen; the listener stays registered, so re-enabling the
     * provider reaches onProviderEnabled.
     */
    override fun onProviderDisabled(provider: String) {
        Toast.makeText(view!!.context, "Please Enable Location Services", Toast.LENGTH_SHORT)
            .show()
        ProgressDialogUtils.dismiss()
    }

    override fun onProviderEnabled(provider: String) {
        // Runs the network check, dialog and update request again.
        getUserLocation()
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentCenterLocatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of these listeners routes to onClick, which chooses the action by view id.
        this.fl_location_icon.setOnClickListener(this)
        this.tv_callfor_appointment.setOnClickListener(this)
        this.tv_textfor_appointment.setOnClickListener(this)
        this.ll_parentview.setOnClickListener(this)
        binding.header.ivHeaderArrow.setOnClickListener(this)
        // Installs the watcher that resets the screen whenever the field becomes empty.
        this.textWatcher()

        // Only the IME Done action is handled and consumed by returning true; other actions return
        // false and keep their default handling.
        this.et_zip_code.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId === EditorInfo.IME_ACTION_DONE) {
                if (et_zip_code.text.toString().trim().isNotEmpty()) {
                    et_zip_code.setSelection(this.et_zip_code.text.length)
                    getCenterLocationDetails(this.et_zip_code.text.toString().trim())
                } else {
                    JCUtils.showToast("Please enter a city or zip code.", view.context)
                }
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Each search builds a new adapter and layout manager over the filtered list.
     */
    private fun setLocationsAdapter(locationList:  ArrayList<CenterLocatorData>) {
        val adapter = CenterLocationsAdapter(locationList, this)
        rv_center_locations.layoutManager = LinearLayoutManager(view!!.context)
        // Without this guard, every search would add one more divider decoration and the lines
        // would stack.
        if (rv_center_locations.itemDecorationCount == 0) {
            rv_center_locations.addItemDecoration(
                DividerItemDecoration(activity,
                    DividerItemDecoration.VERTICAL))
        }
        // With nested scrolling off, the list scrolls along with its enclosing scrolling parent.
        rv_center_locations.isNestedScrollingEnabled = false
        rv_center_locations.adapter = adapter
    }

    private fun getCenterLocationDetails(pincode: String) {
        // When offline, only the network alert is shown; no dialog appears and no analytics event
        // is sent.
        if (JCUtils.isNetworkConnected(view!!.context)) {
            ProgressDialogUtils.showDialog(view!!.context)
            // The event is logged with the search term before the request, whatever the outcome.
            EventsAnalyticsTracker.centerLocatorEvent("search_zip", pincode)
            // The subscription is held in mCompositeDisposable from BaseFragment. The request runs
            // on the io scheduler, and the callbacks run on the main thread so they can change
            // views.
            mCompositeDisposable.add(
                clientForCenterLocator.getCenterLocatorData(pincode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response -> handleResponse(response) }, { error ->
                        handleError(error)
                    })
            )
        } else {
            noInternetAvailable()
        }
    }

    /**
     * There are three outcomes: some centers pass the filter and the list is shown; none pass; or
     * the response is empty. The last two show the same no-data text and call/text row.
     */
    private fun handleResponse(response: ArrayList<CenterLocatorData>) {
        ProgressDialogUtils.dismiss()
        if (response.size != 0) {
            tv_info_text.visibility = View.GONE
            tv_info_nodata_text.visibility = View.GONE
            rv_center_locations.visibility = View.VISIBLE
            ll_text_call_parent.visibility = View.GONE
            // Entries that pass are copied field by field into a new list. For example, distances
            // 12, 50 and 73 give two rows.
            val centerLocationsList = ArrayList<CenterLocatorData>()
            for (i in response.indices) {
                // Only centers at a distance of at most 50 are listed
                if (response.get(i).distance!!.toFloat() <= 50) {
                    centerLocationsList.add(
                        CenterLocatorData(
                            response.get(i).fid,
                            response.get(i).location_name,
                            response.get(i).address_1,
                            response.get(i).address_2,
                            response.get(i).city,
                            response.get(i).region,
                            response.get(i).post_code,
                            response.get(i).country,
                            response.get(i).lat,
                            response.get(i).lng,
                            response.get(i).local_phone,
                            response.get(i).distance
                        )
                    )
                }
            }
            if (centerLocationsList.size > 0) {
                setLocationsAdapter(
                    centerLocationsList
                )
            } else {
                rv_center_locations.visibility = View.GONE
                tv_info_text.visibility = View.GONE
                tv_info_nodata_text.visibility = View.VISIBLE
                ll_text_call_parent.visibility = View.VISIBLE
            }
        } else {
            rv_center_locations.visibility = View.GONE
            tv_info_text.visibility = View.GONE
            tv_info_nodata_text.visibility = View.VISIBLE
            ll_text_call_parent.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog is dismissed, earlier results are hidden and a message is shown.
     */
    private fun handleError(error: Throwable?) {
        // Only the list is hidden; the info text, no-data text and call/text row keep their
        // current visibility.
        ProgressDialogUtils.dismiss()
        rv_center_locations.visibility = View.GONE
        JCUtils.showToast("Unable to load centers. Please try again.", view!!.context)
    }

    /**
     * The property is lazy because requireActivity works only once the fragment is attached.
     */
    private val component: AppComponent by lazy {
        (requireActivity().applicationContext as ComponentApp).component
    }

    /**
     * On a row tap, the keyboard is hidden and the field loses focus. The details fragment is
     * added over the container rather than replacing it, and the transaction goes on the back
     * stack, so Back returns to this list.
     */
    override operator fun invoke(center: CenterLocatorData, c: View) {
        JCUtils.hideKeyboardFrom(view!!.context, c)
        if (this.et_zip_code.hasFocus()) {
            this.et_zip_code.clearFocus()
        }
        EventsAnalyticsTracker.centerLocatorEvent("select_location", center.location_name)
        val centerDetailsFragment = CenterDetailsFragment.newInstance(center)
        fragmentManager
            ?.beginTransaction()
            ?.add(R.id.center_locator_container, centerDetailsFragment)
            ?.addToBackStack("centerDetailsFragment")
            ?.commit()
    }

    private fun sendMessage() {
        val sendIntent = Intent(Intent.ACTION_VIEW)
        // ACTION_VIEW with an "sms:" URI opens a messaging app addressed to that number.
        sendIntent.data = Uri.parse("sms:" + "555-555-0100")
        startActivity(sendIntent)
    }

    private fun makeCall() {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "1-555-555-0199")))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops a fix that arrives after the view is gone from reaching
        // onLocationChanged, whose view!! calls would throw.
        if (locationManager != null) {
            locationManager!!.removeUpdates(this)
        }
    }

    /**
     * Provider status changes are ignored.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    private fun noInternetAvailable() {
        JCUtils.showNetworkAlert(view!!.context)
    }


    /**
     * Only clearing the field changes the UI; typing a non-empty term starts no search until Done
     * or the location icon is used.
     */
    private fun textWatcher() {
        this.et_zip_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field drops the adapter and returns to the initial info text.
                if (s!!.length == 0) {
                    rv_center_locations.adapter = null
                    rv_center_locations.visibility = View.GONE
                    tv_info_text.visibility = View.VISIBLE
                    tv_info_nodata_text.visibility = View.GONE
                    ll_text_call_parent.visibility = View.GONE
                }
            }
        })
    }


}
