package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

// Data class used for serializing and deserializing this specific response
data class SubstituteFood(
    val menu: String,
    val foodIndex: Int,
    val foodName: String,
    val foodId: String,
    val isSelected: String,
    val groceryListPresent: Int,
    val groceryUrl: String,
    val groceryList: ArrayList<String>,
    val substituteFoodListPresent: Int,
    val substituteFoodList: ArrayList<SubstituteFoodItem>,
    val fenviNexFoodList: ArrayList<SubstituteFoodItem>
) : Serializable
