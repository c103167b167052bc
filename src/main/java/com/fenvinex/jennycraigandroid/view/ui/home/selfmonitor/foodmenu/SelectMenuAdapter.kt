/*
 * Shows a list of mixed menu-related items in a RecyclerView as one tappable text row each. The
 * adapter gives the holder the whole list and a position. The holder picks a label based on the
 * item's runtime type. A tap hands the raw item back to the caller's lambda.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.DaysItem
import com.fenvinex.jennycraigandroid.model.api.response.FoodServingListObject
import com.fenvinex.jennycraigandroid.model.api.response.MenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.SubMenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeekDayItem
import kotlinx.android.synthetic.main.recycler_choose_menu.view.*

class SelectMenuAdapter(
    private var menuList: ArrayList<*>,
    private val mListener: (Any) -> Unit
) :
    RecyclerView.Adapter<SelectMenuAdapter.MyViewHolder>() {

    //create view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.recycler_choose_menu,
            parent,
            false
        )
    )

    //Get Size of Data
    override fun getItemCount(): Int {
        // The row count follows the list size, so an empty list shows no rows.
        return menuList.size
    }

    //bind data on recyclerview item
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(menuList, position, mListener)
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bind(
            finaMenuList: ArrayList<*>,
            position: Int,
            mListener: (Any) -> Unit
        ) {
            // The item is read by position, and any element type is accepted because the list is
            // ArrayList<*>.
            val value = finaMenuList[position]

            // The label depends on the runtime type. For example, a WeekDayItem whose weekName
            // contains "5" shows "Week", and any unlisted type shows an empty label.
            val name = when (value) {
                is MenuListItem -> value.menuName
                is DaysItem -> value.displayDayName
                is SubMenuListItem -> value.calorieValue
                is WeekDayItem -> if (value.weekName.contains("5")) "Week" else value.weekName
                is FoodServingListObject -> value.servingUnit
                is String -> value
                else -> ""
            }

            itemView.txt_menu_name.text = name
            // A tap passes the original item rather than its label, so the caller can check which
            // type was chosen.
            itemView.txt_menu_name.setOnClickListener { mListener(value) }
        }
    }
}
