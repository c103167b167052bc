/*
 * Shows a list of key/value pairs in a RecyclerView, with one inflated row per list entry. The
 * adapter holds the list, the context and the click callback, and passes all three to each holder
 * on bind. The holder then writes the texts and styles the value view. Only the row at index 6
 * gets the accent color, bold text and the callback; every other row gets back the default look
 * the holder captured.
 */
package com.fenvinex.jennycraigandroid.view.adapter.settings

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.ui.DnaResultAdapterObj

import java.util.ArrayList

/**
 * Each bind reads the list by index, so changes to it only appear after the adapter is notified.
 */
class DnaResultsAdapter(
    private val list: ArrayList<DnaResultAdapterObj>,
    private val context: Context,
    private val listener: () -> Unit
) :
    RecyclerView.Adapter<DnaResultsAdapter.DnaResultsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DnaResultsHolder {

        return DnaResultsHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_dna_results_item_view, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DnaResultsHolder, position: Int) {
        holder.bind(list, position, context, listener)
    }

    class DnaResultsHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These are captured once, when the holder is created and before any bind changes the
         * value view, so a recycled holder can restore the layout's original color and typeface.
         */
        private val defaultValueColors = view.findViewById<TextView>(R.id.tv_keyvalue).textColors
        private val defaultValueTypeface = view.findViewById<TextView>(R.id.tv_keyvalue).typeface

        fun bind(
            list: ArrayList<DnaResultAdapterObj>,
            position: Int,
            context: Context,
            listener: () -> Unit
        ) {
            itemView.findViewById<TextView>(R.id.tv_keyname).text = list[position].key
            itemView.findViewById<TextView>(R.id.tv_keyvalue).text = list[position].value
            // The value of the seventh row is shown highlighted and reacts to clicks
            if (position == 6) {
                itemView.findViewById<TextView>(R.id.tv_keyvalue).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.turquoisesurf
                    )
                )
                itemView.findViewById<TextView>(R.id.tv_keyvalue).setTypeface(null, Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.tv_keyvalue).setAlpha(1f)
                itemView.findViewById<TextView>(R.id.tv_keyvalue).setOnClickListener {
                    listener()
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_keyvalue).setTextColor(defaultValueColors)
                itemView.findViewById<TextView>(R.id.tv_keyvalue).typeface = defaultValueTypeface
                // Clearing the listener stops a holder reused from index 6 from still firing the
                // callback.
                itemView.findViewById<TextView>(R.id.tv_keyvalue).setOnClickListener(null)
            }
        }
    }
}
