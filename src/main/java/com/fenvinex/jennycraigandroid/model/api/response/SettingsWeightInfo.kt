package com.fenvinex.jennycraigandroid.model.api.response

import java.io.Serializable

// Data class used for serializing/deserializing settings weight info
data class SettingsWeightInfo(
        val goalWeight: Float,
        val goalWeightIsSonic: Int,
        val startingWeight: Float,
        val startingWeightIsSonic: Int,
        val startingWeightDate: String,
        val todayWtScale: Float,
        val displaySonicWtFlag: Int,
        val startingWeightDateIsSonic: Int
) : Serializable
