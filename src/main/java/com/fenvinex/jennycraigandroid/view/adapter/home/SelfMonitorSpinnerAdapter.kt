package com.fenvinex.jennycraigandroid.view.adapter.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.DaysItem
import com.fenvinex.jennycraigandroid.model.api.response.MenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.SubMenuListItem
import com.fenvinex.jennycraigandroid.model.api.response.WeekDayItem

/**
 * Self Monitor spinner Adapter
 * @list - Spinner items (menu, day, sub menu, week day or plain String items)
 * @updateTextSize - Boolean variable
 *                   If [updateTextSize] is true, plain String items are shown with a text size of 15
 **/
class SelfMonitorSpinnerAdapter(private var list: ArrayList<*>?, private val updateTextSize: Boolean) : BaseAdapter() {

    // The last list item is not counted, so it is never shown in the drop-down
    override fun getCount(): Int {
        val count = list?.size
        // Example: four items give a count of 3, so only indexes 0 to 2 appear; an empty list
        // gives 0.
        return if (count!! > 0)
            count - 1
        else
            count
    }

    override fun getItem(position: Int): Any {
        return list!![position]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: ViewHolder?

        view = if (convertView == null) {
            val layoutInflater = LayoutInflater.from(parent?.context)
            val view = layoutInflater.inflate(R.layout.spinner_item_view_layout, parent, false)
            // A new row stores its ViewHolder in the view tag, so a recycled convertView can skip
            // findViewById.
            holder = ViewHolder()
            holder.spinnerItemName = view.findViewById<TextView>(R.id.txt_spinner_itemname)
            view.tag = holder
            view
        } else {
            // Recycled rows came from the branch above, so their tag always holds a ViewHolder.
            holder = convertView.tag as ViewHolder
            convertView
        }

        val item = list?.get(position)
        // Each model type maps to one display field; any other type shows an empty label.
        val itemName = when (item) {
            is MenuListItem -> item.menuName
            is DaysItem -> item.displayDayName
            is SubMenuListItem -> item.calorieValue
            is WeekDayItem -> item.weekName
            is String -> {
                // Only String items set a text size; other types leave the size as it already is.
                if (updateTextSize) {
                    holder.spinnerItemName!!.textSize = 15f
                }
                item
            }
            else -> ""
        }
        holder.spinnerItemName?.text = itemName
        return view!!
    }

    class ViewHolder {
        var spinnerItemName: TextView? = null
    }

}
