/*
 * Shows exercises in a RecyclerView where each row is a swipe-reveal layout, with swipe state
 * tracked by one ViewBinderHelper keyed on the exercise id. onBindViewHolder registers the row's
 * swipe layout and then hands the list, position, search text and edit flag to MyViewHolder.bind.
 * That call highlights the search match, sets icon visibility and the heart state, and wires the
 * click handlers. Open and delete taps go out through the mListener lambda, and favourite taps go
 * through ItemViewClickListener. filterString and showEditIcon only store state, so visible rows
 * change on their next bind.
 */
package com.fenvinex.jennycraigandroid.view.adapter.exercise

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.api.response.ExerciseListItem
import com.fenvinex.jennycraigandroid.utils.JCUtils

import kotlinx.android.synthetic.main.exerciselist_layout_item.view.*

import java.util.Locale

/**
 * In mListener, the Boolean is true for a delete tap and false for a tap on the name or the arrow;
 * the Int is the bound position.
 */
class ExercisesAdapter(private var exercisesList: ArrayList<ExerciseListItem>,
                       private val mListener:(ExerciseListItem, Boolean, Int) -> Unit,
                       private var itemListener: ItemViewClickListener) : RecyclerView.Adapter<ExercisesAdapter.MyViewHolder>() {

    private var mSearchText: String = ""
    /**
     * This helper is shared by all rows, so it keeps each exercise's open or closed state across
     * view recycling and can allow only one open row.
     */
    private val binderHelper = ViewBinderHelper()

    private var mIsEdit :Boolean = false

    fun showEditIcon(isEdit:Boolean){
        mIsEdit=isEdit
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // create a new view
        val v = LayoutInflater.from(parent.context).inflate(R.layout.exerciselist_layout_item, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return exercisesList.size
    }

    /**
     * The swipe layout is bound under the id first, so that lockSwipe and openLayout inside
     * holder.bind act on that same id.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val id = exercisesList[position].exerciseId.toString()
        binderHelper.bind(holder.itemView.swipe_layout_exercise, id)
        holder.bind(exercisesList, position, mListener, binderHelper, itemListener,mSearchText,mIsEdit)
        binderHelper.setOpenOnlyOne(true)
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(exercisesList: ArrayList<ExerciseListItem>, position: Int,
                 mListener: (ExerciseListItem, Boolean, Int) -> Unit, binderHelper: ViewBinderHelper,itemListener: ItemViewClickListener ,mSearchText:String,isEdit:Boolean) = with(itemView) {


            if( mSearchText.isNotEmpty()){

                val text = exercisesList[position].exerciseName
                val mFoodNameText = text.lowercase(Locale.US)
                val searchString = mSearchText.lowercase(Locale.US)

                // For example, the name "Brisk Walking" with the search "walk" gives indexStart 6
                // and indexEnd 10, so characters 6 to 9 are bolded.
                val indexStart = mFoodNameText.indexOf(searchString)
                val indexEnd = indexStart + mSearchText.length

                if (indexStart != -1) {
                    val spannable: Spannable = SpannableString(exercisesList[position].exerciseName)
                    // A single empty state set matches every view state, so the highlight is
                    // always greydark.
                    val states = arrayOf(intArrayOf())
                    val colors = intArrayOf(ContextCompat.getColor(itemView.context, R.color.greydark))
                    val myList = ColorStateList(states, colors)
                    // A null family and a size of -1 keep the text's own font and size, and only
                    // add bold and the colour.
                    val highlightStyleSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, myList, null)
                    spannable.setSpan(highlightStyleSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemView.tv_exercise_name.text = spannable
                } else {
                    itemView.tv_exercise_name.text = exercisesList[position].exerciseName
                }

            }else{
                itemView.tv_exercise_name.text = exercisesList[position].exerciseName
            }

            // In edit mode, the delete icon shows for rows with a nonzero userId and stays
            // invisible, still taking space, for userId 0. Outside edit mode, the next lines
            // remove it entirely.
            itemView.iv_open_swipe_delete.visibility = if (isEdit && exercisesList[position].userId != 0 ) View.VISIBLE else View.INVISIBLE
            if(!isEdit)
                itemView.iv_open_swipe_delete.visibility = View.GONE

            // The arrow is hidden only for rows with a nonzero userId in edit mode, where the
            // delete icon takes its place.
            itemView.iv_nextarrow.visibility = if (isEdit && exercisesList[position].userId != 0 ) View.GONE else View.VISIBLE


            // Rows with userId 0 are locked so they cannot be swiped open to reveal delete.
            if (exercisesList.size>0 && exercisesList[position].userId == 0) {
                binderHelper.lockSwipe(exercisesList[position].exerciseId.toString())
            }
            // The favourite flag is a string, and only "1" counts as favourite.
            if ("1" == exercisesList[position].favorite){
                itemView.iv_favourite_exercise.setImageResource(R.drawable.ic_heart_filled_red)
            }else{
                itemView.iv_favourite_exercise.setImageResource(R.drawable.ic_heart_unfilled_red)
            }
            itemView.iv_open_swipe_delete.setOnClickListener {
                binderHelper.openLayout(exercisesList[position].exerciseId.toString() )
            }


            itemView.iv_favourite_exercise.setOnClickListener(object : View.OnClickListener {
                override  fun onClick(v: View) {
                    // When offline, the tap shows an alert and changes nothing.
                    if (!JCUtils.isNetworkConnected(itemView.context)) {
                        JCUtils.showNetworkAlert(itemView.context)
                        return
                    }
                    // The icon flips at once and the new value is reported, but this code does not
                    // change the item's favorite field.
                    if ("1" == exercisesList[position].favorite) {
                        itemView.iv_favourite_exercise.setImageResource(R.drawable.ic_heart_unfilled_red)
                        itemListener.favouriteSelected(exercisesList[position], "0")
                    } else {
                        itemView.iv_favourite_exercise.setImageResource(R.drawable.ic_heart_filled_red)
                        itemListener.favouriteSelected(exercisesList[position], "1")
                    }


                }
            })
            itemView.iv_nextarrow.setOnClickListener(object : View.OnClickListener {
                override  fun onClick(v: View) {
                    // The position is captured when the row is bound, so it stays correct only
                    // until the list changes without a rebind.
                    mListener.invoke(exercisesList[position],false,position)
                }
            })
            itemView.tv_exercise_name.setOnClickListener(object : View.OnClickListener {
                override  fun onClick(v: View) {
                    mListener.invoke(exercisesList[position],false,position)
                }
            })
            itemView.tv_delete_food.setOnClickListener(object : View.OnClickListener {
                override  fun onClick(v: View) {
                    mListener.invoke(exercisesList[position],true,position)
                }
            })
        }
    }

    fun filterString(searchString: String) {
        mSearchText = searchString
    }

    /**
     * This mutates the same ArrayList the adapter was built with. notifyDataSetChanged then
     * rebinds every row so that the positions captured by the listeners match the list again.
     */
    fun removeAt(position: Int) {
        exercisesList.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    /**
     * The id must be the exerciseId string used in onBindViewHolder.
     */
    fun closeSwipeLayout(exerciseId: String) {
        binderHelper.closeLayout(exerciseId)
    }

    /**
     * The isFavourite value is "1" to mark an exercise as favourite and "0" to unmark it.
     */
    interface ItemViewClickListener {
        fun favouriteSelected(item: ExerciseListItem, isFavourite: String)
    }

}
