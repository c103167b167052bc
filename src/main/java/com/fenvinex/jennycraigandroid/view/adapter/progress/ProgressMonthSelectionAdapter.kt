/*
 * Shows a list of months in a RecyclerView, drawing the selected month with its own layout and
 * making only unselected months clickable. A click updates the shared list by setting
 * changeIsSelected on each entry, true only at the clicked index. It then passes the clicked month
 * and the whole list to the listener given to the constructor.
 */
package com.fenvinex.jennycraigandroid.view.adapter.progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.ui.ProgressSelectedMonthItem

import java.util.ArrayList

class ProgressMonthSelectionAdapter(
    private val progressMonthArray: ArrayList<ProgressSelectedMonthItem>,
    private val mListener: (
            data: ProgressSelectedMonthItem,
            progressMonthArray: ArrayList<ProgressSelectedMonthItem>
    ) -> Unit
) : RecyclerView.Adapter<ProgressMonthSelectionAdapter.SelectedMonthHolder>() {

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly and holders of the two layouts are never reused for each other.
     */
    override fun getItemViewType(position: Int): Int {
        return if (progressMonthArray[position].isSelected) R.layout.progress_select_month_selected else R.layout.progress_select_month
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedMonthHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SelectedMonthHolder(inflater)
    }

    override fun getItemCount(): Int {
        return progressMonthArray.size
    }

    override fun onBindViewHolder(holder: SelectedMonthHolder, position: Int) {
        holder.bind(progressMonthArray, mListener, position)
    }

    class SelectedMonthHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(
            monthArray: ArrayList<ProgressSelectedMonthItem>,
            mListener: (data: ProgressSelectedMonthItem, progressMonthArray: ArrayList<ProgressSelectedMonthItem>) -> Unit,
            position: Int
        ) {
            val item = monthArray[position]
            // Each layout has its own TextView id, so the lookup must match this branch; the
            // selected row gets no click listener.
            if (item.isSelected) {
                itemView.findViewById<TextView>(R.id.txt_month_name_selected).text =
                    item.monthName
            } else {
                itemView.findViewById<TextView>(R.id.txt_month_name).text = item.monthName

                // The listener captures the position passed at bind time, so a click marks the
                // index this holder was last bound to.
                itemView.findViewById<TextView>(R.id.txt_month_name)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // For three months and a click on index 1, the flags become false,
                            // true, false.
                            monthArray.forEachIndexed { index, item ->
                                run {
                                    item.changeIsSelected = (index == position)
                                }
                            }
                            // Here item is the bound month, not the loop variable, which only
                            // shadows it inside forEachIndexed.
                            mListener(item, monthArray)
                        }
                    })
            }
        }
    }

}
