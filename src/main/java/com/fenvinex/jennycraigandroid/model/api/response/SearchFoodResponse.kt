/*
 * Search results split into common and branded lists, each a mutable ArrayList.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class SearchFoodResponse(
    val common: ArrayList<CommonFoodsList>,
    val branded: ArrayList<OtherAndFreshFoodsList>
)
