/*
 * Shows substitute foods as rows of a recycler view. Each holder is bound by position to an item
 * from the list and the callback given at construction. Taps on a row's add icon are sent to that
 * callback.
 */
package com.fenvinex.jennycraigandroid.view.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.ui.SubstituteFoodAdapterItem

import kotlinx.android.synthetic.main.recyler_substitute_food_item.view.*

/**
 * Adapter for listing of substitute food items in a recycler view
 * Constructor:
 * @substituteList - Substitute food list items
 * @clickListener - To receive click events of each items from this list to a particular activity
 **/
class SubstituteFoodListAdapter(private val substituteList: ArrayList<SubstituteFoodAdapterItem>,
                                private val clickListener: (SubstituteFoodAdapterItem, Boolean) -> Unit) :
        RecyclerView.Adapter<SubstituteFoodListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstituteFoodListAdapter.MyViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.recyler_substitute_food_item, parent, false)
        return MyViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return substituteList.size
    }

    override fun onBindViewHolder(holder: SubstituteFoodListAdapter.MyViewHolder, position: Int) {
        holder.bind(substituteList[position], clickListener, position)
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(substituteItem: SubstituteFoodAdapterItem, clickListener: (SubstituteFoodAdapterItem, Boolean) -> Unit, position: Int) {
            // Setting the listener on every bind replaces the one left by the item this recycled
            // row showed before, so a tap reports the current item.
            itemView.iv_add_sub_food.setOnClickListener {
                // The callback gets the item together with its isJCRecommendedFood flag.
                clickListener(substituteItem, substituteItem.isJCRecommendedFood)
            }
            // A null name becomes empty text, so a recycled row does not keep the previous food's
            // name.
            itemView.txt_substitute_food_name.text = substituteItem.foodName ?: ""
            // The count view is hidden for every row.
            itemView.iv_count.visibility = View.GONE
        }
    }
}
