/*
 * Response carrying a food list plus integer error and successful values; only messageType may be
 * null.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.util.ArrayList

data class TrackFoodResponse(
        val foodList:ArrayList<TrackFoodListItem>,
        val error:Int,
        val successful:Int,
        val message:String,
        val messageType:String?
)
