/*
 * Request payload whose only field is the food type, passed as a non-null string.
 */
package com.fenvinex.jennycraigandroid.model.api.request

data class CustomFoodListRequest(val foodType: String)
