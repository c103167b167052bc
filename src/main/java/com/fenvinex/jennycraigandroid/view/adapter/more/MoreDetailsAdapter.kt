/*
 * Shows account settings as a list of tappable rows, one per SettingData entry. The adapter passes
 * the whole list, the row position and the tap callback to each holder's bind. Bind maps known
 * field keys to readable labels, formats the country value, switches the password row to masked
 * input and hides the arrow at two fixed positions. Holders are recycled, so bind first restores
 * the input settings captured from the freshly inflated layout.
 */
package com.fenvinex.jennycraigandroid.view.adapter.more

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.SettingData

/**
 * The list may hold null entries, which give a row with empty label and value text and no tap
 * action.
 */
class MoreDetailsAdapter(
    private var updateSettingsList: ArrayList<SettingData?>,
    private val listener: ((SettingData) -> Unit)
) :
    RecyclerView.Adapter<MoreDetailsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(
            R.layout.more_page_recycler_item_layout,
            parent,
            false
        )
        return MyViewHolder(v)
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val fieldValue = itemView.findViewById<TextView>(R.id.txt_update_field_value)
        /**
         * Captured once per holder, right after inflation and before any bind has changed the
         * view, so these are the layout's own settings and the baseline every bind restores.
         */
        private val defaultInputType = fieldValue.inputType
        private val defaultKeyListener = fieldValue.keyListener
        private val defaultTransformationMethod = fieldValue.transformationMethod
        private val defaultTypeface = fieldValue.typeface

        fun bind(
            updateList: ArrayList<SettingData?>,
            position: Int,
            listener: ((SettingData) -> Unit)
        ) {

            if (updateList.size > 0) {
                // field names
                itemView.findViewById<TextView>(R.id.txt_update_field_name).text =
                    updateList[position]?.fieldKey
                // The reset comes before the key switch because a holder last bound to the
                // password row would otherwise keep its masked input type and missing key listener
                // when reused for another row.
                fieldValue.inputType = defaultInputType
                fieldValue.keyListener = defaultKeyListener
                // Clearing the key listener on the password row also cleared its input type, so
                // the masking and the font that the password type set are restored as well.
                fieldValue.transformationMethod = defaultTransformationMethod
                fieldValue.typeface = defaultTypeface
                // Keys with no case here keep the raw fieldKey set above as their label.
                when (updateList[position]?.fieldKey) {
                    "firstName" -> {
                        itemView.findViewById<TextView>(R.id.txt_update_field_name).text =
                            "First Name"
                    }
                    "lastName" -> {
                        itemView.findViewById<TextView>(R.id.txt_update_field_name).text =
                            "Last Name"
                    }
                    "username" -> {
                        itemView.findViewById<TextView>(R.id.txt_update_field_name).text =
                            "Email"
                    }
                    "password" -> {
                        itemView.findViewById<TextView>(R.id.txt_update_field_name).text =
                            "Password"
                        itemView.findViewById<TextView>(R.id.txt_update_field_value).inputType =
                            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                        itemView.findViewById<TextView>(R.id.txt_update_field_value).keyListener =
                            null
                    }
                    "country" -> {
                        itemView.findViewById<TextView>(R.id.txt_update_field_name).text =
                            "Country"
                    }
                    "jennyId" -> {
                        itemView.findViewById<TextView>(R.id.txt_update_field_name).text =
                            "Jenny ID"
                    }
                    "accountStatus" -> {
                        itemView.findViewById<TextView>(R.id.txt_update_field_name).text =
                            "Account Status"
                    }
                }

                // field values
                if (updateList[position]?.fieldKey == "country") {
                    // Any country value other than exactly "USA", null included, is shown as
                    // "Canada".
                    if (updateList[position]?.fieldValue == "USA") {
                        itemView.findViewById<TextView>(R.id.txt_update_field_value).text =
                            "United States of America"
                    } else {
                        itemView.findViewById<TextView>(R.id.txt_update_field_value).text =
                            "Canada"
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.txt_update_field_value).text =
                        updateList[position]?.fieldValue
                }
            }

            // Visibility is chosen by position, not by key, and is set in both branches so a
            // recycled holder never keeps the previous row's arrow state.
            if (position == 4 || position == 5) {
                itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
            }

            // The listener is replaced on every bind and captures this list and position, so a tap
            // reads the entry at the position the row was last bound to.
            itemView.findViewById<LinearLayout>(R.id.rl_more_item_parent).setOnClickListener {

                // Taps on the jennyId and accountStatus rows are ignored. Taps on null entries
                // are ignored as well.
                if (updateList[position]?.fieldKey != "jennyId" &&
                    updateList[position]?.fieldKey != "accountStatus"
                ) {
                    updateList[position]?.let { listener.invoke(it) }
                }
            }
        }
    }

    /**
     * Only indexes from 0 to size - 1 are bound, so bind never gets an empty list from this
     * adapter and its size guard passes.
     */
    override fun getItemCount(): Int {
        return updateSettingsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(updateSettingsList, position, listener)
    }

}
