/*
 * Holds a list of weight entries, with one WeightItemObj for each reading.
 */
package com.fenvinex.jennycraigandroid.healthapi.models

data class FitBitWeightResponseObject(
    val weight: ArrayList<WeightItemObj>
)
