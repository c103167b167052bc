/*
 * Serializable request that carries only the integer id of the food it refers to.
 */
package com.fenvinex.jennycraigandroid.model.api.request

import java.io.Serializable

data class DeleteFoodRequest(val foodId: Int) : Serializable
