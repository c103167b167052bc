/*
 * Shows the wearable options in a RecyclerView, one row per item with its image, name and a
 * connected or disconnected label. The adapter keeps its own list. changeConnectionStatus edits
 * that list in place so a single row can be redrawn, and connectedDeviceName scans it, skipping
 * the scale option, to return the first connected option's name or an empty string. For example,
 * it returns GoogleFit when that is the only other connected option. Each bound row passes clicks
 * on its root layout to the listener given to the constructor.
 */
package com.fenvinex.jennycraigandroid.view.ui.wearableintegration.fitbit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.ui.WearableOptionsItem

import kotlinx.android.synthetic.main.recycler_select_wearable_option.view.*

const val SCALE_INDEX = 2

/**
 * Adapter is to show list of wearable options
 * */
class SelectWearableOptionAdapter(
    options: List<WearableOptionsItem>, private val context: Context,
    private val listener: (WearableOptionsItem) -> Unit
) : RecyclerView.Adapter<SelectWearableOptionAdapter.SelectWearableOptionHolder>() {
    /**
     * Own copy of the option list; replacing items here leaves the list passed to the constructor
     * unchanged.
     */
    private val optionsArray: ArrayList<WearableOptionsItem> = ArrayList()

    init {
        optionsArray.addAll(options)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectWearableOptionHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.recycler_select_wearable_option,
            parent, false
        )
        return SelectWearableOptionHolder(view)
    }

    override fun getItemCount(): Int {
        return optionsArray.size
    }

    override fun onBindViewHolder(holder: SelectWearableOptionHolder, position: Int) {
        holder.bind(optionsArray, position, context, listener)
    }

    /**
     * Method to update device status when user click on connect/disconnect button from
     * WearableConnectDisconnectFragment
     * */
    fun changeConnectionStatus(index: Int, isConnected: Boolean) {
        // Indexes outside the list are ignored. Otherwise the item is swapped for a copy with the
        // new flag, and only that row is rebound.
        if (index in 0 until optionsArray.size) {
            val changedObject = optionsArray[index].copy(isConnected = isConnected)
            optionsArray.removeAt(index)
            optionsArray.add(index, changedObject)
            notifyItemChanged(index)
        }
    }

    /**
     * returns the name of the connected device other than the scale, empty string if none
     * */
    fun connectedDeviceName(): String =
        optionsArray.filter { it.optionName != "Hey Max! Scale" }.firstOrNull { it.isConnected }?.optionName ?: ""

    class SelectWearableOptionHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bind(
            optionList: List<WearableOptionsItem>,
            position: Int,
            context: Context,
            listener: (WearableOptionsItem) -> Unit
        ) {

            // The click listener captures the item as it was at bind time, so a status change
            // reaches clicks only after notifyItemChanged rebinds the row.
            val item = optionList[position]
            itemView.apply {
                iv_option.setImageResource(item.imageSrc)
                txt_status.setText(
                    if (item.isConnected) R.string.status_connected else R.string.status_disconnected
                )
                txt_option_name.text = item.optionName
                cl_parent_wearable_options.setOnClickListener {
                    listener(item)
                }

            }
        }
    }

}
