package com.fenvinex.jennycraigandroid.view.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R

import kotlinx.android.synthetic.main.recyler_user_image_item.view.*

/**
 * Adapter for listing of User picture option items in a recycler view
 * Constructor:
 * @optionsList - Options list items to select from
 * @optionClickListener - To receive click events of each items from this list to a particular activity
 **/
class UserImageOptionsAdapter(private var optionsList: ArrayList<String>,
                              private var optionClickListener: UserOptionsCallback) :
        RecyclerView.Adapter<UserImageOptionsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserImageOptionsAdapter.MyViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.recyler_user_image_item, parent, false)
        return MyViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return optionsList.size
    }

    override fun onBindViewHolder(holder: UserImageOptionsAdapter.MyViewHolder, position: Int) {
        // Each row gets the option string at its own position plus the shared callback.
        holder.bind(optionsList[position], optionClickListener)
    }


    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(optionItem: String, optionClickListener: UserOptionsCallback) {
            itemView.txt_user_option.text = optionItem
            // Only the text view takes clicks, not the whole row; rebinding replaces the listener
            // with one for the current option.
            itemView.txt_user_option.setOnClickListener {
                optionClickListener.optionSelected(optionItem)
            }
        }
    }

    /**
     * callback for picture option selection
     * [optionSelected] - Selected user options item
     **/
    interface UserOptionsCallback {
        /**
         * Receives the exact string shown in the clicked row, taken from optionsList.
         */
        fun optionSelected(optionSelected: String)
    }
}
