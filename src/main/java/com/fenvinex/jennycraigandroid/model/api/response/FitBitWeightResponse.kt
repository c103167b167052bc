/*
 * Holds a single mutable list of WeightItem entries under the name weight.
 */
package com.fenvinex.jennycraigandroid.model.api.response

data class FitBitWeightResponse(
    val weight: ArrayList<WeightItem>
)
