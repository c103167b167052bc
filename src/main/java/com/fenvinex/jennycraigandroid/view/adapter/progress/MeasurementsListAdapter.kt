/*
 * Shows a table of body measurements, one row per MeasurementListItem, with bust, waist, abdomen
 * and hips columns. The adapter hands each holder the item, the context and the whole list,
 * because a row's text and divider depend on other entries. The item's timeStamp picks the row
 * kind: the literal "headings" gives a bold label row, "InchesLost" gives the totals row, and
 * anything else is parsed as a date. Every bind resets typeface, colors and the top line, since
 * recycled views keep the previous row's settings.
 */
package com.fenvinex.jennycraigandroid.view.adapter.progress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.MeasurementListItem
import com.fenvinex.jennycraigandroid.utils.JCUtils
import java.text.SimpleDateFormat
import java.util.Locale

class MeasurementsListAdapter// Constructor
    (
    private val measurementItemList: ArrayList<MeasurementListItem>,
    private val mContext: Context
) : RecyclerView.Adapter<MeasurementsListAdapter.MyViewHolder>() {

    // Inflates without attaching to the parent; RecyclerView adds the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.measurements_recycler_item, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return measurementItemList.size
    }

    // The full list and position are passed so bind can count entries across the list and find the
    // last row.
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val listItem = measurementItemList[position]
        val context = mContext
        val list = measurementItemList
        holder.bind(listItem, context, list, position)

    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Applies the style to the four value columns only, with a null typeface so the default
         * family is used; the date column's style is left as is.
         */
        private fun setTypeface(typeface: Int) {
            itemView.findViewById<TextView>(R.id.tv_bustchest_value).setTypeface(null, typeface)
            itemView.findViewById<TextView>(R.id.tv_waist_value).setTypeface(null, typeface)
            itemView.findViewById<TextView>(R.id.tv_abdomen_value).setTypeface(null, typeface)
            itemView.findViewById<TextView>(R.id.tv_hips_value).setTypeface(null, typeface)

        }

        /**
         * Headings, totals and dated rows all use this same dark grey for the date and value
         * texts.
         */
        private fun setFieldColor(context: Context) {
            itemView.findViewById<TextView>(R.id.tv_measurement_date)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            itemView.findViewById<TextView>(R.id.tv_bustchest_value)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            itemView.findViewById<TextView>(R.id.tv_waist_value)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            itemView.findViewById<TextView>(R.id.tv_abdomen_value)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            itemView.findViewById<TextView>(R.id.tv_hips_value)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
        }

        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(
            measurementDetails: MeasurementListItem,
            context: Context,
            list: ArrayList<MeasurementListItem>,
            position: Int
        )
        {

            // Month and day without zero padding, so March 7 becomes "3/7".
            val dateFormatter = SimpleDateFormat("M/d", Locale.US)
            // A stored value of exactly 0 shows the placeholder "- -"; the row-kind branches below
            // may overwrite these texts.
            itemView.findViewById<TextView>(R.id.tv_bustchest_value).text =
                if (measurementDetails.bustchest == 0.0f) "- -" else measurementDetails.bustchest.toString()
            itemView.findViewById<TextView>(R.id.tv_waist_value).text =
                if (measurementDetails.waist == 0.0f) "- -" else measurementDetails.waist.toString()
            itemView.findViewById<TextView>(R.id.tv_abdomen_value).text =
                if (measurementDetails.abdomen == 0.0f) "- -" else measurementDetails.abdomen.toString()
            itemView.findViewById<TextView>(R.id.tv_hips_value).text =
                if (measurementDetails.hips == 0.0f) "- -" else measurementDetails.hips.toString()
            // Hidden by default and shown only on the headings row, so a recycled headings view
            // does not carry its top line into other rows.
            itemView.findViewById<View>(R.id.viewline_top).visibility = View.GONE

            when (measurementDetails.timeStamp) {
                "headings" -> {
                    setTypeface(Typeface.BOLD)
                    // The headings row replaces the numeric values with column labels and blanks
                    // the date cell.
                    itemView.findViewById<TextView>(R.id.tv_measurement_date).text = ""
                    itemView.findViewById<TextView>(R.id.tv_bustchest_value).text = "Bust"
                    itemView.findViewById<TextView>(R.id.tv_waist_value).text = "Waist"
                    itemView.findViewById<TextView>(R.id.tv_abdomen_value).text = "Abdomen"
                    itemView.findViewById<TextView>(R.id.tv_hips_value).text = "Hips"
                    itemView.findViewById<View>(R.id.viewline_top).visibility = View.VISIBLE

                    setFieldColor(context)
                }
                "InchesLost" -> {
                    // A zero loss shows "0.0" only when more than one entry has that measurement

                    if (measurementDetails.bustchest == 0f) {
                        // The count scans every list entry, not only dated rows. Example: dated
                        // rows with bust 38.0 and 37.5 give counts 2, so a zero loss reads "0.0";
                        // with only one nonzero bust entry it stays "- -". Waist, abdomen and hips
                        // below follow the same rule.
                        var counts = 0
                        for (i in list.indices) {
                            if (list[i].bustchest != 0f) {
                                counts++
                            }
                        }
                        if (counts > 1) {
                            itemView.findViewById<TextView>(R.id.tv_bustchest_value).text = "0.0"
                        }
                    }

                    if (measurementDetails.waist == 0f) {
                        var counts = 0
                        for (i in list.indices) {
                            if (list[i].waist != 0f) {
                                counts++
                            }
                        }
                        if (counts > 1) {
                            itemView.findViewById<TextView>(R.id.tv_waist_value).text = "0.0"
                        }
                    }

                    if (measurementDetails.abdomen == 0f) {
                        var counts = 0
                        for (i in list.indices) {
                            if (list[i].abdomen != 0f) {
                                counts++
                            }
                        }
                        if (counts > 1) {
                            itemView.findViewById<TextView>(R.id.tv_abdomen_value).text = "0.0"
                        }
                    }

                    if (measurementDetails.hips == 0f) {
                        var counts = 0
                        for (i in list.indices) {
                            if (list[i].hips != 0f) {
                                counts++
                            }
                        }
                        if (counts > 1) {
                            itemView.findViewById<TextView>(R.id.tv_hips_value).text = "0.0"
                        }
                    }

                    setTypeface(Typeface.NORMAL)
                    // The totals row shows "Lost" in the date cell instead of a date.
                    itemView.findViewById<TextView>(R.id.tv_measurement_date).text = "Lost"
                    setFieldColor(context)
                    itemView.findViewById<TextView>(R.id.tv_measurement_date).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.dark_grey
                        )
                    )
                }
                else -> {
                    setTypeface(Typeface.NORMAL)
                    // Any other timeStamp must convert to a non-null Date, because the !! below
                    // throws on null.
                    val date = JCUtils.convertStringToDate(measurementDetails.timeStamp)
                    itemView.findViewById<TextView>(R.id.tv_measurement_date).text =
                        dateFormatter.format(date!!)
                    setFieldColor(context)

                }
            }

            // Values other than 0 or 1 leave the marker's visibility as the recycled view last had
            // it.
            when (measurementDetails.isSonic) {
                0 -> itemView.findViewById<TextView>(R.id.view_sonic).visibility = View.INVISIBLE
                1 -> itemView.findViewById<TextView>(R.id.view_sonic).visibility = View.VISIBLE
            }

            // The list is never empty here, since bind runs only when getItemCount is above zero.
            // When the last entry is the totals row, the row just above it gets a dark grey
            // divider that sets off the totals; for example, with 6 items, position 4 gets it.
            // Every other row is reset to the normal divider color.
            if (list[list.size - 1].timeStamp == "InchesLost") {
                if (list.size - 2 == position) {
                    itemView.findViewById<View>(R.id.viewline2)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
                } else {
                    itemView.findViewById<View>(R.id.viewline2)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.recycler_divider_color
                            )
                        )
                }
            } else {
                // Without a trailing totals row, every divider uses the normal color.
                itemView.findViewById<View>(R.id.viewline2)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.recycler_divider_color
                        )
                    )
            }
        }
    }

}
