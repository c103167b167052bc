/*
 * Lists rejuvenation entries in a RecyclerView, one row per element of the list given to the
 * constructor, all using a single row layout. Each bind reads the element at its position and
 * fills in the start date and duration text fields.
 */
package com.fenvinex.jennycraigandroid.view.adapter.progress

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.RejuvenationListItem
import com.fenvinex.jennycraigandroid.utils.JCUtils
import com.fenvinex.jennycraigandroid.view.ui.home.progress.fastingDuration

class ProgressRejuvenationDetails(
    private val rejuvenationDatesArray: List<RejuvenationListItem>
) :
    RecyclerView.Adapter<ProgressRejuvenationDetails.RejuvenationDetailsHolder>() {

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejuvenationDetailsHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.progress_rejuvenation_list, parent, false)
        return RejuvenationDetailsHolder(inflater)
    }

    override fun getItemCount(): Int {
        return rejuvenationDatesArray.size
    }

    override fun onBindViewHolder(holder: RejuvenationDetailsHolder, position: Int) {
        holder.bind(rejuvenationDatesArray, position)
    }

    class RejuvenationDetailsHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val resource: Resources = itemView.context.resources

        fun bind(rejuvenationDatesArray: List<RejuvenationListItem>, position: Int) {
            val item = rejuvenationDatesArray[position]
            // The timeStamp is turned into display text by the JCUtils formatter named for weight
            // dates.
            itemView.findViewById<TextView>(R.id.txt_start_date).text =
                JCUtils.formatWeightDate(item.timeStamp)

            // The duration text comes from the fastingDuration extension, which needs a Context,
            // so the holder passes its item view's context.
            itemView.findViewById<TextView>(R.id.txt_duration).text =
                item.fastingDuration(itemView.context)

        }
    }
}
