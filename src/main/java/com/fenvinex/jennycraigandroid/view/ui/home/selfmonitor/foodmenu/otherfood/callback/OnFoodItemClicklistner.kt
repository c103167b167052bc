package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.callback

import com.fenvinex.jennycraigandroid.model.ui.CustomSearchAdapterObject

//This interface handles a click on individual food items
interface OnFoodItemClicklistner {
    /**
     * Receives the adapter object of the tapped food item.
     */
    fun onFoodItemClick(foodItemObj: CustomSearchAdapterObject)
}
