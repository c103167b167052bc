/*
 * Shows the details of one center. The CenterLocatorData arrives as a Serializable in the
 * arguments, under the key that newInstance writes. onViewCreated copies it into a field, fills
 * the name, distance, center number and address rows, and makes this fragment the click listener
 * for the action rows. onClick dispatches on the view ID. The call, text and directions branches
 * log a center-locator event with the location name, so they depend on the field having been set
 * in onViewCreated. Calls and texts go to fixed numbers, not to any number in the data.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment
import com.fenvinex.jennycraigandroid.model.api.response.CenterLocatorData
import com.fenvinex.jennycraigandroid.utils.EventsAnalyticsTracker

class CenterDetailsFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * The "Center Details" key must match the one read in onViewCreated, or the details screen
         * shows no data.
         */
        fun newInstance(centerLocatorData: CenterLocatorData): CenterDetailsFragment {
            val bundle = Bundle()
            bundle.putSerializable("Center Details", centerLocatorData)
            val fragment = CenterDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set only in onViewCreated when arguments exist; the call, text and directions branches of
     * onClick read it with !!.
     */
    private var centerLocatorData: CenterLocatorData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_center_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, the text rows keep their layout contents, and the directions and call
        // rows get no click listener.
        if (arguments != null) {
            centerLocatorData = arguments!!.getSerializable("Center Details") as CenterLocatorData
            requireView().findViewById<TextView>(R.id.txt_location_name).text =
                centerLocatorData!!.location_name
            // The distance string is shown as given with " mi" added, so "2.4" is displayed as
            // "2.4 mi".
            requireView().findViewById<TextView>(R.id.txt_location_miles).text =
                centerLocatorData?.distance + " mi"
            requireView().findViewById<TextView>(R.id.txt_address1).text =
                "Center #" + centerLocatorData?.fid
            requireView().findViewById<TextView>(R.id.txt_address2).text =
                centerLocatorData?.address_1

            // The third address row appears only when address_2 is non-null and not empty;
            // otherwise it keeps the visibility set in the layout.
            if (centerLocatorData!!.address_2 != null && centerLocatorData!!.address_2!!.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.txt_address3).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_address3).text =
                    centerLocatorData?.address_2
            }
            // The fourth row needs all three parts to be non-empty, and is then formatted like
            // "Springfield, IL 62701".
            if (centerLocatorData!!.city.isNotEmpty() && centerLocatorData!!.region.isNotEmpty() && centerLocatorData!!.post_code.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.txt_address4).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_address4).findViewById<TextView>(R.id.txt_address4).text =
                    centerLocatorData!!.city + ", " + centerLocatorData!!.region + " " + centerLocatorData!!.post_code
            }

            requireView().findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
            // These two rows are wired only inside the arguments branch, because their handlers
            // read centerLocatorData.
            requireView().findViewById<TextView>(R.id.tv_driving_directions)
                .setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.tv_callfor_appointment)
                .setOnClickListener(this)

        }
        // onClick has no branch for ll_fullscreen_view's ID, so a tap on it is taken by the
        // listener and does nothing.
        requireView().findViewById<LinearLayout>(R.id.ll_fullscreen_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_textfor_appointment).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_backbtn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_backbtn -> {
                // Pops the top entry from the back stack of the manager that holds this fragment,
                // which returns to the screen below it.
                fragmentManager?.popBackStack()
            }

            R.id.tv_callfor_appointment -> {
                EventsAnalyticsTracker.centerLocatorEvent("center_call", centerLocatorData!!.location_name)
                makeCall()
            }

            R.id.tv_textfor_appointment -> {
                EventsAnalyticsTracker.centerLocatorEvent("center_text", centerLocatorData!!.location_name)
                sendMessage()
            }

            R.id.tv_driving_directions -> {
                EventsAnalyticsTracker.centerLocatorEvent("center_directions", centerLocatorData!!.location_name)
                val gmmIntentUri =
                    Uri.parse("geo:0,0?q=" + centerLocatorData!!.lat + "," + centerLocatorData!!.lng)
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // setPackage limits the intent to the Google Maps app, so no app chooser appears.
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            }
        }
    }

    /**
     * Uses the same fixed number and sms: intent as the contact screen, not a number from
     * centerLocatorData.
     */
    private fun sendMessage() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("sms:" + "555-010-0100")
        startActivity(intent)
    }

    private fun makeCall() {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "1-800-555-0100")))
    }

}
