/*
 * Groups a menu's items with an expand flag; changeIsExpanded writes through to isExpanded, but
 * not back.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class MenufoodListItem(
    val menu : String,
    val menuItem : ArrayList<MenuItemItem>,
    var isExpanded: Boolean
) {
    var changeIsExpanded: Boolean = isExpanded
        set(value) {
            isExpanded = value
            field = value
        }
}
