/*
 * Shows daily weight entries in a RecyclerView where each row can be swiped to reveal actions.
 * onBindViewHolder gives each item an id based on its position and registers the row's swipe
 * layout under that id with one shared ViewBinderHelper. The holder then uses the item's flags to
 * choose which secondary panel the swipe reveals, or to lock the swipe. startingWeight and
 * startingWeightDate mark the one row that gets the edit-starting-weight panel. Each action closes
 * the row's swipe layout before passing the item to the WeightItemCallback.
 */
package com.fenvinex.jennycraigandroid.view.adapter.progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.DailyWeightListItem
import com.fenvinex.jennycraigandroid.utils.JCUtils
import kotlinx.android.synthetic.main.weight_entry_list_item.view.*

class ProgressWeightEntriesListAdapter(
    private val weightListData: ArrayList<DailyWeightListItem>,
    private val startingWeight: Float?,
    private val startingWeightDate: String?,
    private val weightItemClickListener: WeightItemCallback
) : RecyclerView.Adapter<ProgressWeightEntriesListAdapter.ProgressWeightEntriesListHolder>() {

    // A single helper serves every row, so it can close the open row when another one opens. It
    // tracks open and locked state by the string ids set in onBindViewHolder.
    private val binderHelper = ViewBinderHelper()

    // Receives the row actions. Edit and delete come from the normal and delete-only panels, and
    // onStartWeightSwipe comes from the starting-weight panel.
    interface WeightItemCallback {
        fun onEditWeightClick(dailyWeightListItem: DailyWeightListItem, position: Int)
        fun onDeleteWeightClick(dailyWeightListItem: DailyWeightListItem)
        fun onStartWeightSwipe(dailyWeightListItem: DailyWeightListItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressWeightEntriesListHolder {
        return ProgressWeightEntriesListHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.weight_entry_list_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount()= weightListData.size

    override fun onBindViewHolder(holder: ProgressWeightEntriesListHolder, position: Int) {
        // This writes the position into the shared list's item, so the swipe state is keyed by
        // position. The row at index 3 is always "3", whichever entry sits there.
        weightListData[position].id = position.toString()
        binderHelper.bind(holder.itemView.swipe_weight_item,weightListData[position].id)
        // This runs again on every bind. It keeps at most one row's actions revealed at a time.
        binderHelper.setOpenOnlyOne(true)
        holder.bind(weightListData[position],startingWeight,startingWeightDate,weightItemClickListener,binderHelper)

        // The last row gets rounded bottom corners
        if(position == weightListData.size-1){
            holder.itemView.tv_delete_wt.setBackgroundResource(R.drawable.right_bottom_rounded_red_bg)
            holder.itemView.ll_secondary_root_v.setBackgroundResource(R.drawable.right_bottom_rounded_red_bg)
            holder.itemView.ll_primary_root_v.setBackgroundResource(R.drawable.rounded_bottom_white_bg)
            holder.itemView.ll_secondary_root_edit_strt_wt_v.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.jc_color_green))
            holder.itemView.tv_edit__stwt.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.jc_color_green))
        }else {
            // Holders are recycled, so rows other than the last reset the delete and primary
            // backgrounds that an earlier last-row bind may have rounded.
            holder.itemView.tv_delete_wt.setBackgroundResource(R.color.systemred)
            holder.itemView.ll_primary_root_v.setBackgroundResource(R.color.white)
            holder.itemView.tv_edit__stwt.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.jc_color_green))
        }

    }

    class ProgressWeightEntriesListHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(
            item: DailyWeightListItem,
            startingWeight: Float?,
            startingWeightDate: String?,
            weightItemClickListener: WeightItemCallback,
            binderHelper: ViewBinderHelper
        ) {
            // A value of 1 shows the in-center label and 2 shows the scale label. Any other value,
            // including null, hides both.
            when (item.isCentered) {
                1 -> {
                    itemView.tv_incenter_weight_text.visibility = View.VISIBLE
                    itemView.tv_scale_weight_text.visibility = View.GONE
                }
                2 -> {
                    itemView.tv_incenter_weight_text.visibility = View.GONE
                    itemView.tv_scale_weight_text.visibility = View.VISIBLE
                }
                else -> {
                    itemView.tv_incenter_weight_text.visibility = View.GONE
                    itemView.tv_scale_weight_text.visibility = View.GONE
                }
            }
            // The name must match exactly. Any other name, or null, hides both device icons.
            when (item.connectedDeviceName) {
                "Fitbit" -> {
                    itemView.iv_fitbit.visibility = View.VISIBLE
                    itemView.iv_google_fit.visibility = View.GONE
                }
                "GoogleFit" -> {
                    itemView.iv_fitbit.visibility = View.GONE
                    itemView.iv_google_fit.visibility = View.VISIBLE
                }
                else -> {
                    itemView.iv_fitbit.visibility = View.GONE
                    itemView.iv_google_fit.visibility = View.GONE
                }
            }

            // In-center and device-imported entries cannot be swiped
            if (item.isCentered == 1 || item.isImportedFromDevice == 1) {
                binderHelper.lockSwipe(item.id)
            } else if (item.isCentered == 2) {
                // Entries with isCentered 2 stay swipeable but reveal only the delete-only panel.
                binderHelper.unlockSwipe(item.id)
                itemView.ll_secondary_root_edit_strt_wt_v.visibility = View.INVISIBLE
                itemView.ll_secondary_root_v.visibility = View.INVISIBLE
                itemView.ll_secondary_root_delete_wt_v.visibility = View.VISIBLE
            } else {
                // The starting-weight row needs both an exact timestamp string match and an exact
                // weight match. For example, with startingWeight 180.0, an entry of 180.0 on that
                // same timestamp gets the edit-starting-weight panel. An entry of 180.0 on another
                // date gets the normal panel.
                if (item.timeStamp == startingWeightDate && item.weight == startingWeight) {
                    binderHelper.unlockSwipe(item.id)
                    itemView.ll_secondary_root_edit_strt_wt_v.visibility = View.VISIBLE
                    itemView.ll_secondary_root_v.visibility = View.INVISIBLE
                    itemView.ll_secondary_root_delete_wt_v.visibility = View.INVISIBLE
                } else {
                    binderHelper.unlockSwipe(item.id)
                    // Every other swipeable row reveals ll_secondary_root_v, which holds the edit
                    // and delete actions.
                    itemView.ll_secondary_root_edit_strt_wt_v.visibility = View.INVISIBLE
                    itemView.ll_secondary_root_v.visibility = View.VISIBLE
                    itemView.ll_secondary_root_delete_wt_v.visibility = View.INVISIBLE
                }
            }


            // The weight uses its default string form, so 180.5 shows as "180.5 lbs".
            itemView.tv_weight_entry.text = "${item.weight} lbs"
            itemView.tv_weight_entry_date.text = JCUtils.formatWeightDate(item.timeStamp)


            // Listeners are replaced on every bind so that they capture the item now shown. The
            // edit callback always receives 1 as its position, not the adapter position.
            itemView.tv_edit_wt.setOnClickListener {
                binderHelper.closeLayout(item.id)
                weightItemClickListener.onEditWeightClick(item,
                    1
                )
            }
            itemView.tv_delete_wt.setOnClickListener {
                binderHelper.closeLayout(item.id)
                weightItemClickListener.onDeleteWeightClick(item)
            }
            // This delete button sits in the delete-only panel and sends the same callback as
            // tv_delete_wt.
            itemView.tv_delete__wt.setOnClickListener {
                binderHelper.closeLayout(item.id)
                weightItemClickListener.onDeleteWeightClick(item)
            }
            itemView.tv_edit__stwt.setOnClickListener {
                binderHelper.closeLayout(item.id)
                weightItemClickListener.onStartWeightSwipe(item)
            }
            // Tapping the row body only closes its swipe layout and sends no callback.
            itemView.ll_primary_root_v.setOnClickListener{
                binderHelper.closeLayout(item.id)
            }
        }
    }

}
