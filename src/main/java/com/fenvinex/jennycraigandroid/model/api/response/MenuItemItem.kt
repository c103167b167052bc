/*
 * Holds one food entry of a menu as a Serializable object. Each change-prefixed property starts as
 * a copy of its constructor field, and its setter writes the new value into both, so updates made
 * through it keep the pair equal.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class MenuItemItem(
    val foodIndex: Int,
    var foodName: String,
    var foodImageURL: String?,
    var foodImageURL2x: String?,
    var foodId: String,
    var isSelected: String,
    var groceryListPresent: Int,
    var groceryUrl: String,
    val foodType: String,
    val additionSubstitution: Int,
    val menuName: String,
    var groceryList: ArrayList<String>?,
    var substituteFoodListPresent: Int,
    var substituteFoodList: List<SubstituteFoodItem>,
    var fenviNexFoodList: ArrayList<SubstituteFoodItem>
): Serializable {
    /**
     * Writing a constructor field directly does not update its change-prefixed twin, so the pair
     * only stays equal when updates go through the twin. As body properties, the twins are left
     * out of equals, hashCode, toString and copy, and copy() sets them again from the copied
     * constructor values.
     */
    var changeIsSelected: String = isSelected
        set(value) {
            isSelected = value
            field = value
        }

    var changeFoodId: String = foodId
        set(value) {
            foodId = value
            field = value
        }
    var changeFoodName: String = foodName
        set(value) {
            foodName = value
            field = value
        }

    var changeGroceryListPresent: Int = groceryListPresent
        set(value) {
            groceryListPresent = value
            field = value
        }

    var changeGroceryUrl: String = groceryUrl
        set(value) {
            groceryUrl = value
            field = value
        }

    /**
     * Both properties get the same list reference, so an in-place edit made through either one is
     * seen by the other.
     */
    var changeGroceryList: ArrayList<String>? = groceryList
        set(value) {
            groceryList = value
            field = value
        }

    var changeSubstituteFoodListPresent: Int = substituteFoodListPresent
        set(value) {
            substituteFoodListPresent = value
            field = value
        }

    var changeSubstituteFoodList: List<SubstituteFoodItem> = substituteFoodList
        set(value) {
            substituteFoodList = value
            field = value
        }

    var changeFenviNexFoodList: ArrayList<SubstituteFoodItem> = fenviNexFoodList
        set(value) {
            fenviNexFoodList = value
            field = value
        }
}
