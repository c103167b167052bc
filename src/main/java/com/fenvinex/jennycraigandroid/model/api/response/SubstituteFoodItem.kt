/*
 * Serializable element of SubstituteFood's lists: two integer ids and a name.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class SubstituteFoodItem(
    val foodId: Int,
    val substituteFoodId: Int,
    val foodName: String
) : Serializable
