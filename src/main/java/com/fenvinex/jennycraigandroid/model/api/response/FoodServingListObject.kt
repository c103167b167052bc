/*
 * Pairs a serving unit name with an Int isSelected value, and is Serializable so
 * FoodServingDataResponse's serving list can serialize.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class FoodServingListObject(

    val servingUnit: String,
    val isSelected: Int

) : Serializable
