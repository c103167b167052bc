/*
 * Holds one food entry's menu, timing, serving and grocery details as a serializable record; every
 * text field defaults to an empty string and the substitute count to zero.
 */
package com.fenvinex.jennycraigandroid.model.ui

import java.io.Serializable

data class FoodDetailsDataNew(

    var foodId: String = "",
    var menuType: String = "",
    var menuId: String = "",
    var week: String = "",
    var day: String = "",
    var calorieValue: String = "",
    var timeStamp: String = "",
    var currentTimeStamp: String = "",
    var foodName: String = "",
    var foodType: String = "",
    var serving: String = "",
    var quantity: String = "",
    var servingSize: String = "",
    var isGrocery: Boolean = false,
    var groceryUrl: String = "",
    var brandName: String = "",
    var foodOptionSelected: String = "",
    var groceryFoodName: String = "",
    var nix_item_id: String="",
    var foodName_org: String = "",
    var addtionalSubstitute: Int =0

) : Serializable, Cloneable {

    /**
     * copy() builds a new instance with the same field values, so reassigning a var on the clone
     * leaves the original unchanged.
     */
    public override fun clone(): Any {
        return copy()
    }

}
