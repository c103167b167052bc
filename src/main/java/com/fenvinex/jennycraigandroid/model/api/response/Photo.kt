/*
 * Wraps one thumb string, which OtherAndFreshFoodsList nests, so it must stay Serializable.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class Photo(
    val thumb: String
) : Serializable
