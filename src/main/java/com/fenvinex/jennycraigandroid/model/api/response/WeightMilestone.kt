/*
 * Carries two milestone texts with their matching images and quotes, a value string and an Int
 * spinLeft, as one Java-serializable value.
 */
package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

data class WeightMilestone(
        val mileStone1: String,
        val mileStone2: String,
        val mileStoneImage1: String,
        val mileStoneImage2: String,
        val inspirational_quote1: String,
        val inspirational_quote2: String,
        val value: String,
        val spinLeft: Int
) : Serializable
