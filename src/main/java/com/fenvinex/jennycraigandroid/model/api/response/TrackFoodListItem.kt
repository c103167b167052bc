/*
 * One food row; only favorite is mutable after construction.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class TrackFoodListItem(
        val foodId:Int,
        val foodName:String,
        val isUserAdded:Int,
        var favorite:String)
