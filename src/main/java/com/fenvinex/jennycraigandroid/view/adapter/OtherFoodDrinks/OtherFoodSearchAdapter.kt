/*
 * Shows food search results as tappable rows with a name and an optional brand, read from the
 * caller's list of CustomSearchAdapterObject. The adapter keeps the current search text, which
 * filterString sets and each bind receives in order to bold the first case-insensitive match in
 * the food name. Tapping a row passes its object to OnFoodItemClicklistner.onFoodItemClick. The
 * adapter does no filtering of the list itself; it only highlights.
 */
package com.fenvinex.jennycraigandroid.view.adapter.OtherFoodDrinks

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

import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.model.ui.CustomSearchAdapterObject
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.callback.OnFoodItemClicklistner

import kotlinx.android.synthetic.main.nutrition_recycler_item_layout.view.*

import java.util.ArrayList
import java.util.Locale

class OtherFoodSearchAdapter(private val list:ArrayList<CustomSearchAdapterObject>, private val callback:OnFoodItemClicklistner ):
    RecyclerView.Adapter<OtherFoodSearchAdapter.Holder>() {
    private var mSearchText:String = ""




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nutrition_recycler_item_layout,parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {

        return list.size

    }


    override fun onBindViewHolder(holder: Holder, position: Int) {

        holder.bind(list[position], callback,mSearchText)
    }





    /**
     * This only stores the text, and visible rows change only once they are rebound, so the caller
     * must refresh the adapter.
     */
    fun filterString(searchString:String){
        mSearchText = searchString

    }

    class Holder(v: View): RecyclerView.ViewHolder(v){

        // Maps the search result to the row's views and wires its click listener

        fun bind( foodObj: CustomSearchAdapterObject,callback:OnFoodItemClicklistner,mSearchText:String){
            if (mSearchText.length>0){
                // Both sides are lowercased with Locale.US. For "Apple Juice" and the search
                // "juice", startIndex is 6 and endIndex is 11, so "Juice" is bolded.
                var startIndex = foodObj.food_name.toLowerCase(Locale.US).indexOf(mSearchText.toLowerCase(Locale.US))
                var endIndex = startIndex + (mSearchText.length)
                if (startIndex != -1){
                    // Bold the part of the name that matches the search text
                    val text = SpannableString(foodObj.food_name)

                    // A single empty state set applies greydark in every state, and the size of -1
                    // in the span keeps the current text size.
                    val colorStateList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(itemView.context,R.color.greydark)))
                    val textAppearanceSpanBlue = TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null)
                    text.setSpan(textAppearanceSpanBlue, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemView.food_name.text = text
                } else {
                    itemView.food_name.text = foodObj.food_name
                }
            }else{
                itemView.food_name.text = foodObj.food_name
            }


            // An empty brand hides the brand line; otherwise the text is set and then the line is
            // shown.
            if(foodObj.brand_name.length==0){
                itemView.txt_brand_name.visibility =View.GONE

            }else{
                itemView.txt_brand_name.text = foodObj.brand_name
                itemView.txt_brand_name.visibility =View.VISIBLE

            }

            // The whole row is the tap target, and each bind replaces the listener so that it
            // points at the object currently bound to the row.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    callback.onFoodItemClick(foodObj)
                }

            })
        }

    }
}
