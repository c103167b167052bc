/*
 * Binds a list of CenterLocatorData to rows inflated from recycler_center_locations_list, and
 * reaches each row's views through Kotlin synthetic properties on itemView. The adapter gives the
 * holder the whole list and the position on every bind. A tap on a row calls the supplied lambda
 * with that row's data and its ll_item_view. Both optional address rows are set visible or gone on
 * each bind, because a recycled row keeps the visibility left by its previous item.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.connect.centerlocator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.CenterLocatorData
import kotlinx.android.synthetic.main.recycler_center_locations_list.view.*

class CenterLocationsAdapter(private var locationsList: ArrayList<CenterLocatorData>, private val mListener: (CenterLocatorData, View) -> Unit) :
    RecyclerView.Adapter<CenterLocationsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_center_locations_list, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = locationsList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(locationsList, position, mListener)
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * with(itemView) makes the synthetic view names resolve against this row's own view rather
         * than another row's.
         */
        fun bind(
            locationsList: ArrayList<CenterLocatorData>,
            position: Int,
            mListener: (CenterLocatorData, View) -> Unit
        ) = with(itemView) {
            txt_location_name.text = locationsList[position].location_name
            // For example, a distance of "0.8" is shown as "0.8 mi".
            txt_location_miles.text = locationsList[position].distance + " mi"
            txt_address1.text = "Center #" + locationsList[position].fid

            txt_address2.text = locationsList[position].address_1

            // An empty or null address_2 hides the row, so a row recycled from a two-line address
            // does not keep its old text on screen.
            if (locationsList[position].address_2 != null && locationsList[position].address_2!!.isNotEmpty()) {
                txt_address3.visibility = View.VISIBLE
                txt_address3.text = locationsList[position].address_2
            }else{
                txt_address3.visibility = View.GONE
            }
            // The city line shows only when city, region and post code are all non-empty, for
            // example "Austin, TX 78701".
            if (locationsList[position].city.isNotEmpty() && locationsList[position].region.isNotEmpty() && locationsList[position].post_code.isNotEmpty()) {
                txt_address4.visibility = View.VISIBLE
                txt_address4.text =
                    locationsList[position].city + ", " + locationsList[position].region + " " + locationsList[position].post_code
            }else{
                txt_address4.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a recycled row reports the item at its
            // current position and not the one it showed before.
            ll_item_view.setOnClickListener {
                mListener(locationsList[position], ll_item_view)
            }
        }
    }

}
