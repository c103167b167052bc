/*
 * Pairs a food id with a substitute food id, a nullable name and a recommendation flag.
 */
package com.fenvinex.jennycraigandroid.model.ui

data class SubstituteFoodAdapterItem(
    val foodId: Int,
    val substituteFoodId: Int,
    val foodName: String?,
    val isJCRecommendedFood: Boolean
)
